/*
 * Saves two headlines, then checks that the saved screen lists, opens and shares them. Its save
 * button removes a row, and the empty-state view appears only once nothing is left. A screen
 * opened with nothing saved must show that view at once.
 */
package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedArticlesTest {

    @Test
    public void savedArticlesOpenShareAndUnsaveUntilNoneIsLeft() throws Exception {
        MainActivity main = App.main();
        RecyclerView headlines = App.rows(main, R.id.RVNews, 8);
        // Rows 0 and 4 of the headlines are a BBC News and a Wired article, so row 1 of the saved
        // list is the Wired one.
        headlines.getChildAt(0).findViewById(R.id.btnSave).performClick();
        headlines.getChildAt(4).findViewById(R.id.btnSave).performClick();
        shadowOf(main).clickMenuItem(R.id.savedArticles);
        SavedArticles saved = App.open(SavedArticles.class, shadowOf(main).getNextStartedActivity());
        View noArticles = saved.findViewById(R.id.noArticles);
        RecyclerView list = App.rows(saved, R.id.RVSaved, 2);
        assertEquals(View.GONE, noArticles.getVisibility());
        assertEquals("The battery that charges in five minutes", ((TextView) list.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());

        list.getChildAt(1).findViewById(R.id.itemCard).performClick();
        assertEquals("https://www.wired.com/battery-five-minutes", shadowOf(saved).getNextStartedActivity().getStringExtra("url"));
        list.getChildAt(1).findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.wired.com/battery-five-minutes", share.getStringExtra(Intent.EXTRA_TEXT));

        // On the saved screen the save button deletes the row from SAVED, and the list reloads
        // with one row less.
        list.getChildAt(0).findViewById(R.id.btnSave).performClick();
        list = App.rows(saved, R.id.RVSaved, 1);
        assertEquals(1, new DatabaseHelper(saved).SelectSaved().size());
        assertEquals("Source: Wired", ((TextView) list.getChildAt(0).findViewById(R.id.txtSource)).getText().toString());
        assertEquals(View.GONE, noArticles.getVisibility());
        list.getChildAt(0).findViewById(R.id.btnSave).performClick();
        // Waits until the adapter holds no rows before checking the table and the empty-state
        // view.
        App.rows(saved, R.id.RVSaved, 0);
        assertEquals(0, new DatabaseHelper(saved).SelectSaved().size());
        assertEquals(View.VISIBLE, noArticles.getVisibility());
    }

    @Test
    public void nothingSavedShowsTheEmptyState() {
        // Built straight from a plain intent, with no headlines loaded and no article saved.
        SavedArticles saved = Robolectric.buildActivity(SavedArticles.class).setup().get();
        assertEquals(View.VISIBLE, saved.findViewById(R.id.noArticles).getVisibility());
    }
}
