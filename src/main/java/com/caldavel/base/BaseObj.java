package com.caldavel.base;

/**
 * The GM server's answer: {"code": 0, "msg": "...", "data": ...}.
 * Code 0 is success; any other code is a failure that msg explains.
 */
public class BaseObj<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * A reply without a code field leaves code at 0, so it reads as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
