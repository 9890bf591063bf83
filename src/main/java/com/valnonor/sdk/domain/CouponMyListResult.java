package com.valnonor.sdk.domain;

/** One page of the player's coupons; the vouchers list has the same rows. */
public class CouponMyListResult extends PageResult<CouponMyListResult.ListsBean> {
    public static class ListsBean {
        private String name;
        private String money;
        /**
         * The amount and end time stay as the server's strings; nothing here parses them.
         */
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
