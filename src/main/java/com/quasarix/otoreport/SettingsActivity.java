package com.quasarix.otoreport;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.otoreport.rkomreload.R;

/**
 * Settings: the app lock switch ("gunakanapplock") and its password ("setpassword"), in the
 * default SharedPreferences that TransactionMenuFragment reads.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
