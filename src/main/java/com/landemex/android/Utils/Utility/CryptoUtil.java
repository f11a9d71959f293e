/*
 * AES in CBC mode with PKCS5 padding encrypts and decrypts strings here, with Base64 text
 * wrapping, and an MD5 digest produces a request signature. The key and IV both come from MD5 hex
 * digests, are computed once when the class loads, and are shared by every call, so identical
 * plaintext always gives identical ciphertext. The text methods encode as UTF-8 and catch every
 * exception, returning an empty string instead. The byte methods let cipher exceptions reach the
 * caller.
 */
package com.landemex.android.Utils.Utility;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final String charsetName = "UTF-8";
    private static final String keySeed = "SIGN_SALT_PLACEHOLDER";
    /**
     * Characters 5 to 20 of the 32-character hex digest are 16 ASCII characters, so they encode to
     * 16 UTF-8 bytes, the length an AES IV needs. The value is computed at class load, so the
     * application context must already exist.
     */
    private static final String sessionIv = md5(LandemexApplication.getAppContext().getPackageName()).substring(5, 21);
    /**
     * Characters 10 to 25 of the hex digest give 16 bytes once encoded as UTF-8, which makes the
     * SecretKeySpec an AES-128 key.
     */
    private static final String aesKey = md5(AppConstants.SIGNED_PARAMS + keySeed).substring(10, 26);

    /**
     * Decodes Base64 without line breaks, then decrypts with the shared key and IV. Malformed
     * Base64, a wrong key or bad padding all return "", so a caller can't tell a failure from an
     * empty plaintext.
     */
    public static String decryptText(String ciphertext) {
        try {
            byte[] encrypted = Base64.decode(ciphertext, Base64.NO_WRAP);
            byte[] data = decryptBytes(encrypted, aesKey.getBytes(charsetName));
            return new String(data, charsetName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null rawData throws inside the try and also comes back as "". The output is Base64 without
     * line breaks, which matches what decryptText expects.
     */
    public static String encryptText(String rawData) {
        try {
            byte[] ciphertext = encryptBytes(rawData.getBytes(charsetName), aesKey.getBytes(charsetName));
            return Base64.encodeToString(ciphertext, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 32 lowercase hex characters for non-empty input and "" for null or empty input.
     * getBytes() uses the platform default charset, unlike the UTF-8 used elsewhere in this class.
     */
    public static String md5(String string) {
        if (string == null || string.equals("")) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] results = md.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte r : results) {
                // Masking with 0xFF reads the byte as unsigned. For example, byte -1 becomes "ff",
                // and byte 10 becomes "a", which the next branch pads to "0a" so each byte always
                // gives two characters.
                String hex = Integer.toHexString(0xFF & r);
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] decryptBytes(byte[] ciphertext, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return aesCipher(ciphertext, key, Cipher.DECRYPT_MODE);
    }

    public static byte[] encryptBytes(byte[] rawDataBytes, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return aesCipher(rawDataBytes, key, Cipher.ENCRYPT_MODE);
    }

    /**
     * The first parameter is the input in both modes: plaintext when encrypting, ciphertext when
     * decrypting.
     */
    private static byte[] aesCipher(byte[] ciphertext, byte[] key, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        byte[] iv = sessionIv.getBytes(charsetName);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(ciphertext);
    }

    /**
     * Hashes the body, then the params, then the seed, joined in that order. Both sides of a
     * signature check must concatenate in the same order for the digests to match.
     */
    public static String computeSign(String params, String bodyArrString) {
        return md5(bodyArrString + params + keySeed);
    }
}
