package com.valnonor.sdk.domain;

/** One page of the notices, or of the player's messages. */
public class NoticeListResult extends PageResult<NoticeListResult.ListsBean> {
    /**
     * getNotices and getMessages both read into this row type.
     */
    public static class ListsBean {
        private String title;
        private String content;
        private String addtime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
