package backend;

import java.util.Map;

/** What the backend stand-in recorded, read by the user-centre, live and FM tests. */
public class UserRecords {

    public static boolean signedToday(ApiServer s, String uid) {
        synchronized (s.db) {
            return s.db.signs.containsKey(uid) && s.db.signs.get(uid).containsKey(Store.today());
        }
    }

    /** The newest inbox entry of a kind (feedback, share) from a user, or null. */
    public static Map<String, Object> lastInbox(ApiServer s, String kind, String uid) {
        synchronized (s.db) {
            for (int i = s.db.inbox.size() - 1; i >= 0; i--) {
                Store.Rec x = s.db.inbox.get(i);
                if (kind.equals(x.s("kind")) && uid.equals(x.s("uid"))) return x;
            }
            return null;
        }
    }

    /** Status of a user's newest message of a kind (follow, comment...): UNREAD or READED; null if none. */
    public static String newsStatus(ApiServer s, String uid, String kind) {
        synchronized (s.db) {
            String status = null;
            for (Store.Rec n : s.db.news.values()) {
                if (n.s("uid").equals(uid) && n.s("kind").equals(kind)) status = n.s("newsStatus");
            }
            return status;
        }
    }

    /** Gives a user system notices until there are n. */
    public static void systemNotices(ApiServer s, String uid, int n) {
        synchronized (s.db) {
            while (s.db.news.values().stream().filter(x -> x.s("uid").equals(uid) && x.s("kind").equals("system")).count() < n) {
                s.db.system(uid, "通知", "第" + s.db.news.size() + "条", "", null);
            }
        }
    }

    /** A user's live: its push URL and whether it is on air; null if never created. */
    public static Map<String, Object> live(ApiServer s, String uid) {
        synchronized (s.db) {
            return s.db.lives.get(uid);
        }
    }

    /** Index of the FM programme the user listens to. */
    public static int audio(ApiServer s, String uid) {
        synchronized (s.db) {
            return s.db.users.get(uid).n("audio");
        }
    }
}
