package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionTabTest {
    @Test
    public void transactionTilesOpenTheirScreens() {
        MainActivity activity = TestApp.openTab(R.id.tabtransaksi);
        activity.findViewById(R.id.menu143248).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(IsiPulsaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DEPO", intent.getStringExtra("jenis"));
        assertEquals("Masukan Jumlah Deposit diatas 20.000", intent.getStringExtra("descnotujuan"));

        activity.findViewById(R.id.menu143253).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=620000000002", intent.getDataString());

        activity.findViewById(R.id.menu143239).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransaksiDownlineActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Jumlah Transaksi Downline", intent.getStringExtra("title"));
    }
}
