/*
 * Builds a VidSource from a vid, play id, uri, quality and byte-range flag.
 */
package app.vod.download;

import app.player.VidSource;

/**
 * VidSource生成工厂 <br>
 * 由工厂生成VidSource
 */
public interface StsSourceFactory {
    VidSource createStsSource(String vid, String playId, String uri, String quality, boolean isByteRange);
}
