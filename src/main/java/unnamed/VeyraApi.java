package unnamed;

import android.content.SharedPreferences;

import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's HTTP client for the backend. Every call is synchronous (callers run it off the main
 * thread) and answers an ApiResponse: the JSON envelope's code, message and data; a non-2xx status
 * becomes the code; a network or parse failure becomes code -1 with a readable message. The token,
 * when non-empty, goes in "Authorization: Bearer <token>". Paths are relative to baseUrl().
 */
public final class VeyraApi {
    public static final VeyraApi INSTANCE = new VeyraApi();

    /** Unused: HexFormatTask(0), its only reader, is never constructed. The address is baseUrl(). */
    public static final int[] ENCODED_CHARS = {};

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.get("application/octet-stream");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS).build();

    private VeyraApi() {
    }

    /** The server address: the "server_url" preference, else the server_url string resource. */
    public static String baseUrl() {
        SharedPreferences prefs = AppUtils.prefs;
        String url = prefs != null ? prefs.getString("server_url", null) : null;
        if ((url == null || url.isEmpty()) && VeyraApp.instance != null) {
            url = VeyraApp.instance.getString(R.string.server_url);
        }
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:8080";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    // ---- generic requests

    public static ApiResponse getRequest(String path, String token) {
        return call(request(path, token).get());
    }

    public static ApiResponse get(String path, String token) {
        return getRequest(path, token);
    }

    public static ApiResponse send(String path, String token) {
        return getRequest(path, token);
    }

    public static ApiResponse getJson(String path, String token) {
        return getRequest(path, token);
    }

    public static ApiResponse postJson(String path, String token, JSONObject body) {
        return call(request(path, token).post(RequestBody.create(String.valueOf(body), JSON)));
    }

    public static ApiResponse post(String path, String token, JSONObject body) {
        return postJson(path, token, body);
    }

    public static ApiResponse postRequest(String path, String token, JSONObject body) {
        return postJson(path, token, body);
    }

    public static ApiResponse delete(String path, String token) {
        return call(request(path, token).delete());
    }

    /** Sends bytes as the multipart field "file"; mask is the Kotlin default-argument mask (contentType may be null). */
    public static ApiResponse postMultipart(String path, byte[] bytes, String fileName, String token, String contentType, int mask) {
        MediaType type = MediaType.parse(contentType != null ? contentType : guessType(fileName));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, RequestBody.create(bytes, type)).build();
        return call(request(path, token).post(body));
    }

    // ---- uploads (data.url)

    public static ApiResponse uploadImage(byte[] bytes, String fileName, String token) {
        return postMultipart("/api/user/upload/image", bytes, fileName, token, null, 0);
    }

    public static ApiResponse uploadVoice(String filePath, String token) {
        File file = new File(filePath);
        try {
            return postMultipart("/api/user/upload/voice", java.nio.file.Files.readAllBytes(file.toPath()), file.getName(), token, null, 0);
        } catch (IOException e) {
            return new ApiResponse(-1, "读取录音失败: " + e.getMessage(), null, null);
        }
    }

    /** Streams the body to the server; progress, when given, gets the number of bytes sent so far (Long). */
    public static ApiResponse uploadStream(InputStream in, String fileName, String token, Function1 progress) {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(guessType(fileName));
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[65536];
                long sent = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) progress.invoke(sent);
                }
            }
        };
        return call(request("/api/user/upload/video?name=" + enc(fileName), token).post(body));
    }

    public static ApiResponse uploadVideo(InputStream in, String fileName, String token, Function1 progress) {
        return uploadStream(in, fileName, token, progress);
    }

    /** Relay-mode chunk of a resumable video upload (POST /api/user/upload/video/chunk). */
    public static ApiResponse uploadChunk(String uploadId, String token, int index, byte[] chunk) {
        return call(request("/api/user/upload/video/chunk?upload_id=" + enc(uploadId) + "&index=" + index, token)
                .post(RequestBody.create(chunk, OCTET)));
    }

    public static ApiResponse completeUpload(String uploadId, String token) {
        return postJson("/api/user/upload/video/complete", token, put(new JSONObject(), "upload_id", uploadId));
    }

    /** Direct-mode chunk, sent to the storage endpoint the server named in oss_api_base, with its ticket. */
    public static ApiResponse uploadDirectChunk(String base, String uploadId, String ticket, int index, byte[] chunk) {
        return call(new Request.Builder().url(base + "/chunk?upload_id=" + enc(uploadId) + "&ticket=" + enc(ticket) + "&index=" + index)
                .post(RequestBody.create(chunk, OCTET)));
    }

    public static ApiResponse completeDirectUpload(String base, String uploadId, String ticket) {
        JSONObject body = put(put(new JSONObject(), "upload_id", uploadId), "ticket", ticket);
        return call(new Request.Builder().url(base + "/complete").post(RequestBody.create(body.toString(), JSON)));
    }

    public static ApiResponse addSticker(String url, String token) {
        return postJson("/api/user/stickers", token, put(new JSONObject(), "url", url));
    }

    // ---- posts, floors, replies

    public static ApiResponse createPost(int circleId, String title, String content, List images, String token, List videos, String voiceUrl, int voiceSeconds) {
        JSONObject body = new JSONObject();
        put(body, "circle_id", circleId);
        put(body, "title", title);
        put(body, "content", content);
        put(body, "images", new JSONArray(images));
        put(body, "videos", new JSONArray(videos));
        put(body, "voice_url", voiceUrl);
        put(body, "voice_seconds", voiceSeconds);
        return postJson("/api/posts", token, body);
    }

    /** mask: the Kotlin default-argument mask of the call site; the defaulted arguments arrive as null/0 and are left out. */
    public static ApiResponse createFloor(int postId, String content, String token, String voiceUrl, int voiceSeconds, String stickerUrl, List images, int mask) {
        return postJson("/api/posts/" + postId + "/floors", token, media(content, voiceUrl, voiceSeconds, stickerUrl, images));
    }

    public static ApiResponse createReply(int floorId, String content, Integer replyToId, String token, String voiceUrl, int voiceSeconds, String stickerUrl, List images, int mask) {
        JSONObject body = media(content, voiceUrl, voiceSeconds, stickerUrl, images);
        if (replyToId != null) put(body, "reply_to_id", replyToId);
        return postJson("/api/floors/" + floorId + "/replies", token, body);
    }

    public static ApiResponse createReply$default(int floorId, String content, Integer replyToId, String token, String voiceUrl, int voiceSeconds, String stickerUrl, List images, int mask) {
        return createReply(floorId, content, replyToId, token, voiceUrl, voiceSeconds, stickerUrl, images, mask);
    }

    public static ApiResponse getPostFloors(int postId, int page) {
        return getRequest("/api/posts/" + postId + "/floors?page=" + page + "&page_size=20", null);
    }

    public static ApiResponse fetchByKey(int postId, int page) {
        return getPostFloors(postId, page);
    }

    /** mask: bit 1 / bit 2 set = page / page size defaulted (left to the server: all replies). */
    public static ApiResponse getFloorReplies(int floorId, int page, int mask) {
        String query = (mask & 2) != 0 ? "" : "?page=" + page;
        return getRequest("/api/floors/" + floorId + "/replies" + query, null);
    }

    /** targetType 1 post, 2 floor, 3 reply. */
    public static ApiResponse setLike(int targetType, int targetId, String token, boolean like) {
        return postJson("/api/like", token, put(target(targetType, targetId), "like", like));
    }

    public static ApiResponse setDislike(int targetType, int targetId, String token, boolean dislike) {
        return postJson("/api/dislike", token, put(target(targetType, targetId), "dislike", dislike));
    }

    public static ApiResponse deletePost(int postId, String token) {
        return delete("/api/posts/" + postId, token);
    }

    public static ApiResponse searchPosts(int page, String query) {
        return getRequest("/api/search/posts?q=" + enc(query) + "&page=" + page, null);
    }

    public static ApiResponse getTopics(int limit) {
        return getRequest("/api/topics?limit=" + limit, null);
    }

    public static ApiResponse reportAd(String token, long postId) {
        return postJson("/api/ad/report", token, put(new JSONObject(), "post_id", postId));
    }

    // ---- circles

    public static ApiResponse getCircles(int page, int pageSize, String keyword, String tag) {
        return getRequest("/api/circles?page=" + page + "&page_size=" + pageSize
                + (keyword != null ? "&keyword=" + enc(keyword) : "") + (tag != null ? "&tag=" + enc(tag) : ""), null);
    }

    public static ApiResponse getFeed(int page, int pageSize, String keyword, String tag) {
        return getCircles(page, pageSize, keyword, tag);
    }

    public static ApiResponse getCircle(int circleId) {
        return getRequest("/api/circles/" + circleId, null);
    }

    public static ApiResponse getCirclePosts(int circleId, int page, String token) {
        return getRequest("/api/circles/" + circleId + "/posts?page=" + page + "&page_size=20", token);
    }

    public static ApiResponse getCircleContent(int circleId, int page, String token) {
        return getCirclePosts(circleId, page, token);
    }

    public static ApiResponse setCircleFollow(int circleId, String token, boolean follow) {
        return postJson("/api/circles/" + circleId + "/follow", token, put(new JSONObject(), "follow", follow));
    }

    /** Ids of the circles the user follows; empty without a token or on failure. */
    public static Set<Integer> getFollowedCircleIds(String token) {
        Set<Integer> ids = new LinkedHashSet<>();
        if (token == null || token.isEmpty()) return ids;
        ApiResponse response = getRequest("/api/user/circles_followed", token);
        JSONArray list = response.data != null ? response.data.optJSONArray("list") : response.dataArray;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject circle = list.optJSONObject(i);
            if (circle != null) ids.add(circle.optInt("id"));
        }
        return ids;
    }

    // ---- users

    public static ApiResponse getUserProfile(int userId, String token) {
        return getRequest("/api/users/" + userId, token);
    }

    public static ApiResponse fetchUserProfile(int userId, String token) {
        return getUserProfile(userId, token);
    }

    public static ApiResponse getUserRelation(int userId, String token) {
        return getRequest("/api/users/" + userId + "/relation", token);
    }

    public static ApiResponse fetchUserRelation(int userId, String token) {
        return getUserRelation(userId, token);
    }

    public static ApiResponse setUserFollow(int userId, String token, boolean follow) {
        return postJson("/api/users/" + userId + "/follow", token, put(new JSONObject(), "follow", follow));
    }

    public static ApiResponse getUserPosts(int page, int pageSize, String token) {
        return getRequest("/api/user/posts?page=" + page + "&page_size=" + pageSize, token);
    }

    public static ApiResponse fetchUserPosts(int page, int pageSize, String token) {
        return getUserPosts(page, pageSize, token);
    }

    public static ApiResponse getUserFavorites(int page, String token) {
        return getRequest("/api/user/favorites?page=" + page + "&page_size=20", token);
    }

    public static ApiResponse fetchFavorites(int page, String token) {
        return getUserFavorites(page, token);
    }

    public static ApiResponse searchUsers(int page, String query, String token) {
        return getRequest("/api/search/users?q=" + enc(query) + "&page=" + page, token);
    }

    // ---- chat, groups, calls, notifications, agents

    public static ApiResponse sendChatMessage(int toUserId, int msgType, String content, String stickerUrl, String token, String mediaUrl, int mediaSeconds) {
        JSONObject body = new JSONObject();
        put(body, "to_user_id", toUserId);
        put(body, "msg_type", msgType);
        put(body, "content", content);
        put(body, "sticker_url", stickerUrl);
        put(body, "media_url", mediaUrl);
        put(body, "media_seconds", mediaSeconds);
        return postJson("/api/chat/send", token, body);
    }

    public static ApiResponse sendGroupMessage(int groupId, int msgType, String mediaUrl, String content, String token, String mentionUserIds, int mediaSeconds, int replyId) {
        JSONObject body = new JSONObject();
        put(body, "msg_type", msgType);
        put(body, "media_url", mediaUrl);
        put(body, "content", content);
        put(body, "mention_user_ids", mentionUserIds);
        put(body, "media_seconds", mediaSeconds);
        put(body, "reply_id", replyId);
        return postJson("/api/groups/" + groupId + "/messages", token, body);
    }

    public static ApiResponse getGroupMessages(int groupId, int afterId, String token) {
        return getRequest("/api/groups/" + groupId + "/messages?after_id=" + afterId, token);
    }

    public static ApiResponse fetchMessages(int groupId, int afterId, String token) {
        return getGroupMessages(groupId, afterId, token);
    }

    public static ApiResponse getNotifications(int page, int pageSize, String token) {
        return getRequest("/api/user/notifications?page=" + page + "&page_size=" + pageSize, token);
    }

    public static ApiResponse markNotificationsRead(String token, List<Integer> ids, boolean all) {
        return postJson("/api/user/notifications/read", token, put(put(new JSONObject(), "ids", new JSONArray(ids)), "all", all));
    }

    /** action: "accept", "reject" or "busy". */
    public static ApiResponse respondCall(long callId, String action, String token) {
        return postJson("/api/chat/call/respond", token, put(put(new JSONObject(), "call_id", callId), "action", action));
    }

    public static ApiResponse sendCallSignal(long callId, String token, String type, String payload, Integer toUserId) {
        JSONObject body = put(put(put(new JSONObject(), "call_id", callId), "type", type), "payload", payload);
        if (toUserId != null) put(body, "to_user_id", toUserId);
        return postJson("/api/chat/call/signal", token, body);
    }

    public static ApiResponse getAgentMessages(int agentId, int offset, String token) {
        return getRequest("/api/agents/" + agentId + "/messages?offset=" + offset, token);
    }

    // ---- plumbing

    private static Request.Builder request(String path, String token) {
        Request.Builder builder = new Request.Builder().url(baseUrl() + path);
        if (token != null && !token.isEmpty()) builder.header("Authorization", "Bearer " + token);
        return builder;
    }

    private static ApiResponse call(Request.Builder builder) {
        try (Response response = client.newCall(builder.build()).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            int status = response.code();
            boolean ok = status >= 200 && status < 300;
            JSONObject json;
            try {
                json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (Exception e) {
                return new ApiResponse(ok ? -1 : status, ok ? "响应解析失败" : "请求失败(" + status + ")", null, null);
            }
            int code = ok ? json.optInt("code", -1) : status;
            String message = json.optString("message", ok ? "" : "请求失败(" + status + ")");
            return new ApiResponse(code, message, json.optJSONObject("data"), json.optJSONArray("data"));
        } catch (Exception e) {
            return new ApiResponse(-1, "网络错误: " + e.getMessage(), null, null);
        }
    }

    private static JSONObject media(String content, String voiceUrl, int voiceSeconds, String stickerUrl, List images) {
        JSONObject body = put(new JSONObject(), "content", content);
        if (voiceUrl != null) put(put(body, "voice_url", voiceUrl), "voice_seconds", voiceSeconds);
        if (stickerUrl != null) put(body, "sticker_url", stickerUrl);
        if (images != null) put(body, "images", new JSONArray(images));
        return body;
    }

    private static JSONObject target(int targetType, int targetId) {
        return put(put(new JSONObject(), "target_type", targetType), "target_id", targetId);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String guessType(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase();
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".gif")) return "image/gif";
        if (name.endsWith(".webp")) return "image/webp";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".m4a") || name.endsWith(".aac")) return "audio/mp4";
        return "application/octet-stream";
    }
}
