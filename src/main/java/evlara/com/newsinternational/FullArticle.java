package evlara.com.newsinternational;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of the "url" extra in a WebView, with the "Title" extra, when given, in the
 * action bar.
 */
public class FullArticle extends AppCompatActivity {

    /**
     * The title extra is optional. The url extra is loaded as given, and no check is made here if
     * it is absent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_article);

        // Without a Title extra the action bar keeps its default title.
        if (getIntent().hasExtra("Title")) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("Title"));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webView);
        // Links followed from the page open here too, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up acts as back, so this screen finishes and the one below shows again.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
