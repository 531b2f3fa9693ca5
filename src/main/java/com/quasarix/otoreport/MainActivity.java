/*
 * Decides at start-up whether to close, sign out or show a screen, then switches between the
 * sign-in form and the tabs using the session row AppHelper keeps. LoginTask signs in off the main
 * thread through ApiClient. On success it saves the session and calls showScreen again, which
 * reveals the tabs with Home open. Each tab button replaces the one fragment in the container.
 */
package com.quasarix.otoreport;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppHelper;
import com.quasarix.otoreport.library.ApiClient;
import com.quasarix.otoreport.library.StringDecoder;
import com.otoreport.rkomreload.R;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The launcher: a sign-in form while there is no member session, else the three tabs Home,
 * Transaksi and History under a tab bar. Opened with "keluar" it closes; with "logout" it ends the
 * session and restarts the task with a fresh MainActivity, so no signed-in screen stays below.
 */
public class MainActivity extends FragmentActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    AppHelper appHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before the database is opened or a layout is set, so a restart carrying this
        // extra, like the one AppLockTest expects after a refused password, just closes the new
        // task.
        if (getIntent().getBooleanExtra("keluar", false)) {
            finish();
            return;
        }
        appHelper = AppHelper.getInstance(this);
        appHelper.open();
        // The session row is deleted before the restart, so the new MainActivity, started without
        // extras, finds getUserDetails empty and shows the sign-in form.
        if (getIntent().getBooleanExtra("logout", false)) {
            appHelper.logoutUser();
            startActivity(Intent.makeRestartActivityTask(getComponentName()));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        findViewById(R.id.tabhome).setOnClickListener(v -> showTab(0));
        findViewById(R.id.tabtransaksi).setOnClickListener(v -> showTab(1));
        findViewById(R.id.tabhistory).setOnClickListener(v -> showTab(2));
        findViewById(R.id.masuk).setOnClickListener(v -> new LoginTask().execute(
                ((EditText) findViewById(R.id.idmember)).getText().toString(),
                ((EditText) findViewById(R.id.pin)).getText().toString()));
        // Asked only on a first creation, not after recreation. One missing permission is enough
        // to request all three together, and then the loop stops.
        if (savedInstanceState == null) {
            for (String permission : PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
                    break;
                }
            }
        }
        showScreen();
    }

    /** The sign-in form without a session, else the tabs, opening Home when none is shown. */
    void showScreen() {
        // A session counts only when getUserDetails returns at least one non-null column.
        // LoginTask stores every column as a string, absent ones as "", so a session it saved
        // always reads back non-empty.
        boolean signedIn = !appHelper.getUserDetails().isEmpty();
        findViewById(R.id.loginform).setVisibility(signedIn ? View.GONE : View.VISIBLE);
        findViewById(R.id.tabs).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // After recreation the fragment manager already holds the shown tab, so Home is opened
        // only when the container is empty, and the user's tab is kept.
        if (signedIn && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            showTab(0);
        }
    }

    /**
     * 0 gives Home, 1 gives Transaksi and any other value gives History; for example, showTab(2)
     * builds HistoryMenuFragment.newInstance(2).
     */
    void showTab(int home) {
        Fragment fragment = home == 0 ? HomeFragment.newInstance(home)
                : home == 1 ? TransactionMenuFragment.newInstance(home) : HistoryMenuFragment.newInstance(home);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /** Sends "login" with the member id and PIN; on success saves the member's details as the session. */
    private class LoginTask extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... params) {
            String regid = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getString("regID", null);
            // The PIN travels as data1, while cellid and lac go as "0" and the other fields are
            // sent empty.
            return new ApiClient(MainActivity.this).sendRequest(params[0], regid, "login", params[1], "", "", "", "0", "0", "", "");
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            TextView message = findViewById(R.id.loginmessage);
            JSONObject member = jsonObject == null ? null : jsonObject.optJSONObject("0101");
            // Success needs both the "0101" member object and "0001" equal to "00". Only the
            // USER_COLUMNS keys are copied, and missing ones become empty strings.
            if (member != null && "00".equals(jsonObject.optString("0001"))) {
                HashMap<String, String> user = new HashMap<>();
                for (String key : AppHelper.USER_COLUMNS) {
                    user.put(key, member.optString(key));
                }
                appHelper.saveUserDetails(user);
                message.setText("");
                showScreen();
            } else if (jsonObject != null && !jsonObject.isNull("0102")) {
                message.setText(new String(new StringDecoder().decode(jsonObject.optString("0102"), "")));
            } else {
                // Reached for a null reply, which sendRequest returns on a network or JSON
                // failure, and also for a reply that has neither success nor a "0102" text.
                message.setText("Server tidak dapat dihubungi");
            }
        }
    }
}
