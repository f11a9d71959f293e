package app.vod.core.http;

import org.json.JSONObject;

public class JsonHelper {
    /**
     * The value under key as text, or "" when the key is missing.
     */
    public static String getString(JSONObject object, String key) {
        return object.optString(key, "");
    }
}
