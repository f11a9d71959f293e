/*
 * Builds a signed request url from a base url, an HTTP method and two parameter maps.
 */
package app.vod.core.rpc;

import e.b.d.signing.HmacSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs an RPC request: the sorted, percent-encoded query is signed with HMAC-SHA1 under the
 * secret and appended as Signature.
 */
public class RpcSigner {
    private final String accessKeySecret;

    public RpcSigner(String accessKeyId, String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Returns the full url with query and signature.
     */
    public String sign(String baseUrl, String method, Map<String, String> common, Map<String, String> params) {
        // The TreeMap orders keys alphabetically, and a key present in both maps takes its value
        // from params.
        Map<String, String> all = new TreeMap<>(common);
        all.putAll(params);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : all.entrySet()) {
            // A parameter with a null value is left out of both the query and the signed string.
            if (e.getValue() == null) continue;
            if (query.length() > 0) query.append('&');
            query.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        // The query is encoded a second time here. For example, the query
        // Format=JSON&VideoId=v%201 with method GET gives
        // GET&%2F&Format%3DJSON%26VideoId%3Dv%25201.
        String toSign = method + "&" + encode("/") + "&" + encode(query.toString());
        try {
            // The signing key is the secret followed by "&". A SignatureException is rethrown as
            // an IllegalStateException.
            return baseUrl + "?" + query + "&Signature=" + encode(HmacSigner.hmacSha1(toSign, accessKeySecret + "&"));
        } catch (SignatureException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String s) {
        try {
            // Adjusts URLEncoder's form encoding to percent-encoding: "a b*~" becomes "a+b*%7E"
            // and then "a%20b%2A~".
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
