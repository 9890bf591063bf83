/*
 * Encrypts a string with DES in CBC mode and returns Base64 text; any failure comes out as an
 * unchecked IllegalStateException.
 */
package com.caldavel.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCbcUtil {
    /** DES/CBC/PKCS5Padding of data's UTF-8 bytes, as Base64 without line breaks. */
    public static String encode(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The key needs at least 8 UTF-8 bytes, of which DES uses the first 8, and the IV
            // exactly 8; anything else fails here.
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            // Padding rounds up to whole 8-byte blocks: 10 bytes of data give 16, which encode to
            // 24 characters.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
