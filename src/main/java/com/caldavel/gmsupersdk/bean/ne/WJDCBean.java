package com.caldavel.gmsupersdk.bean.ne;

import java.util.List;

/** A questionnaire: steps 1 and 2 ask one question at a time, step 3 all on one page; status 0 = not done. */
public class WJDCBean {
    private String title;
    private String questionContent;
    private String contents;
    private String rules;
    private int steps;
    /**
     * Any status other than 0 means the questionnaire is done.
     */
    private int status;
    /**
     * Gson leaves this null when the answer has no list.
     */
    private List<WJDCQuestionBean> list;

    public String getTitle() {
        return title;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getContents() {
        return contents;
    }

    public String getRules() {
        return rules;
    }

    public int getSteps() {
        return steps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<WJDCQuestionBean> getList() {
        return list;
    }
}
