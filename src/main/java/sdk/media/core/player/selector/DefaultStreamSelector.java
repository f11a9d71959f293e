/*
 * Uses the base selector's stream selection unchanged, under the Saas profile.
 */
package sdk.media.core.player.selector;

import sdk.media.core.player.stream.model.catalog.StreamCatalog;

/**
 * Selector for the default (Saas) profile.
 */
public class DefaultStreamSelector extends StreamSelector {
    public DefaultStreamSelector(StreamCatalog catalog, String playInfo) {
        super(catalog, playInfo);
    }
}
