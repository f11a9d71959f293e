/*
 * Chooses among the streams of one catalog. getSource and getFormat read the first stream, and
 * listStreams copies the catalog's list. selectStreamWithMode scans that copy for the requested
 * quality and encryption. measureStream and getStreamUrl read fields of a chosen stream, and
 * getDefinition maps a quality name to a player definition.
 */
package sdk.media.core.player.selector;

import com.alivc.player.MediaPlayer;

import sdk.media.core.player.stream.model.catalog.StreamCatalog;
import sdk.media.core.player.stream.model.catalog.StreamItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a stream of a catalog by quality and encryption.
 */
public abstract class StreamSelector {
    public enum EncryptionMode {
        EncryptionNormal
    }

    public enum StreamProfile {
        Saas,
        Mts
    }

    protected final StreamCatalog catalog;
    protected final String playInfo;

    protected StreamSelector(StreamCatalog catalog, String playInfo) {
        this.catalog = catalog;
        this.playInfo = playInfo;
    }

    /**
     * The address of the first stream, or null for an empty catalog.
     */
    public String getSource() {
        return catalog.getItems().isEmpty() ? null : catalog.getItems().get(0).getUrl();
    }

    public String getFormat() {
        return catalog.getItems().isEmpty() ? null : catalog.getItems().get(0).getFormat();
    }

    /**
     * The mode argument does not filter; each call returns a new list holding all of the catalog's
     * streams.
     */
    public List<StreamItem> listStreams(EncryptionMode mode) {
        return new ArrayList<>(catalog.getItems());
    }

    /**
     * The stream of that quality and encryption, else the first of that encryption, else null.
     */
    public StreamItem selectStreamWithMode(String quality, boolean encrypted, EncryptionMode mode) {
        StreamItem fallback = null;
        for (StreamItem item : listStreams(mode)) {
            // Example: for streams HD encrypted, SD plain, HD plain, asking HD unencrypted skips
            // the first, keeps SD as fallback and returns the second HD; asking FD returns SD.
            if (item.isEncrypted() != encrypted) continue;
            if (item.getQuality() != null && item.getQuality().equals(quality)) return item;
            if (fallback == null) fallback = item;
        }
        return fallback;
    }

    public double measureStream(String quality, boolean encrypted) {
        StreamItem item = selectStreamWithMode(quality, encrypted, EncryptionMode.EncryptionNormal);
        return item == null ? 0 : item.getSize();
    }

    public String getStreamUrl(StreamItem item) {
        return item.getUrl();
    }

    public MediaPlayer.Definition getDefinition(String quality) {
        for (MediaPlayer.Definition d : MediaPlayer.Definition.values()) {
            // Matching is by exact, case-sensitive constant name; an unknown or null quality gives
            // null.
            if (d.name().equals(quality)) return d;
        }
        return null;
    }
}
