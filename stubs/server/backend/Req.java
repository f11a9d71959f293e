// Backend stand-in (see ApiServer): one parsed request — query parameters (the app's CryptoUtil-encrypted
// fields decrypted), multipart parts and files, the JSON body, and the session user from the token.
package backend;

import app.config.BuildConfig;
import com.landemex.android.Utils.Utility.AppConstants;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Req {

    /** A failed request: the app reads code "-1" (or "-2") and shows msg. */
    static class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String msg) {
            this("-1", msg);
        }

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** Fields ApiClient passes through CryptoUtil.encryptText (some wrappers send them plain). */
    static final Set<String> ENCRYPTED = new HashSet<>(Arrays.asList("page", "vID", "vIDs", "hid", "hids", "cid",
            "cids", "records", "id", "folder", "pID", "uid", "uqid", "expert", "expertid", "param", "users",
            "user1", "user2", "password"));

    // CryptoUtil's protocol: AES/CBC/PKCS5, key and IV from the md5 of its seeds, Base64 without wrapping.
    private static final byte[] KEY = md5(AppConstants.SIGNED_PARAMS + "SIGN_SALT_PLACEHOLDER").substring(10, 26).getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = md5(BuildConfig.APPLICATION_ID).substring(5, 21).getBytes(StandardCharsets.UTF_8);

    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, List<String>> files = new LinkedHashMap<>();
    String body = "";
    final String cookieToken;
    /** Set by a login (or "" by logout): sent back as the token cookie the app's cookie jar keeps. */
    String setCookie;
    final Store db;
    final String host;

    Req(HttpExchange ex, Store db, Path uploads) throws IOException {
        this.db = db;
        this.host = "http://" + ex.getRequestHeaders().getFirst("Host");
        form(ex.getRequestURI().getRawQuery());
        if (ex.getRequestURI().getRawPath().contains("&")) form("blank=" + ex.getRequestURI().getRawPath().substring(1));
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String t = null;
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                if (c.trim().startsWith("token=")) t = c.trim().substring(6);
            }
        }
        cookieToken = t;
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), uploads);
        } else {
            body = new String(raw, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(body);
        }
    }

    private void form(String q) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) add(params, decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void add(Map<String, List<String>> map, String k, String v) {
        if (k.endsWith("[]")) k = k.substring(0, k.length() - 2);
        map.computeIfAbsent(k, x -> new ArrayList<>()).add(ENCRYPTED.contains(k) ? decrypt(v) : v);
    }

    static String decrypt(String v) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(c.doFinal(Base64.getDecoder().decode(v)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return v;
        }
    }

    /** A field as the app's CryptoUtil.decryptText reads it back (the answer page's result uqid). */
    static String encrypt(String v) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return Base64.getEncoder().encodeToString(c.doFinal(v.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // Parts with a file name are saved under the uploads folder; files maps the part name to the saved paths.
    private void multipart(byte[] raw, String boundary, Path uploads) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName == null) {
                add(params, name, new String(content, StandardCharsets.UTF_8));
            } else {
                Files.createDirectories(uploads);
                String saved = UUID.randomUUID().toString().replace("-", "")
                        + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                Files.write(uploads.resolve(saved), content);
                System.out.println("[server] upload " + name + " -> " + uploads.resolve(saved));
                files.computeIfAbsent(name, x -> new ArrayList<>()).add(host + "/uploads/" + saved);
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    String s(String k) {
        List<String> v = params.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    String need(String k) {
        String v = s(k).trim();
        if (v.isEmpty()) throw new Fail("缺少参数 " + k);
        return v;
    }

    int n(String k, int def) {
        try {
            return Integer.parseInt(s(k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<String> list(String k) {
        return params.getOrDefault(k, new ArrayList<>());
    }

    List<String> files(String k) {
        return files.getOrDefault(k, new ArrayList<>());
    }

    /** 1-based page number (pages of Store.PAGE items). */
    int page() {
        return Math.max(1, n("page", 1));
    }

    String token() {
        String t = s("token");
        return db.sessions.containsKey(t) ? t : cookieToken;
    }

    /** The signed-in user, or null. */
    Store.Rec user() {
        String uid = token() == null ? null : db.sessions.get(token());
        return uid == null ? null : db.users.get(uid);
    }

    /** The signed-in user; fails when there is none. */
    Store.Rec me() {
        Store.Rec u = user();
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The signed-in user who is not a tourist. */
    Store.Rec member() {
        Store.Rec u = me();
        if (u.b("tourist")) throw new Fail("游客不能进行此操作，请先登录");
        return u;
    }
}
