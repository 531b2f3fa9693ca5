package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuIconsTest {
    private static void collect(View view, List<ImageView> icons) {
        if (view instanceof ImageView) icons.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), icons);
        }
    }

    @Test
    public void everyTileGetsItsIconAt144() throws InterruptedException {
        int[][] tabs = {{R.id.tabhome, 29}, {R.id.tabtransaksi, 18}, {R.id.tabhistory, 5}};
        for (int[] tab : tabs) {
            MainActivity activity = TestApp.openTab(tab[0]);
            List<ImageView> icons = new ArrayList<>();
            collect(activity.findViewById(R.id.container), icons);
            assertEquals(tab[1], icons.size());
            for (ImageView icon : icons) {
                TestApp.until(() -> icon.getDrawable() != null);
                assertEquals(144, icon.getDrawable().getIntrinsicWidth());
            }
        }
    }
}
