package com.valnonor.sdk.domain;

/** The server's answer to an SMS or password call: a "1" is success, b the message. */
public class ABCResult {
    private String a;
    private String b;

    public String getA() {
        // Null when the answer has no a field.
        return a;
    }

    public String getB() {
        return b;
    }
}
