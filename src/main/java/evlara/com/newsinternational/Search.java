/*
 * Lets the user type a phrase, sends it as a GET request built from a base URL passed in the
 * launching intent, and lists the returned articles in a RecyclerView. The editor's search action
 * clears the list, marks searchStatus busy and calls JsonParse. The Volley callbacks in JsonParse
 * fill itemsList from the JSON "articles" array and switch between the loading, empty-result and
 * list views. SearchAdapter binds each Items entry to a card, turns its date into relative text
 * through Time_ago using the offset computed in onCreate, and opens FullArticle or a share chooser
 * on tap. searchStatus is shared state that stops a second request from starting while one is
 * pending.
 */
package evlara.com.newsinternational;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search extends AppCompatActivity {
    private Toolbar toolbar;
    private RecyclerView searchRV;
    private SearchAdapter adapter;
    private Button btnBack;
    private EditText edtSearch;
    /**
     * Holds the raw text of the last search action; only its trimmed form goes into the request
     * URL.
     */
    private String SearchedPhrase = "";
    /**
     * Set to "busy" while a request is in flight and "free" otherwise, and the editor listener
     * refuses to search while it reads "busy". It returns to "free" on a network error, on a JSON
     * failure, on an empty result, or when the adapter binds any row.
     */
    private String searchStatus = "free";
    /**
     * Base request URL taken from the launching intent's "url" extra, and left empty when the
     * extra is absent. Searches append "&q=" to it, so it is expected to already carry a query
     * string.
     */
    private String url = "";
    private ConstraintLayout noArticles;

    private CardView loadingLayout;

    //Media and Shares
    private RequestOptions requestOptions;
    private Intent shareIntent;
    //Volley
    private RequestQueue requestQueue;
    private JsonObjectRequest request;
    private ArrayList<Items> itemsList;
    private Items items;
    //Date
    private SimpleDateFormat simpleDateFormat;
    private String sign;
    /**
     * timeZoneOffset holds the default time zone's offset in milliseconds at start-up, e.g.
     * 18000000 for UTC+5, and is passed to Time_ago.getTimeAgo.
     */
    private int hours, minutes, timeZoneOffset;

    /**
     * JsonParse builds its request from this field rather than from its parameter, so this field
     * must be set before that call.
     */
    private String searchUrl;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        //Initialize Views
        toolbar = findViewById(R.id.toolbar);
        searchRV = findViewById(R.id.SearchRV);
        btnBack = findViewById(R.id.btnBack);
        edtSearch = findViewById(R.id.edtSearch);
        noArticles = findViewById(R.id.noArticles);
        loadingLayout = findViewById(R.id.loadingLayout);

        //Initialize Instances
        requestQueue = Volley.newRequestQueue(this);
        // The pattern matches publishedAt after JsonParse trims it, and it serves both the row
        // date parsing and the offset computation below. No zone is set on it, so it parses and
        // formats in the device default zone.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        adapter = new SearchAdapter();


        //Manage UI
        searchRV.setLayoutManager(new LinearLayoutManager(this));
        searchRV.setAdapter(adapter);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //Initialize Lists
        itemsList = new ArrayList<>();

        // Without this check url would stay "" rather than take the null that getStringExtra gives
        // for a missing extra.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
        }
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false for any other
                // action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchedPhrase = edtSearch.getText().toString();
                    // A blank or whitespace-only phrase, or a pending request, returns false and
                    // sends nothing.
                    if (!SearchedPhrase.trim().equalsIgnoreCase("") && !searchStatus.equalsIgnoreCase("busy")) {
                        // For example, "  climate change " becomes url + "&q=climate%20change",
                        // because trim drops the outer spaces and Uri.encode escapes the inner
                        // one.
                        searchUrl = url + "&q=" + Uri.encode(SearchedPhrase.trim());
                        // Old results are cleared and the adapter is told before the new request
                        // is sent, so the list shows empty while loading.
                        itemsList.clear();
                        adapter.notifyDataSetChanged();
                        searchStatus = "busy";
                        JsonParse(SearchedPhrase);
                    } else {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        //Compute difference between user's current Date/time and UTC/GMT time
        TimeZone tz = TimeZone.getDefault();
        // Formatting the current time and parsing it back drops its milliseconds. getOffset then
        // gives the default zone's offset at that instant, with daylight saving included.
        String str = simpleDateFormat.format(new Date());
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeZoneOffset = tz.getOffset(date.getTime());

        //Initialize Media
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder2);

        //Initialize Share Feature
        shareIntent = new Intent(Intent.ACTION_SEND);
        // A single share intent is reused by every row, and each share tap overwrites its subject
        // and text extras before the chooser opens.
        shareIntent.setType("text/plain");
    }

    /**
     * Requires searchUrl to be set first. The response goes to the first listener and any network
     * or HTTP failure goes to the second. Both run after this method returns, so the caller's busy
     * flag is what blocks overlapping calls.
     */
    private void JsonParse(String searchedPhrase) {
        // The loading view stays visible until a response or an error arrives.
        loadingLayout.setVisibility(View.VISIBLE);
        request = new JsonObjectRequest(
                Request.Method.GET,
                searchUrl,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply with no "articles" array, or an article missing any of the
                            // read keys, throws JSONException. Articles already added stay in the
                            // list; the loading view and searchStatus are reset in the catch.
                            JSONArray jsonArray = response.getJSONArray("articles");
                            // Each article adds one Items entry built from its nested "source"
                            // object plus its author, title, url, urlToImage and publishedAt
                            // values.
                            for (int k = 0; k < jsonArray.length(); ++k) {
                                JSONObject jsonObject = jsonArray.getJSONObject(k);
                                JSONObject source = jsonObject.getJSONObject("source");
                                // Entries are appended to itemsList, which the caller cleared, so
                                // results from one search never mix with a previous one.
                                itemsList.add(new Items(
                                        source.getString("id"),
                                        source.getString("name"),
                                        jsonObject.getString("author"),
                                        jsonObject.getString("title"),
                                        jsonObject.getString("url"),
                                        jsonObject.getString("urlToImage"),
                                        jsonObject.getString("publishedAt").replace("T", " ").substring(0, 19)
                                ));
                            }
                            // The loading view is hidden before notifying the adapter, so the list
                            // and the empty-result view appear together.
                            loadingLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            if (itemsList.size() == 0) {
                                noArticles.setVisibility(View.VISIBLE);
                                // Only an empty result frees searchStatus here. When there are
                                // results, it stays "busy" until the adapter binds a row.
                                searchStatus = "free";
                            } else {
                                noArticles.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingLayout.setVisibility(View.GONE);
                            searchStatus = "free";
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request hides the loading view and frees searching but leaves
                        // noArticles unchanged, so the list simply stays empty.
                        error.printStackTrace();
                        loadingLayout.setVisibility(View.GONE);
                        searchStatus = "free";
                    }
                }
        );
        requestQueue.add(request);
    }


    private class SearchViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView itemImage;
        private TextView txtSource, txtTitle, txtDate, txtAuthor;
        private CardView itemCard;
        private Button btnShare;

        public SearchViewHolder(View v) {
            super(v);
            itemImage = v.findViewById(R.id.ItemImage);
            txtSource = v.findViewById(R.id.txtSource);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtDate = v.findViewById(R.id.txtDate);
            txtAuthor = v.findViewById(R.id.txtAuthor);
            itemCard = v.findViewById(R.id.itemCard);
            btnShare = v.findViewById(R.id.btnShare);
        }
    }

    private class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(Search.this).inflate(R.layout.single_item, parent, false);
            return new SearchViewHolder(v);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Position i indexes itemsList directly, which holds because getItemCount returns that
            // list's size.
            final Items item = itemsList.get(i);
            final SearchViewHolder holder = (SearchViewHolder) viewHolder;

            holder.txtSource.setText("Source: " + item.getSourceName());
            holder.txtTitle.setText(item.getTitle());
            // An author equal to the text "null" (ignoring case) or longer than 35 characters is
            // shown as unknown.
            if(item.getAuthor().equalsIgnoreCase("null") || item.getAuthor().length() > 35){
                holder.txtAuthor.setText("By: Unknown");
            }else {
                holder.txtAuthor.setText("By: "+item.getAuthor());
            }

            // If parsing fails, time stays 0. Time_ago returns null for 0, so that row's date text
            // is left empty.
            long time = 0;
            try {
                time = simpleDateFormat.parse(item.getDate()).getTime();
            } catch (Exception e) {
            }
            // timeZoneOffset is passed so Time_ago compares the parsed time against a current time
            // shifted by the same offset.
            holder.txtDate.setText(Time_ago.getTimeAgo(time, Search.this, timeZoneOffset));
            Glide.with(Search.this)
                    .setDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(item.getImageUrl())
                    .into(holder.itemImage);

            // Listeners are set again on every bind so that a recycled card opens and shares its
            // current item, not the one it last showed.
            holder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the article URL is passed to FullArticle, under the "url" key.
                    startActivity(new Intent(Search.this, FullArticle.class)
                            .putExtra("url", item.getUrl())
                    );
                }
            });
            holder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(Intent.createChooser(shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle())
                            .putExtra(Intent.EXTRA_TEXT, item.getUrl()), "Share Using"));
                }
            });
            // Binding any row marks searching free again, and this is how a search with results
            // leaves its busy state.
            searchStatus = "free";
        }

        @Override
        public int getItemCount() {
            return itemsList.size();
        }
    }

}
