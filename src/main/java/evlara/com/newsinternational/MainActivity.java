/*
 * Fetches the top headlines from a request URL built out of the stored source selection and turns
 * each returned article into an Items. It shows them in a RecyclerView whose rows open, share or
 * save their article. onCreate sets up the shared helpers, registers the finish receiver, builds
 * url and only then calls JsonParse. The Volley reply fills itemsList, which NewsAdapter reads by
 * position. The menu hands url on to Search and SelectedSources, and a "finish" broadcast closes
 * this screen so that a fresh one can load a new selection.
 */
package evlara.com.newsinternational;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the top headlines of the checked sources. Articles can be opened, shared or saved from
 * here, and the menu leads to search, saved articles and the sources.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Gets its adapter once in onCreate; rows appear only after JsonParse's reply calls
     * notifyDataSetChanged.
     */
    private RecyclerView ItemsRv;
    private NewsAdapter adapter;
    private DatabaseHelper dbHelper;
    /**
     * getSelectedSources() less its trailing comma. Search appends "&q=" to it, and
     * SelectedSources compares it with the selection it leaves.
     */
    private String url;

    //Media and Shares
    private RequestOptions requestOptions;
    /**
     * A single ACTION_SEND intent is shared by every row's share button. Each click overwrites its
     * subject and text extras before the chooser wraps it, so it always carries the last clicked
     * article.
     */
    private Intent shareIntent;
    //Volley
    private RequestQueue requestQueue;
    /**
     * Only the response listener adds to this list, and NewsAdapter reads it. It starts empty, so
     * the screen shows no rows until the reply arrives.
     */
    private ArrayList<Items> itemsList;
    //Date
    private SimpleDateFormat simpleDateFormat;
    private int timeZoneOffset;

    //SelectedSources sends "finish" before it starts a MainActivity on the new selection
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ItemsRv = findViewById(R.id.RVNews);
        dbHelper = new DatabaseHelper(this);
        requestQueue = Volley.newRequestQueue(this);
        // The pattern matches the 19 characters that JsonParse keeps of publishedAt, so
        // onBindViewHolder can parse them back into milliseconds.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Set as Glide's default options on every bind, so each row shows placeholder2 until its
        // own image has loaded.
        requestOptions = new RequestOptions().placeholder(R.drawable.placeholder2);
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // The list and adapter exist before JsonParse runs, so the reply always has somewhere to
        // add its rows and something to refresh.
        itemsList = new ArrayList<>();
        adapter = new NewsAdapter();
        ItemsRv.setLayoutManager(new LinearLayoutManager(this));
        ItemsRv.setAdapter(adapter);

        //The default time zone's offset now, for Time_ago
        timeZoneOffset = TimeZone.getDefault().getOffset(new Date().getTime());

        IntentFilter filter = new IntentFilter("finish");
        // From Android 13 the export flag can be passed, and RECEIVER_NOT_EXPORTED limits the
        // receiver to broadcasts from this app. Older versions only have the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, filter);
        }

        String sources = dbHelper.getSelectedSources();
        // Strips the trailing comma. For example, a selection ending in "&sources=cnn,time," gives
        // "&sources=cnn,time", which is used as the request URL.
        url = sources.substring(0, sources.length() - 1);
        // Runs last, because the request reads url.
        JsonParse();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the receiver does not outlive this
        // activity.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                // Search receives the same request URL that the headlines were loaded from.
                startActivity(new Intent(this, Search.class).putExtra("url", url));
                return true;
            case R.id.savedArticles:
                startActivity(new Intent(this, SavedArticles.class));
                return true;
            case R.id.manageSources:
                // SelectedSources compares oldUrl with the selection on leaving to decide whether
                // the headlines must be reloaded.
                startActivity(new Intent(this, SelectedSources.class).putExtra("oldUrl", url));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Queues one GET for url. Volley delivers the reply on the main thread, where onResponse adds
     * one Items per article and refreshes the adapter. An error is only printed, and the list
     * stays as it was.
     */
    private void JsonParse() {
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without an "articles" array throws here. Nothing is added,
                            // but the refresh below still runs.
                            JSONArray jsonArray = response.getJSONArray("articles");
                            for (int k = 0; k < jsonArray.length(); ++k) {
                                JSONObject jsonObject = jsonArray.getJSONObject(k);
                                JSONObject source = jsonObject.getJSONObject("source");
                                // getString turns a JSON null author into the text "null", which
                                // onBindViewHolder checks for. publishedAt of the form
                                // yyyy-MM-ddTHH:mm:ss plus a zone suffix becomes "yyyy-MM-dd
                                // HH:mm:ss", the first 19 characters, to suit simpleDateFormat.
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
                        } catch (JSONException e) {
                            // An article missing a field stops the loop here. The articles added
                            // before it stay in the list.
                            e.printStackTrace();
                        }
                        // This sits outside the try, so whatever was parsed is shown even after an
                        // exception.
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        );
        requestQueue.add(request);
    }


    /**
     * Looks up the views of one inflated single_item once, so each later bind can reuse them.
     */
    private class NewsViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView itemImage;
        private TextView txtSource, txtTitle, txtDate, txtAuthor;
        private CardView itemCard;
        private Button btnShare, btnSave;

        public NewsViewHolder(View v) {
            super(v);
            itemImage = v.findViewById(R.id.ItemImage);
            txtSource = v.findViewById(R.id.txtSource);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtDate = v.findViewById(R.id.txtDate);
            txtAuthor = v.findViewById(R.id.txtAuthor);
            itemCard = v.findViewById(R.id.itemCard);
            btnShare = v.findViewById(R.id.btnShare);
            btnSave = v.findViewById(R.id.btnSave);
        }
    }

    /**
     * Reads itemsList, the date format, the Glide options, shareIntent and dbHelper straight from
     * the enclosing activity.
     */
    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.single_item, parent, false);
            return new NewsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final Items item = itemsList.get(i);
            final NewsViewHolder holder = (NewsViewHolder) viewHolder;

            holder.txtSource.setText("Source: " + item.getSourceName());
            holder.txtTitle.setText(item.getTitle());
            // An author that is JSON null or longer than 35 characters is shown as "By: Unknown".
            // A 36-character name counts as too long.
            if (item.getAuthor().equalsIgnoreCase("null") || item.getAuthor().length() > 35) {
                holder.txtAuthor.setText("By: Unknown");
            } else {
                holder.txtAuthor.setText("By: " + item.getAuthor());
            }

            // If the date cannot be parsed, time stays 0 and that value is what Time_ago receives.
            long time = 0;
            try {
                time = simpleDateFormat.parse(item.getDate()).getTime();
            } catch (Exception e) {
            }
            // Uses the offset captured in onCreate, not one read again at each bind.
            holder.txtDate.setText(Time_ago.getTimeAgo(time, MainActivity.this, timeZoneOffset));
            Glide.with(MainActivity.this)
                    .setDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(item.getImageUrl())
                    .into(holder.itemImage);

            // Only "url" is passed to FullArticle. Without "Title", its action bar keeps its
            // default title.
            holder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MainActivity.this, FullArticle.class)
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
            holder.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SaveArticle's returned text is shown as a toast unchanged. Saving the same
                    // article twice gives "Saved Successfully" the first time and "This article is
                    // already saved" the second.
                    String message = dbHelper.SaveArticle(item.getSourceId(), item.getSourceName(), item.getAuthor(),
                            item.getTitle(), item.getUrl(), item.getImageUrl(), item.getDate());
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return itemsList.size();
        }
    }
}
