package backend;

import java.util.List;
import java.util.stream.Collectors;

/** What the backend recorded, for the Videos tests. */
public class VideosRecords {

    public static List<String> selectedChannels(ApiServer server, String uid, String kind) {
        return server.db.selected.get(uid).get(kind);
    }

    public static List<String> watched(ApiServer server, String uid) {
        return server.db.vhistory.stream().filter(h -> h.s("uid").equals(uid)).map(h -> h.s("vID")).collect(Collectors.toList());
    }

    public static List<String> collected(ApiServer server, String uid) {
        return server.db.collects.stream().filter(c -> c.s("uid").equals(uid)).map(c -> c.s("id")).collect(Collectors.toList());
    }

    /** A video's comments, oldest first; a reply as "text>id it answers". */
    public static List<String> comments(ApiServer server, String vid) {
        // A comment whose reply field is empty prints as its text alone; any other gets ">" and
        // the reply's id, so a reply "同意" to comment 5 reads "同意>5".
        return server.db.vcomments.values().stream().filter(c -> c.s("vID").equals(vid))
                .map(c -> c.s("videoComment") + (c.s("reply").isEmpty() ? "" : ">" + c.s("reply"))).collect(Collectors.toList());
    }

    public static boolean liked(ApiServer server, String uid, String type, String id) {
        // A like is stored as one "uid|type|id" string, so all three parts must match exactly.
        return server.db.likes.contains(uid + "|" + type + "|" + id);
    }
}
