/*
 * Renders each tab on a 411 by 891 dp xxhdpi screen with native graphics and checks every tile
 * image. It checks the image count per tab, that each tile fits the container's width with an
 * unshortened label, and that each icon loads at 144 pixels wide.
 */
package com.quasarix.otoreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.otoreport.rkomreload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuIconsTest {
    /**
     * A depth-first walk that gathers every ImageView under the given view, however deeply nested.
     */
    private static void collect(View view, List<ImageView> icons) {
        if (view instanceof ImageView) icons.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), icons);
        }
    }

    /** The tile lies within the container's width and its label has room. */
    private static void assertWithinWidth(View container, ViewGroup tile) {
        int[] origin = new int[2], at = new int[2];
        container.getLocationInWindow(origin);
        tile.getLocationInWindow(at);
        // Compares window x positions, so a tile whose right edge passes the container's right
        // edge fails.
        assertTrue(at[0] + tile.getWidth() <= origin[0] + container.getWidth());
        // The label is taken as the tile's last child. An ellipsis count of 0 on its first line
        // means the text was not cut.
        TextView label = (TextView) tile.getChildAt(tile.getChildCount() - 1);
        assertTrue(label.getWidth() > 0 && label.getLayout().getEllipsisCount(0) == 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void everyTileGetsItsIconAt144WithinTheScreensWidth() throws InterruptedException {
        int[][] tabs = {{R.id.tabhome, 29}, {R.id.tabtransaksi, 18}, {R.id.tabhistory, 5}};
        for (int[] tab : tabs) {
            MainActivity activity = TestApp.openTab(tab[0]);
            List<ImageView> icons = new ArrayList<>();
            View container = activity.findViewById(R.id.container);
            collect(container, icons);
            assertEquals(tab[1], icons.size());
            if (tab[0] == R.id.tabhome) {
                for (int shortcut : new int[] {R.id.menutukarkomisi, R.id.menutambahsaldo, R.id.menutukarpoin}) {
                    assertWithinWidth(container, activity.findViewById(shortcut));
                }
            }
            for (ImageView icon : icons) {
                assertWithinWidth(container, (ViewGroup) icon.getParent());
                // The drawable is waited for before measuring. 144 px is 48 dp at xxhdpi's 3x
                // density.
                TestApp.until(() -> icon.getDrawable() != null);
                assertEquals(144, icon.getDrawable().getIntrinsicWidth());
            }
        }
    }
}
