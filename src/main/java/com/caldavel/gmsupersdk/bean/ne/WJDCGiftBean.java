package com.caldavel.gmsupersdk.bean.ne;

import java.util.List;

/** The reward props of one theme (1 to 3). */
public class WJDCGiftBean {
    private int themeId;
    /**
     * Null when the answer has no items.
     */
    private List<GiftBean> items;

    public int getThemeId() {
        return themeId;
    }

    public List<GiftBean> getItems() {
        return items;
    }
}
