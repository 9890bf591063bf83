/*
 * An immutable set of seven identity strings, fixed by the constructor and only read through
 * getters afterwards; MainActivity fills it at start-up and hands it to GMHelper.
 */
package com.caldavel.gmsupersdk.base;

/** The player the game signed in, as the GM store sends it to its server. */
public class GMUserInfo {
    private final String game_id;
    private final String super_user_id;
    private final String role_id;
    private final String role_name;
    private final String cp_role_id;
    private final String platform_id;
    private final String server_id;

    /**
     * Arguments go in field order, and all are strings, so a swapped pair still compiles;
     * MainActivity passes the username both as super_user_id and role_name.
     */
    public GMUserInfo(String game_id, String super_user_id, String role_id, String role_name,
                      String cp_role_id, String platform_id, String server_id) {
        this.game_id = game_id;
        this.super_user_id = super_user_id;
        this.role_id = role_id;
        this.role_name = role_name;
        this.cp_role_id = cp_role_id;
        this.platform_id = platform_id;
        this.server_id = server_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getSuper_user_id() {
        return super_user_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getCp_role_id() {
        return cp_role_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getServer_id() {
        return server_id;
    }
}
