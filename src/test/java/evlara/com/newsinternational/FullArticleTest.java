package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullArticleTest {

    @Test
    public void showsTheGivenPageAndTitleAndUpCloses() throws Exception {
        Activity splash = App.launch();
        splash.findViewById(R.id.txtCopyRight).performClick();
        FullArticle article = App.open(FullArticle.class, shadowOf(splash).getNextStartedActivity());
        WebView page = article.findViewById(R.id.webView);
        assertEquals("http://studio.example", shadowOf(page).getLastLoadedUrl());
        assertEquals("Example Studio's Website", article.getSupportActionBar().getTitle().toString());
        // The home item calls onBackPressed, and that alone finishes the activity.
        shadowOf(article).clickMenuItem(android.R.id.home);
        assertTrue(article.isFinishing());
    }
}
