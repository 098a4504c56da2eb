package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void firstRunStoresTheSourcesOnceAndOpensHeadlinesAfterTwoSeconds() throws Exception {
        Activity splash = App.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Time_ago);
        DatabaseHelper db = new DatabaseHelper(splash);
        // A first run stores 86 sources, and 18 of them start out checked.
        assertEquals(86, db.SelectSources().size());
        assertEquals(18, (int) db.NoOfSelectedSources());

        // At 1900 ms nothing has started yet; at exactly 2000 ms MainActivity starts and the
        // splash screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second launch over the same database leaves the count at 86 instead of adding the
        // sources again.
        App.launch();
        assertEquals(86, new DatabaseHelper(splash).SelectSources().size());
    }

    @Test
    public void copyrightAndPrivacyLinesOpenTheirPages() throws Exception {
        Activity splash = App.launch();
        splash.findViewById(R.id.txtCopyRight).performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(FullArticle.class.getName(), page.getComponent().getClassName());
        assertEquals("http://studio.example", page.getStringExtra("url"));
        assertEquals("Example Studio's Website", page.getStringExtra("Title"));
        assertTrue(splash.isFinishing());
        // Once a link has finished the splash screen, the pending two-second start of the
        // headlines must not happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash = App.launch();
        splash.findViewById(R.id.txtPrivacyPolicy).performClick();
        page = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://www.studio.example/Privacy%20policies/news_international_privacy_policy.html", page.getStringExtra("url"));
        assertEquals("Privacy Policy", page.getStringExtra("Title"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOrATurnDuringTheSplashOpensTheHeadlinesAtMostOnce() throws Exception {
        Activity splash = App.launch();
        // Going back during the splash screen cancels the delayed start of the headlines.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        ActivityController<loading> turned = Robolectric.buildActivity(loading.class).setup();
        // After recreating the activity, as a screen turn would, exactly one MainActivity start is
        // expected. The second assert checks that no duplicate is queued.
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(turned.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }

    @Test
    public void anUpdateFromAnOlderDatabaseStoresTheSourcesAgain() throws Exception {
        // Builds a version-2 database by hand whose checks row already says 'true', with an empty
        // Sources table. Opening it must still leave 86 sources.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("LocalNews.db", 0, null);
        old.execSQL("create table SAVED(id Integer PRIMARY KEY AUTOINCREMENT);");
        old.execSQL("create table Sources(id varchar(80) primary key);");
        old.execSQL("create table checks(sourcesInserted varchar(10));");
        old.execSQL("Insert into checks values ('true');");
        old.setVersion(2);
        old.close();
        assertEquals(86, new DatabaseHelper(App.launch()).SelectSources().size());
    }
}
