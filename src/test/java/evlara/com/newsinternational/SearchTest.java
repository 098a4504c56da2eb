/*
 * Drives the search screen with the editor's search action. A blank phrase does not start a
 * search. A match shows the loading view and then the found rows, which can be opened and shared,
 * and no match shows the empty state. A second test points the screen at a local HTTP server whose
 * reply has no "articles" array. It checks that the search still ends and that the next one can
 * start.
 */
package evlara.com.newsinternational;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void searchListsMatchingHeadlinesOfTheCheckedSourcesOnly() throws Exception {
        MainActivity main = App.main();
        shadowOf(main).clickMenuItem(R.id.search);
        Search search = App.open(Search.class, shadowOf(main).getNextStartedActivity());
        EditText phrase = search.findViewById(R.id.edtSearch);
        View loading = search.findViewById(R.id.loadingLayout);
        View noArticles = search.findViewById(R.id.noArticles);

        // A phrase of spaces alone must not show the loading view, so it is not searched.
        phrase.setText("   ");
        phrase.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, loading.getVisibility());

        // An uppercase phrase still finds two articles, one of them from ESPN.
        phrase.setText("STORM");
        phrase.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, loading.getVisibility());
        RecyclerView list = App.rows(search, R.id.SearchRV, 2);
        assertEquals("Flood defences hold as storm crosses the coast", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Source: ESPN", ((TextView) list.getChildAt(1).findViewById(R.id.txtSource)).getText().toString());
        assertEquals(View.GONE, noArticles.getVisibility());

        list.getChildAt(1).findViewById(R.id.itemCard).performClick();
        assertEquals("https://www.espn.com/late-goal", shadowOf(search).getNextStartedActivity().getStringExtra("url"));
        list.getChildAt(1).findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Late goal sends champions through", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // A phrase with no match leaves the list empty, hides the loading view and shows
        // noArticles.
        phrase.setText("zebra crossing");
        phrase.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor(() -> noArticles.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aReplyWithoutArticlesEndsTheSearchAndLetsTheNextOneGo() throws Exception {
        // Port 0 lets the system pick a free loopback port. Every path answers with status ok and
        // no articles.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The url extra stands in for the one MainActivity passes to Search.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/top-headlines?sources=bbc-news";
        Search search = Robolectric.buildActivity(Search.class, new Intent().putExtra("url", url)).setup().get();
        EditText phrase = search.findViewById(R.id.edtSearch);
        View loading = search.findViewById(R.id.loadingLayout);

        phrase.setText("storm");
        phrase.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.waitFor(() -> loading.getVisibility() == View.GONE);
        // If the empty reply had left a search running, this second action would not show the
        // loading view again.
        phrase.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, loading.getVisibility());
        server.stop(0);
    }
}
