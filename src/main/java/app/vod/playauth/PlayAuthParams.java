/*
 * Builds the action-specific query parameters for a GetVideoPlayAuth call, namely the video id,
 * the security token and an auth timeout, in a new map on each call.
 */
package app.vod.playauth;

import java.util.HashMap;
import java.util.Map;

public class PlayAuthParams {
    private String videoId;
    private String securityToken;

    public PlayAuthParams(String videoId, String securityToken) {
        this.videoId = videoId;
        this.securityToken = securityToken;
    }

    public Map<String, String> buildParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Action", "GetVideoPlayAuth");
        paramsMap.put("VideoId", videoId);
        paramsMap.put("SecurityToken", securityToken);
        paramsMap.put("AuthInfoTimeout", "7200");
        return paramsMap;
    }
}
