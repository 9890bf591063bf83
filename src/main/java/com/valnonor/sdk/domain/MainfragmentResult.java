package com.valnonor.sdk.domain;

/**
 * The home panel's data: the player's info (route userinfo) or the game's rebate and activity texts
 * (route gameinfo), under "c".
 */
public class MainfragmentResult {
    /**
     * Null when the answer has no c, so callers check it before reading.
     */
    private C c;

    public C getC() {
        return c;
    }

    /**
     * Everything arrives as strings. A key missing from the answer leaves its field null, because
     * Gson sets only what the JSON holds.
     */
    public static class C {
        private String username;
        /** The platform coin balance. */
        private String ptb;
        private String coupon;
        private String gift;
        /** "1": the player's real name is verified. */
        private String realname;
        /** The bound phone, empty when none. */
        private String mobile;
        private Post post;
        /**
         * fanli and activity are shown as plain text by ActivityTask.
         */
        private String fanli;
        private String activity;

        public String getUsername() {
            return username;
        }

        public String getPtb() {
            return ptb;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getGift() {
            return gift;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public Post getPost() {
            return post;
        }

        public String getFanli() {
            return fanli;
        }

        public String getActivity() {
            return activity;
        }
    }

    /** The activity post shown on the panel. */
    public static class Post {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
