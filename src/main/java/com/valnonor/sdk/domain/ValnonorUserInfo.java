package com.valnonor.sdk.domain;

/** A saved account: a row of the userlogin table. */
public class ValnonorUserInfo {
    /**
     * A plain holder whose three public fields stand for the table's columns.
     */
    public String username;
    public String password;
    public String logintime;
}
