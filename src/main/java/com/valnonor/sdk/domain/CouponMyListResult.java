package com.valnonor.sdk.domain;

import java.util.List;

/** One page of the player's coupons; the vouchers list has the same rows. */
public class CouponMyListResult {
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
        private String name;
        private String money;
        private String endtime;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
