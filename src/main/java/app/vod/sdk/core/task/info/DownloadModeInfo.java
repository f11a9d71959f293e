package app.vod.sdk.core.task.info;

/**
 * Whether a video may be downloaded: "off", "on-normal" or "on-encryption".
 */
public class DownloadModeInfo {
    private final String mode;

    public DownloadModeInfo(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
