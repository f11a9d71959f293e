// Backend stand-in (see ApiServer): the in-memory data, seeded from seed.json, and the views that shape it
// into the field names of the app's beans (com.landemex.android.Utils.GsonBean).
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class Store {

    static final int PAGE = 10;

    /** One record: a JSON object with a few typed getters. */
    static class Rec extends LinkedHashMap<String, Object> {
        String s(String k) {
            Object v = get(k);
            if (v instanceof Double && (Double) v == Math.floor((Double) v)) return String.valueOf(((Double) v).longValue());
            return v == null ? "" : v.toString();
        }

        int n(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k));
        }

        @SuppressWarnings("unchecked")
        List<Object> l(String k) {
            return (List<Object>) computeIfAbsent(k, x -> new ArrayList<>());
        }

        Rec with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) super.put((String) kv[i], kv[i + 1]);
            return this;
        }
    }

    static Rec rec(Object... kv) {
        return new Rec().with(kv);
    }

    Rec config;
    final Map<String, Rec> users = new LinkedHashMap<>();
    final Map<String, Rec> videos = new LinkedHashMap<>();
    final Map<String, Rec> courses = new LinkedHashMap<>();
    final Map<String, Rec> hotspots = new LinkedHashMap<>();
    final Map<String, Rec> channels = new LinkedHashMap<>();
    final List<Rec> resources, audios;
    final Map<String, Rec> vcomments = new LinkedHashMap<>();
    final Map<String, Rec> hcomments = new LinkedHashMap<>();
    final Map<String, Rec> folders = new LinkedHashMap<>();
    final Map<String, Rec> questions = new LinkedHashMap<>();
    final Map<String, Rec> news = new LinkedHashMap<>();
    final Map<String, Rec> lives = new HashMap<>();
    final List<Rec> collects = new ArrayList<>();
    final List<Rec> vhistory = new ArrayList<>();
    final List<Rec> hhistory = new ArrayList<>();
    final List<Rec> accountRecords = new ArrayList<>();
    final List<Rec> searchRecords = new ArrayList<>();
    final List<Rec> inbox = new ArrayList<>(); // feedback, corrections, proofs, manual searches, shares
    final Set<String> likes = new HashSet<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> purchases = new HashSet<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> wechatTokens = new HashMap<>(); // WeChat access token -> openid
    final Map<String, String> codes = new HashMap<>(); // phone or e-mail -> last code sent
    final Map<String, Map<String, List<String>>> selected = new HashMap<>();
    final Map<String, Map<String, Integer>> signs = new HashMap<>();
    final Map<String, Integer> searchCredits = new HashMap<>();
    private int nextId = 1000;

    Store() {
        Rec seed = ApiServer.GSON.fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), Rec.class);
        config = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(seed.get("config")), Rec.class);
        load(seed, "users", "uid", users);
        load(seed, "videos", "vID", videos);
        load(seed, "courses", "cID", courses);
        load(seed, "hotspots", "hid", hotspots);
        load(seed, "channels", "itemId", channels);
        load(seed, "questions", "uqid", questions);
        resources = list(seed, "resources");
        audios = list(seed, "audios");
    }

    private static List<Rec> list(Rec seed, String key) {
        return ApiServer.GSON.fromJson(ApiServer.GSON.toJson(seed.get(key)), new TypeToken<List<Rec>>() {
        }.getType());
    }

    private static void load(Rec seed, String key, String id, Map<String, Rec> into) {
        for (Rec r : list(seed, key)) into.put(r.s(id), r);
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static <T> List<T> page(Collection<T> all, int page) {
        return all.stream().skip((long) (page - 1) * PAGE).limit(PAGE).collect(Collectors.toList());
    }

    static <T> List<T> where(Collection<T> all, Predicate<T> p) {
        return all.stream().filter(p).collect(Collectors.toList());
    }

    static <T> List<T> newestFirst(List<T> l) {
        List<T> r = new ArrayList<>(l);
        java.util.Collections.reverse(r);
        return r;
    }

    static String uid(Rec me) {
        return me == null ? "" : me.s("uid");
    }

    // ---- relations

    boolean liked(Rec me, String type, String id) {
        return likes.contains(uid(me) + "|" + type + "|" + id);
    }

    int likeNum(String type, String id) {
        return (int) likes.stream().filter(k -> k.endsWith("|" + type + "|" + id)).count();
    }

    boolean followed(Rec me, String target) {
        return follows.contains(uid(me) + "|" + target);
    }

    List<Rec> followingOf(String uid) {
        return where(users.values(), u -> follows.contains(uid + "|" + u.s("uid")));
    }

    List<Rec> fansOf(String uid) {
        return where(users.values(), u -> follows.contains(u.s("uid") + "|" + uid));
    }

    boolean collected(Rec me, String id) {
        return collects.stream().anyMatch(c -> c.s("uid").equals(uid(me)) && c.s("id").equals(id));
    }

    List<Rec> online() {
        return newestFirst(where(videos.values(), v -> v.s("status").isEmpty() || v.s("status").equals("online")));
    }

    List<Rec> videosOf(String uid) {
        return where(online(), v -> v.s("uid").equals(uid));
    }

    List<Rec> hotspotsOf(String uid) {
        return newestFirst(where(hotspots.values(), h -> h.s("uid").equals(uid)));
    }

    /** Moves coins (delta may be negative) and books it in the bill; fails on a short balance. */
    void coins(Rec u, int delta, String operation) {
        int balance = u.n("balance") + delta;
        if (balance < 0) throw new Req.Fail("余额不足，请先充值");
        u.put("balance", balance);
        accountRecords.add(rec("uid", u.s("uid"), "changeNum", (delta > 0 ? "+" : "") + delta, "operation", operation,
                "recordTime", now(), "remaining", String.valueOf(balance), "jumpMsg", rec("type", "none")));
    }

    void notify(String toUid, String kind, String fromUid, Rec payload) {
        if (toUid.equals(fromUid) || !users.containsKey(toUid)) return;
        String unid = id();
        Rec n = rec("unid", unid, "uid", toUid, "kind", kind, "newsStatus", "UNREAD", "newsTime", now(), "newsType", kind);
        n.putAll(payload);
        news.put(unid, n);
    }

    void system(String toUid, String title, String description, String reason, Rec jump) {
        notify(toUid, "system", "", rec("systemMsg", title + "：" + description,
                "systemMsgs", rec("title", title, "description", description, "reason", reason, "jump", jump)));
    }

    // ---- views

    Rec person(Rec u, Rec me) {
        String name = u.s("realName");
        return rec("uid", u.s("uid"), "pID", u.s("uid"), "realName", name, "pName", name,
                "photoLocation", u.s("photoLocation").isEmpty() ? "/pics/default_head.png" : u.s("photoLocation"), "expertFlag", u.s("expertFlag").isEmpty() ? "0" : u.s("expertFlag"),
                "titleLevel", u.s("titleLevel"), "isCompany", u.b("isCompany"), "company", u.s("company"),
                "title", u.s("title"), "keyword", u.s("keyword"), "description", u.s("description"),
                "type", u.b("isCompany") ? "company" : "people", "clickRate", u.s("clickRate"),
                "followed", followed(me, u.s("uid")), "isClaimed", !u.s("claimedBy").isEmpty(),
                "badges", u.s("expertFlag").equals("1") ? java.util.Collections.singletonList(rec("ubid", 1)) : new ArrayList<>());
    }

    Rec user(String uid) {
        Rec u = users.get(uid);
        return u != null ? u : rec("uid", uid, "realName", "已注销用户");
    }

    Rec viewStatus(Rec v, Rec me) {
        boolean paid = v.n("videoPrice") > 0 && !v.s("uid").equals(uid(me)) && !purchases.contains(uid(me) + "|" + v.s("vID"));
        if (!paid) return rec("viewable", true, "unviewableType", "0", "unviewableMsg", "");
        if (me == null || me.b("tourist")) return rec("viewable", false, "unviewableType", "3", "unviewableMsg", "付费视频请先登录");
        return rec("viewable", false, "unviewableType", "1", "unviewableMsg", "该视频为付费视频");
    }

    Rec video(Rec v, Rec me) {
        String vid = v.s("vID");
        Rec owner = user(v.s("uid"));
        String course = v.s("course").isEmpty() ? "0" : v.s("course");
        return rec("vID", vid, "videoName", v.s("videoName"), "videoDescription", v.s("videoDescription"),
                "videoDuration", v.s("videoDuration"), "videoLocation", v.s("videoLocation"),
                "videoPicLocation", v.s("videoPicLocation"), "videoPrice", v.s("videoPrice").isEmpty() ? "0" : v.s("videoPrice"),
                "vCategory", v.s("vCategory"), "videoFromFlag", "0", "captionLocation", v.s("captionLocation"),
                "onlineTime", v.s("onlineTime"), "clickRate", String.valueOf(v.n("clickRate")),
                "likeNum", likeNum("4", vid), "liked", liked(me, "4", vid), "collect", collected(me, vid),
                "comments", (int) vcomments.values().stream().filter(c -> c.s("vID").equals(vid)).count(),
                "course", course, "isCourse", !course.equals("0"), "living", v.b("living"), "playing", false,
                "isOwner", v.s("uid").equals(uid(me)), "contributor", person(owner, me),
                "viewStatus", viewStatus(v, me), "labels", v.b("living") ? java.util.Collections.singletonList(rec("id", "3")) : new ArrayList<>());
    }

    Rec courseOf(Rec v) {
        Rec c = courses.get(v.s("course"));
        return c == null ? null : rec("cID", c.s("cID"), "cName", c.s("cName"), "period", c.s("period"),
                "clickRate", c.s("clickRate"), "difficultyLevel", c.s("difficultyLevel"), "time", c.s("time"));
    }

    List<Rec> locations(Rec h) {
        List<Rec> l = new ArrayList<>();
        for (Object o : h.l("locations")) l.add(o instanceof Rec ? (Rec) o : ApiServer.GSON.fromJson(ApiServer.GSON.toJson(o), Rec.class));
        return l;
    }

    Rec hot(Rec h, Rec me) {
        String hid = h.s("hid");
        Rec owner = user(h.s("uid"));
        int comments = (int) hcomments.values().stream().filter(c -> c.s("hid").equals(hid)).count();
        return rec("hid", hid, "hotDescription", h.s("hotDescription"), "hotTime", h.s("hotTime"),
                "hotType", h.s("hotType").isEmpty() ? "0" : h.s("hotType"), "hotStatus", "1",
                "clickRate", String.valueOf(h.n("clickRate")), "likeNum", likeNum("1", hid), "liked", liked(me, "1", hid),
                "collect", collected(me, hid), "followed", followed(me, owner.s("uid")), "commentNum", comments,
                "comments", comments, "isOwner", h.s("uid").equals(uid(me)), "people", person(owner, me),
                "locations", locations(h));
    }

    Rec vcomment(Rec c, Rec me) {
        Rec parent = vcomments.get(c.s("reply"));
        return rec("vcomID", c.s("vcomID"), "videoComment", c.s("videoComment"), "commentTime", c.s("commentTime"),
                "likeNum", likeNum("3", c.s("vcomID")), "liked", liked(me, "3", c.s("vcomID")),
                "deletable", c.s("uid").equals(uid(me)), "user", person(user(c.s("uid")), me),
                "replyComment", parent == null ? null : rec("vcomID", parent.s("vcomID"), "videoComment", parent.s("videoComment"),
                        "commentTime", parent.s("commentTime"), "user", person(user(parent.s("uid")), me)));
    }

    Rec hcomment(Rec c, Rec me) {
        Rec parent = hcomments.get(c.s("reply"));
        return rec("hcid", c.s("hcid"), "hotComment", c.s("hotComment"), "commentTime", c.s("commentTime"),
                "likeNum", likeNum("2", c.s("hcid")), "liked", liked(me, "2", c.s("hcid")),
                "deletable", c.s("uid").equals(uid(me)), "user", person(user(c.s("uid")), me),
                "replyComment", parent == null ? null : rec("hcid", parent.s("hcid"), "hotComment", parent.s("hotComment"),
                        "commentTime", parent.s("commentTime"), "user", person(user(parent.s("uid")), me)));
    }

    /** First picture of a hotspot, or "". */
    String picture(Rec h) {
        return locations(h).stream().filter(l -> l.n("locationType") == 1).map(l -> l.s("hotLocation")).findFirst().orElse("");
    }
}
