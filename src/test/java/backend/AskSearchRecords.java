package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the backend recorded for the question, search and share jobs. */
public class AskSearchRecords {

    public static int balance(ApiServer server, String uid) {
        return server.db.users.get(uid).n("balance");
    }

    public static List<Map<String, Object>> questions(ApiServer server) {
        // The new list holds the same question maps as the store, so a test can filter it without
        // touching the store's own collection.
        return new ArrayList<>(server.db.questions.values());
    }

    public static List<Map<String, Object>> inbox(ApiServer server, String kind) {
        List<Map<String, Object>> l = new ArrayList<>();
        // Keeps the inbox's own order; a kind that no record has gives an empty list.
        for (Store.Rec r : server.db.inbox) {
            if (r.s("kind").equals(kind)) l.add(r);
        }
        return l;
    }
}
