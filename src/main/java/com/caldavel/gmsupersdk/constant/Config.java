/*
 * One shared instance hands out four built-in platform typefaces, from bold default through plain
 * default; nothing is loaded from the host app's assets.
 */
package com.caldavel.gmsupersdk.constant;

import android.content.Context;
import android.graphics.Typeface;

/** The store's typefaces: the platform's own. */
public class Config {
    private static final Config instance = new Config();

    public static Config getInstance() {
        return instance;
    }

    public Typeface getFont1(Context context) {
        return Typeface.DEFAULT_BOLD;
    }

    public Typeface getFont2(Context context) {
        // Bold style applied to the sans-serif family.
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public Typeface getFont3(Context context) {
        return Typeface.SERIF;
    }

    public Typeface getFont4(Context context) {
        return Typeface.DEFAULT;
    }
}
