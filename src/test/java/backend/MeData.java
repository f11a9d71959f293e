package backend;

/** Reads and seeds the backend's data for the "Me" job tests. */
public class MeData {

    public static String code(ApiServer server, String key) {
        return server.db.codes.get(key);
    }

    public static String user(ApiServer server, String uid, String field) {
        return server.db.users.get(uid).s(field);
    }

    /** Puts an item into one of the user's folders (made by name when missing); returns the folder's id. */
    public static String collect(ApiServer server, String uid, String folderName, String id) {
        Store.Rec f = server.db.folders.values().stream()
                .filter(x -> x.s("uid").equals(uid) && x.s("folderName").equals(folderName)).findFirst().orElse(null);
        if (f == null) {
            String fid = server.db.id();
            f = Store.rec("ucfid", Integer.parseInt(fid), "folderName", folderName, "uid", uid);
            server.db.folders.put(fid, f);
        }
        server.db.collects.add(Store.rec("uid", uid, "folder", f.s("ucfid"), "id", id, "time", Store.now()));
        return f.s("ucfid");
    }

    public static boolean collected(ApiServer server, String uid, String id) {
        return server.db.collects.stream().anyMatch(c -> c.s("uid").equals(uid) && c.s("id").equals(id));
    }

    public static String folderNamed(ApiServer server, String uid, String name) {
        return server.db.folders.values().stream().filter(x -> x.s("uid").equals(uid) && x.s("folderName").equals(name))
                .map(x -> x.s("ucfid")).findFirst().orElse(null);
    }

    public static void watched(ApiServer server, String uid, String vid) {
        server.db.vhistory.add(Store.rec("uid", uid, "vID", vid, "duration", 30, "time", Store.now()));
    }

    public static void read(ApiServer server, String uid, String hid) {
        server.db.hhistory.add(Store.rec("uid", uid, "hid", hid, "recordTime", Store.now()));
    }

    /** Ends a login on the server (uid null), or brings it back. */
    public static void session(ApiServer server, String token, String uid) {
        synchronized (server.db) {
            if (uid == null) server.db.sessions.remove(token);
            else server.db.sessions.put(token, uid);
        }
    }

    public static long history(ApiServer server, String uid) {
        return server.db.vhistory.stream().filter(x -> x.s("uid").equals(uid)).count()
                + server.db.hhistory.stream().filter(x -> x.s("uid").equals(uid)).count();
    }

    public static String video(ApiServer server, String vid, String field) {
        return server.db.videos.get(vid).s(field);
    }

    /** The user's newest contribution with the given name, as its vID (null when none). */
    public static String contribution(ApiServer server, String uid, String name) {
        return server.db.videos.values().stream().filter(v -> v.s("uid").equals(uid) && v.s("videoName").equals(name))
                .map(v -> v.s("vID")).reduce((a, b) -> b).orElse(null);
    }

    /** A contribution of the user that review refused, as /video/uploadVideo and /video/operaReviewVideo leave it; returns its vID. */
    public static String refused(ApiServer server, String uid, String name, String reason) {
        String vid = server.db.id();
        server.db.videos.put(vid, Store.rec("vID", vid, "uid", uid, "videoName", name, "videoDescription", "", "videoLocation", "vodold" + vid,
                "videoPrice", "0", "videoDuration", "00:00", "videoPicLocation", "", "vCategory", "", "course", "0", "onlineTime", Store.now(),
                "clickRate", 0, "status", "notPass", "reviewid", server.db.id(),
                "records", new java.util.ArrayList<>(java.util.Collections.singletonList(Store.rec("vrrid", server.db.id(), "reviewReason", reason)))));
        return vid;
    }
}
