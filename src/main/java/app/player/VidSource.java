package app.player;

/**
 * A source given by video id alone.
 */
public class VidSource {
    private final String vid;

    public VidSource(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }
}
