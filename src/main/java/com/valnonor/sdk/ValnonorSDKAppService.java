package com.valnonor.sdk;

import com.valnonor.sdk.domain.ValnonorUserInfo;

/**
 * The player SDK's state for this run: the game it serves and the signed-in player.
 */
public class ValnonorSDKAppService {
    public static String appId;
    public static String gameId;
    public static ValnonorUserInfo userInfo;
    /** The panel's safe switch. */
    public static boolean safeOpen = false;
    /** Set when the player switches account, so the next sign-in shows the account switch. */
    public static boolean switchAccount = false;
    /**
     * Static, so it lasts for the process; MainActivity sets it true after userInfo is filled.
     */
    public static boolean loggedIn = false;
}
