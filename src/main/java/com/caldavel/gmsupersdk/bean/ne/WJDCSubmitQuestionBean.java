/*
 * One answered question as it is submitted: the question id as text and the chosen answers.
 */
package com.caldavel.gmsupersdk.bean.ne;

import java.util.List;

public class WJDCSubmitQuestionBean {
    private String questionId;
    private List<String> answer;

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
