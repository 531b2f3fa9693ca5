/*
 * Exercises what happens after a signed-in MainActivity starts: the "sldr" request to a local test
 * server, the carousel filled from the reply, the actions of its slides, and the dialogs for an
 * unknown member or an old app version. Each test saves a session, builds MainActivity, discards
 * starts made during setup and waits for background tasks, so only the request's effects are left
 * to check.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.otoreport.rkomreload.R;
import com.synnapps.carouselview.CarouselView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SliderTest {
    private static final String IMAGES = "https://slider.example/images/slider/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * As a JUnit rule the server is set up around each test. Its lastRequest holds the form fields
     * the app last posted.
     */
    @Rule
    public final TestApp.Server standIn = new TestApp.Server();

    private MainActivity activity;

    private void startAs(String idmem) throws InterruptedException {
        TestApp.saveSession("idmem", idmem);
        activity = Robolectric.setupActivity(MainActivity.class);
        // Clears intents started during setup, so later getNextStartedActivity calls see only what
        // followed the request.
        shadowOf(activity).clearNextStartedActivities();
        TestApp.afterBackgroundTasks();
    }

    /**
     * Checks the latest dialog's title, accepts it with the positive button and drains the looper
     * so any resulting start is recorded.
     */
    private AlertDialog dialogShown(String title) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void slidesFillTheCarouselAndOpenByType() throws Exception {
        startAs("AG001");
        assertEquals("sldr", standIn.server.lastRequest.get("cmd"));
        assertEquals("AG001", standIn.server.lastRequest.get("idmem"));
        // Without the permissions and a GSM cell, cellid is sent as "0" and mcc as empty.
        assertEquals("0", standIn.server.lastRequest.get("cellid"));
        assertEquals("", standIn.server.lastRequest.get("mcc"));

        ViewPager pager = (ViewPager) ((CarouselView) activity.findViewById(R.id.carouselView1)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        Map<String, ImageView> pages = new HashMap<>();
        // A ViewPager creates pages only near the current item, so each position is visited in
        // turn and the live children are collected.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                ImageView page = (ImageView) pager.getChildAt(c);
                String request = new DrawableImageViewTarget(page).getRequest().toString();
                // Each page is keyed by the image URL that follows "model=" in its Glide request
                // text, so three keys mean three distinct images.
                pages.put(request.replaceAll(".*model=([^,]*),.*", "$1"), page);
            }
        }
        assertEquals(3, pages.size());

        // The three slides each take a different path: one has no action, one opens its link with
        // an external ACTION_VIEW, and one opens WebViewActivity with the link as "target".
        pages.get(IMAGES + "promo-pulsa.jpg").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        pages.get(IMAGES + "promo-data.jpg").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://promo.example/data", intent.getDataString());
        pages.get(IMAGES + "info-deposit.jpg").performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://info.example/deposit", intent.getStringExtra("target"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://info.example/deposit", shadowOf(page).getLastLoadedUrl());
    }

    private void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void theCellIsSentWithThePermissionsOnAGsmPhone() throws Exception {
        grantPermissions();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Network operator "51010" splits into mcc 510 and mnc 10 (the first three digits, then
        // the rest). The GSM cell supplies lac 4660 and cellid 1234.
        phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        phone.setNetworkOperator("51010");
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(4660, 1234);
        phone.setCellLocation(cell);
        startAs("AG001");
        assertEquals("1234", standIn.server.lastRequest.get("cellid"));
        assertEquals("4660", standIn.server.lastRequest.get("lac"));
        assertEquals("510", standIn.server.lastRequest.get("mcc"));
        assertEquals("10", standIn.server.lastRequest.get("mnc"));
    }

    @Test
    public void anUnknownMemberIsOfferedTheLogout() throws Exception {
        // For AG009 the app shows the "Sesi berakhir" dialog. Accepting it starts MainActivity
        // with "logout", whose onCreate deletes the session and restarts the task.
        startAs("AG009");
        AlertDialog dialog = dialogShown("Sesi berakhir");
        assertEquals("ID member AG009 tidak dikenal, silakan masuk lagi", shadowOf(dialog).getMessage().toString());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("logout", false));
    }

    @Test
    public void anOldAppVersionIsSentToTheStore() throws Exception {
        // With versionCode 5 sent as versi, the app asks for an update through the "Pembaruan"
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5;
        startAs("AG001");
        dialogShown("Pembaruan");
        assertEquals("market://details?id=com.otoreport.rkomreload", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.otoreport.rkomreload";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // checkActivities makes startActivity fail for intents that nothing resolves. The market
        // URI can then no longer start, and only the registered browser link does, so the update
        // opens the web store page.
        shadowOf(app).checkActivities(true);
        grantPermissions();
        startAs("AG001");
        dialogShown("Pembaruan");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withTheServerDownNothingShows() throws Exception {
        // With the server stopped the request fails, so no dialog appears and the carousel's pager
        // never gets an adapter.
        standIn.server.stop();
        startAs("AG001");
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertNull(((ViewPager) ((CarouselView) activity.findViewById(R.id.carouselView1)).getChildAt(0)).getAdapter());
    }
}
