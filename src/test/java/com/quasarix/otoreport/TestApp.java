package com.quasarix.otoreport;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.quasarix.otoreport.library.AppHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.TransactionServer;

/** What the tests and the launcher share: a saved session, an open tab, waiting, and the server stand-in. */
public final class TestApp {
    /** Saves member AG001 of the server's data through AppHelper, as the sign-in does; pairs of key and value replace its values. */
    static void saveSession(String... replaced) {
        HashMap<String, String> user = new HashMap<>();
        user.put("idmem", "AG001");
        user.put("nama", "Budi");
        user.put("saldo", "150000");
        user.put("komisi", "2500");
        user.put("poin", "12");
        user.put("kunci", "k1");
        user.put("flashnews", "Halo [nama] ([idmember]): saldo [saldo], komisi [komisi], poin [poin]");
        for (int i = 0; i < replaced.length; i += 2) {
            user.put(replaced[i], replaced[i + 1]);
        }
        AppHelper.getInstance(RuntimeEnvironment.getApplication()).saveUserDetails(user);
    }

    /** Starts MainActivity with a saved session and switches to the tab of this button. */
    static MainActivity openTab(int tab) {
        saveSession();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs what is posted to the main looper, waits for the AsyncTasks started so far, then runs what they posted. */
    public static void afterBackgroundTasks() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server stand-in on a free loopback port with its data file, the app's setting pointing at it. */
    public static final class Server extends ExternalResource {
        TransactionServer server;

        @Override
        protected void before() throws IOException {
            server = new TransactionServer(0, "stubs/server/data.txt");
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("server", "http://127.0.0.1:" + server.start() + "/").commit();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }
}
