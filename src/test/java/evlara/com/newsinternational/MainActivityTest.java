/*
 * Loads the headlines of the default selection from the local news server and checks their rows.
 * These are the source order, the author fallback, and saving twice, opening and sharing one
 * article. It also checks the intents that the menu starts and that a "finish" broadcast closes
 * the screen.
 */
package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the text of one TextView inside a laid-out row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCheckedSourcesHeadlinesToOpenShareAndSave() throws Exception {
        MainActivity main = App.main();
        // Waits until the reply has filled the adapter with 8 rows, then lays all of them out so
        // getChildAt can reach each one.
        RecyclerView list = App.rows(main, R.id.RVNews, 8);
        List<String> sources = new ArrayList<>();
        View travel = null;
        for (int i = 0; i < 8; i++) {
            View row = list.getChildAt(i);
            sources.add(text(row, R.id.txtSource));
            if (text(row, R.id.txtTitle).equals("It's the busiest travel week of the year")) {
                travel = row;
            }
        }
        // The rows keep the order of the server's articles.
        assertEquals(Arrays.asList("Source: BBC News", "Source: BBC News", "Source: CNN", "Source: CNN", "Source: Wired",
                "Source: Time", "Source: ESPN", "Source: National Geographic"), sources);
        // Rows 1 and 6 have an author that is either JSON null or longer than 35 characters, so
        // both show the fallback.
        assertEquals("By: Unknown", text(list.getChildAt(1), R.id.txtAuthor));
        assertEquals("By: Unknown", text(list.getChildAt(6), R.id.txtAuthor));
        assertEquals("By: Omar Haddad", text(travel, R.id.txtAuthor));

        // A second save of the same article is refused with a different message.
        travel.findViewById(R.id.btnSave).performClick();
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        travel.findViewById(R.id.btnSave).performClick();
        assertEquals("This article is already saved", ShadowToast.getTextOfLatestToast());

        travel.findViewById(R.id.itemCard).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(FullArticle.class.getName(), page.getComponent().getClassName());
        assertEquals("https://edition.cnn.com/travel-week", page.getStringExtra("url"));

        travel.findViewById(R.id.btnShare).performClick();
        // The started intent is the chooser, and the share intent sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("It's the busiest travel week of the year", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://edition.cnn.com/travel-week", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void menuOpensSearchSavedArticlesAndSourcesAndFinishBroadcastClosesIt() throws Exception {
        MainActivity main = App.main();
        // Rebuilds url the same way onCreate does: the selection with its last comma removed. The
        // 18 default source ids are expected in alphabetical order.
        String sources = new DatabaseHelper(main).getSelectedSources();
        String url = sources.substring(0, sources.length() - 1);
        assertTrue(url, url.endsWith("&sources=abc-news,al-jazeera-english,bbc-news,cnn,daily-mail,espn,independent,mtv-news,"
                + "national-geographic,talksport,techradar,the-huffington-post,the-new-york-times,the-telegraph,the-washington-post,time,vice-news,wired"));

        shadowOf(main).clickMenuItem(R.id.search);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Search.class.getName(), search.getComponent().getClassName());
        assertEquals(url, search.getStringExtra("url"));
        shadowOf(main).clickMenuItem(R.id.savedArticles);
        assertEquals(SavedArticles.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.manageSources);
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectedSources.class.getName(), manage.getComponent().getClassName());
        assertEquals(url, manage.getStringExtra("oldUrl"));

        // Idling the looper delivers the broadcast to the receiver registered in onCreate.
        main.sendBroadcast(new Intent("finish"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
