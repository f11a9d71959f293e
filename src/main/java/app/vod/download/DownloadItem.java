/*
 * Mutable record of one stream to download. It has plain setters with no checks, and its state
 * starts as Stop.
 */
package app.vod.download;

/**
 * One downloadable stream of a video (vid, quality, format, encryption) with its download state.
 */
public class DownloadItem {
    /**
     * Only these five values exist; the class itself never moves an item from one state to
     * another.
     */
    public enum DownloadItemState {
        Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String quality;
    private String format;
    /**
     * An int code, unlike the boolean flag of the request types; MediaInfo reports it as the
     * source type.
     */
    private int encryptionMode;
    private String title;
    private String playAuth;
    private String url;
    private String filePath;
    /**
     * An int, so it cannot hold more than 2147483647.
     */
    private int fileSize;
    /**
     * Stored exactly as given; nothing clamps it to a range.
     */
    private int progress;
    /**
     * Reported by MediaInfo as the source index.
     */
    private int index;
    /**
     * A new item starts as Stop, not Wait.
     */
    private DownloadItemState state = DownloadItemState.Stop;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getEncryptionMode() {
        return encryptionMode;
    }

    public void setEncryptionMode(int encryptionMode) {
        this.encryptionMode = encryptionMode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public DownloadItemState getState() {
        return state;
    }

    public void setState(DownloadItemState state) {
        this.state = state;
    }
}
