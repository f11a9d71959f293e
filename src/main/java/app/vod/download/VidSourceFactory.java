/*
 * Builds a VidStsSource from a vid, access key pair, security token and byte-range flag.
 */
package app.vod.download;

import app.player.VidStsSource;

/**
 * VidStsSource生成工厂 <br>
 * 由工厂生成VidStsSource
 */
public interface VidSourceFactory {
	VidStsSource createVidSource(String vid, String accessKeyId, String accessKeySecret, String securityToken, boolean isByteRange);
}
