package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend server (which is not part of this project): the HTTP API that
 * unnamed.VeyraApi calls, on the JDK's HTTP server, with all state in memory. Answers are the
 * envelope {code, message, data}; on an error the HTTP status equals code (400, 401 without a
 * valid "Authorization: Bearer" token, 403, 404). Everything returned comes from what earlier
 * requests stored; the routes are the cases of route(). Run: main([port]) (default 8080); tests:
 * StubServer.start(0), port(), stop().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class StubServer implements HttpHandler {
    private static final Map<String, String> EMAIL_CODES = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TOPIC = Pattern.compile("#([^#\\s]{1,20})#"), MENTION = Pattern.compile("@([\\w\\u4e00-\\u9fa5]+)");
    private static final long STORAGE_LIMIT = 512L << 20;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new Random();
    private int seq;
    private final Map<Integer, Rec> users = new LinkedHashMap<>(), circles = new LinkedHashMap<>(), posts = new LinkedHashMap<>(),
            floors = new LinkedHashMap<>(), replies = new LinkedHashMap<>(), groups = new LinkedHashMap<>(), agents = new LinkedHashMap<>(),
            topics = new LinkedHashMap<>();
    private final Map<Long, Rec> calls = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> regCodes = new HashMap<>(), recoverCodes = new HashMap<>();
    private final Set<String> follows = new LinkedHashSet<>();
    private final List<Rec> notices = new ArrayList<>(), chats = new ArrayList<>(), groupMsgs = new ArrayList<>(), signals = new ArrayList<>(),
            stickers = new ArrayList<>(), announcements = new ArrayList<>(), adEvents = new ArrayList<>(), withdrawals = new ArrayList<>(),
            reports = new ArrayList<>(), agentMsgs = new ArrayList<>();
    private final Map<String, Rec> videoUploads = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private Rec release;

    /** A JSON object: a stored record, a request body or an answer. */
    public static final class Rec extends LinkedHashMap<String, Object> {
        Rec with(Object... kv) {
            for (int i = 0; i < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
            return this;
        }

        int i(String k) {
            return (int) l(k);
        }

        long l(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).longValue();
            try {
                return v instanceof String ? Long.parseLong(((String) v).trim()) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
        }

        boolean b(String k) {
            Object v = get(k);
            return v instanceof Boolean ? (Boolean) v : v instanceof Number ? ((Number) v).intValue() != 0 : "true".equals(v) || "1".equals(v);
        }

        <T> List<T> list(String k) {
            Object v = get(k);
            if (!(v instanceof List)) put(k, v = new ArrayList<>());
            return (List<T>) v;
        }

        <T> Set<T> set(String k) {
            return (Set<T>) computeIfAbsent(k, x -> new LinkedHashSet<>());
        }

        <K> Map<K, Rec> map(String k) {
            return (Map<K, Rec>) computeIfAbsent(k, x -> new LinkedHashMap<>());
        }
    }

    private static Rec rec(Object... kv) {
        return new Rec().with(kv);
    }

    /** An error answer: HTTP status = code. */
    private static final class Api extends RuntimeException {
        final int code;

        Api(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request. */
    private final class C {
        final String method, path, pattern, host;
        final List<Integer> ids = new ArrayList<>();
        final Map<String, String> q = new HashMap<>();
        final byte[] raw;
        final String contentType, auth;
        Rec body;
        /** The success answer's message: what was done, where the app shows it. */
        String message = "ok";

        C(HttpExchange ex, byte[] raw) {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            host = ex.getRequestHeaders().getFirst("Host");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            auth = ex.getRequestHeaders().getFirst("Authorization");
            this.raw = raw;
            StringBuilder p = new StringBuilder();
            for (String seg : path.split("/")) {
                if (seg.isEmpty()) continue;
                if (seg.matches("-?\\d+")) ids.add(Integer.parseInt(seg));
                p.append('/').append(seg.matches("-?\\d+") ? "*" : seg);
            }
            pattern = p.toString();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) q.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
            }
        }

        Rec body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                body = text.startsWith("{") ? GSON.fromJson(text, Rec.class) : new Rec();
            }
            return body;
        }

        int qi(String k, int def) {
            try {
                return q.containsKey(k) ? Integer.parseInt(q.get(k).trim()) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String qs(String k) {
            return q.getOrDefault(k, "").trim();
        }

        int id(int i) {
            return ids.get(i);
        }

        Integer user() {
            if (auth == null || !auth.startsWith("Bearer ")) return null;
            return tokens.get(auth.substring(7).trim());
        }

        int me() {
            Integer u = user();
            if (u == null) throw new Api(401, "请先登录");
            return u;
        }

        String url(String name) {
            return "http://" + host + "/uploads/" + name;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last e-mail code generated for this QQ number (registration or recovery), or null. */
    public static String lastEmailCode(String qq) {
        return EMAIL_CODES.get(qq);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend on http://127.0.0.1:" + server.port());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            C c = new C(ex, ex.getRequestBody().readAllBytes());
            if (c.method.equals("GET") && (c.path.startsWith("/uploads/") || c.pattern.equals("/api/media/video"))) {
                String name = c.path.startsWith("/uploads/") ? c.path.substring(9) : c.qs("u").replaceAll("^.*/uploads/", "");
                byte[] bytes = files.get(dec(name));
                if (bytes == null) throw new Api(404, "文件不存在");
                ex.getResponseHeaders().set("Content-Type", mime(name));
                ex.getResponseHeaders().set("Accept-Ranges", "bytes");
                // "Range: bytes=a-b" (either end may be left out) gets a 206 with that part, as
                // the video players read
                Matcher range = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
                if (range.matches() && !(range.group(1) + range.group(2)).isEmpty()) {
                    int n = bytes.length;
                    int from = range.group(1).isEmpty() ? Math.max(0, n - Integer.parseInt(range.group(2))) : Integer.parseInt(range.group(1));
                    int to = range.group(1).isEmpty() || range.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Integer.parseInt(range.group(2)));
                    if (from > to) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
                        send(ex, 416, new byte[0]);
                        return;
                    }
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
                    send(ex, 206, Arrays.copyOfRange(bytes, from, to + 1));
                    return;
                }
                send(ex, 200, bytes);
                return;
            }
            Object data;
            synchronized (this) {
                data = route(c);
            }
            send(ex, 200, GSON.toJson(rec("code", 0, "message", c.message, "data", data)).getBytes(StandardCharsets.UTF_8));
        } catch (Api e) {
            send(ex, e.code, GSON.toJson(rec("code", e.code, "message", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, GSON.toJson(rec("code", 500, "message", "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        if (!ex.getResponseHeaders().containsKey("Content-Type")) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(C c) {
        String key = c.method + " " + c.pattern;
        switch (key) {
            // accounts
            case "POST /api/register/email/code": return sendCode(c, false);
            case "POST /api/account/recover/email/code": return sendCode(c, true);
            case "POST /api/register": return register(c);
            case "POST /api/login": return login(c);
            case "POST /api/account/recover/reset": return recover(c);
            case "POST /api/user/password": return changePassword(c);
            case "GET /api/user/qq/status": return rec("bound", !user(c.me()).s("qq").isEmpty(), "qq", user(c.me()).s("qq"));
            case "POST /api/user/qq/bind": return bindQq(c);
            // users
            case "GET /api/user/profile": return profile(user(c.me()));
            case "POST /api/user/profile/update": return updateProfile(c);
            case "GET /api/users/*": return userPage(user(c.id(0)), c.user());
            case "GET /api/users/*/relation": return relation(c.me(), user(c.id(0)).i("id"));
            case "POST /api/users/*/follow": return followUser(c);
            case "GET /api/users/*/posts": return page(c, postsWhere(p -> p.i("user_id") == user(c.id(0)).i("id")), p -> postItem(p, c.user()));
            case "GET /api/users/*/replies": return userReplies(c);
            case "GET /api/users/*/circles": { int uid = user(c.id(0)).i("id"); return page(c, filter(circles.values(), k -> k.set("_followers").contains(uid)), k -> circleItem(k, c.user())); }
            case "GET /api/users/*/groups": { int uid = user(c.id(0)).i("id"); return page(c, filter(groups.values(), g -> g.list("_members").contains(uid)), g -> groupItem(g, c.user())); }
            case "GET /api/user/following": return userList(c, true);
            case "GET /api/user/followers": return userList(c, false);
            case "GET /api/user/posts": { int me = c.me(); return page(c, postsWhere(p -> p.i("user_id") == me), p -> postItem(p, me)); }
            case "GET /api/user/favorites": { int me = c.me(); return page(c, postsWhere(p -> p.set("_favs").contains(me)), p -> postItem(p, me)); }
            case "GET /api/user/likes": { int me = c.me(); return page(c, postsWhere(p -> p.set("_likes").contains(me)), p -> postItem(p, me)); }
            case "GET /api/user/circles_followed": { int me = c.me(); return page(c, filter(circles.values(), k -> k.set("_followers").contains(me)), k -> circleItem(k, me)); }
            case "GET /api/super/users": return rec("ids", filter(users.values(), u -> u.b("is_super")).stream().map(u -> u.i("id")).collect(Collectors.toList()));
            case "GET /api/search/users": return searchUsers(c);
            // posts, floors, replies
            case "GET /api/feed": return feed(c);
            case "POST /api/posts": return createPost(c);
            case "GET /api/posts/*": return postDetail(c);
            case "DELETE /api/posts/*": return deletePost(c);
            case "POST /api/posts/*/top": case "POST /api/posts/*/essence": return flagPost(c);
            case "POST /api/posts/*/tip": return tip(c);
            case "POST /api/posts/*/share": { c.me(); Rec p = post(c.id(0)); p.put("shares", p.i("shares") + 1); return rec("share_count", p.i("shares")); }
            case "GET /api/posts/*/floors": { Rec p = post(c.id(0)); Integer me = c.user(); return page(c, filter(floors.values(), f -> f.i("post_id") == p.i("id")), f -> floorItem(f, me)); }
            case "POST /api/posts/*/floors": return createFloor(c);
            case "GET /api/floors/*/replies": return floorReplies(c);
            case "POST /api/floors/*/replies": return createReply(c);
            case "DELETE /api/replies/*": return deleteReply(c);
            case "DELETE /api/floors/*": return deleteFloor(c);
            case "POST /api/like": return vote(c, "_likes", "like", "liked", "like_count");
            case "POST /api/dislike": return vote(c, "_dislikes", "dislike", "disliked", "dislike_count");
            case "POST /api/favorite": return favorite(c);
            case "GET /api/search/posts": { String q = c.qs("q"); return page(c, postsWhere(p -> (p.s("title") + p.s("content")).contains(q)), p -> postItem(p, c.user())); }
            case "GET /api/topics": return topicList(c);
            case "GET /api/topics/*/posts": { int t = topic(c.id(0)).i("id"); return page(c, postsWhere(p -> p.list("topic_ids").contains(t)), p -> postItem(p, c.user())); }
            case "POST /api/report": return report(c);
            case "POST /api/ad/report": return adReport(c);
            // circles
            case "GET /api/circles": return circleList(c);
            case "GET /api/circles/recommend": return rec("list", sorted(circles.values(), Comparator.comparingInt(this::hotScore).reversed()).stream().limit(c.qi("limit", 10)).map(k -> circleItem(k, c.user())).collect(Collectors.toList()));
            case "POST /api/circles/apply": return applyCircle(c);
            case "GET /api/circles/*": return circleItem(circle(c.id(0)), c.user());
            case "GET /api/circles/*/posts": return circlePosts(c);
            case "POST /api/circles/*/follow": return followCircle(c);
            case "POST /api/circles/*/avatar": return circleAvatar(c);
            case "POST /api/circles/*/admin/profile": case "POST /api/circles/*/admin/tags": case "POST /api/circles/*/admin/post_policy":
            case "POST /api/circles/*/admin/transfer": case "POST /api/circles/*/dissolve": return circleAdmin(c);
            case "GET /api/circles/*/admin/members": case "GET /api/circles/*/admin/blacklist": case "GET /api/circles/*/admin/bans": return circleAdminList(c);
            // groups
            case "GET /api/groups": { int me = c.me(); return rec("list", filter(groups.values(), g -> g.list("_members").contains(me)).stream().map(g -> groupItem(g, me)).collect(Collectors.toList())); }
            case "POST /api/groups": return createGroup(c);
            case "GET /api/groups/recommend": return rec("list", sorted(groups.values(), Comparator.comparingInt((Rec g) -> weekMsgs(g.i("id"))).reversed()).stream().limit(c.qi("limit", 20)).map(g -> groupItem(g, c.user())).collect(Collectors.toList()));
            case "GET /api/groups/*": return groupDetail(c);
            case "POST /api/groups/*/join": case "POST /api/groups/*/quit": case "POST /api/groups/*/dissolve": return groupMembership(c);
            case "GET /api/groups/*/messages": return groupMessages(c);
            case "POST /api/groups/*/messages": return sendGroupMessage(c);
            case "POST /api/groups/*/messages/*/recall": return recallGroupMessage(c);
            case "POST /api/groups/*/poke": return poke(c);
            case "GET /api/groups/*/agents": { Rec g = memberGroup(c); return rec("list", g.<Integer>list("_agents").stream().map(a -> agentItem(agents.get(a))).collect(Collectors.toList())); }
            case "POST /api/groups/*/agents": return addGroupAgent(c);
            case "POST /api/groups/*/agents/*/chat": return groupAgentChat(c);
            case "POST /api/groups/*/call/invite": return groupCall(c);
            // 1:1 chat, sync, calls
            case "GET /api/chat/conversations": return conversations(c);
            case "GET /api/chat/unread": { int me = c.me(); return rec("unread", filter(chats, m -> m.i("receiver_id") == me && !m.b("is_read") && !m.b("is_recalled")).size()); }
            case "GET /api/chat/permission": { int me = c.me(); String why = sendRefusal(me, c.qi("peer_id", 0)); return rec("can_send", why == null, "send_reason", why == null ? "" : why); }
            case "POST /api/chat/send": return sendChat(c);
            case "POST /api/chat/recall": return recallChat(c);
            case "GET /api/chat/messages": return chatHistory(c);
            case "GET /api/chat/sync": return sync(c);
            case "POST /api/chat/call/invite": return callInvite(c);
            case "POST /api/chat/call/respond": return callRespond(c);
            case "POST /api/chat/call/signal": return callSignal(c);
            case "POST /api/chat/call/end": return callEnd(c);
            // notifications
            case "GET /api/user/notifications": { int me = c.me(); List<Rec> mine = reversed(filter(notices, n -> n.i("user_id") == me)); Rec r = page(c, mine, this::noticeItem); return r.with("unread", filter(mine, n -> !n.b("is_read")).size()); }
            case "GET /api/user/notifications/unread": { int me = c.me(); return rec("unread", filter(notices, n -> n.i("user_id") == me && !n.b("is_read")).size()); }
            case "POST /api/user/notifications/read": return markRead(c);
            // stickers
            case "GET /api/user/stickers": { int me = c.me(); return page(c, reversed(filter(stickers, s -> s.i("user_id") == me)), s -> rec("id", s.i("id"), "sticker_id", s.i("id"), "url", s.s("url"))); }
            case "POST /api/user/stickers": return addSticker(c);
            case "DELETE /api/user/stickers/*": return deleteSticker(c);
            // uploads
            case "POST /api/user/upload/image": case "POST /api/user/upload/voice": case "POST /api/user/upload/video": return upload(c);
            case "POST /api/user/upload/video/init": return videoInit(c);
            case "POST /api/user/upload/video/chunk": return videoChunk(c);
            case "POST /api/user/upload/video/complete": return videoComplete(c);
            case "GET /api/user/upload/video/status": { Rec u = videoUpload(c, c.qs("upload_id")); return rec("state", u.s("state"), "url", u.s("url"), "reason", u.s("reason"), "received", u.map("_chunks").size()); }
            // money
            case "GET /api/user/checkin": return checkinStatus(user(c.me()), 0);
            case "POST /api/user/checkin": return checkin(c);
            case "GET /api/user/earnings/daily": return earningsDaily(c);
            case "GET /api/user/earnings": return earnings(c);
            case "POST /api/user/withdraw": return withdraw(c);
            // agents
            case "GET /api/agents/private": { int me = c.me(); return rec("list", filter(agents.values(), a -> a.i("owner_id") == me).stream().map(this::agentItem).collect(Collectors.toList())); }
            case "POST /api/agents": return createAgent(c);
            case "GET /api/agents/*/messages": return agentMessages(c);
            case "DELETE /api/agents/*/messages": { Rec a = myAgent(c); int me = c.me(); agentMsgs.removeIf(m -> m.i("agent_id") == a.i("id") && m.i("user_id") == me); return rec("cleared", true); }
            case "POST /api/agents/*/chat": return agentChat(c);
            // misc
            case "GET /api/announcements": return rec("list", reversed(announcements));
            case "POST /api/announcements": return addAnnouncement(c);
            case "GET /api/storage/status": return storageStatus();
            case "GET /api/app/version": return versionCheck(c);
            case "POST /api/app/version": return publishVersion(c);
            default:
                if (key.startsWith("POST /api/circles/*/admin/members/*/")) return memberAction(c);
                throw new Api(404, "接口不存在: " + c.method + " " + c.path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCode(C c, boolean recover) {
        String qq = c.body().s("qq").trim();
        if (!qq.matches("\\d{5,15}")) throw new Api(400, "请输入正确的QQ号");
        boolean bound = !filter(users.values(), u -> u.s("qq").equals(qq)).isEmpty();
        if (recover && !bound) throw new Api(404, "该QQ未绑定任何账号");
        if (!recover && bound) throw new Api(400, "该QQ已注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        (recover ? recoverCodes : regCodes).put(qq, code);
        EMAIL_CODES.put(qq, code);
        return rec("email", qq + "@qq.com", "expires_in", 600);
    }

    private void checkCode(Map<String, String> codes, String qq, String code) {
        if (code.isEmpty() || !code.equals(codes.get(qq))) throw new Api(400, "验证码错误或已过期");
        codes.remove(qq);
    }

    private Object register(C c) {
        Rec b = c.body();
        String username = b.s("username").trim(), password = b.s("password"), qq = b.s("qq").trim();
        if (!username.matches("[\\w\\u4e00-\\u9fa5]{3,32}")) throw new Api(400, "用户名需为3-32位字母、数字或汉字");
        if (password.length() < 6) throw new Api(400, "密码至少6位");
        if (!filter(users.values(), u -> u.s("username").equalsIgnoreCase(username)).isEmpty()) throw new Api(400, "用户名已被占用");
        if (!filter(users.values(), u -> u.s("qq").equals(qq)).isEmpty()) throw new Api(400, "该QQ已注册");
        checkCode(regCodes, qq, b.s("code").trim());
        int id = ++seq;
        String nickname = b.s("nickname").trim();
        users.put(id, rec("id", id, "username", username, "password", password, "qq", qq, "nickname", nickname.isEmpty() ? username : nickname,
                "avatar", "", "bg_url", "", "bio", "", "gender", 0, "birthday", "", "location", "", "level", 1, "exp", 0, "status", 1,
                "is_super", users.isEmpty(), "points", 0, "streak", 0, "last_checkin", "", "device_name", b.s("device_name"), "created_at", now()));
        return session(users.get(id));
    }

    private Object login(C c) {
        Rec b = c.body();
        String name = b.s("username").trim();
        Rec u = filter(users.values(), x -> x.s("username").equalsIgnoreCase(name) || x.s("qq").equals(name)).stream().findFirst().orElse(null);
        if (u == null || !u.s("password").equals(b.s("password"))) throw new Api(400, "用户名或密码错误");
        if (!b.s("device_name").isEmpty()) u.put("device_name", b.s("device_name"));
        return session(u);
    }

    private Object recover(C c) {
        Rec b = c.body();
        String qq = b.s("qq").trim();
        Rec u = filter(users.values(), x -> x.s("qq").equals(qq)).stream().findFirst().orElseThrow(() -> new Api(404, "该QQ未绑定任何账号"));
        if (b.s("new_password").length() < 6) throw new Api(400, "密码至少6位");
        checkCode(recoverCodes, qq, b.s("code").trim());
        u.put("password", b.s("new_password"));
        tokens.values().removeIf(id -> id == u.i("id"));
        return session(u);
    }

    private Rec session(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.i("id"));
        return rec("token", token, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "user", rec("id", u.i("id"), "username", u.s("username"), "nickname", u.s("nickname"), "avatar", u.s("avatar"),
                        "status", u.i("status"), "level", u.i("level"), "exp", u.i("exp")));
    }

    private Object changePassword(C c) {
        Rec u = user(c.me()), b = c.body();
        if (!u.s("password").equals(b.s("old_password"))) throw new Api(400, "原密码错误");
        if (b.s("new_password").length() < 6) throw new Api(400, "密码至少6位");
        u.put("password", b.s("new_password"));
        c.message = "密码已修改";
        return rec("changed", true);
    }

    private Object bindQq(C c) {
        Rec u = user(c.me());
        String qq = c.body().s("qq").trim();
        if (!qq.matches("\\d{5,15}")) throw new Api(400, "请输入正确的QQ号");
        if (!filter(users.values(), x -> x.s("qq").equals(qq) && x != u).isEmpty()) throw new Api(400, "该QQ已绑定其他账号");
        u.put("qq", qq);
        return rec("bound", true, "qq", qq);
    }

    // ---------------------------------------------------------------- users

    private Rec user(int id) {
        Rec u = users.get(id);
        if (u == null) throw new Api(404, "用户不存在");
        return u;
    }

    private Rec brief(int id) {
        Rec u = users.get(id);
        return u == null ? rec("id", id, "username", "", "nickname", id == 0 ? "" : "已注销", "avatar", "")
                : rec("id", id, "username", u.s("username"), "nickname", u.s("nickname"), "avatar", u.s("avatar"));
    }

    private boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    private Rec profile(Rec u) {
        return rec("id", u.i("id"), "username", u.s("username"), "nickname", u.s("nickname"), "avatar", u.s("avatar"), "bg_url", u.s("bg_url"),
                "bio", u.s("bio"), "gender", u.i("gender"), "birthday", u.s("birthday"), "location", u.s("location"), "qq", u.s("qq"),
                "level", u.i("level"), "exp", u.i("exp"), "status", u.i("status"), "is_super", u.b("is_super"), "points", u.i("points"));
    }

    private Object updateProfile(C c) {
        Rec u = user(c.me()), b = c.body();
        int[] limits = {50, 200, 100};
        String[] texts = {"nickname", "bio", "location"};
        for (int i = 0; i < texts.length; i++) {
            if (!b.containsKey(texts[i])) continue;
            String v = b.s(texts[i]).trim();
            if (v.length() > limits[i] || texts[i].equals("nickname") && v.isEmpty()) throw new Api(400, "内容长度不符合要求");
            u.put(texts[i], v);
        }
        for (String k : new String[]{"avatar", "bg_url", "birthday"}) if (b.containsKey(k)) u.put(k, b.s(k));
        if (b.containsKey("gender")) u.put("gender", b.i("gender"));
        return profile(u);
    }

    private Rec relation(int me, int other) {
        boolean following = follows(me, other), followedBy = follows(other, me);
        String why = me == 0 ? "请先登录" : sendRefusal(me, other);
        return rec("following", following, "followed_by", followedBy, "mutual", following && followedBy, "is_mutual", following && followedBy,
                "can_send", why == null, "send_reason", why == null ? "" : why);
    }

    /** The user's floors and replies, newest first, as timeline rows. */
    private Object userReplies(C c) {
        int uid = user(c.id(0)).i("id");
        List<Rec> rows = new ArrayList<>();
        for (Rec f : filter(floors.values(), f -> f.i("user_id") == uid)) rows.add(rec("id", f.i("id"), "type", "floor", "post_id", f.i("post_id"), "content", f.s("content"), "sticker_url", f.s("sticker_url"), "created_at", f.s("created_at")));
        for (Rec x : filter(replies.values(), x -> x.i("user_id") == uid && floors.containsKey(x.i("floor_id")))) rows.add(rec("id", x.i("id"), "type", "reply", "post_id", floors.get(x.i("floor_id")).i("post_id"), "content", x.s("content"), "sticker_url", x.s("sticker_url"), "created_at", x.s("created_at")));
        rows.removeIf(r -> !posts.containsKey(r.i("post_id")) || posts.get(r.i("post_id")).b("deleted"));
        rows.forEach(r -> r.put("post_title", posts.get(r.i("post_id")).s("title")));
        rows.sort(Comparator.comparingInt((Rec r) -> r.i("id")).reversed());
        return page(c, rows, r -> r);
    }

    private Object userPage(Rec u, Integer me) {
        int id = u.i("id");
        Rec r = profile(u);
        r.remove("qq");
        int likes = postsWhere(p -> p.i("user_id") == id).stream().mapToInt(p -> p.set("_likes").size()).sum();
        return r.with("description", u.s("bio"), "post_count", postsWhere(p -> p.i("user_id") == id).size(),
                "follower_count", follows.stream().filter(f -> f.endsWith(">" + id)).count(), "following_count", follows.stream().filter(f -> f.startsWith(id + ">")).count(),
                "like_count", likes, "relation", me == null ? relation(0, id) : relation(me, id));
    }

    private Object followUser(C c) {
        int me = c.me(), other = user(c.id(0)).i("id");
        if (me == other) throw new Api(400, "不能关注自己");
        boolean follow = c.body().b("follow");
        if (follow && follows.add(me + ">" + other)) notify(other, 3, me, "关注了你", 0);
        if (!follow) follows.remove(me + ">" + other);
        return relation(me, other);
    }

    private Rec userRow(int id, Integer me) {
        return brief(id).with("bio", users.get(id).s("bio"), "is_followed", me != null && follows(me, id),
                "mutual", me != null && follows(me, id) && follows(id, me));
    }

    private Object userList(C c, boolean following) {
        int me = c.me();
        List<Integer> ids = follows.stream().map(f -> f.split(">")).filter(f -> Integer.parseInt(f[following ? 0 : 1]) == me)
                .map(f -> Integer.parseInt(f[following ? 1 : 0])).collect(Collectors.toList());
        return page(c, ids, id -> userRow(id, me));
    }

    private Object searchUsers(C c) {
        String q = c.qs("q");
        Integer me = c.user();
        return page(c, filter(users.values(), u -> !q.isEmpty() && (u.s("nickname").contains(q) || u.s("username").contains(q))), u -> userRow(u.i("id"), me));
    }

    private void notify(int to, int type, int actor, String content, int postId) {
        if (to == actor || !users.containsKey(to)) return;
        notices.add(rec("id", ++seq, "user_id", to, "type", type, "actor_id", actor, "content", content, "post_id", postId, "is_read", false, "created_at", now()));
    }

    private Rec noticeItem(Rec n) {
        Rec actor = users.get(n.i("actor_id"));
        Rec post = posts.get(n.i("post_id"));
        return rec("id", n.i("id"), "type", n.i("type"), "content", n.s("content"), "post_id", n.i("post_id"), "post_title", post == null ? "" : post.s("title"),
                "is_read", n.b("is_read"), "created_at", n.s("created_at"),
                "actor", actor == null ? rec("id", 0, "nickname", "系统", "avatar", "") : rec("id", actor.i("id"), "nickname", actor.s("nickname"), "avatar", actor.s("avatar")));
    }

    private Object markRead(C c) {
        int me = c.me();
        Rec b = c.body();
        Set<Integer> ids = b.list("ids").stream().map(x -> ((Number) x).intValue()).collect(Collectors.toSet());
        int n = 0;
        for (Rec x : notices) {
            if (x.i("user_id") == me && !x.b("is_read") && (b.b("all") || ids.contains(x.i("id")))) {
                x.put("is_read", true);
                n++;
            }
        }
        return rec("marked", n);
    }

    // ---------------------------------------------------------------- posts

    private Rec post(int id) {
        Rec p = posts.get(id);
        if (p == null || p.b("deleted")) throw new Api(404, "帖子不存在");
        return p;
    }

    private List<Rec> postsWhere(Predicate<Rec> test) {
        return reversed(filter(posts.values(), p -> !p.b("deleted") && test.test(p)));
    }

    private int heat(Rec p) {
        int floorCount = filter(floors.values(), f -> f.i("post_id") == p.i("id")).size();
        return p.i("view_count") + 3 * p.set("_likes").size() + 5 * floorCount + 2 * p.set("_favs").size() + p.i("tips");
    }

    private Rec postItem(Rec p, Integer me) {
        Rec k = circles.get(p.i("circle_id"));
        List<String> images = p.list("images");
        List<Map> videos = p.list("videos");
        Map first = videos.isEmpty() ? new Rec() : videos.get(0);
        int floorCount = filter(floors.values(), f -> f.i("post_id") == p.i("id")).size();
        String content = p.s("content");
        return rec("id", p.i("id"), "user", brief(p.i("user_id")), "circle_id", p.i("circle_id"), "circle_name", k == null ? "" : k.s("name"),
                "circle_icon", k == null ? "" : k.s("icon"), "title", p.s("title"), "content", content,
                "summary", content.length() > 100 ? content.substring(0, 100) : content, "images", images, "images_t", images,
                "cover", images.isEmpty() ? "" : images.get(0), "videos", videos, "video_url", first.getOrDefault("url", ""),
                "video_seconds", ((Number) first.getOrDefault("seconds", 0)).intValue(), "voice_url", p.s("voice_url"), "voice_seconds", p.i("voice_seconds"),
                "view_count", p.i("view_count"), "floor_count", floorCount, "comment_count", floorCount, "like_count", p.set("_likes").size(),
                "is_liked", me != null && p.set("_likes").contains(me), "dislike_count", p.set("_dislikes").size(),
                "is_disliked", me != null && p.set("_dislikes").contains(me), "favorite_count", p.set("_favs").size(),
                "is_favorited", me != null && p.set("_favs").contains(me), "is_top", p.b("is_top"), "is_essence", p.b("is_essence"),
                "heat", heat(p), "share_count", p.i("shares"), "created_at", p.s("created_at"));
    }

    private Object feed(C c) {
        Integer me = c.user();
        boolean follow = c.qs("scope").equals("follow");
        if (follow && me == null) throw new Api(401, "请先登录");
        List<Rec> list = postsWhere(p -> !follow || follows(me, p.i("user_id")) || circles.containsKey(p.i("circle_id"))
                && circles.get(p.i("circle_id")).set("_followers").contains(me));
        if (c.qs("sort").equals("hot")) list.sort(Comparator.comparingInt(this::heat).reversed());
        return page(c, list, p -> postItem(p, me));
    }

    private List<Rec> mentions(String text, int actor, int postId) {
        List<Rec> out = new ArrayList<>();
        Matcher m = MENTION.matcher(text);
        while (m.find()) {
            String name = m.group(1);
            for (Rec u : filter(users.values(), x -> x.s("username").equals(name) || x.s("nickname").equals(name))) {
                out.add(rec("id", u.i("id"), "username", u.s("username")));
                if (postId > 0) notify(u.i("id"), 5, actor, "提到了你", postId);
            }
        }
        return out;
    }

    private void checkCirclePost(Rec k, int me) {
        if (k == null) return;
        if (k.map("_blacklist").containsKey(me)) throw new Api(403, "你已被该圈子拉黑");
        Rec ban = k.map("_bans").get(me);
        if (ban != null && banActive(ban)) throw new Api(403, "你已被禁言");
    }

    private Object createPost(C c) {
        int me = c.me();
        Rec b = c.body();
        String title = b.s("title").trim(), content = b.s("content");
        if (title.isEmpty() || title.length() > 200) throw new Api(400, "标题需为1-200字");
        int circleId = b.i("circle_id");
        Rec k = circleId > 0 ? circle(circleId) : null;
        checkCirclePost(k, me);
        if (k != null && k.i("post_policy") == 1 && !isCircleAdmin(k, me)) throw new Api(403, "该圈子仅圈主和管理员可发帖");
        int id = ++seq;
        List<Integer> topicIds = new ArrayList<>();
        Matcher m = TOPIC.matcher(title + " " + content);
        while (m.find()) {
            String name = m.group(1);
            Rec t = filter(topics.values(), x -> x.s("name").equals(name)).stream().findFirst().orElse(null);
            if (t == null) topics.put(++seq, t = rec("id", seq, "name", name));
            if (!topicIds.contains(t.i("id"))) topicIds.add(t.i("id"));
        }
        Rec p = rec("id", id, "user_id", me, "circle_id", circleId, "title", title, "content", content, "images", strings(b.list("images")),
                "videos", b.list("videos"), "voice_url", b.s("voice_url"), "voice_seconds", b.i("voice_seconds"), "view_count", 0, "tips", 0,
                "topic_ids", topicIds, "created_at", now());
        posts.put(id, p);
        p.put("mentions", mentions(title + " " + content, me, id));
        return postItem(p, me);
    }

    private Object postDetail(C c) {
        Rec p = post(c.id(0));
        Integer me = c.user();
        p.put("view_count", p.i("view_count") + 1);
        Rec k = circles.get(p.i("circle_id"));
        boolean manage = canManage(k, me);
        Map first = p.<Map>list("videos").isEmpty() ? new Rec() : p.<Map>list("videos").get(0);
        return postItem(p, me).with("is_owner", me != null && me == p.i("user_id"), "can_manage", manage, "is_admin", manage,
                "mentions", p.list("mentions"), "video_width", first.getOrDefault("width", 0), "video_height", first.getOrDefault("height", 0));
    }

    private Object deletePost(C c) {
        int me = c.me();
        Rec p = post(c.id(0));
        if (me != p.i("user_id") && !canManage(circles.get(p.i("circle_id")), me)) throw new Api(403, "无权删除该帖子");
        p.put("deleted", true);
        return rec("id", p.i("id"));
    }

    private Object flagPost(C c) {
        int me = c.me();
        Rec p = post(c.id(0));
        if (!canManage(circles.get(p.i("circle_id")), me)) throw new Api(403, "没有管理权限");
        String flag = c.path.endsWith("/top") ? "is_top" : "is_essence";
        p.put(flag, c.body().b("value"));
        return rec(flag, p.b(flag));
    }

    private Object tip(C c) {
        Rec u = user(c.me()), p = post(c.id(0));
        int amount = c.body().i("amount");
        if (amount < 1 || amount > 1000) throw new Api(400, "打赏数量需为1-1000");
        if (u.i("id") == p.i("user_id")) throw new Api(400, "不能打赏自己的帖子");
        if (u.i("points") < amount) throw new Api(400, "积分不足");
        u.put("points", u.i("points") - amount);
        Rec author = users.get(p.i("user_id"));
        if (author != null) author.put("points", author.i("points") + amount);
        p.put("tips", p.i("tips") + amount);
        notify(p.i("user_id"), 5, u.i("id"), "打赏了你的帖子 " + amount + " 积分", p.i("id"));
        return rec("post_heat", heat(p), "points", u.i("points"), "amount", amount);
    }

    private Rec target(int type, int id) {
        Rec r = type == 1 ? posts.get(id) : type == 2 ? floors.get(id) : replies.get(id);
        if (r == null || r.b("deleted")) throw new Api(404, "内容不存在");
        return r;
    }

    private Object vote(C c, String set, String field, String state, String count) {
        int me = c.me();
        Rec b = c.body(), r = target(b.i("target_type"), b.i("target_id"));
        boolean on = b.b(field);
        if (on && r.set(set).add(me) && set.equals("_likes")) {
            int postId = b.i("target_type") == 1 ? r.i("id") : r.containsKey("post_id") ? r.i("post_id") : floors.get(r.i("floor_id")).i("post_id");
            notify(r.i("user_id"), 1, me, b.i("target_type") == 1 ? "赞了你的帖子" : "赞了你的评论", postId);
        }
        if (!on) r.set(set).remove(me);
        else r.set(set.equals("_likes") ? "_dislikes" : "_likes").remove(me); // like and dislike exclude each other
        return rec(state, r.set(set).contains(me), count, r.set(set).size());
    }

    private Object favorite(C c) {
        int me = c.me();
        Rec p = post(c.body().i("post_id"));
        boolean on = c.body().b("favorite");
        if (on && p.set("_favs").add(me)) notify(p.i("user_id"), 2, me, "收藏了你的帖子", p.i("id"));
        if (!on) p.set("_favs").remove(me);
        return rec("favorited", p.set("_favs").contains(me), "favorite_count", p.set("_favs").size());
    }

    private Object topicList(C c) {
        List<Rec> list = topics.values().stream().map(t -> rec("id", t.i("id"), "name", t.s("name"),
                "post_count", postsWhere(p -> p.list("topic_ids").contains(t.i("id"))).size())).collect(Collectors.toList());
        list.sort(Comparator.comparingInt((Rec t) -> t.i("post_count")).reversed());
        return rec("list", list.stream().limit(c.qi("limit", 20)).collect(Collectors.toList()));
    }

    private Rec topic(int id) {
        Rec t = topics.get(id);
        if (t == null) throw new Api(404, "话题不存在");
        return t;
    }

    private Object report(C c) {
        int me = c.me();
        Rec b = c.body();
        String reason = b.s("reason").trim();
        if (reason.isEmpty() || reason.length() > 500) throw new Api(400, "举报理由需为1-500字");
        target(b.i("target_type"), b.i("target_id"));
        Rec r = rec("id", ++seq, "user_id", me, "target_type", b.i("target_type"), "target_id", b.i("target_id"), "reason", reason, "created_at", now());
        reports.add(r);
        return r;
    }

    private Object adReport(C c) {
        int me = c.me();
        Rec p = post(c.body().i("post_id"));
        boolean counted = me != p.i("user_id");
        if (counted) adEvents.add(rec("post_id", p.i("id"), "author_id", p.i("user_id"), "ad_type", c.body().s("ad_type").isEmpty() ? "feed" : c.body().s("ad_type"),
                "date", LocalDate.now().toString(), "amount_fen", 1, "pool_fen", 2, "created_at", now()));
        return rec("counted", counted);
    }

    // ---------------------------------------------------------------- floors, replies

    private Rec mediaFields(Rec b) {
        String content = b.s("content");
        if (content.trim().isEmpty() && b.s("voice_url").isEmpty() && b.s("video_url").isEmpty() && b.s("sticker_url").isEmpty() && b.list("images").isEmpty())
            throw new Api(400, "内容不能为空");
        return rec("content", content, "voice_url", b.s("voice_url"), "voice_seconds", b.i("voice_seconds"), "video_url", b.s("video_url"),
                "video_seconds", b.i("video_seconds"), "sticker_url", b.s("sticker_url"), "images", strings(b.list("images")), "created_at", now());
    }

    private Object createFloor(C c) {
        int me = c.me();
        Rec p = post(c.id(0));
        checkCirclePost(circles.get(p.i("circle_id")), me);
        int num = (int) floors.values().stream().filter(f -> f.i("post_id") == p.i("id")).count() + 1;
        Rec f = mediaFields(c.body()).with("id", ++seq, "post_id", p.i("id"), "user_id", me, "floor_num", num);
        floors.put(f.i("id"), f);
        f.put("mentions", mentions(f.s("content"), me, p.i("id")));
        notify(p.i("user_id"), 5, me, "评论了你的帖子", p.i("id"));
        return floorItem(f, me);
    }

    private Rec voteFields(Rec r, Integer me) {
        return rec("like_count", r.set("_likes").size(), "is_liked", me != null && r.set("_likes").contains(me),
                "dislike_count", r.set("_dislikes").size(), "is_disliked", me != null && r.set("_dislikes").contains(me));
    }

    private Rec floorItem(Rec f, Integer me) {
        Rec r = new Rec().with("id", f.i("id"), "post_id", f.i("post_id"), "user", brief(f.i("user_id")), "floor_num", f.i("floor_num"));
        for (String k : new String[]{"content", "voice_url", "voice_seconds", "video_url", "video_seconds", "sticker_url", "images", "mentions", "created_at"}) r.put(k, f.get(k));
        r.putAll(voteFields(f, me));
        return r.with("reply_count", filter(replies.values(), x -> x.i("floor_id") == f.i("id")).size());
    }

    private Rec replyItem(Rec x, Integer me) {
        Rec r = new Rec().with("id", x.i("id"), "floor_id", x.i("floor_id"), "user", brief(x.i("user_id")), "reply_to_id", x.i("reply_to_id"));
        Rec to = replies.get(x.i("reply_to_id"));
        if (to != null) r.put("reply_to_user", brief(to.i("user_id")));
        for (String k : new String[]{"content", "voice_url", "voice_seconds", "video_url", "video_seconds", "sticker_url", "images", "created_at"}) r.put(k, x.get(k));
        r.putAll(voteFields(x, me));
        return r;
    }

    private Object floorReplies(C c) {
        Rec f = floors.get(c.id(0));
        if (f == null) throw new Api(404, "评论不存在");
        Integer me = c.user();
        List<Rec> list = filter(replies.values(), x -> x.i("floor_id") == f.i("id"));
        return c.q.containsKey("page") ? page(c, list, x -> replyItem(x, me)) : rec("list", list.stream().map(x -> replyItem(x, me)).collect(Collectors.toList()), "total", list.size());
    }

    private Object createReply(C c) {
        int me = c.me();
        Rec f = floors.get(c.id(0));
        if (f == null) throw new Api(404, "评论不存在");
        Rec p = post(f.i("post_id"));
        checkCirclePost(circles.get(p.i("circle_id")), me);
        Rec x = mediaFields(c.body()).with("id", ++seq, "floor_id", f.i("id"), "user_id", me, "reply_to_id", c.body().i("reply_to_id"));
        replies.put(x.i("id"), x);
        Rec to = replies.get(x.i("reply_to_id"));
        notify(to != null ? to.i("user_id") : f.i("user_id"), 5, me, "回复了你: " + x.s("content"), p.i("id"));
        return replyItem(x, me);
    }

    private Object deleteFloor(C c) {
        int me = c.me();
        Rec f = floors.get(c.id(0));
        if (f == null) throw new Api(404, "评论不存在");
        Rec p = posts.get(f.i("post_id"));
        if (me != f.i("user_id") && me != p.i("user_id") && !canManage(circles.get(p.i("circle_id")), me)) throw new Api(403, "无权删除该评论");
        floors.remove(f.i("id"));
        replies.values().removeIf(x -> x.i("floor_id") == f.i("id"));
        return rec("id", f.i("id"));
    }

    private Object deleteReply(C c) {
        int me = c.me();
        Rec x = replies.get(c.id(0));
        if (x == null) throw new Api(404, "回复不存在");
        Rec p = posts.get(floors.get(x.i("floor_id")).i("post_id"));
        if (me != x.i("user_id") && !canManage(circles.get(p.i("circle_id")), me)) throw new Api(403, "无权删除该回复");
        replies.remove(x.i("id"));
        return rec("id", x.i("id"));
    }

    // ---------------------------------------------------------------- circles

    private Rec circle(int id) {
        Rec k = circles.get(id);
        if (k == null) throw new Api(404, "圈子不存在");
        return k;
    }

    private boolean isCircleAdmin(Rec k, int me) {
        return k != null && (k.i("owner_id") == me || k.set("_admins").contains(me));
    }

    /** The circle's owner or admin, or a super user, may manage its posts. */
    private boolean canManage(Rec k, Integer me) {
        return me != null && (isCircleAdmin(k, me) || users.get(me).b("is_super"));
    }

    private int hotScore(Rec k) {
        return postsWhere(p -> p.i("circle_id") == k.i("id")).size() * 10 + k.set("_followers").size() * 5;
    }

    private Rec circleItem(Rec k, Integer me) {
        return rec("id", k.i("id"), "name", k.s("name"), "icon", k.s("icon"), "description", k.s("description"), "tags", k.list("tags"),
                "post_count", postsWhere(p -> p.i("circle_id") == k.i("id")).size(), "follow_count", k.set("_followers").size(),
                "is_followed", me != null && k.set("_followers").contains(me), "hot_score", hotScore(k), "owner_id", k.i("owner_id"),
                "post_policy", k.i("post_policy"), "is_owner", me != null && k.i("owner_id") == me, "is_admin", me != null && isCircleAdmin(k, me),
                "created_at", k.s("created_at"));
    }

    private Object circleList(C c) {
        String keyword = c.qs("keyword"), tag = c.qs("tag");
        List<Rec> list = filter(circles.values(), k -> (k.s("name") + k.s("description")).contains(keyword) && (tag.isEmpty() || k.list("tags").contains(tag)));
        list.sort(Comparator.comparingInt(this::hotScore).reversed());
        return page(c, list, k -> circleItem(k, c.user()));
    }

    private Object circlePosts(C c) {
        Rec k = circle(c.id(0));
        Integer me = c.user();
        boolean manage = canManage(k, me);
        List<Rec> list = postsWhere(p -> p.i("circle_id") == k.i("id"));
        list.sort(Comparator.comparing((Rec p) -> !p.b("is_top")));
        return page(c, list, p -> postItem(p, me).with("can_manage", manage));
    }

    private Object followCircle(C c) {
        int me = c.me();
        Rec k = circle(c.id(0));
        if (c.body().b("follow")) {
            if (k.map("_blacklist").containsKey(me)) throw new Api(403, "你已被该圈子拉黑");
            k.set("_followers").add(me);
        } else if (k.i("owner_id") == me) {
            throw new Api(400, "圈主不能取消关注自己的圈子");
        } else {
            k.set("_followers").remove(me);
        }
        return rec("followed", k.set("_followers").contains(me), "follow_count", k.set("_followers").size());
    }

    private Object applyCircle(C c) {
        int me = c.me();
        Rec b = c.body();
        String name = b.s("name").trim();
        if (name.length() < 2 || name.length() > 50) throw new Api(400, "圈子名称需为2-50字");
        if (!filter(circles.values(), k -> k.s("name").equals(name)).isEmpty()) throw new Api(400, "圈子名称已存在");
        int id = ++seq;
        Rec k = rec("id", id, "name", name, "description", b.s("description"), "reason", b.s("reason"), "icon", "", "tags", new ArrayList<>(),
                "owner_id", me, "post_policy", 0, "created_at", now());
        k.set("_followers").add(me);
        circles.put(id, k);
        c.message = "圈子已创建";
        return circleItem(k, me);
    }

    private Rec adminCircle(C c, boolean ownerOnly) {
        int me = c.me();
        Rec k = circle(c.id(0));
        boolean ok = ownerOnly ? k.i("owner_id") == me : isCircleAdmin(k, me);
        if (!ok && !users.get(me).b("is_super")) throw new Api(403, ownerOnly ? "仅圈主可以操作" : "没有管理权限");
        return k;
    }

    private Object circleAvatar(C c) {
        Rec k = adminCircle(c, false);
        k.put("icon", ((Rec) upload(c)).s("url"));
        return rec("icon", k.s("icon"));
    }

    private Object circleAdmin(C c) {
        String action = c.path.substring(c.path.lastIndexOf('/') + 1);
        Rec k = adminCircle(c, action.equals("transfer") || action.equals("dissolve")), b = c.body();
        switch (action) {
            case "profile":
                String name = b.containsKey("name") ? b.s("name").trim() : k.s("name");
                if (name.length() < 2 || name.length() > 50) throw new Api(400, "圈子名称需为2-50字");
                k.put("name", name);
                k.put("description", b.s("description"));
                break;
            case "tags":
                List<String> tags = strings(b.list("tags")).stream().map(String::trim).filter(t -> !t.isEmpty()).distinct().collect(Collectors.toList());
                if (tags.size() > 5) throw new Api(400, "最多设置5个标签");
                k.put("tags", tags);
                break;
            case "post_policy":
                if (b.i("post_policy") != 0 && b.i("post_policy") != 1) throw new Api(400, "发帖权限无效");
                k.put("post_policy", b.i("post_policy"));
                break;
            case "transfer":
                int uid = user(b.i("uid")).i("id");
                if (!k.set("_followers").contains(uid)) throw new Api(400, "只能转让给圈子成员");
                k.set("_admins").remove(uid);
                k.put("owner_id", uid);
                break;
            default:
                circles.remove(k.i("id"));
                return rec("id", k.i("id"));
        }
        return circleItem(k, c.me());
    }

    private boolean banActive(Rec ban) {
        return ban.i("days") <= 0 || ban.s("ban_expires_at").compareTo(now()) > 0;
    }

    private Object circleAdminList(C c) {
        Rec k = adminCircle(c, false);
        String which = c.path.substring(c.path.lastIndexOf('/') + 1);
        if (which.equals("blacklist")) {
            Map<Integer, Rec> black = k.map("_blacklist");
            return page(c, new ArrayList<>(black.keySet()), uid -> rec("uid", uid, "user_id", uid, "user", brief(uid), "nickname", brief(uid).s("nickname"),
                    "username", brief(uid).s("username"), "reason", black.get(uid).s("reason"), "created_at", black.get(uid).s("created_at")));
        }
        Map<Integer, Rec> bans = k.map("_bans");
        if (which.equals("bans")) {
            return page(c, new ArrayList<>(bans.keySet()), uid -> {
                Rec ban = bans.get(uid);
                return rec("uid", uid, "user_id", uid, "nickname", brief(uid).s("nickname"), "is_active", banActive(ban), "expired", !banActive(ban),
                        "days", ban.i("days"), "ban_expires_at", ban.s("ban_expires_at"), "expires_at", ban.s("ban_expires_at"), "reason", ban.s("reason"));
            });
        }
        return page(c, new ArrayList<Integer>(k.set("_followers")), uid -> {
            Rec ban = bans.get(uid);
            boolean banned = ban != null && banActive(ban);
            return rec("uid", uid, "user_id", uid, "id", uid, "user", brief(uid), "nickname", brief(uid).s("nickname"), "username", brief(uid).s("username"),
                    "is_owner", k.i("owner_id") == uid, "is_admin", isCircleAdmin(k, uid), "banned", banned,
                    "ban_reason", banned ? ban.s("reason") : "", "ban_expires_at", banned ? ban.s("ban_expires_at") : "");
        });
    }

    private Object memberAction(C c) {
        String action = c.path.substring(c.path.lastIndexOf('/') + 1);
        Rec k = adminCircle(c, action.endsWith("set-admin")), b = c.body();
        int me = c.me(), uid = user(c.id(1)).i("id");
        if (uid == k.i("owner_id") || uid == me) throw new Api(403, "不能对圈主或自己执行该操作");
        if (k.set("_admins").contains(uid) && k.i("owner_id") != me && !action.equals("unban")) throw new Api(403, "不能对其他管理员执行该操作");
        switch (action) {
            case "ban":
                int days = b.i("days");
                k.map("_bans").put(uid, rec("days", days, "reason", b.s("reason"), "created_at", now(),
                        "ban_expires_at", days <= 0 ? "" : LocalDateTime.now().plusDays(days).format(TIME)));
                break;
            case "unban": k.map("_bans").remove(uid); break;
            case "kick": k.set("_followers").remove(uid); k.set("_admins").remove(uid); break;
            case "blacklist":
                k.map("_blacklist").put(uid, rec("reason", b.s("reason"), "created_at", now()));
                k.set("_followers").remove(uid);
                k.set("_admins").remove(uid);
                break;
            case "unblacklist": k.map("_blacklist").remove(uid); break;
            case "set-admin":
                if (!k.set("_followers").contains(uid)) throw new Api(400, "只能设置圈子成员为管理员");
                k.set("_admins").add(uid);
                break;
            case "unset-admin": k.set("_admins").remove(uid); break;
            default: throw new Api(404, "未知操作: " + action);
        }
        return rec("uid", uid, "action", action);
    }

    // ---------------------------------------------------------------- groups

    private Rec group(int id) {
        Rec g = groups.get(id);
        if (g == null) throw new Api(404, "群聊不存在");
        return g;
    }

    private Rec memberGroup(C c) {
        int me = c.me();
        Rec g = group(c.id(0));
        if (!g.list("_members").contains(me)) throw new Api(403, "你不是该群成员");
        return g;
    }

    private int weekMsgs(int gid) {
        String since = LocalDateTime.now().minusDays(7).format(TIME);
        return filter(groupMsgs, m -> m.i("group_id") == gid && m.s("created_at").compareTo(since) >= 0).size();
    }

    private Rec groupItem(Rec g, Integer me) {
        List<Rec> msgs = filter(groupMsgs, m -> m.i("group_id") == g.i("id"));
        Rec last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        Rec r = rec("id", g.i("id"), "name", g.s("name"), "owner_id", g.i("owner_id"), "member_count", g.list("_members").size(), "week_msgs", weekMsgs(g.i("id")),
                "is_member", me != null && g.list("_members").contains(me), "is_owner", me != null && g.i("owner_id") == me);
        if (last != null) {
            Rec item = groupMsgItem(last);
            r.with("last_msg_id", last.i("id"), "last_msg_text", last.b("is_recalled") ? "[消息已撤回]" : preview(last), "last_msg_sender_id", last.i("sender_id"),
                    "last_msg_sender_name", item.s("nickname"), "last_msg_at", last.s("created_at"),
                    "last_msg_mentioned_me", me != null && Arrays.asList(last.s("mention_ids").split(",")).contains(String.valueOf(me)));
        }
        return r;
    }

    private static String preview(Rec m) {
        if (!m.s("sticker_url").isEmpty() || m.i("msg_type") == 4) return "[表情包]";
        switch (m.i("msg_type")) {
            case 1: return "[图片]";
            case 2: return "[语音]";
            case 3: return "[视频]";
            default: return m.s("content");
        }
    }

    private Object createGroup(C c) {
        int me = c.me();
        String name = c.body().s("name").trim();
        if (name.isEmpty() || name.length() > 30) throw new Api(400, "群名称需为1-30字");
        int id = ++seq;
        Rec g = rec("id", id, "name", name, "owner_id", me, "created_at", now());
        g.list("_members").add(me);
        groups.put(id, g);
        return groupItem(g, me);
    }

    private Object groupDetail(C c) {
        int me = c.me();
        Rec g = group(c.id(0));
        List<Rec> members = g.<Integer>list("_members").stream().map(uid -> brief(uid).with("user_id", uid, "is_owner", uid == g.i("owner_id"))).collect(Collectors.toList());
        return groupItem(g, me).with("members", members);
    }

    private Object groupMembership(C c) {
        int me = c.me();
        Rec g = group(c.id(0));
        List<Integer> members = g.list("_members");
        if (c.path.endsWith("/join")) {
            if (!members.contains(me)) {
                members.add(me);
                systemMessage(g.i("id"), brief(me).s("nickname") + " 加入了群聊");
            }
        } else if (c.path.endsWith("/quit")) {
            if (g.i("owner_id") == me) throw new Api(400, "群主不能退出群聊,请解散");
            members.remove((Integer) me);
        } else {
            if (g.i("owner_id") != me) throw new Api(403, "仅群主可以解散群聊");
            groups.remove(g.i("id"));
        }
        return rec("id", g.i("id"), "is_member", groups.containsKey(g.i("id")) && members.contains(me));
    }

    private Rec groupMsgItem(Rec m) {
        Rec r = new Rec().with("id", m.i("id"), "group_id", m.i("group_id"), "type", m.s("type"), "sender_id", m.i("sender_id"), "sender_type", m.i("sender_type"),
                "msg_type", m.i("msg_type"), "is_recalled", m.b("is_recalled"), "created_at", m.s("created_at"), "mention_ids", m.s("mention_ids"));
        if (m.i("sender_type") == 1) {
            Rec a = agents.get(m.i("agent_id"));
            String name = a == null ? "智能体" : a.s("name"), avatar = a == null ? "" : a.s("avatar");
            r.with("agent_name", name, "agent_avatar", avatar, "nickname", name, "username", "", "avatar", avatar, "sender", rec("id", 0, "nickname", name, "username", "", "avatar", avatar));
        } else {
            Rec s = brief(m.i("sender_id"));
            r.with("sender", s, "nickname", s.s("nickname"), "username", s.s("username"), "avatar", s.s("avatar"));
        }
        boolean gone = m.b("is_recalled");
        r.with("content", gone ? "" : m.s("content"), "media_url", gone ? "" : m.s("media_url"), "media_seconds", m.i("media_seconds"), "sticker_url", gone ? "" : m.s("sticker_url"));
        Rec reply = filter(groupMsgs, x -> x.i("id") == m.i("reply_id")).stream().findFirst().orElse(null);
        if (reply != null) r.put("reply", rec("id", reply.i("id"), "sender_name", groupMsgName(reply), "summary", reply.b("is_recalled") ? "" : preview(reply), "is_recalled", reply.b("is_recalled")));
        if (m.containsKey("target_uid")) r.put("target_uid", m.i("target_uid"));
        return r;
    }

    private String groupMsgName(Rec m) {
        return m.i("sender_type") == 1 && agents.containsKey(m.i("agent_id")) ? agents.get(m.i("agent_id")).s("name") : brief(m.i("sender_id")).s("nickname");
    }

    private Object groupMessages(C c) {
        Rec g = memberGroup(c);
        List<Rec> all = filter(groupMsgs, m -> m.i("group_id") == g.i("id"));
        int before = c.qi("before_id", 0), after = c.qi("after_id", 0), limit = c.qi("limit", 50);
        List<Rec> list = before > 0 ? filter(all, m -> m.i("id") < before) : after > 0 ? filter(all, m -> m.i("id") > after) : all;
        if (after <= 0 && list.size() > limit) list = list.subList(list.size() - limit, list.size());
        return rec("list", list.stream().map(this::groupMsgItem).collect(Collectors.toList()),
                "recalled_ids", filter(all, m -> m.b("is_recalled")).stream().map(m -> m.i("id")).collect(Collectors.toList()));
    }

    private Rec systemMessage(int gid, String text) {
        Rec m = rec("id", ++seq, "group_id", gid, "type", "system", "sender_id", 0, "sender_type", 0, "msg_type", 0, "content", text, "created_at", now());
        groupMsgs.add(m);
        return m;
    }

    private Object sendGroupMessage(C c) {
        Rec g = memberGroup(c), b = c.body();
        int me = c.me();
        int type = b.containsKey("msg_type") ? b.i("msg_type") : b.s("sticker_url").isEmpty() ? 0 : 4;
        if (type == 0 && b.s("content").trim().isEmpty() || type >= 1 && type <= 3 && b.s("media_url").isEmpty() || type == 4 && b.s("sticker_url").isEmpty())
            throw new Api(400, "消息内容不能为空");
        Rec m = rec("id", ++seq, "group_id", g.i("id"), "type", "", "sender_id", me, "sender_type", 0, "msg_type", type, "content", b.s("content"),
                "media_url", b.s("media_url"), "media_seconds", b.i("media_seconds"), "sticker_url", b.s("sticker_url"),
                "mention_ids", b.get("mention_user_ids") instanceof List ? b.list("mention_user_ids").stream().map(x -> String.valueOf(((Number) x).intValue())).collect(Collectors.joining(","))
                        : b.s("mention_user_ids"), "reply_id", b.i("reply_id"), "created_at", now());
        groupMsgs.add(m);
        return groupMsgItem(m);
    }

    private Object recallGroupMessage(C c) {
        Rec g = memberGroup(c);
        int me = c.me();
        Rec m = filter(groupMsgs, x -> x.i("id") == c.id(1) && x.i("group_id") == g.i("id")).stream().findFirst().orElseThrow(() -> new Api(404, "消息不存在"));
        if (m.i("sender_id") != me && g.i("owner_id") != me) throw new Api(403, "只能撤回自己的消息");
        m.put("is_recalled", true);
        return rec("id", m.i("id"), "is_recalled", true);
    }

    private Object poke(C c) {
        Rec g = memberGroup(c);
        int target = c.body().i("target_uid");
        if (!g.list("_members").contains(target)) throw new Api(400, "对方不是群成员");
        Rec m = systemMessage(g.i("id"), brief(c.me()).s("nickname") + " 戳了戳 " + brief(target).s("nickname"));
        m.put("target_uid", target);
        return groupMsgItem(m);
    }

    private Object addGroupAgent(C c) {
        Rec g = memberGroup(c);
        Rec a = agents.get(c.body().i("agent_id"));
        if (g.i("owner_id") != c.me()) throw new Api(403, "仅群主可以添加智能体");
        if (a == null || a.i("owner_id") != c.me()) throw new Api(404, "智能体不存在");
        if (!g.list("_agents").contains(a.i("id"))) g.list("_agents").add(a.i("id"));
        return agentItem(a);
    }

    private Object groupAgentChat(C c) {
        Rec g = memberGroup(c);
        int aid = c.id(1);
        if (!g.list("_agents").contains(aid) || !agents.containsKey(aid)) throw new Api(404, "智能体未部署到该群");
        String reply = agentReply(agents.get(aid), c.body().s("content"));
        Rec m = rec("id", ++seq, "group_id", g.i("id"), "type", "", "sender_id", 0, "sender_type", 1, "agent_id", aid, "msg_type", 0, "content", reply, "created_at", now());
        groupMsgs.add(m);
        return rec("reply", reply, "message", groupMsgItem(m));
    }

    // ---------------------------------------------------------------- 1:1 chat and sync

    private boolean online(Rec u) {
        return u.l("last_seen") > System.currentTimeMillis() - 30_000;
    }

    /** Why me may not write to peer now, or null: until the peer follows or answers, one message opens the conversation. */
    private String sendRefusal(int me, int peer) {
        user(peer);
        if (me == peer) return "不能给自己发消息";
        if (follows(peer, me) || !filter(chats, m -> m.i("sender_id") == peer && m.i("receiver_id") == me).isEmpty()) return null;
        return filter(chats, m -> m.i("sender_id") == me && m.i("receiver_id") == peer).isEmpty() ? null : "对方关注你或回复你之前,只能发送一条消息";
    }

    private Rec chatItem(Rec m) {
        boolean gone = m.b("is_recalled");
        return rec("id", m.i("id"), "sender_id", m.i("sender_id"), "receiver_id", m.i("receiver_id"), "msg_type", m.i("msg_type"), "content", gone ? "" : m.s("content"),
                "sticker_url", gone ? "" : m.s("sticker_url"), "media_url", gone ? "" : m.s("media_url"), "media_seconds", m.i("media_seconds"),
                "is_read", m.b("is_read"), "is_recalled", gone, "created_at", m.s("created_at"));
    }

    private Object sendChat(C c) {
        int me = c.me();
        Rec b = c.body();
        int peer = b.i("to_user_id");
        String why = sendRefusal(me, peer);
        if (why != null) throw new Api(403, why);
        int type = b.s("sticker_url").isEmpty() ? b.i("msg_type") : 4;
        if (type == 0 && b.s("content").trim().isEmpty() || type >= 1 && type <= 3 && b.s("media_url").isEmpty()) throw new Api(400, "消息内容不能为空");
        Rec m = rec("id", ++seq, "sender_id", me, "receiver_id", peer, "msg_type", type, "content", b.s("content"), "sticker_url", b.s("sticker_url"),
                "media_url", b.s("media_url"), "media_seconds", b.i("media_seconds"), "is_read", false, "created_at", now());
        chats.add(m);
        return chatItem(m);
    }

    private Object recallChat(C c) {
        int me = c.me(), id = c.body().i("message_id");
        Rec m = filter(chats, x -> x.i("id") == id).stream().findFirst().orElseThrow(() -> new Api(404, "消息不存在"));
        if (m.i("sender_id") != me) throw new Api(403, "只能撤回自己的消息");
        m.put("is_recalled", true);
        return rec("id", id, "is_recalled", true);
    }

    private Object chatHistory(C c) {
        int me = c.me(), peer = c.qi("peer_id", 0), before = c.qi("before_id", 0), after = c.qi("after_id", 0), limit = c.qi("limit", 30);
        Rec p = user(peer);
        List<Rec> list = reversed(filter(chats, m -> (m.i("sender_id") == me && m.i("receiver_id") == peer || m.i("sender_id") == peer && m.i("receiver_id") == me)
                && (before <= 0 || m.i("id") < before) && m.i("id") > after));
        for (Rec m : list) if (m.i("receiver_id") == me) m.put("is_read", true);
        return rec("list", list.stream().limit(limit).map(this::chatItem).collect(Collectors.toList()), "has_more", list.size() > limit,
                "online", online(p), "device_name", p.s("device_name"));
    }

    private Object conversations(C c) {
        int me = c.me();
        Map<Integer, Rec> last = new LinkedHashMap<>();
        for (Rec m : chats) {
            if (m.i("sender_id") == me) last.put(m.i("receiver_id"), m);
            else if (m.i("receiver_id") == me) last.put(m.i("sender_id"), m);
        }
        List<Rec> list = new ArrayList<>();
        last.forEach((peer, m) -> list.add(rec("user", brief(peer), "user_id", peer, "is_mine", m.i("sender_id") == me, "last_message_at", m.s("created_at"),
                "last_message", m.b("is_recalled") ? "[消息已撤回]" : !m.s("sticker_url").isEmpty() ? m.s("sticker_url") : !m.s("media_url").isEmpty() ? m.s("media_url") : m.s("content"),
                "unread", filter(chats, x -> x.i("sender_id") == peer && x.i("receiver_id") == me && !x.b("is_read") && !x.b("is_recalled")).size())));
        list.sort(Comparator.comparing((Rec r) -> r.s("last_message_at")).reversed());
        return rec("list", list);
    }

    private Object sync(C c) {
        int me = c.me(), after = c.qi("after_id", 0), noticeAfter = c.qi("notice_after", 0), signalAfter = c.qi("signal_after", 0), peer = c.qi("peer_id", 0);
        users.get(me).put("last_seen", System.currentTimeMillis());
        // A 1:1 call nobody answers within 60 s ends as not answered (4).
        for (Rec k : calls.values()) if (k.i("group_id") == 0 && k.i("status") == 1 && k.l("updated") < System.currentTimeMillis() - 60_000) setStatus(k, 4);
        List<Rec> messages = filter(chats, m -> m.i("receiver_id") == me && m.i("id") > after);
        Map<Integer, Integer> readMarks = new LinkedHashMap<>();
        for (Rec m : chats) if (m.i("sender_id") == me && m.b("is_read")) readMarks.merge(m.i("receiver_id"), m.i("id"), Math::max);
        Rec r = rec("after_id", messages.stream().mapToInt(m -> m.i("id")).max().orElse(after),
                "notifications", filter(notices, n -> n.i("user_id") == me && n.i("id") > noticeAfter).stream().map(this::noticeItem).collect(Collectors.toList()),
                "messages", messages.stream().map(this::chatItem).collect(Collectors.toList()),
                "read_marks", readMarks.entrySet().stream().map(e -> rec("with_user_id", e.getKey(), "last_read_id", e.getValue())).collect(Collectors.toList()),
                "unread", filter(chats, m -> m.i("receiver_id") == me && !m.b("is_read") && !m.b("is_recalled")).size(),
                "recalled_ids", filter(chats, m -> m.b("is_recalled") && (m.i("sender_id") == me || m.i("receiver_id") == me)).stream().map(m -> m.i("id")).collect(Collectors.toList()),
                "calls", calls.values().stream().filter(k -> involved(k, me) && (k.i("status") == 1 || k.i("status") == 2 || k.l("updated") > System.currentTimeMillis() - 60_000))
                        .map(k -> callItem(k, me)).collect(Collectors.toList()),
                "call_signals", filter(signals, s -> s.i("to_user_id") == me && s.i("id") > signalAfter));
        if (peer > 0 && users.containsKey(peer)) r.with("peer_online", online(users.get(peer)), "peer_device_name", users.get(peer).s("device_name"));
        return r;
    }

    // ---------------------------------------------------------------- calls

    private boolean involved(Rec k, int me) {
        return k.i("group_id") > 0 ? groups.containsKey(k.i("group_id")) && group(k.i("group_id")).list("_members").contains(me)
                : k.i("caller_id") == me || k.i("callee_id") == me;
    }

    private Rec callItem(Rec k, int me) {
        List<Integer> parts = k.list("_participants");
        int status = k.i("status");
        boolean incoming = k.i("caller_id") != me;
        if (k.i("group_id") > 0) incoming = incoming && !parts.contains(me) && !k.set("_declined").contains(me) && (status == 1 || status == 2);
        int peer = k.i("caller_id") == me ? k.i("callee_id") : k.i("caller_id");
        return rec("id", k.l("id"), "call_id", k.l("id"), "status", k.i("group_id") > 0 && incoming ? 1 : status, "incoming", incoming, "group_id", k.i("group_id"),
                "group_name", groups.containsKey(k.i("group_id")) ? groups.get(k.i("group_id")).s("name") : "", "media", k.s("media"), "participants", parts,
                "caller_id", k.i("caller_id"), "callee_id", k.i("callee_id"), "from_user_id", k.i("caller_id"), "to_user_id", k.i("callee_id"),
                "user", brief(peer), "duration", k.i("duration"));
    }

    private Rec newCall(int me, int callee, int groupId, String media) {
        long id = ++seq;
        Rec k = rec("id", id, "caller_id", me, "callee_id", callee, "group_id", groupId, "media", media.equals("video") ? "video" : "audio",
                "status", 1, "duration", 0, "updated", System.currentTimeMillis());
        k.list("_participants").add(me);
        calls.put(id, k);
        return rec("call_id", id, "id", id);
    }

    private Object callInvite(C c) {
        int me = c.me(), to = user(c.body().i("to_user_id")).i("id");
        if (to == me) throw new Api(400, "不能呼叫自己");
        return newCall(me, to, 0, c.body().s("media"));
    }

    private Object groupCall(C c) {
        Rec g = memberGroup(c);
        return newCall(c.me(), 0, g.i("id"), c.body().s("media"));
    }

    private Rec call(C c) {
        int me = c.me();
        Rec k = calls.get(c.body().l("call_id"));
        if (k == null || !involved(k, me)) throw new Api(404, "通话不存在");
        return k;
    }

    private void setStatus(Rec k, int status) {
        long now = System.currentTimeMillis();
        if (status == 2 && k.l("accepted") == 0) k.put("accepted", now);
        if (status == 0 && k.l("accepted") > 0) k.put("duration", (int) ((now - k.l("accepted")) / 1000));
        k.put("status", status);
        k.put("updated", now);
    }

    private Object callRespond(C c) {
        Rec k = call(c);
        int me = c.me();
        boolean accept = c.body().s("action").equals("accept");
        if (k.i("status") != 1 && k.i("status") != 2) throw new Api(400, "通话已结束");
        if (k.i("group_id") > 0) {
            if (accept && !k.list("_participants").contains(me)) k.list("_participants").add(me);
            if (!accept) k.set("_declined").add(me);
            setStatus(k, k.list("_participants").size() >= 2 ? 2 : k.i("status"));
        } else {
            if (k.i("callee_id") != me) throw new Api(403, "只有被叫方可以应答");
            if (accept) k.list("_participants").add(me);
            setStatus(k, accept ? 2 : 3);
        }
        return callItem(k, me);
    }

    private Object callEnd(C c) {
        Rec k = call(c);
        int me = c.me();
        if (k.i("group_id") > 0) {
            k.list("_participants").remove((Integer) me);
            if (k.list("_participants").size() < 2 && (k.i("status") == 2 || k.list("_participants").isEmpty() || k.i("caller_id") == me)) setStatus(k, 0);
        } else if (k.i("status") == 1) {
            setStatus(k, k.i("caller_id") == me ? 5 : 3);
        } else if (k.i("status") == 2) {
            setStatus(k, 0);
        }
        return callItem(k, me);
    }

    private Object callSignal(C c) {
        Rec k = call(c), b = c.body();
        int me = c.me();
        List<Integer> to = new ArrayList<>();
        if (b.i("to_user_id") > 0) to.add(b.i("to_user_id"));
        else if (k.i("group_id") > 0) to.addAll(filter(k.<Integer>list("_participants"), u -> u != me));
        else to.add(k.i("caller_id") == me ? k.i("callee_id") : k.i("caller_id"));
        for (int u : to) {
            int id = ++seq;
            signals.add(rec("id", id, "signal_id", id, "call_id", k.l("id"), "type", b.s("type"), "payload", b.s("payload"), "from_user_id", me, "to_user_id", u));
        }
        return rec("sent", to.size());
    }

    // ---------------------------------------------------------------- stickers, uploads

    private Object addSticker(C c) {
        int me = c.me();
        String url = c.body().s("url").trim();
        if (url.isEmpty()) throw new Api(400, "表情地址为空");
        Rec s = rec("id", ++seq, "user_id", me, "url", url);
        stickers.add(s);
        return rec("id", s.i("id"), "sticker_id", s.i("id"), "url", url);
    }

    private Object deleteSticker(C c) {
        int me = c.me();
        if (!stickers.removeIf(s -> s.i("id") == c.id(0) && s.i("user_id") == me)) throw new Api(404, "表情不存在");
        return rec("id", c.id(0));
    }

    private String store(C c, String fileName, byte[] bytes) {
        String name = ++seq + "_" + fileName.replaceAll("[^\\w.-]", "_");
        files.put(name, bytes);
        return c.url(name);
    }

    /** Multipart (field with a filename) or a raw body named by ?name=. */
    private Object upload(C c) {
        c.me();
        String fileName = c.qs("name");
        byte[] bytes = c.raw;
        if (c.contentType.startsWith("multipart/")) {
            Object[] part = filePart(c.raw, c.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            if (part == null) throw new Api(400, "没有上传文件");
            fileName = (String) part[0];
            bytes = (byte[]) part[1];
        }
        if (bytes.length == 0) throw new Api(400, "文件为空");
        if (usedBytes() + bytes.length > STORAGE_LIMIT) throw new Api(400, "存储空间不足");
        return rec("url", store(c, fileName.isEmpty() ? "file" : fileName, bytes), "size", bytes.length);
    }

    private static Object[] filePart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            int next = headEnd < 0 ? -1 : indexOf(body, end, headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (m.find()) return new Object[]{m.group(1), Arrays.copyOfRange(body, headEnd + 4, next)};
            pos = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private long usedBytes() {
        return files.values().stream().mapToLong(b -> b.length).sum();
    }

    private Object storageStatus() {
        long used = usedBytes();
        boolean ok = used < STORAGE_LIMIT * 9 / 10;
        return rec("ok", ok, "used_bytes", used, "limit_bytes", STORAGE_LIMIT,
                "message", ok ? "" : "服务器存储空间即将用尽(已用 " + (used >> 20) + "MB / " + (STORAGE_LIMIT >> 20) + "MB),上传可能失败");
    }

    private Rec videoUpload(C c, String id) {
        int me = c.me();
        Rec u = videoUploads.get(id);
        if (u == null || u.i("owner") != me) throw new Api(404, "上传任务不存在");
        return u;
    }

    private Object videoInit(C c) {
        int me = c.me();
        Rec b = c.body();
        String id = b.s("upload_id");
        if (!id.matches("[0-9a-fA-F]{8,64}") || b.i("total_chunks") <= 0) throw new Api(400, "上传参数无效");
        Rec u = videoUploads.get(id);
        if (u == null || u.i("owner") != me) videoUploads.put(id, u = rec("owner", me, "file_name", b.s("file_name"), "total_chunks", b.i("total_chunks"), "state", "receiving"));
        return rec("upload_id", id, "mode", "relay", "received", new ArrayList<>(u.map("_chunks").keySet()));
    }

    private Object videoChunk(C c) {
        Rec u = videoUpload(c, c.qs("upload_id"));
        int index = c.qi("index", -1);
        if (index < 0 || index >= u.i("total_chunks") || c.raw.length == 0) throw new Api(400, "分片无效");
        ((Map) u.map("_chunks")).put(index, c.raw);
        return rec("index", index, "received", u.map("_chunks").size());
    }

    private Object videoComplete(C c) {
        Rec u = videoUpload(c, c.body().s("upload_id"));
        Map<Integer, Object> chunks = (Map) u.map("_chunks");
        if (u.s("state").equals("done")) return rec("state", "done", "url", u.s("url"));
        if (chunks.size() < u.i("total_chunks")) throw new Api(400, "分片未传完(" + chunks.size() + "/" + u.i("total_chunks") + ")");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < u.i("total_chunks"); i++) out.writeBytes((byte[]) chunks.get(i));
        u.with("state", "done", "url", store(c, u.s("file_name"), out.toByteArray()));
        chunks.clear();
        return rec("state", "done", "url", u.s("url"));
    }

    // ---------------------------------------------------------------- check-in, earnings

    private Rec checkinStatus(Rec u, int reward) {
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        boolean checked = u.s("last_checkin").equals(today);
        int streak = checked || u.s("last_checkin").equals(yesterday) ? u.i("streak") : 0;
        return rec("points", u.i("points"), "streak", streak, "checked_today", checked, "reward", reward > 0 ? reward : 5 * Math.min(checked ? streak : streak + 1, 7));
    }

    private Object checkin(C c) {
        Rec u = user(c.me());
        String today = LocalDate.now().toString();
        if (u.s("last_checkin").equals(today)) throw new Api(400, "今天已经签到过了");
        int streak = u.s("last_checkin").equals(LocalDate.now().minusDays(1).toString()) ? u.i("streak") + 1 : 1, reward = 5 * Math.min(streak, 7);
        u.with("streak", streak, "last_checkin", today, "points", u.i("points") + reward);
        return checkinStatus(u, reward);
    }

    private Rec balance(int me) {
        long earned = filter(adEvents, e -> e.i("author_id") == me).stream().mapToLong(e -> e.l("amount_fen")).sum();
        long pending = filter(withdrawals, w -> w.i("user_id") == me && w.i("status") == 0).stream().mapToLong(w -> w.l("amount_fen")).sum();
        long paid = filter(withdrawals, w -> w.i("user_id") == me && w.i("status") == 1).stream().mapToLong(w -> w.l("amount_fen")).sum();
        return rec("balance_fen", earned - pending - paid, "total_earned", earned / 100.0, "pending", pending / 100.0, "total_paid", paid / 100.0,
                "total_withdrawn", paid / 100.0, "withdraw_min", 0.01);
    }

    private Object earningsDaily(C c) {
        int me = c.me();
        Map<String, Rec> days = new LinkedHashMap<>(), reportRows = new LinkedHashMap<>();
        for (Rec e : reversed(adEvents)) {
            String key = e.s("date") + "|" + e.s("ad_type");
            Rec r = reportRows.computeIfAbsent(key, k -> rec("date", e.s("date"), "ad_type", e.s("ad_type"), "impressions", 0, "share_ratio", "0.5", "pool_fen", 0L, "settled_at", e.s("date") + " 23:59:59"));
            r.with("impressions", r.i("impressions") + 1, "pool_fen", r.l("pool_fen") + e.l("pool_fen"));
            if (e.i("author_id") != me) continue;
            Rec d = days.computeIfAbsent(key, k -> rec("date", e.s("date"), "ad_type", e.s("ad_type"), "_posts", new LinkedHashSet<>(), "amount_fen", 0L));
            d.set("_posts").add(e.i("post_id"));
            d.put("amount_fen", d.l("amount_fen") + e.l("amount_fen"));
        }
        days.values().forEach(d -> d.put("posts", d.set("_posts").size()));
        days.values().forEach(d -> d.remove("_posts"));
        return rec("summary", balance(me), "days", new ArrayList<>(days.values()), "reports", new ArrayList<>(reportRows.values()));
    }

    private Object earnings(C c) {
        int me = c.me();
        Map<String, Rec> rows = new LinkedHashMap<>();
        for (Rec e : reversed(filter(adEvents, x -> x.i("author_id") == me))) {
            Rec r = rows.computeIfAbsent(e.s("post_id") + "|" + e.s("date") + "|" + e.s("ad_type"), k -> rec("post_id", e.i("post_id"),
                    "post_title", posts.containsKey(e.i("post_id")) ? posts.get(e.i("post_id")).s("title") : "", "batch", e.s("date"), "ad_type", e.s("ad_type"),
                    "amount_fen", 0L, "created_at", e.s("created_at")));
            r.put("amount_fen", r.l("amount_fen") + e.l("amount_fen"));
        }
        Rec r = page(c, new ArrayList<>(rows.values()), x -> x);
        r.putAll(balance(me));
        return r.with("withdrawals", reversed(filter(withdrawals, w -> w.i("user_id") == me)));
    }

    private Object withdraw(C c) {
        int me = c.me();
        Rec b = c.body();
        long amount = b.l("amount_fen");
        if (amount <= 0) throw new Api(400, "提现金额需大于0");
        if (amount > balance(me).l("balance_fen")) throw new Api(400, "余额不足");
        if (b.s("account").trim().isEmpty() || b.s("realname").trim().isEmpty()) throw new Api(400, "请填写收款账号和姓名");
        Rec w = rec("id", ++seq, "user_id", me, "amount_fen", amount, "method", b.s("method"), "account", b.s("account"), "realname", b.s("realname"),
                "status", 0, "reject_reason", "", "created_at", now());
        withdrawals.add(w);
        return w;
    }

    // ---------------------------------------------------------------- agents

    private Rec agentItem(Rec a) {
        return rec("id", a.i("id"), "agent_id", a.i("id"), "name", a.s("name"), "greeting", a.s("greeting"), "avatar", a.s("avatar"));
    }

    private Rec myAgent(C c) {
        int me = c.me();
        Rec a = agents.get(c.id(0));
        if (a == null || a.i("owner_id") != me) throw new Api(404, "智能体未部署");
        return a;
    }

    /** The agent's answer, made from the message it gets. */
    private static String agentReply(Rec agent, String content) {
        String text = content.trim();
        return text.isEmpty() ? agent.s("greeting") : agent.s("name") + "收到了你的" + text.codePointCount(0, text.length()) + "个字:「" + text + "」";
    }

    private Object createAgent(C c) {
        Rec b = c.body();
        String name = b.s("name").trim();
        if (name.isEmpty() || name.length() > 30) throw new Api(400, "智能体名称需为1-30字");
        int id = ++seq;
        agents.put(id, rec("id", id, "owner_id", c.me(), "name", name, "greeting", b.s("greeting").isEmpty() ? "你好,我是" + name : b.s("greeting"), "avatar", b.s("avatar")));
        return agentItem(agents.get(id));
    }

    private Object agentMessages(C c) {
        Rec a = myAgent(c);
        int me = c.me(), offset = Math.max(0, c.qi("offset", 0)), size = c.qi("page_size", 20);
        List<Rec> all = filter(agentMsgs, m -> m.i("agent_id") == a.i("id") && m.i("user_id") == me);
        int end = Math.max(0, all.size() - offset), start = Math.max(0, end - size);
        return rec("list", all.subList(start, end).stream().map(m -> rec("id", m.i("id"), "role", m.s("role"), "content", m.s("content"), "created_at", m.s("created_at")))
                .collect(Collectors.toList()), "has_more", start > 0, "total", all.size());
    }

    private Object agentChat(C c) {
        Rec a = myAgent(c);
        int me = c.me();
        String content = c.body().s("content");
        if (content.trim().isEmpty()) throw new Api(400, "消息不能为空");
        String reply = agentReply(a, content);
        agentMsgs.add(rec("id", ++seq, "agent_id", a.i("id"), "user_id", me, "role", "user", "content", content, "created_at", now()));
        agentMsgs.add(rec("id", ++seq, "agent_id", a.i("id"), "user_id", me, "role", "assistant", "content", reply, "created_at", now()));
        return rec("reply", reply);
    }

    // ---------------------------------------------------------------- announcements, update check

    private Rec superUser(C c) {
        Rec u = user(c.me());
        if (!u.b("is_super")) throw new Api(403, "仅管理员可以操作");
        return u;
    }

    private Object addAnnouncement(C c) {
        superUser(c);
        Rec b = c.body();
        if (b.s("title").trim().isEmpty() || b.s("content").trim().isEmpty()) throw new Api(400, "标题和内容不能为空");
        Rec a = rec("id", ++seq, "title", b.s("title").trim(), "content", b.s("content"), "created_at", now());
        announcements.add(a);
        return a;
    }

    private Object publishVersion(C c) {
        superUser(c);
        Rec b = c.body();
        if (!b.s("version_name").matches("\\d+(\\.\\d+)*")) throw new Api(400, "版本号无效");
        release = rec("latest_version_name", b.s("version_name"), "download_url", b.s("download_url"), "update_content", b.s("update_content"),
                "update_lines", strings(b.list("update_lines")), "is_force_update", b.b("is_force_update"), "published_at", now());
        return release;
    }

    private Object versionCheck(C c) {
        String current = c.qs("version");
        boolean newer = release != null && compareVersions(release.s("latest_version_name"), current) > 0;
        Rec r = rec("has_update", newer, "current_version_name", current);
        if (newer) r.putAll(release);
        return r;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.replaceAll("[^\\d.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ---------------------------------------------------------------- helpers

    private static <T> List<T> filter(Collection<T> items, Predicate<T> test) {
        return items.stream().filter(test).collect(Collectors.toList());
    }

    private static <T> List<T> reversed(List<T> items) {
        List<T> out = new ArrayList<>(items);
        java.util.Collections.reverse(out);
        return out;
    }

    private static <T> List<T> sorted(Collection<T> items, Comparator<T> order) {
        List<T> out = new ArrayList<>(items);
        out.sort(order);
        return out;
    }

    private static List<String> strings(List<Object> items) {
        return items.stream().map(String::valueOf).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** One page (1-based page, page_size) as {list, total, page, page_size, has_more}. */
    private static <T> Rec page(C c, List<T> items, java.util.function.Function<T, Rec> view) {
        int page = Math.max(1, c.qi("page", 1)), size = Math.max(1, c.qi("page_size", 20)), from = Math.min(items.size(), (page - 1) * size);
        List<Rec> list = items.subList(from, Math.min(items.size(), from + size)).stream().map(view).collect(Collectors.toList());
        return rec("list", list, "total", items.size(), "page", page, "page_size", size, "has_more", from + size < items.size());
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".m4a") || n.endsWith(".aac") ? "audio/mp4" : "application/octet-stream";
    }
}
