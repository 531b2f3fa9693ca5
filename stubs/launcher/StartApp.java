// Launcher of the README's start command: starts the transaction server stand-in on 127.0.0.1 (TestApp.Server),
// then MainActivity under Robolectric (this app's host here), signs in as member AG001 of
// stubs/server/data.txt and prints what each tab shows.
// Run: mvn -B -q test -Dtest=StartApp
package launcher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.otoreport.rkomreload.R;
import com.quasarix.otoreport.MainActivity;
import com.quasarix.otoreport.TestApp;
import com.synnapps.carouselview.CarouselView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public final TestApp.Server standIn = new TestApp.Server();

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.idmember)).setText("AG001");
        ((EditText) activity.findViewById(R.id.pin)).setText("1234");
        activity.findViewById(R.id.masuk).performClick();
        TestApp.afterBackgroundTasks();
        print(activity.findViewById(R.id.loginmessage));
        for (int tab : new int[] {R.id.tabhome, R.id.tabtransaksi, R.id.tabhistory}) {
            activity.findViewById(tab).performClick();
            TestApp.afterBackgroundTasks();
            System.out.println("== " + ((Button) activity.findViewById(tab)).getText());
            print(activity.findViewById(R.id.container));
        }
    }

    private static void print(View view) {
        if (view instanceof CarouselView) {
            ViewPager pager = (ViewPager) ((CarouselView) view).getChildAt(0);
            System.out.println("[slider: " + (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount()) + " slides]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
