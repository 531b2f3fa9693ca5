package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.otoreport.rkomreload.R;
import com.quasarix.otoreport.library.AppHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppHelper appHelper = AppHelper.getInstance(RuntimeEnvironment.getApplication());

    @Rule
    public final TestApp.Server standIn = new TestApp.Server();

    private static MainActivity start(String extra) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(extra, true)).setup().get();
    }

    private static void assertSignInForm(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginform).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
    }

    private MainActivity signIn(String idmem, String pin) throws InterruptedException {
        appHelper.logoutUser();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSignInForm(activity);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        ((EditText) activity.findViewById(R.id.idmember)).setText(idmem);
        ((EditText) activity.findViewById(R.id.pin)).setText(pin);
        activity.findViewById(R.id.masuk).performClick();
        TestApp.afterBackgroundTasks();
        return activity;
    }

    @Test
    public void theRightPinShowsTheTabsWithTheMembersHeader() throws Exception {
        MainActivity activity = signIn("AG001", "1234");
        assertEquals(View.GONE, activity.findViewById(R.id.loginform).getVisibility());
        assertEquals("Budi Santoso", ((TextView) activity.findViewById(R.id.infonama)).getText().toString());
        assertEquals("150000", appHelper.getUserDetails().get("saldo"));
    }

    @Test
    public void aWrongPinShowsTheServersMessageAndTheFormStays() throws Exception {
        MainActivity activity = signIn("AG001", "0000");
        assertSignInForm(activity);
        assertEquals("ID member atau PIN salah", ((TextView) activity.findViewById(R.id.loginmessage)).getText().toString());
        assertTrue(appHelper.getUserDetails().isEmpty());
    }

    @Test
    public void logoutEndsTheSessionAndRestartsTheTaskOnTheForm() {
        TestApp.saveSession();
        MainActivity activity = start("logout");
        assertTrue(appHelper.getUserDetails().isEmpty());
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(restart.hasExtra("logout"));
        assertSignInForm(Robolectric.buildActivity(MainActivity.class, restart).setup().get());
    }

    @Test
    public void keluarCloses() {
        TestApp.saveSession();
        assertTrue(start("keluar").isFinishing());
    }
}
