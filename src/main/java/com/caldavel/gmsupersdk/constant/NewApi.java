/*
 * Addresses for the questionnaire calls, each the gm.server system property (or the fallback here
 * when unset) plus "/gm/" and the call's name, fixed once when the class loads, so setting the
 * property later changes nothing.
 */
package com.caldavel.gmsupersdk.constant;

public class NewApi {
    private static final String BASE = System.getProperty("gm.server", "http://127.0.0.1:18080") + "/gm/";
    public static final String WJDC_ALL_PROP = BASE + "wjdc_all_prop";
    public static final String WJDC_QUESTIONS = BASE + "wjdc_questions";
    /** Followed by the step, 1 to 3. */
    public static final String WJDC_QUESTIONS_SUBMIT = BASE + "wjdc_submit";
}
