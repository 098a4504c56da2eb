package evlara.com.newsinternational;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import newsapi.NewsApiServer;

/** Drives the app as a person would, with the news server stand-in behind it. */
class App {
    private static String server;

    /** Starts the launcher activity as the launcher's intent would, on the stand-in news server. */
    static Activity launch() throws Exception {
        // The server is started once per test JVM, and its address is published as newsapi.url for
        // every later launch.
        if (server == null) {
            server = NewsApiServer.start();
            System.setProperty("newsapi.url", server);
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is read from the manifest's launch intent, so these tests follow whichever
        // activity the app really starts with.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Launches the app, lets the splash pass and opens what it starts. */
    static MainActivity main() throws Exception {
        Activity splash = launch();
        // The splash starts MainActivity only after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // On failure, the message names the class that was actually started.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, or fails. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Volley replies on its own thread and
        // posts the result to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the list to hold the given number of rows and lays them all out. */
    static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return layOut(list);
    }

    /** Lays out every row of the list, as a screen tall enough for all of them would. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(0, 0);
        // A 100000 px height lays out every row, so getChildAt(i) is row i.
        list.layout(0, 0, 1080, 100000);
        return list;
    }
}
