// Backend stand-in (see ApiServer): the routing table, one handler per ApiClient path. A handler returns the
// envelope's data (or a Raw body for the answers the app reads without an envelope, a String one being a web
// page) and throws Req.Fail for a failure the app shows.
package backend;

import backend.Store.Rec;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Store.newestFirst;
import static backend.Store.now;
import static backend.Store.page;
import static backend.Store.rec;
import static backend.Store.today;
import static backend.Store.where;

class Routes {

    interface Handler {
        Object handle(Req r);
    }

    /** A body sent as is, without the envelope. */
    static class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    final Map<String, Handler> table = new LinkedHashMap<>();
    private final Store db;
    private final Random random = new Random();

    private void on(Handler h, String... paths) {
        for (String p : paths) table.put(p, h);
    }

    Routes(Store db) {
        this.db = db;
        users();
        items();
        videos();
        hotspots();
        people();
        collections();
        histories();
        contributions();
        search();
        questions();
        messages();
        wallet();
        misc();
    }

    // ---- helpers

    private String login(Req r, Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(token, u.s("uid"));
        r.setCookie = token;
        return token;
    }

    private void sendCode(String key, String what) {
        String code = String.format("%06d", random.nextInt(1000000));
        db.codes.put(key, code);
        System.out.println("[server] " + what + " code for " + key + ": " + code);
    }

    private void checkCode(String key, String code) {
        if (key.isEmpty() || !code.trim().equals(db.codes.get(key))) throw new Req.Fail("验证码错误");
        db.codes.remove(key);
    }

    /** The app sends numbers as "(area code)number"; "(86)" is the seed's own, unprefixed numbers. */
    private Rec byPhone(String phone) {
        String p = phone.replaceFirst("^\\(86\\)", "");
        return db.users.values().stream().filter(u -> !p.isEmpty() && p.equals(u.s("telephone").replaceFirst("^\\(86\\)", ""))).findFirst().orElse(null);
    }

    private Rec newUser(String phone, String name) {
        String uid = db.id();
        Rec u = rec("uid", uid, "telephone", phone, "realName", name.isEmpty() ? "用户" + uid : name, "expertFlag", "0",
                "balance", db.config.n("registerCoins"), "inviteCode", "INV" + uid, "reviewStatus", 0);
        db.users.put(uid, u);
        return u;
    }

    private Rec found(Map<String, Rec> map, String id, String what) {
        Rec x = map.get(id);
        if (x == null) throw new Req.Fail(what + "不存在");
        return x;
    }

    private Rec own(Map<String, Rec> map, String id, Rec me, String what) {
        Rec x = found(map, id, what);
        if (!x.s("uid").equals(me.s("uid"))) throw new Req.Fail("只能操作自己的" + what);
        return x;
    }

    private static <T> List<Object> pg(Req r, List<T> all, Function<T, Object> view) {
        return page(all, r.page()).stream().map(view).collect(Collectors.toList());
    }

    private static boolean has(String text, String key) {
        return key.isEmpty() || text.toLowerCase().contains(key.toLowerCase());
    }

    private List<Rec> mine(List<Rec> l, Rec me) {
        return newestFirst(where(l, x -> x.s("uid").equals(me.s("uid"))));
    }

    // ---- A. users, login, profile

    private void users() {
        on(r -> {
            sendCode(r.need("phone"), "SMS " + r.s("type"));
            return "验证码已发送";
        }, "/user/sendSMS");
        on(r -> {
            sendCode(r.need("email"), "e-mail " + r.s("type"));
            return "验证码已发送";
        }, "/user/sendEmail");
        on(r -> {
            Rec u = byPhone(r.s("telephone"));
            // A refused password keeps its data: the app's silent re-login reads it (a "-1" answer loses its data)
            if (u == null || u.s("password").isEmpty() || !u.s("password").equals(r.s("password"))) throw new Req.Fail("0", "账号或密码错误", "密码错误，请重试！");
            return login(r, u);
        }, "/user/appLogin");
        on(r -> {
            String name = r.s("username");
            Rec u = db.users.values().stream().filter(x -> !name.isEmpty() && (name.equals(x.s("username")) || name.equals(x.s("telephone"))))
                    .findFirst().orElse(null);
            if (u == null || u.s("password").isEmpty() || !u.s("password").equals(r.s("password"))) throw new Req.Fail("账号或密码错误");
            return login(r, u);
        }, "/user/iosLogin");
        on(r -> {
            String phone = r.need("phone");
            checkCode(phone, r.s("SMSCode"));
            Rec u = byPhone(phone);
            return login(r, u != null ? u : newUser(phone, ""));
        }, "/user/phoneLogin");
        on(r -> {
            String phone = r.need("phone");
            if (byPhone(phone) != null) throw new Req.Fail("该手机号已注册");
            checkCode(phone, r.s("SMSCode"));
            return login(r, newUser(phone, ""));
        }, "/user/phoneRegist");
        on(r -> {
            String phone = r.need("telephone");
            if (byPhone(phone) != null) throw new Req.Fail("该手机号已注册");
            checkCode(phone, r.s("SMSCode"));
            Rec u = newUser(phone, r.s("username"));
            u.put("username", r.s("username"));
            u.put("password", r.need("password"));
            return login(r, u);
        }, "/user/regist");
        on(r -> {
            String code = r.need("SMSCode");
            if (!db.codes.containsValue(code)) throw new Req.Fail("验证码错误");
            return "验证码正确";
        }, "/user/getPhoneLoginMsg");
        on(r -> {
            String device = r.s("deviceId").isEmpty() ? r.s("telephone") : r.s("deviceId");
            Rec u = db.users.values().stream().filter(x -> x.b("tourist") && x.s("deviceId").equals(device)).findFirst().orElse(null);
            if (u == null) {
                u = newUser("", "游客");
                u.put("tourist", true);
                u.put("deviceId", device);
            }
            return login(r, u);
        }, "/user/touristLogin");
        on(r -> {
            if (r.token() != null) db.sessions.remove(r.token());
            r.setCookie = "";
            return "已退出登录";
        }, "/user/logout");
        on(r -> {
            String union = r.need("unionid");
            Rec u = db.users.values().stream().filter(x -> union.equals(x.s("unionid"))).findFirst().orElse(null);
            if (u == null) return rec("result", 0);
            Rec info = rec("token", login(r, u), "password", "");
            for (String k : new String[]{"realName", "photoLocation", "telephone", "username", "keyword", "company", "title", "email", "expertFlag"}) {
                info.put(k, u.s(k));
            }
            return rec("result", 1, "info", info);
        }, "/user/thirdPartyLogin");
        // the Weibo sign-in stand-in's profile answer (WeiboApi, reached through -Dlandemex.weiboHost)
        on(r -> new Raw(rec("id", r.need("uid"), "name", "微博用户" + r.s("uid"), "profile_image_url", r.host + "/pics/default_head.png")),
                "/2/users/show.json");
        // the WeChat host's answers to WechatApi (reached through -Dlandemex.wechatHost): its URLs' blanked part,
        // the code or the access token, comes as "blank"; a code stands for the WeChat user who gave it
        on(r -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            // Any code is accepted, any number of times, and the openid is just "wx" followed by
            // the code. WeChat's own token endpoint checks the app id, secret and code, and takes
            // each code only once.
            db.wechatTokens.put(token, "wx" + r.need("blank"));
            // The answer has no refresh_token or scope, which WeChat's token answer includes. The
            // token is also kept with no expiry, although expires_in says 7200 seconds; WeChat
            // refuses a token once that time has passed.
            return new Raw(rec("access_token", token, "expires_in", 7200, "openid", db.wechatTokens.get(token)));
        }, "&grant_type");
        on(r -> {
            String openid = db.wechatTokens.get(r.need("blank"));
            if (openid == null || !openid.equals(r.s("openid"))) return new Raw(rec("errcode", 40001, "errmsg", "invalid credential"));
            // The unionid here is the openid itself, whereas WeChat gives a separate identifier.
            // Fields WeChat's user info also sends, such as sex, province, city, country and
            // privilege, are left out.
            return new Raw(rec("openid", openid, "unionid", openid, "nickname", "微信用户" + openid.substring(2),
                    "headimgurl", r.host + "/pics/default_head.png"));
        }, "&openid");
        on(r -> {
            String phone = r.need("phone");
            checkCode(phone, r.s("SMSCode"));
            Rec u = byPhone(phone);
            boolean fresh = u == null;
            if (fresh) u = newUser(phone, r.s("name"));
            u.put("unionid", r.need("unionid"));
            u.put("unionType", r.s("type"));
            if (u.s("photoLocation").isEmpty()) u.put("photoLocation", r.s("iconurl"));
            // BindResultObserver takes any noUser as a new account, so an existing one gets none
            return fresh ? rec("noUser", "1") : rec();
        }, "/user/thirdPartyRegist");
        on(r -> {
            Rec u = byPhone(r.need("phone"));
            if (u == null) throw new Req.Fail("该手机号未注册");
            checkCode(r.need("phone"), r.s("SMSCode"));
            u.put("password", r.need("password"));
            db.sessions.values().removeIf(uid -> uid.equals(u.s("uid")));
            return login(r, u);
        }, "/user/updatePassword");
        on(r -> {
            Rec me = r.member();
            String phone = r.need("phone");
            if (byPhone(phone) != null) throw new Req.Fail("该手机号已被使用");
            checkCode(phone, r.s("SMSCode"));
            me.put("telephone", phone);
            return "手机号修改成功";
        }, "/user/updatePhone");
        on(r -> {
            Rec me = r.member();
            checkCode(r.need("email"), r.s("emailCode"));
            me.put("email", r.s("email"));
            return "邮箱修改成功";
        }, "/user/updateEmail");
        on(r -> {
            Rec me = r.member();
            checkCode(r.need("email"), r.s("emailCode"));
            me.put("email", r.s("email"));
            me.put("identity", true);
            return "邮箱验证成功";
        }, "/user/emailVerify");
        on(r -> {
            Rec me = r.member();
            me.put("username", r.need("username"));
            return "用户名修改成功";
        }, "/user/updateUsername");
        on(r -> {
            Rec me = r.member();
            for (String k : new String[]{"realName", "company", "title", "keyword", "photoLocation", "description"}) {
                if (r.params.containsKey(k)) me.put(k, r.s(k));
            }
            if (r.params.containsKey("titles")) {
                me.put("titles", new ArrayList<>(r.list("titles")));
                me.put("title", String.join(" ", r.list("titles")));
            }
            if (r.params.containsKey("keywords")) {
                me.put("keywords", new ArrayList<>(r.list("keywords")));
                me.put("keyword", String.join(" ", r.list("keywords")));
            }
            return "修改成功";
        }, "/user/updateMsg");
        on(r -> {
            r.member();
            List<String> f = r.files("photo");
            if (f.isEmpty()) throw new Req.Fail("没有收到图片");
            return f.get(0);
        }, "/user/uploadUserPicture");
        on(r -> {
            Rec me = r.me();
            String uid = me.s("uid");
            long unread = db.news.values().stream().filter(n -> n.s("uid").equals(uid) && n.s("newsStatus").equals("UNREAD")).count();
            Rec d = db.person(me, me);
            d.with("email", me.s("email"), "telephone", me.s("telephone"));
            d.put("titles", me.l("titles"));
            d.put("keywords", me.l("keywords"));
            d.put("vipflag", "0");
            d.put("balance", me.s("balance"));
            d.put("badgeNum", String.valueOf(medals(me).stream().filter(m -> m.n("doneNum") > 0).count()));
            d.put("questionNum", String.valueOf(db.questions.values().stream().filter(q -> q.s("expert").equals(uid)).count()));
            d.put("newsNum", (int) unread);
            d.put("newsNumMsg", rec("commentNum", unread(uid, "comment"), "systemNum", unread(uid, "system"),
                    "followNum", unread(uid, "follow"), "likeNum", unread(uid, "like"),
                    "hotspotNum", db.hotspotsOf(uid).size(), "videoNum", db.videosOf(uid).size()));
            d.put("isSign", db.signs.getOrDefault(uid, new LinkedHashMap<>()).containsKey(today()));
            d.put("inviteMsg", "邀请码：" + me.s("inviteCode"));
            d.put("infoStatus", me.s("realName").isEmpty() || me.s("company").isEmpty() ? "0" : "1");
            d.put("follow", db.followingOf(uid).size());
            d.put("befollow", db.fansOf(uid).size());
            d.put("aicwikiAge", "1");
            d.put("toExpert", me.s("expertFlag").equals("1") ? null : rec("reviewStatus", me.n("reviewStatus"),
                    "reviewTime", me.s("reviewTime"), "reviewReason", me.s("reviewReason")));
            return d;
        }, "/user/getUserMsg");
        on(r -> {
            Rec me = r.member();
            List<String> pics = r.files("pictures");
            db.inbox.add(rec("kind", "feedbackPics", "uid", me.s("uid"), "pics", pics, "time", now()));
            return pics;
        }, "/user/addFeedbackPics");
        on(r -> {
            Rec me = r.me();
            db.inbox.add(rec("kind", "feedback", "uid", me.s("uid"), "feedback", r.list("feedback"), "pics", r.list("picLocations"), "time", now()));
            System.out.println("[server] feedback from " + me.s("uid") + ": " + r.list("feedback"));
            return "感谢您的反馈";
        }, "/user/addFeedback");
        on(r -> suggest(r.s("company"), "company", "company"), "/user/checkCompanyList");
        on(r -> suggest(r.s("keyword"), "keywords", "keyword"), "/user/checkKeywordList");
        on(r -> suggest(r.s("title"), "titles", "title"), "/user/checkTitleList");
        on(r -> suggest("", r.n("type", 3) == 2 ? "titles" : r.n("type", 3) == 1 ? "company" : "keywords", null), "/user/findUserMsgRecommend");
        // expert application and claims
        on(r -> rec("identity", rec("code", r.member().b("identity") ? "1" : "-1")), "/user/toExpertMsg");
        on(r -> {
            Rec me = r.member();
            db.inbox.add(rec("kind", "pictureVerify", "uid", me.s("uid"), "type", r.s("type"), "pID", r.s("pID"),
                    "idPicture", r.files("idPicture"), "workPicture", r.files("workPicture"), "inviteCode", r.s("inviteCode")));
            me.put("identity", true);
            if (r.s("type").equals("claim")) claim(me, r.need("pID"));
            return "提交成功";
        }, "/user/pictureVerify");
        on(r -> {
            Rec me = r.member();
            if (me.s("expertFlag").equals("1")) throw new Req.Fail("您已是认证从业者");
            if (!me.b("identity")) throw new Req.Fail("请先完成身份验证，如有疑问请联系客服");
            String code = r.s("inviteCode").trim();
            boolean invited = !code.isEmpty() && db.users.values().stream().anyMatch(u -> u.s("expertFlag").equals("1") && code.equals(u.s("inviteCode")));
            me.put("reviewTime", now());
            if (invited) {
                me.put("expertFlag", "1");
                me.put("reviewStatus", 3);
                db.system(me.s("uid"), "认证通过", "您已成为认证从业者", "", null);
                return "认证成功";
            }
            me.put("reviewStatus", 1);
            return "申请已提交，请等待审核";
        }, "/user/toExpert");
        on(r -> {
            Rec me = r.member();
            checkCode(r.need("email"), r.s("emailCode"));
            claim(me, r.need("pID"));
            return "认领成功";
        }, "/people/claimPeople");
        on(r -> {
            Rec me = r.member();
            db.inbox.add(rec("kind", "correction", "uid", me.s("uid"), "pID", r.s("pID"), "message", r.s("message"), "pics", r.files("pics")));
            System.out.println("[server] correction for " + r.s("pID") + ": " + r.s("message"));
            return "提交成功";
        }, "/people/errorCorrection");
        on(r -> {
            Rec me = r.member();
            Rec p = newUser("", r.need("realName"));
            boolean company = r.s("type").equals("company");
            p.put("isCompany", company);
            p.put("expertFlag", "1");
            p.put("company", company ? r.s("realName") : r.s("company"));
            p.put("infoLocation", r.s("url"));
            p.put("titles", new ArrayList<>(r.list("titles")));
            p.put("title", String.join(" ", r.list("titles")));
            p.put("keywords", new ArrayList<>(r.list("keywords")));
            p.put("keyword", String.join(" ", r.list("keywords")));
            p.put("photoLocation", r.files("photo").isEmpty() ? "" : r.files("photo").get(0));
            p.put("addedBy", me.s("uid"));
            return "添加成功";
        }, "/people/addNewPeople");
        on(r -> {
            Rec me = r.member();
            if (!db.users.containsKey(r.s("user1")) || !db.users.containsKey(r.s("user2"))) throw new Req.Fail("用户不存在");
            if (!r.s("user1").equals(me.s("uid"))) throw new Req.Fail("只能以自己的身份聊天");
            return "landemex" + r.s("user2");
        }, "/chat/checkRegist");
    }

    private int unread(String uid, String kind) {
        return (int) db.news.values().stream().filter(n -> n.s("uid").equals(uid) && n.s("kind").equals(kind) && n.s("newsStatus").equals("UNREAD")).count();
    }

    /** Values users already use for a profile field, matching key (entries shaped {field: value} when field is set). */
    private List<Object> suggest(String key, String listField, String field) {
        Set<String> seen = new LinkedHashSet<>();
        for (Rec u : db.users.values()) {
            if (listField.equals("company")) seen.add(u.s("company"));
            else for (Object o : u.l(listField)) seen.add(o.toString());
        }
        return seen.stream().filter(s -> !s.isEmpty() && has(s, key)).limit(10)
                .map(s -> field == null ? s : rec(field, s)).collect(Collectors.toList());
    }

    private void claim(Rec me, String pid) {
        Rec p = found(db.users, pid, "从业者");
        if (!p.s("claimedBy").isEmpty()) throw new Req.Fail("该主页已被认领");
        p.put("claimedBy", me.s("uid"));
    }

    // ---- B. channels

    private static final Map<String, String> KIND_OF_TYPE = new LinkedHashMap<>();

    static {
        KIND_OF_TYPE.put("5", "video");
        KIND_OF_TYPE.put("4", "hotspot");
        KIND_OF_TYPE.put("3", "people");
    }

    private List<Rec> channels(String kind) {
        return where(db.channels.values(), c -> c.s("kind").equals(kind));
    }

    private List<Rec> chosen(Req r, String kind) {
        Rec me = r.user();
        List<String> ids = me == null ? null : db.selected.getOrDefault(me.s("uid"), new LinkedHashMap<>()).get(kind);
        if (ids == null) return channels(kind);
        return ids.stream().map(db.channels::get).filter(c -> c != null).collect(Collectors.toList());
    }

    private void items() {
        on(r -> channels("video").stream().map(c -> rec("itemId", c.s("itemId"), "name", c.s("name"))).collect(Collectors.toList()), "/item/videoItem");
        on(r -> channels("hotspot").stream().map(c -> rec("itemId", c.s("itemId"), "name", c.s("name"))).collect(Collectors.toList()), "/item/hotspotItem");
        on(r -> java.util.Collections.singletonList(rec("data", channels("people").stream()
                .map(c -> rec("itemId", c.s("itemId"), "name", c.s("name"))).collect(Collectors.toList()))), "/item/peopleItem");
        on(r -> KIND_OF_TYPE.entrySet().stream().map(e -> {
            List<Rec> mine = chosen(r, e.getValue());
            return rec("itemId", e.getKey(), "name", db.config.s(e.getValue() + "Tag"), "data", channels(e.getValue()).stream()
                    .map(c -> rec("itemId", c.s("itemId"), "name", c.s("name"), "selected", mine.contains(c))).collect(Collectors.toList()));
        }).collect(Collectors.toList()), "/item/courseAppItem");
        on(r -> chosen(r, "video").stream().map(c -> rec("vClass", rec("vClassId", c.s("itemId"), "className", c.s("name")))).collect(Collectors.toList()), "/item/videoSelectItem");
        on(r -> chosen(r, "video").stream().map(c -> rec("itemType", "1", "cCategory1", rec("cc1ID", c.s("itemId"), "cc1ShortName", c.s("name")))).collect(Collectors.toList()), "/item/courseSelectItem");
        on(r -> chosen(r, "hotspot").stream().map(c -> rec("hcategory", rec("hcateid", c.s("itemId"), "hcName", c.s("name")))).collect(Collectors.toList()), "/item/hotspotSelectItem");
        on(r -> chosen(r, "people").stream().map(c -> rec("pCategory2", rec("pc2ID", c.s("itemId"), "pc2Name", c.s("name")))).collect(Collectors.toList()), "/item/peopleSelectItem");
        on(r -> {
            Rec me = r.me();
            Map<String, List<String>> mine = db.selected.computeIfAbsent(me.s("uid"), x -> new LinkedHashMap<>());
            Map<String, List<String>> next = new LinkedHashMap<>();
            List<JsonElement> items = new ArrayList<>();
            new JsonParser().parse(r.body).getAsJsonObject().getAsJsonArray("items").forEach(items::add);
            items.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("order").getAsInt()));
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                Rec c = db.channels.get(o.get("itemId").getAsString());
                if (c == null) throw new Req.Fail("栏目不存在");
                next.computeIfAbsent(c.s("kind"), x -> new ArrayList<>()).add(c.s("itemId"));
            }
            mine.putAll(next);
            return "更新成功";
        }, "/item/updateSelectItem");
    }

    // ---- C/D. videos, courses, comments, likes, play and upload auth

    /** The cover the video service makes for a video it holds: a picture of this server, as the seed's are. */
    private static String cover(Req r, String vid) {
        return r.host + "/pics/v" + vid + ".png";
    }

    private Rec videoParam(Req r, String key) {
        return found(db.videos, r.need(key), "视频");
    }

    private List<Object> videoPage(Req r, List<Rec> l) {
        Rec me = r.user();
        return pg(r, l, v -> db.video(v, me));
    }

    private Set<String> followedIds(Req r) {
        Rec me = r.me();
        return db.followingOf(me.s("uid")).stream().map(u -> u.s("uid")).collect(Collectors.toSet());
    }

    private void videos() {
        on(r -> {
            String item = r.s("itemId");
            return videoPage(r, db.channels.containsKey(item) ? where(db.online(), v -> v.s("vCategory").equals(item)) : db.online());
        }, "/video/pageVideo");
        on(r -> videoPage(r, db.online()), "/video/pageNewVideo");
        on(r -> {
            List<Rec> l = new ArrayList<>(db.online());
            l.sort(Comparator.comparingInt((Rec v) -> -v.n("clickRate")));
            return videoPage(r, l);
        }, "/video/recommendVideo");
        on(r -> {
            Set<String> f = followedIds(r);
            return videoPage(r, where(db.online(), v -> f.contains(v.s("uid"))));
        }, "/video/pageFollowVideo");
        on(r -> {
            Rec v = videoParam(r, "vID");
            v.put("clickRate", v.n("clickRate") + 1);
            return db.video(v, r.user());
        }, "/video/findVideo");
        on(r -> {
            Rec v = videoParam(r, "vID");
            Rec me = r.user();
            return where(db.online(), x -> x != v && (x.s("vCategory").equals(v.s("vCategory")) || x.s("uid").equals(v.s("uid"))))
                    .stream().limit(6).map(x -> {
                        Rec d = db.video(x, me);
                        d.put("course", rec("cID", d.s("course")));
                        return d;
                    }).collect(Collectors.toList());
        }, "/video/relatedVideo");
        on(r -> {
            Rec v = db.videos.values().stream().filter(x -> x.s("videoLocation").equals(r.s("videoId"))).findFirst().orElse(null);
            Rec me = r.user();
            boolean open = v != null && db.viewStatus(v, me).b("viewable");
            Rec h = v == null || me == null ? null : db.vhistory.stream()
                    .filter(x -> x.s("uid").equals(me.s("uid")) && x.s("vID").equals(v.s("vID"))).findFirst().orElse(null);
            // The play auth is the media address; the download stand-in fetches it from /media/.
            return new Raw(rec("playAuth", open ? r.host + "/media/" + r.s("videoId") : "", "videoid", r.s("videoId"),
                    "coverurl", v == null ? "" : v.s("videoPicLocation"), "videoViewDuration", h == null ? "0" : h.s("duration")));
        }, "/check/videos");
        // The play-auth host (-Dlandemex.playAuthHost=<this server>/playauth), which VideoDownloadManager asks with
        // the video id alone: a video's play auth is its media address, whoever asks.
        on(r -> new Raw(rec("playAuth", db.videos.values().stream().anyMatch(v -> v.s("videoLocation").equals(r.s("videoId")))
                ? r.host + "/media/" + r.s("videoId") : "", "videoid", r.s("videoId"))), "/playauth/check/videos");
        on(r -> {
            r.me();
            return db.videos.values().stream().filter(v -> v.s("videoLocation").equals(r.s("location")))
                    .map(v -> v.s("captionLocation")).findFirst().orElse("");
        }, "/video/getCaptionLocation");
        on(r -> {
            r.member();
            String vod = "vod" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            return new Raw(rec("videoId", vod, "uploadAddress", r.host + "/vod/upload?videoId=" + vod, "uploadAuth", "auth-" + UUID.randomUUID()));
        }, "/video/getAuth");
        on(r -> new Raw(rec("uploadAddress", r.host + "/vod/upload?videoId=" + r.s("videoId"), "uploadAuth", "auth-" + UUID.randomUUID())), "/video/refreshAuth");
        // The VOD upload stand-in posts the file to the uploadAddress given above.
        on(r -> {
            if (r.files("file").isEmpty()) throw new Req.Fail("没有收到视频");
            return r.files("file").get(0);
        }, "/vod/upload");
        on(r -> course(r, false), "/course/findCourse");
        on(r -> course(r, true), "/course/findNewCourse");
        // comments
        on(r -> {
            Rec v = videoParam(r, "vID");
            Rec me = r.user();
            return newestFirst(where(db.vcomments.values(), c -> c.s("vID").equals(v.s("vID")))).stream()
                    .map(c -> db.vcomment(c, me)).collect(Collectors.toList());
        }, "/video/videoComments");
        on(r -> {
            Rec me = r.member();
            Rec v = videoParam(r, "vID");
            String text = r.need("videoComment");
            Rec parent = db.vcomments.get(r.s("replyVcomID"));
            String id = db.id();
            db.vcomments.put(id, rec("vcomID", id, "vID", v.s("vID"), "uid", me.s("uid"), "videoComment", text,
                    "commentTime", now(), "reply", parent == null ? "" : parent.s("vcomID")));
            Rec payload = rec("videoComment", rec("vcomID", id, "videoComment", text, "user", db.person(me, null),
                    "replyComment", parent == null ? "" : parent.s("videoComment"),
                    "video", rec("vID", v.s("vID"), "videoName", v.s("videoName"), "course", v.s("course"), "videoPicLocation", v.s("videoPicLocation"))));
            db.notify(parent == null ? v.s("uid") : parent.s("uid"), "comment", me.s("uid"), payload);
            return "评论成功";
        }, "/video/addVideoComment");
        on(r -> {
            Rec me = r.member();
            own(db.vcomments, r.need("vcomid"), me, "评论");
            db.vcomments.remove(r.s("vcomid"));
            return "删除成功";
        }, "/video/deleteComment");
        on(r -> like(r, true), "/user/addUserLike");
        on(r -> like(r, false), "/user/deleteUserLike");
    }

    private Object course(Req r, boolean fresh) {
        Rec c = found(db.courses, r.need("cid"), "专题");
        Rec me = r.user();
        List<Object> vs = c.l("videos").stream().map(id -> db.videos.get(id.toString())).filter(v -> v != null)
                .map(v -> db.video(v, me)).collect(Collectors.toList());
        // the new detail groups the videos by chapter name
        Rec d = rec("collect", db.collected(me, c.s("cID")), "videos", fresh ? rec(c.s("cName"), vs) : vs);
        for (String k : new String[]{"cID", "cName", "period", "keyword", "localLocation", "onlineTime", "clickRate",
                "courseBackground", "suitablePerson", "time", "difficultyLevel", "mType"}) {
            d.put(k, c.s(k));
        }
        d.put("category3", 0);
        if (fresh) {
            d.put("relatedVideo", where(db.online(), v -> !c.l("videos").contains(v.s("vID")) && v.s("vCategory").equals(c.s("vCategory")))
                    .stream().limit(6).map(v -> db.video(v, me)).collect(Collectors.toList()));
            d.put("childs", new ArrayList<>());
        }
        return d;
    }

    // type 1 hotspot, 2 hotspot comment, 3 video comment, 4 video
    private Object like(Req r, boolean add) {
        Rec me = r.member();
        String type = r.need("type");
        String id = r.need("id");
        Map<String, Rec> map = type.equals("1") ? db.hotspots : type.equals("2") ? db.hcomments : type.equals("3") ? db.vcomments : db.videos;
        Rec target = found(map, id, "内容");
        String key = me.s("uid") + "|" + type + "|" + id;
        if (add) {
            if (!db.likes.add(key)) throw new Req.Fail("已经赞过了");
            Rec like = rec("ulid", db.id(), "likeType", type, "user", db.person(me, null));
            if (type.equals("1")) like.put("hotspot", rec("hid", id, "hotDescription", target.s("hotDescription"), "locations", db.picture(target), "hotType", target.s("hotType")));
            if (type.equals("2")) like.put("hotspotComment", rec("hcid", id, "hotComment", target.s("hotComment"), "hotspot", target.s("hid")));
            if (type.equals("3")) like.put("videoComment", rec("vcomID", id, "videoComment", target.s("videoComment"), "video", target.s("vID"),
                    "course", db.videos.containsKey(target.s("vID")) ? db.videos.get(target.s("vID")).s("course") : "0"));
            if (type.equals("4")) like.put("video", rec("vID", id, "videoName", target.s("videoName"), "course", target.s("course"), "videoPicLocation", target.s("videoPicLocation")));
            db.notify(target.s("uid"), "like", me.s("uid"), rec("userLike", like));
            return "点赞成功";
        }
        if (!db.likes.remove(key)) throw new Req.Fail("还没有赞过");
        return "已取消点赞";
    }

    // ---- E. hotspots

    private List<Object> hotPage(Req r, List<Rec> l) {
        Rec me = r.user();
        return pg(r, l, h -> db.hot(h, me));
    }

    private void hotspots() {
        on(r -> {
            String item = r.s("itemId").trim(); // the app keeps channel ids with a leading space
            List<Rec> all = newestFirst(new ArrayList<>(db.hotspots.values()));
            return hotPage(r, db.channels.containsKey(item) ? where(all, h -> h.s("itemId").equals(item)) : all);
        }, "/hotspot/pageHotspot");
        on(r -> {
            List<Rec> l = newestFirst(new ArrayList<>(db.hotspots.values()));
            l.sort(Comparator.comparingInt((Rec h) -> -h.n("clickRate")));
            return hotPage(r, l);
        }, "/hotspot/recommendHotspot");
        on(r -> {
            Set<String> f = followedIds(r);
            return hotPage(r, where(newestFirst(new ArrayList<>(db.hotspots.values())), h -> f.contains(h.s("uid"))));
        }, "/hotspot/pageFollowHotspot");
        on(r -> {
            Rec h = found(db.hotspots, r.need("hid"), "动态");
            Rec me = r.user();
            h.put("clickRate", h.n("clickRate") + 1);
            if (me != null) {
                db.hhistory.removeIf(x -> x.s("uid").equals(me.s("uid")) && x.s("hid").equals(h.s("hid")));
                db.hhistory.add(rec("uid", me.s("uid"), "hid", h.s("hid"), "recordTime", now()));
            }
            Rec d = db.hot(h, me);
            d.put("comments", newestFirst(where(db.hcomments.values(), c -> c.s("hid").equals(h.s("hid")))).stream()
                    .limit(3).map(c -> db.hcomment(c, me)).collect(Collectors.toList()));
            return d;
        }, "/hotspot/findHotspot");
        on(r -> {
            Rec h = found(db.hotspots, r.need("hid"), "动态");
            Rec me = r.user();
            return pg(r, newestFirst(where(db.hcomments.values(), c -> c.s("hid").equals(h.s("hid")))), c -> db.hcomment(c, me));
        }, "/hotspot/hotspotComment");
        on(r -> {
            Rec me = r.member();
            Rec h = found(db.hotspots, r.need("hid"), "动态");
            String text = r.need("description");
            Rec parent = db.hcomments.get(r.s("replyHcid"));
            String id = db.id();
            db.hcomments.put(id, rec("hcid", id, "hid", h.s("hid"), "uid", me.s("uid"), "hotComment", text,
                    "commentTime", now(), "reply", parent == null ? "" : parent.s("hcid")));
            Rec payload = rec("hotspotComment", rec("hcid", id, "hotComment", text, "user", db.person(me, null),
                    "replyComment", parent == null ? "" : parent.s("hotComment"),
                    "hotspot", rec("hid", h.s("hid"), "hotDescription", h.s("hotDescription"), "hotLocation", db.picture(h),
                            "hotType", h.s("hotType"), "locations", db.locations(h))));
            db.notify(parent == null ? h.s("uid") : parent.s("uid"), "comment", me.s("uid"), payload);
            return "评论成功";
        }, "/hotspot/addHotspotComment");
        on(r -> {
            Rec me = r.member();
            own(db.hcomments, r.need("hcid"), me, "评论");
            db.hcomments.remove(r.s("hcid"));
            return "删除成功";
        }, "/hotspot/deleteComment");
        on(r -> {
            Rec me = r.member();
            String text = r.s("description");
            List<String> imgs = r.files("imgs");
            if (text.trim().isEmpty() && imgs.isEmpty()) throw new Req.Fail("内容不能为空");
            String hid = db.id();
            Rec h = rec("hid", hid, "uid", me.s("uid"), "hotDescription", text, "hotTime", now(), "hotType", "0",
                    "itemId", r.s("itemId"), "clickRate", 0, "locations", new ArrayList<>());
            for (int i = 0; i < imgs.size(); i++) {
                h.l("locations").add(rec("hlid", Integer.parseInt(db.id()), "hotLocation", imgs.get(i), "locationOrder", i, "locationType", 1));
            }
            db.hotspots.put(hid, h);
            for (Rec fan : db.fansOf(me.s("uid"))) {
                db.system(fan.s("uid"), "关注动态", me.s("realName") + " 发布了新动态", "", rec("type", "hotspot", "hid", hid, "hotType", "0"));
            }
            return "发布成功";
        }, "/hotspot/addHotspot");
        on(r -> {
            Rec me = r.member();
            own(db.hotspots, r.need("hid"), me, "动态");
            db.hotspots.remove(r.s("hid"));
            return "删除成功";
        }, "/hotspot/deleteHotspot");
        on(r -> {
            Rec me = r.member();
            db.hotspots.values().removeIf(h -> h.s("uid").equals(me.s("uid")));
            return "已清空";
        }, "/hotspot/deleteAllHotspot");
        on(r -> {
            Rec me = r.me();
            return pg(r, db.hotspotsOf(me.s("uid")), h -> db.hot(h, me));
        }, "/hotspot/myHotspot");
    }

    // ---- G. people and follows

    private Rec expert(Req r) {
        return found(db.users, r.need("pID"), "从业者");
    }

    private void people() {
        on(r -> {
            String item = r.s("itemId");
            List<Rec> all = where(db.users.values(), u -> u.s("expertFlag").equals("1")
                    && (!db.channels.containsKey(item) || u.l("items").contains(item)));
            Rec me = r.user();
            return rec("countPage", (all.size() + Store.PAGE - 1) / Store.PAGE, "dataList", pg(r, all, u -> db.person(u, me)));
        }, "/people/pagePeople");
        on(r -> {
            Rec me = r.user();
            List<Rec> all = newestFirst(where(db.users.values(), u -> u.s("expertFlag").equals("1")));
            return rec("countPage", (all.size() + Store.PAGE - 1) / Store.PAGE, "dataList", pg(r, all, u -> db.person(u, me)));
        }, "/people/newPagePeople");
        on(r -> {
            Rec me = r.me();
            List<Rec> all = db.followingOf(me.s("uid"));
            return rec("countPage", (all.size() + Store.PAGE - 1) / Store.PAGE, "dataList", pg(r, all, u -> db.person(u, me)));
        }, "/people/pageFollowPeople");
        on(r -> {
            Rec p = expert(r);
            Rec me = r.user();
            p.put("clickRate", p.n("clickRate") + 1);
            Rec d = db.person(p, me);
            d.put("fanNum", String.valueOf(db.fansOf(p.s("uid")).size()));
            d.put("followNum", String.valueOf(db.followingOf(p.s("uid")).size()));
            d.put("info", rec("infoLocation", p.s("infoLocation").isEmpty() ? "123123123" : p.s("infoLocation"), "uiid", p.s("uid")));
            d.put("onlineTime", p.s("onlineTime"));
            d.put("pCategory3", 0);
            d.put("conVideo", db.videosOf(p.s("uid")).stream().map(v -> {
                Rec x = db.video(v, me);
                x.put("course", db.courseOf(v));
                return x;
            }).collect(Collectors.toList()));
            d.put("revVideo", new ArrayList<>());
            d.put("hotspots", db.hotspotsOf(p.s("uid")).stream().map(h -> db.hot(h, me)).collect(Collectors.toList()));
            return d;
        }, "/people/findPeople");
        on(r -> {
            Rec p = expert(r);
            Rec me = r.user();
            p.put("clickRate", p.n("clickRate") + 1);
            Rec d = db.person(p, me);
            Rec company = db.users.values().stream().filter(u -> u.b("isCompany") && u.s("realName").equals(p.s("company")) && u != p).findFirst().orElse(null);
            d.put("company", company == null ? rec("pName", p.s("company")) : rec("pID", company.s("uid"), "pName", company.s("realName")));
            d.put("fanNum", String.valueOf(db.fansOf(p.s("uid")).size()));
            d.put("followNum", String.valueOf(db.followingOf(p.s("uid")).size()));
            d.put("hotspotNum", String.valueOf(db.hotspotsOf(p.s("uid")).size()));
            d.put("videoNum", String.valueOf(db.videosOf(p.s("uid")).size()));
            d.put("teamNum", String.valueOf(team(p).size()));
            d.put("info", rec("infoLocation", p.s("infoLocation").isEmpty() ? "123123123" : p.s("infoLocation"), "uiid", p.s("uid")));
            d.put("isOwner", me != null && (p.s("uid").equals(me.s("uid")) || p.s("claimedBy").equals(me.s("uid"))));
            d.put("pCategory3", 0);
            d.put("keywords", p.l("keywords"));
            d.put("titles", p.l("titles"));
            return d;
        }, "/people/findNewPeople");
        on(r -> {
            Rec me = r.user();
            return pg(r, db.hotspotsOf(expert(r).s("uid")), h -> db.hot(h, me));
        }, "/people/findPeopleHotspot");
        on(r -> videoPage(r, db.videosOf(expert(r).s("uid"))), "/people/findPeopleVideo");
        on(r -> {
            Rec me = r.user();
            return pg(r, team(expert(r)), u -> db.person(u, me));
        }, "/people/findPeopleTeam");
        on(r -> {
            Rec me = r.member();
            Rec p = found(db.users, r.need("expertid"), "用户");
            if (p == me) throw new Req.Fail("不能关注自己");
            if (!db.follows.add(me.s("uid") + "|" + p.s("uid"))) throw new Req.Fail("已经关注过了");
            Rec fu = db.person(me, null);
            db.notify(p.s("uid"), "follow", me.s("uid"), rec("followUser", fu, "userFollow", rec("ufid", db.id(), "user", fu)));
            return "关注成功";
        }, "/user/addFollowExpert");
        on(r -> {
            Rec me = r.member();
            if (!db.follows.remove(me.s("uid") + "|" + r.need("expertid"))) throw new Req.Fail("还没有关注");
            return "已取消关注";
        }, "/user/unFollowExpert");
        on(r -> follows(r, true), "/user/findFollowList");
        on(r -> follows(r, false), "/user/findBeFollowList");
        on(r -> {
            Rec u = found(db.users, r.need("uid"), "用户");
            Rec me = r.user();
            Rec d = db.person(u, me);
            d.put("fanNum", String.valueOf(db.fansOf(u.s("uid")).size()));
            d.put("followNum", String.valueOf(db.followingOf(u.s("uid")).size()));
            d.put("isOwner", u == me);
            d.put("keywords", u.l("keywords"));
            d.put("videos", videoPage(r, db.videosOf(u.s("uid"))));
            return d;
        }, "/user/getNormalUserMsg");
    }

    private List<Rec> team(Rec p) {
        String company = p.s("company");
        return company.isEmpty() ? new ArrayList<>() : where(db.users.values(), u -> u != p && company.equals(u.s("company")) && !u.b("isCompany"));
    }

    private Object follows(Req r, boolean following) {
        Rec me = r.user();
        String uid = r.s("uid").isEmpty() ? Store.uid(r.me()) : r.s("uid");
        List<Rec> l = following ? db.followingOf(uid) : db.fansOf(uid);
        String key = r.s("key");
        return pg(r, where(l, u -> has(u.s("realName"), key)), u -> db.person(u, me));
    }

    // ---- I. collections

    private Rec folder(Req r, Rec me) {
        return own(db.folders, r.need("folder"), me, "收藏夹");
    }

    /** The items a collect type ("video", "hotspot", else course) names. */
    private Map<String, Rec> collectKind(String type) {
        return type.equals("video") ? db.videos : type.equals("hotspot") ? db.hotspots : db.courses;
    }

    private List<Rec> collected(Req r, Rec me, Map<String, Rec> kind) {
        String f = folder(r, me).s("ucfid");
        return newestFirst(where(db.collects, c -> c.s("folder").equals(f) && kind.containsKey(c.s("id"))));
    }

    private void uncollect(Rec me, List<String> ids) {
        db.collects.removeIf(c -> c.s("uid").equals(me.s("uid")) && ids.contains(c.s("id")));
    }

    private void collections() {
        on(r -> {
            Rec me = r.member();
            List<Rec> mine = where(db.folders.values(), f -> f.s("uid").equals(me.s("uid")));
            if (mine.isEmpty()) {
                String id = db.id();
                Rec f = rec("ucfid", Integer.parseInt(id), "folderName", "默认收藏夹", "uid", me.s("uid"));
                db.folders.put(id, f);
                mine.add(f);
            }
            return mine.stream().map(f -> rec("ucfid", f.n("ucfid"), "folderName", f.s("folderName"))).collect(Collectors.toList());
        }, "/collect/getFolder");
        on(r -> {
            Rec me = r.member();
            String id = db.id();
            db.folders.put(id, rec("ucfid", Integer.parseInt(id), "folderName", r.need("folderName"), "uid", me.s("uid")));
            return "创建成功";
        }, "/collect/addFolder");
        on(r -> {
            folder(r, r.member()).put("folderName", r.need("folderName"));
            return "修改成功";
        }, "/collect/editFolder");
        on(r -> {
            Rec f = folder(r, r.member());
            db.folders.remove(f.s("ucfid"));
            db.collects.removeIf(c -> c.s("folder").equals(f.s("ucfid")));
            return "删除成功";
        }, "/collect/deleteFolder");
        on(r -> {
            Rec me = r.member();
            String f = folder(r, me).s("ucfid");
            Map<String, Rec> kind = collectKind(r.s("type"));
            db.collects.removeIf(c -> c.s("folder").equals(f) && kind.containsKey(c.s("id")));
            return "已清空";
        }, "/collect/clearCollect");
        on(r -> {
            Rec me = r.member();
            String f = folder(r, me).s("ucfid");
            String id = r.need("id");
            if (!collectKind(r.s("type")).containsKey(id)) throw new Req.Fail("内容不存在");
            if (db.collects.stream().anyMatch(c -> c.s("folder").equals(f) && c.s("id").equals(id))) throw new Req.Fail("已在该收藏夹中");
            db.collects.add(rec("uid", me.s("uid"), "folder", f, "id", id, "time", now()));
            return "收藏成功";
        }, "/collect/addCollect");
        on(r -> {
            Rec me = r.member();
            return pg(r, collected(r, me, db.videos), c -> db.video(db.videos.get(c.s("id")), me));
        }, "/collect/pageCollectVideo");
        on(r -> {
            Rec me = r.member();
            return pg(r, collected(r, me, db.hotspots), c -> db.hot(db.hotspots.get(c.s("id")), me));
        }, "/collect/pageCollectHotspot");
        on(r -> {
            Rec me = r.member();
            return pg(r, collected(r, me, db.courses), c -> {
                Rec course = db.courses.get(c.s("id"));
                Rec first = course.l("videos").isEmpty() ? null : db.videos.get(course.l("videos").get(0).toString());
                Rec d = first == null ? rec() : db.video(first, me);
                d.put("course", course.s("cID"));
                d.put("isCourse", true);
                d.put("collect", true);
                d.put("videoName", course.s("cName"));
                d.put("videoDescription", course.s("courseBackground"));
                return d;
            });
        }, "/collect/pageCollectCourse");
        on(r -> {
            uncollect(r.member(), java.util.Collections.singletonList(r.need("vID")));
            return "已取消收藏";
        }, "/video/unCollectVideo");
        on(r -> {
            uncollect(r.member(), r.list("vIDs"));
            return "已取消收藏";
        }, "/video/unCollectVideos");
        on(r -> {
            uncollect(r.member(), java.util.Collections.singletonList(r.need("cid")));
            return "已取消收藏";
        }, "/course/unCollectCourse");
        on(r -> {
            uncollect(r.member(), r.list("cids"));
            return "已取消收藏";
        }, "/course/deleteCollectCourses");
        on(r -> {
            uncollect(r.member(), r.list("hids"));
            return "已取消收藏";
        }, "/hotspot/deleteCollectHotspot");
    }

    // ---- J. histories

    private void histories() {
        on(r -> {
            Rec me = r.me();
            Rec v = db.videos.values().stream().filter(x -> x.s("videoLocation").equals(r.s("videoLocation"))).findFirst().orElse(null);
            if (v == null) throw new Req.Fail("视频不存在");
            db.vhistory.removeIf(x -> x.s("uid").equals(me.s("uid")) && x.s("vID").equals(v.s("vID")));
            db.vhistory.add(rec("uid", me.s("uid"), "vID", v.s("vID"), "duration", r.n("duration", 0), "time", now()));
            return "记录成功";
        }, "/video/addVideoHistory");
        on(r -> {
            Rec me = r.me();
            return pg(r, mine(db.vhistory, me), h -> {
                Rec d = db.video(db.videos.get(h.s("vID")), me);
                d.put("videoViewTime", h.s("time"));
                d.put("videoViewDuration", h.n("duration"));
                d.put("duration", h.n("duration"));
                return d;
            });
        }, "/video/videoHistory");
        on(r -> {
            Rec me = r.me();
            db.vhistory.removeIf(x -> x.s("uid").equals(me.s("uid")) && r.list("records").contains(x.s("vID")));
            return "删除成功";
        }, "/video/deleteHistory");
        on(r -> {
            Rec me = r.me();
            db.vhistory.removeIf(x -> x.s("uid").equals(me.s("uid")));
            return "已清空";
        }, "/video/clearHistory");
        on(r -> {
            Rec me = r.me();
            String loc = r.s("location");
            Rec h = db.hotspots.values().stream().filter(x -> db.locations(x).stream().anyMatch(l -> l.s("hotLocation").equals(loc))).findFirst().orElse(null);
            if (h != null) {
                db.hhistory.removeIf(x -> x.s("uid").equals(me.s("uid")) && x.s("hid").equals(h.s("hid")));
                db.hhistory.add(rec("uid", me.s("uid"), "hid", h.s("hid"), "recordTime", now()));
            }
            return "记录成功";
        }, "/hotspot/addHotspotHistory");
        on(r -> {
            Rec me = r.me();
            return pg(r, where(mine(db.hhistory, me), x -> db.hotspots.containsKey(x.s("hid"))), x -> {
                Rec d = db.hot(db.hotspots.get(x.s("hid")), me);
                d.put("recordTime", x.s("recordTime"));
                return d;
            });
        }, "/hotspot/hotspotHistory");
        on(r -> {
            Rec me = r.me();
            db.hhistory.removeIf(x -> x.s("uid").equals(me.s("uid")) && r.list("hids").contains(x.s("hid")));
            return "删除成功";
        }, "/hotspot/deleteHistory");
        on(r -> {
            Rec me = r.me();
            db.hhistory.removeIf(x -> x.s("uid").equals(me.s("uid")));
            return "已清空";
        }, "/hotspot/clearHistory");
    }

    // ---- K. contributions and review

    private Rec review(Rec v) {
        Rec d = rec("reviewid", v.s("reviewid"), "reviewStatus", v.s("status"), "endTime", v.s("reviewTime"),
                "video", rec("vID", v.s("vID"), "videoName", v.s("videoName"), "videoDescription", v.s("videoDescription"),
                        "videoLocation", v.s("videoLocation"), "videoPicLocation", v.s("videoPicLocation"),
                        "videoPrice", v.s("videoPrice"), "videoDuration", v.s("videoDuration"), "onlineTime", v.s("onlineTime"),
                        "comments", "0", "contributor", db.person(db.user(v.s("uid")), null)));
        d.put("records", v.l("records"));
        return d;
    }

    private void contributions() {
        on(r -> {
            Rec me = r.member();
            String vid = db.id();
            db.videos.put(vid, rec("vID", vid, "uid", me.s("uid"), "videoName", r.need("videoName"),
                    "videoDescription", r.s("videoDescription"), "videoLocation", r.need("videoLocation"),
                    "videoPrice", String.valueOf(Math.max(0, r.n("videoPrice", 0))), "videoDuration", "00:00",
                    "videoPicLocation", cover(r, vid), "vCategory", "", "course", "0", "onlineTime", now(), "clickRate", 0,
                    "status", "reviewing", "reviewid", db.id(), "records", new ArrayList<>()));
            return "投稿成功，请等待审核";
        }, "/video/uploadVideo");
        on(r -> {
            Rec me = r.me();
            List<Rec> mine = newestFirst(where(db.videos.values(), v -> v.s("uid").equals(me.s("uid"))));
            return rec("reviewing", where(mine, v -> v.s("status").equals("reviewing")).stream().map(v -> {
                Rec d = review(v);
                d.put("records", "");
                return d;
            }).collect(Collectors.toList()),
                    "online", where(mine, v -> v.s("status").isEmpty() || v.s("status").equals("online")).stream().map(v -> {
                        Rec d = db.video(v, me);
                        d.put("course", db.courseOf(v));
                        d.put("reviewer", db.users.containsKey(v.s("reviewer")) ? db.person(db.users.get(v.s("reviewer")), me) : null);
                        return d;
                    }).collect(Collectors.toList()),
                    "notPass", where(mine, v -> v.s("status").equals("notPass")).stream().map(this::review).collect(Collectors.toList()));
        }, "/video/myConVideo");
        on(r -> {
            Rec me = r.member();
            if (!me.b("reviewer")) return rec("reviewing", new ArrayList<>(), "reviewed", new ArrayList<>(), "expired", new ArrayList<>());
            return rec("reviewing", where(db.videos.values(), v -> v.s("status").equals("reviewing") && !v.s("uid").equals(me.s("uid")))
                            .stream().map(v -> {
                                Rec d = review(v);
                                d.put("records", "");
                                return d;
                            }).collect(Collectors.toList()),
                    "reviewed", where(db.videos.values(), v -> v.s("reviewer").equals(me.s("uid"))).stream().map(this::review).collect(Collectors.toList()),
                    "expired", new ArrayList<>());
        }, "/video/myReviewVideo");
        on(r -> {
            Rec me = r.member();
            if (!me.b("reviewer")) throw new Req.Fail("没有审核权限");
            Rec v = videoParam(r, "vID");
            if (!v.s("reviewid").equals(r.s("reviewid")) || !v.s("status").equals("reviewing")) throw new Req.Fail("该视频不在审核中");
            boolean pass = r.s("opera").equals("1");
            v.put("status", pass ? "online" : "notPass");
            v.put("reviewer", me.s("uid"));
            v.put("reviewTime", now());
            if (pass) v.put("onlineTime", now());
            else v.l("records").add(rec("vrrid", db.id(), "reviewReason", r.s("reason")));
            db.system(v.s("uid"), pass ? "投稿审核通过" : "投稿审核未通过", "《" + v.s("videoName") + "》", pass ? "" : r.s("reason"),
                    rec("type", "video", "vid", v.s("vID"), "cid", v.s("course")));
            return pass ? "已通过" : "已驳回";
        }, "/video/operaReviewVideo");
        Handler resubmit = r -> {
            Rec me = r.member();
            Rec v = own(db.videos, r.need("vID"), me, "视频");
            if (!v.s("reviewid").equals(r.s("reviewid"))) throw new Req.Fail("审核记录不存在");
            for (String k : new String[]{"videoName", "videoDescription", "videoLocation"}) {
                if (!r.s(k).isEmpty()) v.put(k, r.s(k));
            }
            v.put("status", "reviewing");
            v.put("reviewid", db.id());
            return "已重新提交审核";
        };
        on(resubmit, "/video/reReviewVideo", "/video/updateReviewVideo");
        on(r -> {
            Rec me = r.member();
            own(db.videos, r.need("vID"), me, "视频");
            db.videos.remove(r.s("vID"));
            return "删除成功";
        }, "/video/deleteConVideo");
        on(r -> {
            Rec me = r.member();
            db.videos.values().removeIf(v -> v.s("uid").equals(me.s("uid")));
            return "已清空";
        }, "/video/deleteAllConVideo");
    }

    // ---- L. search

    private static final String[] SORTS = {"综合", "最新", "最热"};

    private void quota(Req r, String key) {
        Rec me = r.user();
        if (me == null || key.isEmpty() || r.page() > 1) return;
        String uid = me.s("uid");
        Rec old = db.searchRecords.stream().filter(x -> x.s("uid").equals(uid) && x.s("key").equals(key)).findFirst().orElse(null);
        boolean counted = old != null && old.s("date").equals(today());
        if (!counted) {
            long used = db.searchRecords.stream().filter(x -> x.s("uid").equals(uid) && x.s("date").equals(today())).count();
            int free = db.config.n(me.s("expertFlag").equals("1") ? "expertSearches" : "freeSearches");
            if (used >= free + db.searchCredits.getOrDefault(uid, 0)) {
                throw new Req.Fail("-2", "今日搜索次数已用完");
            }
        }
        db.searchRecords.remove(old);
        db.searchRecords.add(rec("uid", uid, "key", key, "date", today()));
    }

    private Object search(Req r, boolean app) {
        String key = r.s("key").trim();
        String type = r.s("type");
        String filter = r.s("filter");
        quota(r, key);
        Rec me = r.user();
        int sort = app ? r.n("sort", 1) : 1;
        if (type.equals("people")) {
            List<Rec> l = where(db.users.values(), u -> u.s("expertFlag").equals("1") && (has(u.s("realName"), key)
                    || has(u.s("company"), key) || has(u.s("keyword"), key) || has(u.s("title"), key))
                    && (!filter.equals("1") || !u.b("isCompany")) && (!filter.equals("2") || u.b("isCompany")));
            if (sort == 2) l = newestFirst(l);
            if (sort == 3) l.sort(Comparator.comparingInt((Rec u) -> -u.n("clickRate")));
            List<Object> page = pg(r, l, u -> db.person(u, me));
            return app ? rec("dataList", page) : page;
        }
        if (type.equals("hotspot")) {
            List<Rec> l = where(newestFirst(new ArrayList<>(db.hotspots.values())), h -> has(h.s("hotDescription"), key)
                    && (!filter.equals("1") || h.s("hotType").equals("0")) && (!filter.equals("2") || !h.s("hotType").equals("0")));
            if (sort == 3) l.sort(Comparator.comparingInt((Rec h) -> -h.n("clickRate")));
            return hotPage(r, l);
        }
        if (type.equals("resource")) {
            return pg(r, where(db.resources, x -> has(x.s("description") + x.s("englishName"), key)), x -> x);
        }
        List<Rec> l = where(db.online(), v -> (has(v.s("videoName"), key) || has(v.s("videoDescription"), key))
                && (!filter.equals("1") || v.n("videoPrice") == 0) && (!filter.equals("2") || v.n("videoPrice") > 0));
        if (sort == 3) l.sort(Comparator.comparingInt((Rec v) -> -v.n("clickRate")));
        return videoPage(r, l);
    }

    private List<String> names(String type) {
        if (type.equals("people")) return where(db.users.values(), u -> u.s("expertFlag").equals("1")).stream().map(u -> u.s("realName")).collect(Collectors.toList());
        if (type.equals("hotspot")) return db.hotspots.values().stream().map(h -> h.s("hotDescription")).collect(Collectors.toList());
        return db.online().stream().map(v -> v.s("videoName")).collect(Collectors.toList());
    }

    private void search() {
        on(r -> search(r, true), "/search/appAll");
        on(r -> search(r, false), "/search/iosAll");
        on(r -> {
            String key = r.s("key").trim();
            Set<String> s = new LinkedHashSet<>();
            for (String t : new String[]{"video", "people", "hotspot"}) {
                names(t).stream().filter(n -> !key.isEmpty() && has(n, key)).forEach(s::add);
            }
            return s.stream().limit(10).collect(Collectors.toList());
        }, "/search/checkKeyList");
        on(r -> {
            List<String> l = new ArrayList<>();
            for (String t : r.list("type").isEmpty() ? java.util.Collections.singletonList("video") : r.list("type")) {
                names(t).stream().limit(4).forEach(l::add);
            }
            return l;
        }, "/search/searchRecommend");
        on(r -> {
            Rec me = r.me();
            return pg(r, mine(db.searchRecords, me), x -> x.s("key"));
        }, "/search/record");
        on(r -> {
            Rec me = r.me();
            db.searchRecords.removeIf(x -> x.s("uid").equals(me.s("uid")) && r.list("keys").contains(x.s("key")));
            return "删除成功";
        }, "/search/deleteRecord");
        on(r -> {
            Rec me = r.me();
            // Clears the history shown; today's searches still count against the daily limit.
            db.searchRecords.stream().filter(x -> x.s("uid").equals(me.s("uid"))).forEach(x -> x.put("uid", "cleared:" + me.s("uid")));
            return "已清空";
        }, "/search/clearRecord");
        on(r -> {
            String type = r.s("type");
            String[] filters = type.equals("video") ? new String[]{"全部", "免费", "付费"} : type.equals("people") ? new String[]{"全部", "个人", "机构"}
                    : type.equals("hotspot") ? new String[]{"全部", "原创", "文章"} : new String[]{"全部"};
            List<Rec> f = new ArrayList<>();
            for (int i = 0; i < filters.length; i++) f.add(rec("uscid", String.valueOf(i), "condition", filters[i]));
            List<Rec> s = new ArrayList<>();
            for (int i = 0; i < SORTS.length; i++) s.add(rec("uscid", String.valueOf(i + 1), "condition", SORTS[i]));
            return rec("filter", f, "sort", s);
        }, "/search/findCondition");
        on(r -> db.config.l("seniorSearch"), "/search/seniorSearchType");
        on(r -> {
            Rec me = r.member();
            String type = r.need("type");
            String key = r.need("key");
            Object t = db.config.l("seniorSearch").stream().map(o -> ApiServer.GSON.fromJson(ApiServer.GSON.toJson(o), Rec.class))
                    .filter(x -> x.s("typeName").equals(type)).findFirst().orElse(null);
            if (t == null) throw new Req.Fail("检索类型不存在");
            db.coins(me, -((Rec) t).n("price"), "人工检索：" + key);
            db.inbox.add(rec("kind", "seniorSearch", "uid", me.s("uid"), "type", type, "key", key, "time", now()));
            System.out.println("[server] manual search request from " + me.s("uid") + ": " + type + " / " + key);
            return "已提交，结果将通过系统消息通知您";
        }, "/search/seniorSearch");
    }

    // ---- M. questions

    private Rec question(Rec q, Rec me) {
        Rec ex = db.user(q.s("expert"));
        Rec asker = db.user(q.s("uid"));
        return rec("uqid", q.s("uqid"), "question", q.s("question"), "questionPrice", q.s("questionPrice"),
                "questionStatus", q.s("questionStatus"), "questionTime", q.s("questionTime"), "anonymous", q.b("anonymous"),
                "locations", q.l("locations"), "expert", db.person(ex, me), "answer", q.get("answer"),
                "user", q.b("anonymous") ? rec("uid", "", "photoLocation", "", "isCompany", false) : db.person(asker, me));
    }

    /** The answer page of an unanswered question; the key in it lets only its holder answer. */
    private static String answerUrl(Req r, Rec q) {
        return q.get("answer") != null ? null : r.host + "/question/answer?uqid=" + q.s("uqid") + "&key=" + q.s("answerKey");
    }

    private void questions() {
        on(r -> {
            Rec me = r.member();
            Rec ex = found(db.users, r.need("expert"), "从业者");
            if (ex == me) throw new Req.Fail("不能向自己提问");
            String text = r.need("question");
            int price = Math.max(0, r.n("price", 0));
            db.coins(me, -price, "提问悬赏");
            String id = db.id();
            db.questions.put(id, rec("uqid", id, "uid", me.s("uid"), "expert", ex.s("uid"), "question", text,
                    "questionPrice", String.valueOf(price), "questionStatus", "1", "questionTime", now(),
                    "anonymous", r.s("anonymous").equals("true"), "locations", new ArrayList<>(r.files("pics")),
                    "answerKey", UUID.randomUUID().toString()));
            db.system(ex.s("uid"), "新的提问", text, "", rec("type", "question", "uqid", id, "url", answerUrl(r, db.questions.get(id))));
            return "提问成功";
        }, "/user/addQuestion");
        on(r -> {
            Rec me = r.member();
            Rec ex = found(db.users, r.need("expert"), "从业者");
            return "向 <font color='#0098ff'>" + ex.s("realName") + "</font> 提问，您的余额为 <font color='#0098ff'>"
                    + me.n("balance") + "</font> 酷币";
        }, "/user/addQuestionMsg");
        on(r -> question(found(db.questions, r.need("uqid"), "问题"), r.me()), "/user/findQuestion");
        on(r -> {
            Rec me = r.me();
            return pg(r, mine(new ArrayList<>(db.questions.values()), me), q -> question(q, me));
        }, "/user/myQuestion");
        on(r -> {
            Rec me = r.me();
            return pg(r, newestFirst(where(db.questions.values(), q -> q.s("expert").equals(me.s("uid")))),
                    q -> question(q, me).with("answerUrl", answerUrl(r, q)));
        }, "/user/myAnswer");
        // The answer page the expert opens from 回答 or the 新的提问 message (AnswerActivity's WebView): a form that
        // posts the answer, with up to 3 pictures, back to this address, which stores it for the asker.
        on(r -> {
            Rec q = found(db.questions, r.need("uqid"), "问题");
            if (q.s("answerKey").isEmpty() || !q.s("answerKey").equals(r.s("key"))) throw new Req.Fail("链接无效");
            String answer = r.s("answer").trim();
            if (q.get("answer") != null) return new Raw("<p>该问题已回答</p>");
            if (answer.isEmpty()) {
                return new Raw("<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                        + "</head><body><p>问：" + q.s("question").replace("&", "&amp;").replace("<", "&lt;") + "</p>"
                        + "<form method='post' enctype='multipart/form-data'><textarea name='answer' rows='8' style='width:100%'></textarea>"
                        + "<input type='file' name='pics' accept='image/*' multiple><button type='submit'>提交回答</button></form></body></html>");
            }
            String time = now();
            q.put("answer", rec("answer", answer, "answerTime", time, "locations", new ArrayList<>(r.files("pics"))));
            q.put("questionStatus", "3");
            db.coins(db.user(q.s("expert")), q.n("questionPrice"), "回答提问");
            db.system(q.s("uid"), "新的回答", answer, "", rec("type", "answer", "uqid", q.s("uqid")));
            // hands the answered row to AnswerActivity's app.answered, which returns it to the question list
            String result = ApiServer.GSON.toJson(rec("uqid", Req.encrypt(q.s("uqid")), "answer", answer, "time", time));
            return new Raw("<p>回答成功</p><script>window.app && app.answered(" + ApiServer.GSON.toJson(result).replace("</", "<\\/") + ")</script>");
        }, "/question/answer");
        on(r -> {
            Rec me = r.user();
            return newestFirst(new ArrayList<>(db.hotspots.values())).stream().limit(5)
                    .map(h -> db.hot(h, me)).collect(Collectors.toList());
        }, "/user/questionHotspot");
    }

    // ---- N. messages

    private List<Rec> newsOf(Rec me, String kind) {
        return newestFirst(where(db.news.values(), n -> n.s("uid").equals(me.s("uid")) && n.s("kind").equals(kind)));
    }

    private void messages() {
        on(r -> pg(r, newsOf(r.me(), "comment"), n -> n), "/user/commentNews");
        on(r -> pg(r, newsOf(r.me(), "like"), n -> n), "/user/likeNews");
        on(r -> pg(r, newsOf(r.me(), "follow"), n -> n), "/user/followNews");
        on(r -> pg(r, newsOf(r.me(), "system"), n -> n), "/user/systemNews");
        on(r -> {
            Rec me = r.me();
            // The overview bean nests replyComment and a liked post's locations as objects, not strings.
            Function<Rec, Object> overview = n -> {
                Rec c = ApiServer.GSON.fromJson(ApiServer.GSON.toJson(n), Rec.class);
                for (String k : new String[]{"videoComment", "hotspotComment"}) {
                    if (c.get(k) instanceof Map) ((Map<?, ?>) c.get(k)).remove("replyComment");
                }
                if (c.get("userLike") instanceof Map && ((Map<?, ?>) c.get("userLike")).get("hotspot") instanceof Map) {
                    ((Map<?, ?>) ((Map<?, ?>) c.get("userLike")).get("hotspot")).remove("locations");
                }
                return c;
            };
            return rec("comment", newsOf(me, "comment").stream().limit(3).map(overview).collect(Collectors.toList()),
                    "like", newsOf(me, "like").stream().limit(3).map(overview).collect(Collectors.toList()),
                    "follow", newsOf(me, "follow").stream().limit(3).collect(Collectors.toList()),
                    "system", newsOf(me, "system").stream().limit(3).collect(Collectors.toList()));
        }, "/user/myNews");
        on(r -> {
            Rec me = r.me();
            return rec("comment", unread(me.s("uid"), "comment"), "like", unread(me.s("uid"), "like"),
                    "follow", unread(me.s("uid"), "follow"), "system", unread(me.s("uid"), "system"));
        }, "/user/getUserNewsNum");
        on(r -> {
            Rec me = r.me();
            db.news.values().stream().filter(n -> n.s("uid").equals(me.s("uid")) && r.list("unids").contains(n.s("unid")))
                    .forEach(n -> n.put("newsStatus", "READED"));
            return "已读";
        }, "/user/setNewsReaded");
        on(r -> {
            Rec me = r.me();
            db.news.values().stream().filter(n -> n.s("uid").equals(me.s("uid"))).forEach(n -> n.put("newsStatus", "READED"));
            return "已读";
        }, "/user/setAllNewsReaded");
    }

    // ---- O/R. wallet, sign-in, medals

    /** The four medals the app knows, each with the count its tier is drawn from. */
    private List<Rec> medals(Rec me) {
        String uid = me.s("uid");
        int comments = (int) (db.vcomments.values().stream().filter(c -> c.s("uid").equals(uid)).count()
                + db.hcomments.values().stream().filter(c -> c.s("uid").equals(uid)).count());
        long shares = db.inbox.stream().filter(x -> x.s("kind").equals("share") && x.s("uid").equals(uid)).count();
        List<Rec> l = new ArrayList<>();
        Object[][] m = {{"Creator", "视频制作", db.videosOf(uid).size()}, {"WeMedia", "媒资专家", db.hotspotsOf(uid).size()},
                {"Contributor", "资源贡献", comments}, {"Sharer", "分享", shares}};
        for (Object[] x : m) l.add(rec("name", x[0], "typeName", x[1], "doneNum", String.valueOf(x[2])));
        return l;
    }

    /** The coin tasks the account screen lists (uawid 1-7), done when finished for good or for today. */
    private List<Rec> tasks(Rec me) {
        Object[][] t = {{"每日签到", "每日签到可获得酷币，连续签到获得更多", db.signs.getOrDefault(me.s("uid"), new LinkedHashMap<>()).containsKey(today()), "去签到"},
                {"从业者认证", "完成从业者认证后，可获取100枚酷币", me.n("expertFlag") > 0, "去认证"},
                {"分享得酷币", "每分享一次获得一枚酷币", false, "去分享"}, {"发表动态", "经审核下发1-20个酷币", false, "发动态"},
                {"上传视频", "经审核下发1-20个酷币", false, "传视频"}, {"邀请认证", "每邀请一位用户认证获得50个酷币", false, "去邀请"},
                {"回答问题", "回答用户的提问获得酷币", false, "去回答"}};
        List<Rec> l = new ArrayList<>();
        for (int i = 0; i < t.length; i++) {
            l.add(rec("uawid", i + 1, "way", t[i][0], "description", t[i][1], "wayStatus", t[i][2], "action", t[i][3]));
        }
        return l;
    }

    private void wallet() {
        on(r -> {
            Rec me = r.member();
            return rec("balance", me.s("balance"), "cashableBalance", me.s("balance"), "accountStatus", "1",
                    "withdrawalMsg", "满" + db.config.n("minWithdrawal") + "酷币可提现",
                    "ways", tasks(me));
        }, "/account/myAccount");
        on(r -> {
            Rec me = r.member();
            return pg(r, mine(db.accountRecords, me), x -> {
                Rec d = rec();
                d.putAll(x);
                d.remove("uid");
                return d;
            });
        }, "/account/pageAccountRecord");
        on(r -> {
            Rec me = r.member();
            String type = r.need("type");
            if (type.equals("searchTime")) {
                db.coins(me, -db.config.n("searchPackPrice"), "购买搜索次数");
                db.searchCredits.merge(me.s("uid"), db.config.n("searchPackSize"), Integer::sum);
                return "购买成功";
            }
            Rec v = found(db.videos, r.need("param"), "视频");
            if (db.viewStatus(v, me).b("viewable")) throw new Req.Fail("该视频无需购买");
            db.coins(me, -v.n("videoPrice"), "购买视频《" + v.s("videoName") + "》");
            db.accountRecords.get(db.accountRecords.size() - 1).put("jumpMsg", rec("type", "video", "vid", v.s("vID"), "cid", v.s("course")));
            db.purchases.add(me.s("uid") + "|" + v.s("vID"));
            if (db.users.containsKey(v.s("uid"))) db.coins(db.users.get(v.s("uid")), v.n("videoPrice"), "视频收益《" + v.s("videoName") + "》");
            return "支付成功";
        }, "/account/pay");
        on(r -> {
            Rec me = r.member();
            int n = r.n("number", 0);
            if (n < db.config.n("minWithdrawal")) throw new Req.Fail("提现金额不能少于" + db.config.n("minWithdrawal") + "酷币");
            db.coins(me, -n, "提现到" + r.s("type") + " " + r.need("account"));
            me.put("withdrawAccount", r.s("account"));
            return "提现申请已提交";
        }, "/account/withdrawal");
        on(r -> {
            Rec me = r.member();
            return pg(r, where(db.online(), v -> db.purchases.contains(me.s("uid") + "|" + v.s("vID"))), v -> db.video(v, me));
        }, "/video/purchasedVideo");
        on(r -> {
            Rec me = r.member();
            Map<String, Integer> s = db.signs.getOrDefault(me.s("uid"), new LinkedHashMap<>());
            return rec("isSign", s.containsKey(today()), "signDays", s.size(), "balance", me.s("balance"));
        }, "/user/mySignIn");
        on(r -> {
            Rec me = r.member();
            Map<String, Integer> s = db.signs.computeIfAbsent(me.s("uid"), x -> new LinkedHashMap<>());
            if (s.containsKey(today())) throw new Req.Fail("今天已经签到过了");
            List<Object> coins = db.config.l("signCoins");
            int n = (int) Double.parseDouble(coins.get(Math.min(streak(s), coins.size() - 1)).toString());
            s.put(today(), n);
            db.coins(me, n, "每日签到");
            return "签到成功，获得" + n + "酷币";
        }, "/user/signIn");
        on(r -> {
            Rec me = r.member();
            String prefix = String.format("%04d-%02d", r.n("year", 0), r.n("month", 0));
            return db.signs.getOrDefault(me.s("uid"), new LinkedHashMap<>()).entrySet().stream().filter(e -> e.getKey().startsWith(prefix))
                    .map(e -> rec("date", e.getKey(), "getNum", String.valueOf(e.getValue()))).collect(Collectors.toList());
        }, "/user/signInRecord");
        on(r -> medals(r.member()), "/user/getUserBadge");
    }

    /** Days signed in a row up to yesterday. */
    private static int streak(Map<String, Integer> signs) {
        int n = 0;
        java.time.LocalDate d = java.time.LocalDate.now().minusDays(1);
        while (signs.containsKey(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    // ---- P/Q/S/T. share, app, live, FM

    private void misc() {
        on(r -> {
            String type = r.need("type");
            String id = r.need("id");
            Rec target = type.equals("hotspot") ? db.hotspots.get(id) : type.equals("course") ? db.courses.get(id) : db.videos.get(id);
            if (target == null) throw new Req.Fail("内容不存在");
            String word = type.equals("hotspot") ? target.s("hotDescription") : type.equals("course") ? target.s("cName") : target.s("videoName");
            return rec("url", r.host + "/share/" + type + "/" + id, "word", word,
                    "picture", type.equals("hotspot") ? db.picture(target) : target.s("videoPicLocation"));
        }, "/forward/getForwardUrl");
        on(r -> {
            Rec me = r.member();
            db.inbox.add(rec("kind", "share", "uid", me.s("uid"), "type", r.s("type"), "id", r.s("id"), "status", r.s("status"), "time", now()));
            return "分享成功";
        }, "/forward/forwardCallBack");
        on(r -> {
            r.member();
            return registered(r.s("users"));
        }, "/forward/getAddressListPeople");
        on(r -> {
            r.member();
            return db.config.n("forwardPrice");
        }, "/forward/getPaidForwardPeople");
        on(r -> {
            Rec me = r.member();
            List<String> to = registered(r.s("users"));
            if (to.isEmpty()) throw new Req.Fail("没有可转发的用户");
            db.coins(me, -db.config.n("forwardPrice") * to.size(), "付费转发");
            for (String uid : to) {
                db.system(uid, "转发", me.s("realName") + " 向您转发了内容", "", rec("type", r.s("type"), "vid", r.s("param"), "hid", r.s("param")));
            }
            return "转发成功";
        }, "/forward/paidForward");
        on(r -> db.config.s("version"), "/check/version");
        on(r -> r.s("id"), "/check/encypt");
        on(r -> {
            db.inbox.add(rec("kind", "crash", "files", r.files("file"), "time", now()));
            return "上传成功";
        }, "/check/upErrorFiles");
        on(r -> {
            Rec me = r.member();
            String push = "rtmp://" + r.host.substring(7) + "/live/" + me.s("uid") + "-" + db.id();
            db.lives.put(me.s("uid"), rec("uid", me.s("uid"), "pushUrl", push, "liveStatus", false, "liveName", r.s("liveName"),
                    "liveDesc", r.s("liveDesc"), "isRecord", r.s("isRecord")));
            return rec("pushUrl", push);
        }, "/live/addLive");
        on(r -> {
            Rec live = db.lives.get(r.member().s("uid"));
            if (live == null || !live.s("pushUrl").equals(r.s("pushUrl"))) throw new Req.Fail("直播不存在");
            live.put("liveStatus", true);
            // While live, the broadcast is a feed entry played from its push URL.
            String vid = db.id();
            live.put("vID", vid);
            db.videos.put(vid, rec("vID", vid, "uid", live.s("uid"), "videoName", live.s("liveName"), "videoDescription", live.s("liveDesc"),
                    "videoLocation", live.s("pushUrl"), "videoPrice", "0", "videoDuration", "", "videoPicLocation", cover(r, vid), "vCategory", "",
                    "course", "0", "onlineTime", now(), "clickRate", 0, "living", true));
            return "直播开始";
        }, "/live/beginLive");
        on(r -> {
            Rec live = db.lives.get(r.member().s("uid"));
            return live == null ? rec("pushUrl", "", "liveStatus", false) : rec("pushUrl", live.s("pushUrl"), "liveStatus", live.b("liveStatus"));
        }, "/live/checkLiveStatus");
        on(r -> {
            Rec live = db.lives.get(r.member().s("uid"));
            if (live == null || !live.b("liveStatus")) throw new Req.Fail("当前没有直播");
            live.put("liveStatus", false);
            if (live.b("isRecord")) db.videos.get(live.s("vID")).put("living", false);
            else db.videos.remove(live.s("vID"));
            return "直播结束";
        }, "/live/endLive");
        on(r -> {
            Rec me = r.me();
            int at = me.n("audio") + r.n("action", 0);
            at = ((at % db.audios.size()) + db.audios.size()) % db.audios.size();
            me.put("audio", at);
            Rec a = rec();
            a.putAll(db.audios.get(at));
            a.put("audioUrl", r.host + "/" + a.s("audioUrl"));
            return a;
        }, "/audio/getAudio");
    }

    /** uids of the users whose phone numbers are in a comma- or JSON-separated list. */
    private List<String> registered(String phones) {
        List<String> l = new ArrayList<>();
        for (String p : phones.split("[^0-9]+")) {
            Rec u = byPhone(p);
            if (u != null) l.add(u.s("uid"));
        }
        return l;
    }
}
