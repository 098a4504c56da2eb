/*
 * Shows the user's saved articles in a scrolling list. onCreate loads every saved row once through
 * DatabaseHelper.SelectSaved into itemsList, and the inner NewsAdapter reads that same list for
 * its count and for each row it binds. Each row shows source, title, author, a relative time from
 * Time_ago using the zone offset worked out at startup, and an image loaded by Glide. Tapping a
 * card opens FullArticle with the article url, the share button reuses one ACTION_SEND intent, and
 * the unsave button deletes the database row and then removes the entry from itemsList so the list
 * and the empty-state view stay in step.
 */
package evlara.com.newsinternational;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class SavedArticles extends AppCompatActivity {

    private ArrayList<Items> itemsList;
    private DatabaseHelper dbHelper;
    private RecyclerView ItemsRv;
    private ConstraintLayout noArticles;

    /**
     * Pattern "yyyy-MM-dd HH:mm:ss", matching how publishedAt is stored; it is used both for the
     * offset calculation and for parsing each row's date.
     */
    private SimpleDateFormat simpleDateFormat;
    private String timeStamp;
    private Date pDate = null;

    private RequestOptions requestOptions;

    /**
     * Created once and reused by every share button; each tap's putExtra replaces the previous
     * subject and text, since the keys are the same.
     */
    private Intent shareIntent;

    private int page = 1;

    private NewsAdapter adapter;

    private int timeZoneOffset, hours, minutes;
    private String sign;

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_articles);

        noArticles = findViewById(R.id.noArticles);
        ItemsRv = findViewById(R.id.RVSaved);

        getSupportActionBar().setTitle("Saved Articles");
        getSupportActionBar().setHomeButtonEnabled(true); //Enabling back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requestOptions = new RequestOptions().placeholder(R.drawable.placeholder2);

        //Creating the databaseHelper object
        dbHelper = new DatabaseHelper(this);

        //Getting the items in sqlite database
        // The adapter reads this field directly.
        itemsList = dbHelper.SelectSaved();

        adapter = new NewsAdapter();
        ItemsRv.setLayoutManager(new LinearLayoutManager(this));
        // The empty-state view is shown only when nothing was loaded; afterwards only an unsave
        // that empties the list shows it again.
        if (itemsList.size() == 0) {
            noArticles.setVisibility(View.VISIBLE);
        } else {
            noArticles.setVisibility(View.GONE);
        }
        ItemsRv.setAdapter(adapter);

        //admob adView
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Date format of the saved articles
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //Creating share intent
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        //Getting the time zone for time_ago class
        TimeZone tz = TimeZone.getDefault();

        // Formatting and parsing the current time drops the milliseconds. timeZoneOffset is then
        // the default zone's offset in milliseconds at this moment, including daylight saving. For
        // example, UTC+5:30 gives 19800000. It is passed to Time_ago for every row.
        String currentDate = simpleDateFormat.format(new Date());
        Date pDate = null;
        try {
            pDate = simpleDateFormat.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        timeZoneOffset = tz.getOffset(pDate.getTime());

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar's up arrow behaves like the back key, and returning true marks the event
        // as handled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the views of one single_item row, looked up once so binding does not search the layout
     * again.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView itemImage;
        private TextView txtSource, txtTitle, txtDate, txtAuthor;
        private CardView itemCard;
        private Button btnShare, btnSave;

        public ItemViewHolder(View itemView) {
            super(itemView);

            itemImage = itemView.findViewById(R.id.ItemImage);
            txtSource = itemView.findViewById(R.id.txtSource);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtAuthor = itemView.findViewById(R.id.txtAuthor);
            itemCard = itemView.findViewById(R.id.itemCard);
            btnShare = itemView.findViewById(R.id.btnShare);
            btnSave = itemView.findViewById(R.id.btnSave);
        }
    }

    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with parent for layout parameters but not attached, since the RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(SavedArticles.this).inflate(R.layout.single_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Position indexes directly into itemsList, so the list must not change without
            // notifying the adapter.
            final Items item = itemsList.get(position);

            final ItemViewHolder itemHolder = (ItemViewHolder) holder;

            //binding data
            itemHolder.txtSource.setText("Source: " + item.getSourceName());
            itemHolder.txtTitle.setText(item.getTitle());
            // The author text "null" (any case) or any name over 35 characters is shown as
            // Unknown; for example, a 40-character byline becomes "By: Unknown".
            if (item.getAuthor().equalsIgnoreCase("null") || item.getAuthor().length() > 35) {
                itemHolder.txtAuthor.setText("By: " + "Unknown");
            } else {
                itemHolder.txtAuthor.setText("By: " + item.getAuthor());
            }
            //Setting the time ago
            long time = 0;
            // If the stored date does not parse, time stays 0 and that value is still handed to
            // Time_ago.
            try {
                Date date = simpleDateFormat.parse(item.getDate());
                time = date.getTime();
            } catch (Exception e) {
            }
            itemHolder.txtDate.setText(Time_ago.getTimeAgo(time, SavedArticles.this, timeZoneOffset));
            // The placeholder from requestOptions shows until the bitmap arrives or when the load
            // fails.
            Glide.with(SavedArticles.this).setDefaultRequestOptions(requestOptions).asBitmap().load(item.getImageUrl()).into(itemHolder.itemImage);


            //Setting on item click listener
            itemHolder.itemCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SavedArticles.this, FullArticle.class).putExtra("url", item.getUrl()));
                }
            });

            //setting on share item click
            itemHolder.btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title goes in as the subject and the url as the text, and the chooser
                    // lets the user pick the target app.
                    startActivity(Intent.createChooser(shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle()).putExtra(Intent.EXTRA_TEXT, item.getUrl()), "Share Using"));
                }
            });

            //Every saved article shows the unsave icon
            itemHolder.btnSave.setBackground(ContextCompat.getDrawable(SavedArticles.this, R.drawable.unsave));
            itemHolder.btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the row from the database first, converting the stored value to an
                    // int for the delete by id, then drops the in-memory entry at the position
                    // captured when this row was bound.
                    dbHelper.UnSave(Integer.valueOf(item.getSourceId()));
                    itemsList.remove(position);
                    // Redraws all rows so positions and the count match the shortened list.
                    SavedArticles.this.adapter.notifyDataSetChanged();
                    if (itemsList.size() == 0) {
                        noArticles.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reads the shared list directly, so removals made by unsave are reflected in the next
            // layout pass.
            return itemsList.size();
        }


    }
}
