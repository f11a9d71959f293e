/*
 * Computes HMAC-SHA1 signatures over strings and returns them Base64-encoded. hmacSha1 signs and
 * uses base64Encode for the text form. base64EncodeReflective is a separate encoder reached
 * through reflection.
 */
package e.b.d.signing;

import android.util.Base64;

import java.lang.reflect.Method;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private static final String ALGORITHM = "HmacSHA1";

    /**
     * Key and value are turned into bytes with the platform default charset, so the result for
     * non-ASCII input depends on that charset. The 20-byte digest becomes 28 Base64 characters
     * ending in one '='. Any failure is rethrown as SignatureException carrying only the original
     * message.
     */
    public static String hmacSha1(String value, String keyString) throws SignatureException {
        try {
            SecretKeySpec key = new SecretKeySpec((keyString).getBytes(), ALGORITHM);
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(key);

            // Compute the HMAC on value
            byte[] rawHmac = mac.doFinal((value).getBytes());

            // Base64-encode the HMAC
            String sigStr = base64Encode(rawHmac);
            return sigStr;
        } catch (Exception e) {
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }


    /**
     * Looks up the encoder class by name at each call. Failures to find, access or invoke it
     * propagate as the thrown exception.
     */
    public static String base64EncodeReflective(byte[] bytes) throws Exception {
        Class<?> b64c = Class.forName("com.sun.org.apache.xerces.internal.impl.dv.util.Base64");
        Method method = b64c.getMethod("encode", byte[].class);
        method.setAccessible(true);
        String encodedString = (String) method.invoke(null, new Object[] { bytes });
        return encodedString;
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline.
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

}
