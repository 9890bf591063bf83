package com.valnonor.sdk.domain;

import java.util.List;

/** One page of a list from the server: its rows, and which page of how many it is. */
public class PageResult<T> {
    /**
     * The names match the server's JSON keys so that Gson can fill them. Renaming a field breaks
     * that.
     */
    private int total_page;
    private int now_page;
    private List<T> lists;

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    /**
     * Null when the answer has no lists, so callers check before reading.
     */
    public List<T> getLists() {
        return lists;
    }
}
