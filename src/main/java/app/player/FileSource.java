/*
 * Holds the path of a local media file.
 */
package app.player;

/**
 * A local media file.
 */
public class FileSource {
    private final String path;

    public FileSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
