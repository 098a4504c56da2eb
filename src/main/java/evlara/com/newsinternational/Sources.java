package evlara.com.newsinternational;

/**
 * One news source as stored in the Sources table. checked is the text "true" or "false".
 */
public class Sources {
    private String id, name, imageUrl, checked;

    public Sources(String id, String name, String imageUrl, String checked) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getChecked() {
        return checked;
    }

    /**
     * Takes the text "true" or "false", as the Sources table holds it. Any other text is stored
     * unchecked.
     */
    public void setChecked(String checked) {
        this.checked = checked;
    }
}
