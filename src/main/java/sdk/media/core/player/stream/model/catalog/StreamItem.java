/*
 * An immutable record of one stream: every field is set once in the constructor and read back
 * through getters. StreamSelector matches on quality and the encrypted flag, reads the first
 * stream's url and format, and reports size; keyId and keyVersion are not read by the selector.
 */
package sdk.media.core.player.stream.model.catalog;

/**
 * One playable stream of a video: its quality, format, size, address and key data.
 */
public class StreamItem {
    private final String quality;
    private final String format;
    private final long size;
    private final String url;
    private final boolean encrypted;
    private final String keyId;
    private final String keyVersion;

    public StreamItem(String quality, String format, long size, String url, boolean encrypted, String keyId, String keyVersion) {
        this.quality = quality;
        this.format = format;
        this.size = size;
        this.url = url;
        this.encrypted = encrypted;
        this.keyId = keyId;
        this.keyVersion = keyVersion;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyVersion() {
        return keyVersion;
    }
}
