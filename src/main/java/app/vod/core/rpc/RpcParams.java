package app.vod.core.rpc;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The common parameters of a signed RPC request.
 */
public class RpcParams {
    private final String accessKeyId;

    public RpcParams(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    /**
     * A new map on each call, so the caller may add to it.
     */
    public Map<String, String> buildCommonParams() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> map = new HashMap<>();
        map.put("Format", "JSON");
        map.put("AccessKeyId", accessKeyId);
        map.put("SignatureMethod", "HMAC-SHA1");
        map.put("SignatureVersion", "1.0");
        map.put("SignatureNonce", UUID.randomUUID().toString());
        map.put("Timestamp", format.format(new Date()));
        return map;
    }
}
