package com.valnonor.sdk.domain;

/** The server's answer to a verification-code or bind call: code 1 is success. */
public class ResultCode {
    /**
     * Stays 0 on a default instance, which ApiClient returns when no answer comes.
     */
    public int code;
    public String msg;
}
