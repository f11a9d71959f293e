package app.vod.sdk.core.auth.source.playauth;

import android.text.TextUtils;

import app.player.DownloadRequest;

/**
 * What a play auth gives access to. The play auth issued for this app is the media address and
 * carries no region or credentials, so only the video id is known.
 */
public class PlayAuthSource {
    private final String videoId;

    private PlayAuthSource(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Null when the request has no play auth.
     */
    public static PlayAuthSource parse(DownloadRequest request) {
        if (request == null || TextUtils.isEmpty(request.getPlayAuthInfo())) {
            return null;
        }
        return new PlayAuthSource(request.getVideoId());
    }

    public String getVideoId() {
        return videoId;
    }

    public String getRegion() {
        return null;
    }

    public String getAccessId() {
        return null;
    }

    public String getSecret() {
        return null;
    }

    public String getSecurityToken() {
        return null;
    }
}
