package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void firstRunStoresTheSourcesOnceAndOpensHeadlinesAfterTwoSeconds() throws Exception {
        Activity splash = App.launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof Time_ago);
        DatabaseHelper db = new DatabaseHelper(splash);
        assertEquals(86, db.SelectSources().size());
        assertEquals(17, (int) db.NoOfSelectedSources());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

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

        splash = App.launch();
        splash.findViewById(R.id.txtPrivacyPolicy).performClick();
        page = shadowOf(splash).getNextStartedActivity();
        assertEquals("http://www.studio.example/Privacy%20policies/news_international_privacy_policy.html", page.getStringExtra("url"));
        assertEquals("Privacy Policy", page.getStringExtra("Title"));
        assertTrue(splash.isFinishing());
    }
}
