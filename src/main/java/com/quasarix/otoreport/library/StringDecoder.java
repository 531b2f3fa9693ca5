package com.quasarix.otoreport.library;

import android.util.Base64;

/**
 * The server sends the texts of its replies Base64-encoded (UTF-8); decode gives their bytes.
 */
public class StringDecoder {
    public byte[] decode(String text, String key) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
