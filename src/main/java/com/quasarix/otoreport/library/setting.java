package com.quasarix.otoreport.library;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.otoreport.rkomreload.R;

/**
 * The app's settings: the transaction server's address, read from the default SharedPreferences
 * key "server", else the string resource of that name.
 */
public class setting {
    public final String server;

    public setting(Context context) {
        server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server", context.getString(R.string.server));
    }
}
