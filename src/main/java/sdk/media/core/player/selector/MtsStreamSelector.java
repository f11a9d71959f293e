/*
 * Uses the base selector's stream selection unchanged, under the Mts profile.
 */
package sdk.media.core.player.selector;

import sdk.media.core.player.stream.model.catalog.StreamCatalog;

/**
 * Selector for the Mts profile.
 */
public class MtsStreamSelector extends StreamSelector {
    public MtsStreamSelector(StreamCatalog catalog, String playInfo) {
        super(catalog, playInfo);
    }
}
