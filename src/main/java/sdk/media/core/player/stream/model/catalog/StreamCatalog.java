/*
 * Holds a video's streams in a mutable list that getItems hands out directly, so callers fill it
 * in place.
 */
package sdk.media.core.player.stream.model.catalog;

import java.util.ArrayList;
import java.util.List;

/**
 * The streams of one video.
 */
public class StreamCatalog {
    private final List<StreamItem> items = new ArrayList<>();

    public List<StreamItem> getItems() {
        return items;
    }
}
