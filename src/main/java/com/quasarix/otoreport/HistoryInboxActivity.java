package com.quasarix.otoreport;

import android.app.Activity;

/** Opened from a menu tile; declared in the manifest, its screen is not part of this app yet. */
public class HistoryInboxActivity extends Activity {
}
