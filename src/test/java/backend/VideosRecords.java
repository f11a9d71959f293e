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
}
