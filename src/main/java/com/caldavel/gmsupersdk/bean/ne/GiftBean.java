/*
 * A reward prop's name and count, read-only here.
 */
package com.caldavel.gmsupersdk.bean.ne;

public class GiftBean {
    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
