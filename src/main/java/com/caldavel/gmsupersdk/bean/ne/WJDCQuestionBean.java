package com.caldavel.gmsupersdk.bean.ne;

import java.util.List;

/** A question: types 1 single choice, 2 multiple choice, 3 and 4 text; chose holds the answer given. */
public class WJDCQuestionBean {
    private int id;
    private String title;
    private int types;
    private List<String> answers;
    /**
     * Null until setChose is called; refresh makes it null again, so the question reads as
     * unanswered.
     */
    private List<String> chose;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTypes() {
        return types;
    }

    public List<String> getAnswers() {
        return answers;
    }

    public List<String> getChose() {
        return chose;
    }

    public void setChose(List<String> chose) {
        this.chose = chose;
    }

    /** Unanswered again. */
    public void refresh() {
        chose = null;
    }
}
