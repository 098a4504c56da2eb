package evlara.com.newsinternational;

/**
 * One news article as listed by the headlines, search and saved articles screens. For a saved
 * article, sourceId holds the SAVED row id.
 */
public class Items {
    private String sourceId, sourceName, author, title, url, imageUrl, date;

    /**
     * Values are stored as given, with no checks. The date is expected as "yyyy-MM-dd HH:mm:ss",
     * the form MainActivity parses and saves.
     */
    public Items(String sourceId, String sourceName, String author, String title, String url, String imageUrl, String date) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.author = author;
        this.title = title;
        this.url = url;
        this.imageUrl = imageUrl;
        this.date = date;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }
}
