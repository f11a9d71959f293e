package app.player;

/**
 * A source given by a play url.
 */
public class ConfigSource {
    private final String url;

    public ConfigSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
