/*
 * Shows every stored news source in a grid, lets the user select or deselect each one, and writes
 * each change to DatabaseHelper. The adapter's toggle handler updates the database, the Sources
 * object, a local selected count and NewUrl, which is the database's selected-sources string
 * without its final character. NewUrl starts equal to the oldUrl extra. onBackPressed compares the
 * two and, on a difference, broadcasts "finish" and starts MainActivity instead of returning
 * normally. Deselecting is refused while 10 or fewer sources are selected.
 */
package evlara.com.newsinternational;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.ArrayList;

public class SelectedSources extends AppCompatActivity {
    private RecyclerView SourcesRV;
    private ArrayList<Sources> sourcesList;
    private DatabaseHelper dbHelper;
    private SourcesAdapter adapter;
    /**
     * oldUrl is the selection string passed in by the caller. NewUrl is rebuilt after every
     * accepted toggle and compared with oldUrl when leaving.
     */
    private String oldUrl, NewUrl;
    /**
     * Read from the database once, then moved by +1 or -1 on each accepted toggle. The
     * minimum-selection check reads this counter, not the database.
     */
    private int selectedSourcesNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_sources);

        SourcesRV = findViewById(R.id.RVSelectedSources);
        dbHelper = new DatabaseHelper(this);
        sourcesList = dbHelper.SelectSources();
        selectedSourcesNo = dbHelper.NoOfSelectedSources();
        SourcesRV.setLayoutManager(new GridLayoutManager(this, calculateNoOfColumns(this)));
        adapter = new SourcesAdapter();
        SourcesRV.setAdapter(adapter);
        if (getIntent().hasExtra("oldUrl")) {
            oldUrl = getIntent().getStringExtra("oldUrl");
        }
        // Starting equal means leaving without any accepted toggle takes the normal back path.
        NewUrl = oldUrl;

        getSupportActionBar().setTitle("Manage Sources");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed, so the same changed-selection
            // check applies to both exits.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (!oldUrl.equalsIgnoreCase(NewUrl)) {
            // When the selection changed, a broadcast with the action "finish" is sent, then a
            // fresh MainActivity is started and this screen finishes.
            sendBroadcast(new Intent("finish"));
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * For example, 1080 px at density 3.0 is 360 dp, and 360 / 120 gives 3 columns. The cast
     * truncates, so 400 dp also gives 3.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 120;
        return (int) (dpWidth / scalingFactor);
    }


    private class SourcesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(SelectedSources.this).inflate(R.layout.source_single_item, parent, false);
            return new SourcesViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            final Sources source = sourcesList.get(i);
            final SourcesViewHolder holder = (SourcesViewHolder) viewHolder;
            holder.txtName.setText(source.getName());
            // Every bind first resets the toggle, check mark and background, because a recycled
            // holder still shows the previous row's state.
            holder.btnCheck.setChecked(false);
            holder.imgCheck.setVisibility(View.GONE);
            holder.sourceLayout.setBackground(ContextCompat.getDrawable(SelectedSources.this, R.color.transparent));
            if (source.getChecked().equalsIgnoreCase("true")) {
                holder.btnCheck.setChecked(true);
                holder.imgCheck.setVisibility(View.VISIBLE);
                holder.sourceLayout.setBackground(ContextCompat.getDrawable(SelectedSources.this, R.drawable.source_selected_back));
            }
            holder.btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the toggle has already flipped, so isChecked is
                    // the state the user just asked for.
                    if (holder.btnCheck.isChecked()) {
                        dbHelper.CheckSource(source.getId());
                        // The selected-sources string is fetched twice, and the copy keeps all of
                        // it except its final character.
                        NewUrl = dbHelper.getSelectedSources().substring(
                                0,
                                dbHelper.getSelectedSources().length() - 1
                        );
                        source.setChecked("true");
                        notifyAdapter();
                        selectedSourcesNo++;
                    } else {
                        // With 11 selected, unchecking is accepted and the count drops to 10. With
                        // exactly 10, the dialog appears instead and nothing is written.
                        if (selectedSourcesNo > 10) {
                            dbHelper.UncheckSource(source.getId());
                            NewUrl = dbHelper.getSelectedSources().substring(
                                    0,
                                    dbHelper.getSelectedSources().length() - 1
                            );
                            source.setChecked("false");
                            notifyAdapter();
                            selectedSourcesNo--;
                        } else {
                            // At this point the toggle already shows unchecked but the database is
                            // untouched. The dialog cannot be cancelled, so pressing OK is the
                            // only way out. OK sets the source back to "true" and rebinds, which
                            // turns the toggle back on.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectedSources.this);
                            builder.setTitle("Minimun Number of Sources");
                            builder.setMessage("You should have at least 10 selected sources");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    source.setChecked("true");
                                    notifyAdapter();
                                }
                            });
                            builder.show();
                        }
                    }
                }
            });
            // A new options object with the logo placeholder is built on every bind and shown
            // until the source image loads.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.logo);
            Glide.with(SelectedSources.this).setDefaultRequestOptions(requestOptions)
                    .asBitmap()
                    .load(source.getImageUrl())
                    .into(holder.imgLogo);

        }

        @Override
        public int getItemCount() {
            return sourcesList.size();
        }
    }

    private void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    private class SourcesViewHolder extends RecyclerView.ViewHolder {
        private ToggleButton btnCheck;
        private ConstraintLayout sourceLayout;
        private RoundedImageView imgLogo;
        private ImageView imgCheck;
        private TextView txtName;

        public SourcesViewHolder(View v) {
            super(v);
            btnCheck = v.findViewById(R.id.sourceToggle);
            sourceLayout = v.findViewById(R.id.sourceLayout);
            imgLogo = v.findViewById(R.id.imgSourceLogo);
            imgCheck = v.findViewById(R.id.imgChecked);
            txtName = v.findViewById(R.id.txtSourceName);
        }
    }
}
