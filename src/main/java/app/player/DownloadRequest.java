/*
 * Holds the parameters of one play-auth request, filled in through DownloadRequestBuilder. The
 * builder writes straight into a single instance that build() hands out, so the getters read
 * whatever the setters last stored.
 */
package app.player;

/**
 * A play-auth source: video id, play auth and the wanted quality, title and format. Built with
 * DownloadRequestBuilder; used both to play and to download.
 */
public class DownloadRequest {
    private String vid;
    private String videoId;
    private String playAuth;
    /**
     * Kept as an int and not a boolean; only the value 1 counts as encrypted.
     */
    private int encrypted;
    private String quality;
    private String title;
    private String format;

    public String getVid() {
        return vid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getPlayAuthInfo() {
        return playAuth;
    }

    public boolean isEncrypted() {
        // Compares with exactly 1, so a stored 2 or -1 reads as not encrypted.
        return encrypted == 1;
    }

    public String getQuality() {
        return quality;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public static class DownloadRequestBuilder {
        /**
         * Created once per builder; every setter mutates this same object.
         */
        private final DownloadRequest request = new DownloadRequest();

        public DownloadRequestBuilder setVid(String vid) {
            request.vid = vid;
            return this;
        }

        public DownloadRequestBuilder setVideoId(String videoId) {
            request.videoId = videoId;
            return this;
        }

        public DownloadRequestBuilder setPlayAuth(String playAuth) {
            request.playAuth = playAuth;
            return this;
        }

        public DownloadRequestBuilder setEncrypted(boolean encrypted) {
            return setEncrypted(encrypted ? 1 : 0);
        }

        public DownloadRequestBuilder setEncrypted(int encrypted) {
            request.encrypted = encrypted;
            return this;
        }

        public DownloadRequestBuilder setQuality(String quality) {
            request.quality = quality;
            return this;
        }

        public DownloadRequestBuilder setTitle(String title) {
            request.title = title;
            return this;
        }

        public DownloadRequestBuilder setFormat(String format) {
            request.format = format;
            return this;
        }

        /**
         * Returns the shared instance rather than a copy, so a setter called after build() still
         * changes the request already handed out.
         */
        public DownloadRequest build() {
            return request;
        }
    }
}
