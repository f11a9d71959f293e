/*
 * A plain holder for the title, author, description and link of one shared item, with a getter and
 * setter for each field.
 */
package app.share.model;

public class ShareCard {

    private String title;
    private String author;
    private String description;
    private String url;

    /**
     * Stores the four values as given, with no checks, so any of them may be null.
     */
    public ShareCard(String title, String author, String description, String url) {
        this.title = title;
        this.author = author;
        this.description = description;
        this.url = url;
    }

    public String getAuthor() { return author; }

    public String getUrl() { return url; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public void setAuthor(String string) { author = string; }

    public void setUrl(String string) {
        url = string;
    }

    public void setTitle(String string) {
        title = string;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
