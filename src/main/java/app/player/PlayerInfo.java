package app.player;

/**
 * The resolved play address of a source.
 */
public class PlayerInfo {
    private final String url;

    public PlayerInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
