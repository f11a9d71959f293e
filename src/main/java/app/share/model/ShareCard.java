package app.share.model;

/**
 * Mutable holder for a share entry; values are stored as given, without checks, so any field may
 * be null.
 */
public class ShareCard {

    private String name;
    private String link;
    private String icon;
    private String description;

    public ShareCard(String name, String link, String icon, String description) {
        this.name = name;
        this.link = link;
        this.icon = icon;
        this.description = description;
    }

    public String getLink() { return link; }

    public String getIcon() { return icon; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public void setLink(String string) { link = string; }

    public void setIcon(String string) {
        icon = string;
    }

    public void setName(String string) {
        name = string;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
