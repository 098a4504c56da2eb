package evlara.com.newsinternational;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores saved articles, the list of news sources and a first-run flag in the local "LocalNews.db"
 * database.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private ArrayList<Items> itemsList = new ArrayList<>();
    private ArrayList<Sources> sourcesList = new ArrayList<>();


    public DatabaseHelper(Context context) {
        // Version 3. Raising this number runs onUpgrade on existing installs, which drops saved
        // articles, sources and the first-run flag.
        super(context, "LocalNews.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table SAVED( id Integer PRIMARY KEY AUTOINCREMENT,sourceId varchar(80),sourceName varchar(150),author varchar(150),title varchar(350),url varchar(300),urlToImage varchar(300),publishedAt varchar(50));"); //publishedAt is read back with the format 'yyyy-MM-dd HH:mm:ss'
        db.execSQL("create table Sources(id varchar(80) primary key,name varchar(150),description varchar(500),url varchar(500),category varchar(50),country varchar(5),imageUrl varchar(500),checked varchar(10));");
        db.execSQL("create table checks(sourcesInserted varchar(10));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        // Saved articles, sources and the first-run flag are discarded rather than migrated.
        // onCreate then rebuilds the tables with the current layout, and the next start stores
        // the sources again.
        db.execSQL("Drop table if exists SAVED");
        db.execSQL("Drop table if exists Sources");
        db.execSQL("Drop table if exists checks");
        onCreate(db);
    }

    //To save the news articles that the user wants to save
    public String SaveArticle(String sourceId, String sourceName, String author, String title, String url, String urlToImage, String date) {
        Cursor cursor;
        SQLiteDatabase db = getWritableDatabase();

        try {
            // Apostrophes are stripped from the title here the same way the insert stores it, so a
            // title like "It's" still matches its saved row.
            cursor = db.rawQuery("Select title from Saved where sourceId = ? and title = ? and publishedAt = ?;", new String[]{String.valueOf(sourceId), title.replace("'", ""), String.valueOf(date)});
            if (cursor.getCount() > 0) {
                cursor.close();
                return "This article is already saved";
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Values are bound as parameters. Source name, author and title are stored with
            // apostrophes removed.
            db.execSQL("Insert into SAVED(sourceId, sourceName, author, title, url, urlToImage, publishedAt) values (?, ?, ?, ?, ?, ?, ?);", new Object[]{String.valueOf(sourceId), sourceName.replace("'", ""), author.replace("'", ""), title.replace("'", ""), String.valueOf(url), String.valueOf(urlToImage), String.valueOf(date)});
        } catch (Exception e) {
            e.printStackTrace();
            return "The article could not be saved";
        }
        return "Saved Successfully";
    }

    //To get all the articles that the user has saved
    public ArrayList SelectSaved() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select id, sourceName, author, title, url, urlToImage, publishedAt from SAVED", null);

        while (cursor.moveToNext()) {
            // Column 0 is the SAVED row id and becomes the first Items argument. SavedArticles
            // reads it back through getSourceId() to delete the row. The list is a field, so
            // calling this twice on one helper appends the rows again.
            itemsList.add(new Items(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();

        return itemsList;

    }

    //To delete an article from the saved articles
    public void UnSave(int id) {
        SQLiteDatabase db = getWritableDatabase();

        // The id is an int, so the concatenated statement can only hold a number.
        db.execSQL("Delete from SAVED where id = " + id + ";");

    }

    //To set the sources
    public void InsertSources(String sources, String name, String description, String url, String category, String country, String imageUrl, String checked) {
        SQLiteDatabase db = getWritableDatabase();

        // Values follow the table's column order: id, name, description, url, category, country,
        // imageUrl, checked. The checked flag is stored as the text 'true' or 'false'.
        db.execSQL("Insert into Sources values(?, ?, ?, ?, ?, ?, ?, ?);", new Object[]{sources.replace("'", ""), name.replace("'", ""), description.replace("'", ""), String.valueOf(url), category.replace("'", ""), String.valueOf(country), String.valueOf(imageUrl), String.valueOf(checked)});

    }

    //To deal with the first run of the app
    public void SourcesInserted() {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("Insert into checks values ('true');");
    }

    //To check if the sources were already inserted on the first run
    public Boolean CheckSourcesInserted() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        Boolean inserted = false;

        // Any row with 'true' counts, so repeated SourcesInserted calls still read as inserted.
        cursor = db.rawQuery("select * from checks where sourcesInserted = 'true';", null);
        if (cursor.getCount() > 0) {
            inserted = true;
        }
        cursor.close();
        return inserted;
    }

    //To get all the sources
    public ArrayList<Sources> SelectSources() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select id, name, imageUrl, checked from Sources where 1;", null);
        while (cursor.moveToNext()) {
            sourcesList.add(new Sources(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();

        return sourcesList;
    }

    //To concatenate the url according to the sources the user chose
    public String getSelectedSources() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;
        // Each checked source id is appended followed by a comma. With sources a and b the url
        // ends in "sources=a,b,". With none checked it ends in "sources=".
        String link = System.getProperty("newsapi.url", "https://newsapi.org") + "/v2/top-headlines?apiKey=YOUR_API_KEY&pageSize=100&language=en&sources=";

        cursor = db.rawQuery("Select id from Sources where checked = 'true';", null);
        while (cursor.moveToNext()) {
            link += cursor.getString(0) + ",";
        }
        cursor.close();

        return link;
    }

    //To get no of selected sources
    public Integer NoOfSelectedSources() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor;

        cursor = db.rawQuery("Select id from Sources where checked = 'true';", null);

        // Only the number of rows is used, not the ids.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    //To check the selected source
    public void CheckSource(String id) {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("update Sources set checked = 'true' where id = ?;", new Object[]{String.valueOf(id)});
    }

    //To uncheck the selected source
    public void UncheckSource(String id) {
        SQLiteDatabase db = getWritableDatabase();

        db.execSQL("update Sources set checked = 'false' where id = ?;", new Object[]{String.valueOf(id)});
    }
}
