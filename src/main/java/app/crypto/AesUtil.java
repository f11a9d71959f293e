/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the fixed KEY and
 * IV below, with Base64 as the text form. The String methods turn UTF-8 text into bytes, and the
 * byte methods pass them to one private routine that sets up a Cipher for the chosen direction.
 * Results are Base64-encoded after encryption, and input is Base64-decoded before decryption.
 * a(String) sits on top: it reads a JSON response into EncryptedPayload with Gson and splices
 * decrypted values back into the raw JSON text. The Base64 calls use java.util.Base64, which
 * Android offers from API 26, hence the RequiresApi annotations.
 */
package app.crypto;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.gson.Gson;
import com.xieyangzhe.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;

public class AesUtil {

    /**
     * Default key for b(String) and c(String); its UTF-8 bytes are the AES key, so their count
     * must be 16, 24 or 32, or Cipher.init throws InvalidKeyException.
     */
    private static final String KEY = "KEY_PLACEHOLDER!";

    /**
     * Its UTF-8 bytes are the IV for every call in both directions; CBC needs exactly 16 bytes, or
     * init throws InvalidAlgorithmParameterException.
     */
    private static final String IV = "IV_PLACEHOLDER!!";

    private static final String CHARSET = "UTF-8";

    // Replaces the encrypted parts of a server response with their decrypted text.
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String a(String json) throws JSONException {
        EncryptedPayload payload = new Gson().fromJson(json, EncryptedPayload.class);
        String ruleValue = payload.getRuleValue();
        String data = payload.getData();
        String mode = payload.getMode();
        String fieldName = payload.getFieldName();
        // A missing or empty mode counts as "0", which returns the JSON unchanged; only "1" leads
        // to decryption.
        if (StringUtils.isEmpty(mode)) {
            mode = "0";
        }
        // Null data becomes "" so the string building and replace calls below never see null.
        if (data == null) {
            data = "";
        }
        if (mode.equals("1")) {
            // With ruleValue "-1" the ciphertext is the field-name value rather than data: that
            // value is decrypted, the data entry becomes null, and every occurrence of the
            // field-name text is replaced by its plaintext.
            if (StringUtils.equals(ruleValue, "-1")) {
                String fieldValue = b(fieldName);
                json = json.replace("\"data\":\"" + data + "\"", "\"data\":null")
                        .replace(fieldName, fieldValue);
            } else {
                String decrypt = b(data);
                // && binds tighter than ||, so this tests for both braces or both brackets; when
                // they are present, the quotes are removed along with the ciphertext so the
                // plaintext becomes nested JSON, e.g. "XYZ" decrypting to {"k":1} turns "c":"XYZ"
                // into "c":{"k":1}.
                if (decrypt.contains("{") && decrypt.contains("}") || decrypt.contains("[") && decrypt.contains("]")) {
                    json = json.replace("\"" + data + "\"", decrypt);
                } else {
                    // Here the quotes stay and only the text inside them is swapped;
                    // String.replace changes every occurrence in the whole response, not only the
                    // one field.
                    json = json.replace(data, decrypt);
                }
            }
        }
        return json;
    }

    /**
     * Decrypts Base64 text with KEY; each listed checked exception is printed and yields "", so
     * callers cannot tell a failure from an empty plaintext. Invalid Base64 makes the decoder
     * throw IllegalArgumentException, which is not among the caught types and reaches the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String b(String content) {
        try {
            return a(content, KEY);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                InvalidAlgorithmParameterException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encrypts with KEY and returns Base64 text, or returns "" after printing the stack trace if
     * encryption fails.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String c(String content) {
        try {
            return b(content, KEY);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                InvalidAlgorithmParameterException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * UTF-8 bytes go in, and standard Base64 with padding and no line breaks comes out; a(String,
     * String) reverses it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String b(String content, String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] result = b(content.getBytes(CHARSET), key.getBytes(CHARSET));
        return Base64.getEncoder().encodeToString(result);
    }

    public static byte[] b(byte[] content, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return a(content, key, Cipher.ENCRYPT_MODE);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String a(String encryptedContent, String key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] content = Base64.getDecoder().decode(encryptedContent);
        byte[] result = a(content, key.getBytes(CHARSET));
        return new String(result, CHARSET);
    }

    public static byte[] a(byte[] content, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return a(content, key, Cipher.DECRYPT_MODE);
    }

    /**
     * A new Cipher is built on each call, so the methods share no cipher state; mode picks the
     * direction. When decrypting, input whose length is not a multiple of 16 throws
     * IllegalBlockSizeException, and a padding check that fails throws BadPaddingException.
     */
    private static byte[] a(byte[] content, byte[] key, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        byte[] iv = IV.getBytes(CHARSET);
        IvParameterSpec zeroIv = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKeySpec, zeroIv);
        return cipher.doFinal(content);
    }

    /**
     * Gson target for a(String): per the getters, a is the rule value, b the field name, c the
     * data and d the mode; a key missing from the JSON leaves its field null.
     */
    static class EncryptedPayload {
        // Field names are the JSON keys Gson reads.
        String a;
        String b;
        String c;
        String d;

        public String getRuleValue() {
            return a;
        }

        public String getData() {
            return c;
        }

        public String getMode() {
            return d;
        }

        public String getFieldName() {
            return b;
        }

        public void setRuleValue(String ruleValue) {
            a = ruleValue;
        }

        public void setData(String data) {
            c = data;
        }

        public void setMode(String mode) {
            d = mode;
        }

        public void setFieldName(String fieldName) {
            b = fieldName;
        }
    }
}
