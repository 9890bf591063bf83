/*
 * Rows of one page of activities and strategies, which Gson fills from the server's JSON;
 * PageResult adds the page numbers.
 */
package com.valnonor.sdk.domain;

/** One page of the activities and strategies list. */
public class GongLueResult extends PageResult<GongLueResult.ListsBean> {
    public static class ListsBean {
        /**
         * Field names match the JSON keys, since Gson maps them by name, and only getters exist.
         */
        private String title;
        private String tag;
        private String addtime;
        private String url;
        /** "2": the page shows the customer-service link. */
        private String userrule;

        public String getTitle() {
            return title;
        }

        public String getTag() {
            return tag;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUrl() {
            return url;
        }

        public String getUserrule() {
            return userrule;
        }
    }
}
