/*
 * Drives the app lock on the menu143237 tile of the Transaksi tab. Each test sets the switch and
 * password through a real SettingsActivity, opens the tab, clicks the tile and checks what starts.
 * In the password dialog the negative button submits the typed text and the positive button
 * cancels.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.SwitchPreference;
import android.widget.EditText;

import androidx.preference.PreferenceManager;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private MainActivity activity;

    /**
     * Setting the values through the preference widgets writes them to the default
     * SharedPreferences. Draining the looper lets the posted dialog or activity start happen
     * before any assertion.
     */
    private void lock(boolean on, String password) {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        ((SwitchPreference) settings.findPreference("gunakanapplock")).setChecked(on);
        ((EditTextPreference) settings.findPreference("setpassword")).setText(password);
        activity = TestApp.openTab(R.id.tabtransaksi);
        activity.findViewById(R.id.menu143237).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typePassword(String password) {
        ((EditText) dialog().findViewById(R.id.password)).setText(password);
        press(AlertDialog.BUTTON_NEGATIVE);
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Both cancelling and giving up end in this restart. FLAG_ACTIVITY_CLEAR_TASK removes the
     * signed-in screens, and "keluar" makes the new MainActivity finish in onCreate.
     */
    private void assertRestartedWithKeluar() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("keluar", false));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void settingsOpensDirectlyWithTheLockOff() {
        lock(false, "1234");
        assertEquals(SettingsActivity.class.getName(), started());
        assertEquals("1234", PreferenceManager.getDefaultSharedPreferences(activity).getString("setpassword", null));
    }

    @Test
    public void settingsOpensDirectlyWithTheLockOnButNoPassword() {
        // An empty password counts as no lock, even with the switch on.
        lock(true, "");
        assertEquals(SettingsActivity.class.getName(), started());
    }

    @Test
    public void theRightPasswordOpensSettings() {
        lock(true, "1234");
        // With a password set, nothing starts until the dialog is answered.
        assertNull(shadowOf(activity).getNextStartedActivity());
        typePassword("1234");
        assertEquals(SettingsActivity.class.getName(), started());
    }

    @Test
    public void aWrongPasswordOffersUlangiThenCancelRestartsWithKeluar() {
        lock(true, "1234");
        typePassword("9999");
        assertEquals(activity.getString(R.string.passwordsalah), shadowOf(dialog()).getMessage().toString());
        // On the wrong-password dialog the negative button retries and brings the password dialog
        // back. An empty entry is refused as well.
        press(AlertDialog.BUTTON_NEGATIVE);
        typePassword("");
        assertEquals(activity.getString(R.string.passwordsalah), shadowOf(dialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Here the positive button gives up instead of retrying.
        press(AlertDialog.BUTTON_POSITIVE);
        assertRestartedWithKeluar();
    }

    @Test
    public void cancellingThePasswordDialogRestartsWithKeluar() {
        lock(true, "1234");
        press(AlertDialog.BUTTON_POSITIVE);
        assertRestartedWithKeluar();
    }
}
