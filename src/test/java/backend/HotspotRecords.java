package backend;

import java.util.Map;

/** Reads what the backend stand-in holds for the hotspot jobs' tests. */
public final class HotspotRecords {

    private HotspotRecords() {
    }

    public static boolean liked(ApiServer s, String uid, String type, String id) {
        return s.db.likes.contains(uid + "|" + type + "|" + id);
    }

    public static boolean collected(ApiServer s, String uid, String id) {
        return s.db.collects.stream().anyMatch(c -> c.s("uid").equals(uid) && c.s("id").equals(id));
    }

    /** Sets up an article hotspot (hot type 4) whose page (location type 3, order 1) is at url. */
    public static void article(ApiServer s, String hid, String uid, String title, String url) {
        synchronized (s.db) {
            s.db.hotspots.put(hid, Store.rec("hid", hid, "uid", uid, "hotDescription", title, "hotTime", Store.now(),
                    "hotType", "4", "itemId", "11", "clickRate", 50, "locations", new java.util.ArrayList<>(
                            java.util.Collections.singletonList(Store.rec("hotLocation", url, "locationOrder", 1, "locationType", 3)))));
        }
    }

    public static boolean hotspot(ApiServer s, String hid) {
        return s.db.hotspots.containsKey(hid);
    }

    /** Text of each of a user's hotspots, hid -> description. */
    public static Map<String, String> hotspotsOf(ApiServer s, String uid) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        s.db.hotspotsOf(uid).forEach(h -> m.put(h.s("hid"), h.s("hotDescription")));
        return m;
    }

    /** Pictures of a hotspot. */
    public static int pictures(ApiServer s, String hid) {
        return s.db.locations(s.db.hotspots.get(hid)).size();
    }

    /** The hcid of the comment with this text, or null. */
    public static String comment(ApiServer s, String text) {
        return s.db.hcomments.values().stream().filter(c -> c.s("hotComment").equals(text))
                .map(c -> c.s("hcid")).findFirst().orElse(null);
    }

    /** Comments by a user on a hotspot, in the order given (the last is the newest). */
    public static void comments(ApiServer s, String hid, String uid, String... texts) {
        synchronized (s.db) {
            for (String text : texts) {
                String id = s.db.id();
                s.db.hcomments.put(id, Store.rec("hcid", id, "hid", hid, "uid", uid, "hotComment", text,
                        "commentTime", Store.now(), "reply", ""));
            }
        }
    }

    /** The hcid a comment replies to ("" for none). */
    public static String replyOf(ApiServer s, String hcid) {
        return s.db.hcomments.get(hcid).s("reply");
    }
}
