/*
 * Gives callers one stream-selection API. The work is done by a StreamSelector that the
 * constructor picks once and stores in delegate. Every public method forwards to that delegate, so
 * the source, format, stream list, bitrate measure and definition all come from whichever
 * implementation was chosen.
 */
package e.b.d.player;

import com.alivc.player.MediaPlayer;

import sdk.media.core.player.selector.DefaultStreamSelector;
import sdk.media.core.player.selector.MtsStreamSelector;
import sdk.media.core.player.selector.StreamSelector;
import sdk.media.core.player.stream.model.catalog.StreamCatalog;
import sdk.media.core.player.stream.model.catalog.StreamItem;

import java.util.List;

public class PlayerFacade {
    private StreamSelector delegate;

    /**
     * Defaults to the Saas profile, which the three-argument constructor maps to
     * DefaultStreamSelector.
     */
    public PlayerFacade(StreamCatalog streamCatalog, String playInfo){
        this(streamCatalog, playInfo, StreamSelector.StreamProfile.Saas);
    }

    public String getSource() {
        return delegate.getSource();
    }

    public String getFormat() {
        return delegate.getFormat();
    }

    /**
     * Only the Mts profile selects MtsStreamSelector. Saas, any other profile and null all fall
     * through to DefaultStreamSelector.
     */
    public PlayerFacade(StreamCatalog streamCatalog, String playInfo, StreamSelector.StreamProfile streamProfile){
        if (streamProfile == StreamSelector.StreamProfile.Mts) {
            this.delegate = new MtsStreamSelector(streamCatalog, playInfo);
        } else {
            this.delegate = new DefaultStreamSelector(streamCatalog, playInfo);
        }
    }


    public double measureStream(String quality, boolean encrypted) {
        return delegate.measureStream(quality, encrypted);
    }


    /**
     * Always passes EncryptionNormal; other encryption modes are reachable only through the
     * private selectStreamWithMode.
     */
    public StreamItem selectStream(String quality, boolean encrypted) {
        return selectStreamWithMode(quality, encrypted, StreamSelector.EncryptionMode.EncryptionNormal);
    }

    public List<StreamItem> listStreams(StreamSelector.EncryptionMode encryptionMode) {
        return delegate.listStreams(encryptionMode);
    }

    private StreamItem selectStreamWithMode(String quality,
                                           boolean encrypted,
                                           StreamSelector.EncryptionMode encryptionMode){
        return delegate.selectStreamWithMode(quality, encrypted, encryptionMode);
    }

    public String getStreamUrl(StreamItem item) {
        return delegate.getStreamUrl(item);
    }

    public MediaPlayer.Definition getDefinition(String quality) {
        return delegate.getDefinition(quality);
    }
}
