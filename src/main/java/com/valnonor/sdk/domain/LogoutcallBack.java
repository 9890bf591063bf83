package com.valnonor.sdk.domain;

/** Told to the game when the player logs out from the panel. */
public class LogoutcallBack {
    /**
     * The account that logged out, handed on to LogoutListener.onLogout.
     */
    public String username;
}
