package backend;

import java.util.List;
import java.util.Map;

/** What the backend stand-in recorded, read by the "getting in" job tests. */
public class GettingInBackend {

    /** The last SMS code sent to the phone, as the app sent the number. */
    public static String code(ApiServer server, String phone) {
        synchronized (server.db) {
            return server.db.codes.get(phone);
        }
    }

    /** The uid a login token belongs to, or null. */
    public static String uidOf(ApiServer server, String token) {
        synchronized (server.db) {
            return server.db.sessions.get(token);
        }
    }

    public static String password(ApiServer server, String uid) {
        synchronized (server.db) {
            return server.db.users.get(uid).s("password");
        }
    }

    /** The user's chosen channels by kind. */
    public static Map<String, List<String>> selected(ApiServer server, String uid) {
        synchronized (server.db) {
            return server.db.selected.get(uid);
        }
    }

    /** Publishes a release: /check/version answers it from now on. */
    public static void release(ApiServer server, String version) {
        synchronized (server.db) {
            server.db.config.put("version", version);
        }
    }
}
