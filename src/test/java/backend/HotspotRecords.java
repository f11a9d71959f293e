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

    /** The hcid a comment replies to ("" for none). */
    public static String replyOf(ApiServer s, String hcid) {
        return s.db.hcomments.get(hcid).s("reply");
    }
}
