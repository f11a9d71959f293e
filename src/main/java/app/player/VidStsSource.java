/*
 * Holds a video source described by two ids, STS credentials and an encryption flag. All fields
 * are final and set only by the constructor.
 */
package app.player;

/**
 * A source given by video id and STS credentials.
 */
public class VidStsSource {
    private final String vid;
    /**
     * Stored separately from vid; the constructor copies each argument as given, without relating
     * the two.
     */
    private final String videoId;
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    /**
     * A plain boolean here, while DownloadRequest stores its flag as an int.
     */
    private final boolean encrypted;

    public VidStsSource(String vid, String videoId, String accessKeyId, String accessKeySecret, String securityToken, boolean encrypted) {
        this.vid = vid;
        this.videoId = videoId;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.encrypted = encrypted;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
