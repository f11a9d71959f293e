/*
 * Holds download settings whose setters clamp bad input: the concurrency limit and storage path,
 * plus a cache key stored as given.
 */
package app.vod.download;

public class DownloadConfig {
    private int maxConcurrent = 1;
    private String storagePath;
    private String cacheKey;

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    /**
     * Counts below 1, such as 0 or -5, are stored as 1.
     */
    public void setMaxConcurrent(int count) {
        if (count < 1) {
            count = 1;
        }
        this.maxConcurrent = count;
    }

    public String getStoragePath() {
        return storagePath;
    }

    /**
     * A null path becomes an empty string; the field is still null if this setter never runs.
     */
    public void setStoragePath(String path) {
        if (path == null) {
            path = "";
        }
        this.storagePath = path;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
