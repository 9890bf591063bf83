/*
 * True only when the default locale's language is Korean ("ko").
 */
package com.caldavel.gmsupersdk.util;

import java.util.Locale;

public class LanguageUtil {
    public static boolean isKO() {
        return "ko".equals(Locale.getDefault().getLanguage());
    }
}
