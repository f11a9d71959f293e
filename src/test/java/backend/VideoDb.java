package backend;

/** What the backend stand-in holds, read by the video job tests. */
public final class VideoDb {
    private VideoDb() {
    }

    public static boolean collected(ApiServer server, String uid, String vid) {
        synchronized (server.db) {
            return server.db.collects.stream().anyMatch(c -> c.s("uid").equals(uid) && c.s("id").equals(vid));
        }
    }

    public static boolean follows(ApiServer server, String uid, String other) {
        synchronized (server.db) {
            return server.db.follows.contains(uid + "|" + other);
        }
    }

    public static int balance(ApiServer server, String uid) {
        synchronized (server.db) {
            return server.db.users.get(uid).n("balance");
        }
    }

    /** The platform files a contribution into a series, after the video at this place. */
    public static void intoCourse(ApiServer server, String vid, String cid, int at) {
        synchronized (server.db) {
            server.db.videos.get(vid).with("course", cid, "status", "online");
            server.db.courses.get(cid).l("videos").add(at, vid);
        }
    }

    /** The id of the video with this name, or null. */
    public static String videoOf(ApiServer server, String name) {
        synchronized (server.db) {
            return server.db.videos.values().stream().filter(v -> v.s("videoName").equals(name))
                    .map(v -> v.s("vID")).findFirst().orElse(null);
        }
    }
}
