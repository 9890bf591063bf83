package com.valnonor.sdk.domain;

import java.util.List;

/** One page of the activities and strategies list. */
public class GongLueResult {
    private int total_page;
    private int now_page;
    private List<ListsBean> lists;

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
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
