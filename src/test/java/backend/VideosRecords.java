package backend;

import java.util.List;

/** What the backend recorded, for the Videos tests. */
public class VideosRecords {

    public static List<String> selectedChannels(ApiServer server, String uid, String kind) {
        return server.db.selected.get(uid).get(kind);
    }
}
