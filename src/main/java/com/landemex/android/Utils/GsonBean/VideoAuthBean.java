/*
 * Holds four strings for one video (view duration, id, cover address and a play authorization
 * value), each with a plain getter and setter and no code/msg envelope around them.
 */
package com.landemex.android.Utils.GsonBean;

public class VideoAuthBean {

    /**
     * Held as text, so callers must parse it before using it as a number.
     */
    private String videoViewDuration;
    private String videoid;
    private String coverurl;
    private String playAuth;

    public String getVideoViewDuration() {
        return videoViewDuration;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setVideoViewDuration(String videoViewDuration) {
        this.videoViewDuration = videoViewDuration;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }
}
