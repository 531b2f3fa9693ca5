/*
 * Checks the Home tab that MainActivity shows once a session exists: the header's session values,
 * the flash news text with its placeholders filled, and the activities and extras its tiles start.
 * TestApp.saveSession runs before the activity is built, so showScreen finds a session and opens
 * Home.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheSessionAndIsReadAgainOnResume() {
        TestApp.saveSession();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("AG001", text(activity, R.id.infokodeagen));
        assertEquals("Budi", text(activity, R.id.infonama));
        assertEquals("150000", text(activity, R.id.infosaldo));
        assertEquals("2500", text(activity, R.id.infokomisi));
        assertEquals("12", text(activity, R.id.infopoin));

        // The session changes after the tab is drawn, and only a pause and resume shows the new
        // saldo. So the header is read again on resume, not only at creation.
        TestApp.saveSession("saldo", "99000");
        controller.pause().resume();
        assertEquals("99000", text(activity, R.id.infosaldo));
    }

    @Test
    public void flashNewsFillsItsPlaceholdersAndScrolls() {
        TestApp.saveSession();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView news = activity.findViewById(R.id.flashnews1);
        // Placeholders such as [nama] are replaced by session values. A marquee TextView scrolls
        // only while it is selected, which is why isSelected is checked.
        assertEquals("Halo Budi (AG001): saldo 150000, komisi 2500, poin 12", news.getText().toString());
        assertTrue(news.isSelected());
    }

    @Test
    public void sessionWithoutANameShowsNoNameAndKeepsItsPlaceholder() {
        // getUserDetails skips null columns, so a null nama gives an empty header name, and the
        // [nama] placeholder stays as written, also after resume.
        TestApp.saveSession("nama", null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("", text(activity, R.id.infonama));
        assertEquals("Halo [nama] (AG001): saldo 150000, komisi 2500, poin 12", text(activity, R.id.flashnews1));
        controller.pause().resume();
        assertEquals("", text(activity, R.id.infonama));
    }

    @Test
    public void shortcutsAndProductTilesOpenTheirScreens() {
        TestApp.saveSession();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The three shortcuts are checked by target only, while the product tiles below also carry
        // jenis, title and flowmenu extras.
        activity.findViewById(R.id.menutukarkomisi).performClick();
        assertEquals(TukarKomisiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.menutambahsaldo).performClick();
        assertEquals(TiketDepositActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.menutukarpoin).performClick();
        assertEquals(TukarPoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.menu143200).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("PLNPRABAYAR", intent.getStringExtra("jenis"));
        assertEquals("Token PLN", intent.getStringExtra("title"));
        assertEquals("ID Pelanggan :", intent.getStringExtra("descnotujuan"));
        assertEquals("1", intent.getStringExtra("flowmenu"));

        // menu143225 goes to PilihKategoriActivity rather than IsiPulsaActivity, with flowmenu "4"
        // where menu143200 sent "1".
        activity.findViewById(R.id.menu143225).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PilihKategoriActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("KARTU PASCABAYAR", intent.getStringExtra("jenis"));
        assertEquals("4", intent.getStringExtra("flowmenu"));
    }
}
