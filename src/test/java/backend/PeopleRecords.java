package backend;

/** What the backend stand-in recorded, read by the people tests. */
public class PeopleRecords {

    public static boolean follows(ApiServer s, String fan, String target) {
        synchronized (s.db) {
            return s.db.follows.contains(fan + "|" + target);
        }
    }

    /** The backend turns down the next request to path, as a server refusing the change. */
    public static void refuseNext(ApiServer s, String path) {
        Routes.Handler served = s.routes.table.get(path);
        s.routes.table.put(path, r -> {
            s.routes.table.put(path, served);
            throw new Req.Fail("修改失败");
        });
    }

    /** Sets up a follow as if the fan had followed the target. */
    public static void follow(ApiServer s, String fan, String target) {
        synchronized (s.db) {
            s.db.follows.add(fan + "|" + target);
        }
    }

    /** A user's stored field, e.g. expertFlag, claimedBy, reviewStatus; null for an unknown name. */
    public static Object user(ApiServer s, String byName, String key) {
        synchronized (s.db) {
            for (Store.Rec u : s.db.users.values()) {
                if (u.s("realName").equals(byName) || u.s("uid").equals(byName)) return u.get(key);
            }
            return null;
        }
    }

    /** Sets up a user's stored field, e.g. the home page address an expert keeps on the site. */
    public static void set(ApiServer s, String uid, String key, Object value) {
        synchronized (s.db) {
            s.db.users.get(uid).put(key, value);
        }
    }

    public static Object video(ApiServer s, String vid) {
        synchronized (s.db) {
            return s.db.videos.get(vid);
        }
    }
}
