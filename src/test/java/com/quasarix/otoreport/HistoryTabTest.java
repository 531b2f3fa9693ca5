/*
 * A History tile can reuse HistoryMutasiActivity for another history, told apart only by its title
 * and jenis extras, while menu143268 has its own activity.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {
    @Test
    public void historyTilesOpenTheirScreens() {
        MainActivity activity = TestApp.openTab(R.id.tabhistory);
        activity.findViewById(R.id.menu143274).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second tile's start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryMutasiActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("History Tukar Komisi", intent.getStringExtra("title"));
        assertEquals("tukarkomisi", intent.getStringExtra("jenis"));

        activity.findViewById(R.id.menu143268).performClick();
        assertEquals(HistoryTukarPoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
