package com.caldavel.gmsupersdk.bean.ne;

/** Only named by an unused method of WJDCController. */
public class SeventhDayGiftBean {
    /**
     * These nested types have no fields, so Gson fills nothing into them.
     */
    public static class MenuInfoBean {
        public static class ListBean {
        }
    }
}
