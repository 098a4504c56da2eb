package evlara.com.newsinternational;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the app from its launcher in Robolectric, with the
 * news server stand-in, and prints the headlines that MainActivity lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = App.main();
        RecyclerView news = main.findViewById(R.id.RVNews);
        // The list fills only after the news reply arrives, so reading it before this would print
        // no headlines.
        App.waitFor(() -> news.getAdapter().getItemCount() > 0);
        RecyclerView list = App.rows(main, R.id.RVNews, news.getAdapter().getItemCount());
        System.out.println(main.getClass().getSimpleName() + " lists " + list.getChildCount() + " headlines:");
        // getChildCount counts only the rows laid out, so this prints those rows, not every
        // adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  " + ((TextView) row.findViewById(R.id.txtTitle)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.txtSource)).getText() + " | " + ((TextView) row.findViewById(R.id.txtDate)).getText());
        }
    }
}
