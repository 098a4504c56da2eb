/*
 * Changes the selected sources through their toggles and checks that the stored count follows. Ten
 * is the floor: a tenth uncheck brings up a dialog, and its button restores the toggle. Going back
 * after a change broadcasts "finish" and reopens the headlines on the new selection, while going
 * back with no change only closes.
 */
package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectedSourcesTest {

    /**
     * Lays the list out again before the lookup, because a toggle can change the rows and the
     * holder for a position could be stale.
     */
    private static View row(RecyclerView list, int position) {
        return App.layOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks the toggle in the given row and returns it, so its new checked state can be read.
     */
    private static ToggleButton toggle(RecyclerView list, int position) {
        ToggleButton toggle = row(list, position).findViewById(R.id.sourceToggle);
        toggle.performClick();
        return toggle;
    }

    @Test
    public void checkingAndUncheckingDownToTenIsStoredAndBackReopensHeadlines() throws Exception {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.manageSources);
        SelectedSources screen = App.open(SelectedSources.class, shadowOf(main).getNextStartedActivity());
        DatabaseHelper db = new DatabaseHelper(screen);
        RecyclerView list = App.rows(screen, R.id.RVSelectedSources, 86);
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < 86; i++) {
            if (row(list, i).findViewById(R.id.imgChecked).getVisibility() == View.VISIBLE) {
                checked.add(i);
            }
        }
        // The 18 rows with a visible check mark match the 18 sources checked on a first run.
        assertEquals(18, checked.size());
        assertEquals("ABC News (AU)", ((TextView) row(list, 1).findViewById(R.id.txtSourceName)).getText().toString());

        // Checking row 1 raises the count to 19. Unchecking nine of the first ones then brings it
        // to 10.
        toggle(list, 1);
        assertEquals(19, (int) db.NoOfSelectedSources());
        for (int i = 0; i < 9; i++) {
            toggle(list, checked.get(i));
        }
        assertEquals(10, (int) db.NoOfSelectedSources());

        // With 10 selected, the next uncheck leaves the toggle off for now, opens the "Minimun
        // Number of Sources" dialog and keeps the stored count at 10.
        assertTrue(!toggle(list, checked.get(9)).isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Minimun Number of Sources", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the dialog's positive button, the toggle is checked again.
        assertTrue(((ToggleButton) row(list, checked.get(9)).findViewById(R.id.sourceToggle)).isChecked());
        assertEquals(10, (int) db.NoOfSelectedSources());

        // Back after a change sends "finish" to close the old MainActivity, then starts a new one.
        screen.onBackPressed();
        assertEquals("finish", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(screen.isFinishing());
        MainActivity reopened = App.open(MainActivity.class, shadowOf(screen).getNextStartedActivity());
        shadowOf(reopened).clickMenuItem(R.id.search);
        String url = shadowOf(reopened).getNextStartedActivity().getStringExtra("url");
        // The new url holds the 10 remaining ids, with the newly added abc-news-au first.
        assertTrue(url, url.endsWith("&sources=abc-news-au,talksport,techradar,the-huffington-post,the-new-york-times,the-telegraph,the-washington-post,time,vice-news,wired"));
    }

    @Test
    public void backWithNoChangeJustCloses() throws Exception {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.manageSources);
        SelectedSources screen = App.open(SelectedSources.class, shadowOf(main).getNextStartedActivity());
        // With the selection unchanged, back only finishes, starting no activity and sending no
        // broadcast.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
