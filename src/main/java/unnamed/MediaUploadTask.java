/*
 * Runs one of four background jobs chosen by taskType and hands the outcome to the UI: uploading
 * chat media, calling a circle admin endpoint for a member, uploading group media and sending the
 * message, or uploading a voice clip and posting a reply. The constructors fill the same loosely
 * typed host, payload, extra and action fields, and invoke casts them back according to taskType,
 * so a constructor and taskType that disagree fail with ClassCastException. Results and errors
 * reach the screen by posting a Runnable to the activity's UI thread or to the reply list view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.ReplyBottomSheet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class MediaUploadTask implements Function0 {
    /**
     * 0 runs the chat upload, 1 the circle admin call and 2 the group upload. Any other value,
     * including the 3 set by the reply constructor, runs the voice reply branch.
     */
    public final int taskType;
    /**
     * In the upload branches, 3 triggers duration and thumbnail extraction and 1 takes the image
     * path. The admin branch sends it as the ban days, and the reply branch passes it to
     * createReply.
     */
    public final int mediaType;
    /**
     * Holds the activity, or the token in the reply branch.
     */
    public final Object host;
    /**
     * Holds a Uri for uploads, a CircleMember for admin calls, or a ReplyBottomSheet for replies.
     */
    public final Object payload;
    /**
     * Holds the third argument of the chat upload calls, the admin action name, the group branch's
     * token, or the voice source given to uploadVoice.
     */
    public final String action;
    /**
     * Holds the message JSONObject for uploads, the token for admin calls, or the reply target id.
     */
    public final Object extra;

    /**
     * Branches 0 and 2 cast host to ChatActivity or GroupChatActivity, so the activity passed must
     * match the taskType given.
     */
    public MediaUploadTask(int mediaType, AppCompatActivity activity, Uri uri, String action, JSONObject message, int taskType) {
        this.taskType = taskType;
        this.mediaType = mediaType;
        this.host = activity;
        this.payload = uri;
        this.action = action;
        this.extra = message;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.taskType) {
                case 0: {
                    ChatActivity activity = (ChatActivity) this.host;
                    Uri uri = (Uri) this.payload;
                    JSONObject message = (JSONObject) this.extra;
                    try {
                        // These are kept in mutable wrappers because the UiTask built at the end
                        // receives the wrapper objects themselves.
                        MutableInt duration = new MutableInt();
                        BitmapHolder thumbnailUrl = new BitmapHolder();
                        thumbnailUrl.value = "";
                        int mediaType = this.mediaType;
                        if (mediaType == 3) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(activity, uri);
                                String durationText = retriever.extractMetadata(9);
                                long durationMs = durationText != null ? Long.parseLong(durationText) : 0L;
                                // The cast applies before the division, so milliseconds become
                                // whole seconds: 12500 gives 12, while 800 gives 0 and fails the
                                // check below.
                                duration.value = (int) durationMs / 1000;
                            } finally {
                                // Releasing in finally frees the retriever even when the data
                                // source cannot be set or parsing throws.
                                retriever.release();
                            }
                            if (duration.value < 1) {
                                throw new IllegalStateException("无法读取视频时长(文件可能损坏)");
                            }
                            // A second retriever grabs the frame at time 0, compresses it to PNG
                            // and uploads it. Its result only fills thumbnailUrl.
                            MediaMetadataRetriever frameRetriever = new MediaMetadataRetriever();
                            try {
                                frameRetriever.setDataSource(activity, uri);
                                Bitmap frameAtTime = frameRetriever.getFrameAtTime(0L);
                                if (frameAtTime != null) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    frameAtTime.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
                                    JSONObject thumbnailData = VeyraApi.uploadImage(byteArrayOutputStream.toByteArray(), "c_" + System.currentTimeMillis() + ".png", this.action).data;
                                    String uploadedThumbnail = thumbnailData != null ? thumbnailData.optString("url", "") : null;
                                    // A missing data object or url leaves the thumbnail empty
                                    // instead of failing the upload.
                                    thumbnailUrl.value = uploadedThumbnail == null ? "" : uploadedThumbnail;
                                }
                            } catch (Exception ignored) {
                                // A missing thumbnail does not stop the upload
                            } finally {
                                frameRetriever.release();
                            }
                        }
                        ApiResponse response;
                        // Images are recompressed to JPEG through ImageReader with 1280 and 80 as
                        // arguments. Every other media type is streamed raw under an .mp4 file
                        // name.
                        if (mediaType == 1) {
                            byte[] imageBytes = ImageReader.compressUriToJpeg(activity, uri, 1280, 80);
                            if (imageBytes == null) {
                                throw new IllegalStateException("图片读取失败");
                            }
                            response = VeyraApi.uploadImage(imageBytes, "c_" + System.currentTimeMillis() + ".jpg", this.action);
                        } else {
                            InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                            if (openInputStream == null) {
                                throw new IllegalStateException("读取文件失败");
                            }
                            response = VeyraApi.uploadStream(openInputStream, "c_" + System.currentTimeMillis() + ".mp4", this.action, null);
                        }
                        JSONObject data = response.data;
                        String url = data != null ? data.optString("url", "") : null;
                        if (url == null) {
                            url = "";
                        }
                        // Success needs both a successful response and a non-empty url. The server
                        // message is used as the error text, with a fixed fallback when it is
                        // empty.
                        if (!response.isSuccess() || url.length() == 0) {
                            throw new IllegalStateException(response.message.length() != 0 ? response.message : "上传失败");
                        }
                        // UiTask runs on the main thread with the original message, thumbnail,
                        // url, media type and duration.
                        activity.runOnUiThread(new UiTask(activity, message, thumbnailUrl, url, mediaType, duration));
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        // Any failure in this branch, including the duration check and upload
                        // errors, is reported through ActionRunnable instead of escaping invoke.
                        activity.runOnUiThread(new ActionRunnable(2, activity, message, e));
                        return Unit.INSTANCE;
                    }
                }
                case 1: {
                    CircleInfoActivity activity = (CircleInfoActivity) this.host;
                    CircleMember member = (CircleMember) this.payload;
                    String token = (String) this.extra;
                    int noneCode = CircleInfoActivity.noneCode;
                    String action = this.action;
                    ApiResponse response;
                    // Dispatches on the action's hash and confirms it with equals. Any name other
                    // than unsetAdmin, ban, kick, blacklist or setAdmin, including a hash
                    // collision, posts to the unban endpoint.
                    switch (action.hashCode()) {
                        case -1381357146:
                            if (action.equals("unsetAdmin")) {
                                response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unset-admin", token, new JSONObject());
                                break;
                            }
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                        case 97295:
                            if (action.equals("ban")) {
                                // Only ban sends a body field: days is mediaType, so a task built
                                // with 7 posts {"days":7}.
                                response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/ban", token, new JSONObject().put("days", this.mediaType));
                                break;
                            }
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                        case 3291718:
                            if (action.equals("kick")) {
                                response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/kick", token, new JSONObject());
                                break;
                            }
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                        case 1333012765:
                            if (action.equals("blacklist")) {
                                response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/blacklist", token, new JSONObject());
                                break;
                            }
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                        case 1387381773:
                            if (action.equals("setAdmin")) {
                                response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/set-admin", token, new JSONObject());
                                break;
                            }
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                        default:
                            response = VeyraApi.postJson("/api/circles/" + activity.circleId + "/admin/members/" + member.userId + "/unban", token, new JSONObject());
                            break;
                    }
                    // Nothing in this branch is caught, so the runnable only receives responses
                    // that were returned. Failures leave through the outer rethrow.
                    activity.runOnUiThread(new MultiActionRunnable(activity, response, action, member, this.mediaType));
                    return Unit.INSTANCE;
                }
                case 2: {
                    GroupChatActivity activity = (GroupChatActivity) this.host;
                    Uri uri = (Uri) this.payload;
                    JSONObject message = (JSONObject) this.extra;
                    int mediaType = this.mediaType;
                    // In this branch the action field carries the token used for every call.
                    String token = this.action;
                    try {
                        String thumbnailUrl;
                        int duration;
                        if (mediaType == 3) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(activity, uri);
                                String durationText = retriever.extractMetadata(9);
                                long durationMs = durationText != null ? Long.parseLong(durationText) : 0L;
                                // The cast happens before division here too: 12500 ms gives 12
                                // seconds, and anything under 1000 ms fails the check below.
                                duration = (int) durationMs / 1000;
                            } finally {
                                retriever.release();
                            }
                            if (duration < 1) {
                                throw new IllegalStateException("无法读取视频时长(文件可能损坏)");
                            }
                            MediaMetadataRetriever frameRetriever = new MediaMetadataRetriever();
                            try {
                                frameRetriever.setDataSource(activity, uri);
                                Bitmap frameAtTime = frameRetriever.getFrameAtTime(0L);
                                if (frameAtTime != null) {
                                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                    frameAtTime.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
                                    JSONObject thumbnailData = VeyraApi.uploadImage(byteArrayOutputStream.toByteArray(), "vc_" + System.currentTimeMillis() + ".png", token).data;
                                    thumbnailUrl = thumbnailData != null ? thumbnailData.optString("url", "") : null;
                                    if (thumbnailUrl == null) {
                                        thumbnailUrl = "";
                                    }
                                } else {
                                    thumbnailUrl = "";
                                }
                            } catch (Exception ignored) {
                                // A missing thumbnail does not stop the upload
                                thumbnailUrl = "";
                            } finally {
                                // Released in finally even when the thumbnail upload throws, which
                                // is swallowed above.
                                frameRetriever.release();
                            }
                        } else {
                            thumbnailUrl = "";
                            duration = 0;
                        }
                        ApiResponse response;
                        // Unlike the chat branch, images go up as their raw bytes without
                        // recompression, and a null or empty read fails the task.
                        if (mediaType != 1) {
                            InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                            if (openInputStream == null) {
                                throw new IllegalStateException("读取文件失败");
                            }
                            response = VeyraApi.uploadStream(openInputStream, "g_" + System.currentTimeMillis() + ".mp4", token, null);
                        } else {
                            InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                            byte[] readAllBytes = openInputStream != null ? MiscUtils.readAllBytes(openInputStream) : null;
                            if (readAllBytes == null || readAllBytes.length == 0) {
                                throw new IllegalStateException("读取文件失败");
                            }
                            response = VeyraApi.uploadImage(readAllBytes, "g_" + System.currentTimeMillis() + ".jpg", token);
                        }
                        JSONObject data = response.data;
                        String url = data != null ? data.optString("url", "") : null;
                        if (url == null) {
                            url = "";
                        }
                        // Uses the same success rule as the chat branch: both a successful
                        // response and a non-empty url are required.
                        if (!response.isSuccess() || url.length() == 0) {
                            throw new IllegalStateException(response.message.length() != 0 ? response.message : "上传失败");
                        }
                        // The message is sent only after the upload succeeds. Mentions and reply
                        // id come from the _mentions and _reply_id keys, defaulting to empty and
                        // 0.
                        int groupId = activity.groupId;
                        String mentions = message.optString("_mentions", "");
                        ApiResponse sent = VeyraApi.sendGroupMessage(groupId, mediaType, url, thumbnailUrl, token, mentions, duration, message.optInt("_reply_id", 0));
                        // The send response reaches GroupMessageRunnable unchecked, and an
                        // exception from the send itself is caught below like an upload error.
                        activity.runOnUiThread(new GroupMessageRunnable(activity, sent, message));
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        activity.runOnUiThread(new ActionRunnable(14, activity, message, e));
                        return Unit.INSTANCE;
                    }
                }
                default: {
                    // Reached for taskType 3 and any other unmatched value.
                    String token = (String) this.host;
                    ReplyBottomSheet replyBottomSheet = (ReplyBottomSheet) this.payload;
                    Integer replyTo = (Integer) this.extra;
                    ApiResponse uploadVoice = VeyraApi.uploadVoice(this.action, token);
                    // A reply is created only when the voice upload succeeds and returns data. Its
                    // url, or empty when absent, becomes the reply's media.
                    if (uploadVoice.isSuccess()) {
                        JSONObject data = uploadVoice.data;
                        if (data != null) {
                            ApiResponse createReply = VeyraApi.createReply(replyBottomSheet.postId, "", replyTo, token, data.optString("url", ""), this.mediaType, null, null, 960);
                            View view = replyBottomSheet.replyList;
                            if (view != null) {
                                // The refresh is posted through the reply list view with 3 and the
                                // reply response. Otherwise it gets 2 and the upload response
                                // below.
                                view.post(new ReplyRefreshRunnable(replyBottomSheet, createReply, 3));
                                return Unit.INSTANCE;
                            }
                            // A replyList that was never set reports the property name through the
                            // Kotlin uninitialized-property error.
                            KotlinSupport.throwUninitializedPropertyAccessException("replyList");
                            throw null;
                        }
                    }
                    View view = replyBottomSheet.replyList;
                    if (view != null) {
                        view.post(new ReplyRefreshRunnable(replyBottomSheet, uploadVoice, 2));
                        return Unit.INSTANCE;
                    }
                    KotlinSupport.throwUninitializedPropertyAccessException("replyList");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Anything not handled inside a branch, such as a ClassCastException from mismatched
            // fields or a failure in the admin or voice calls, is rethrown as-is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an admin action task. mediaType is used only as the ban days sent with ban.
     */
    public MediaUploadTask(String action, CircleInfoActivity activity, CircleMember member, String token, int mediaType) {
        this.taskType = 1;
        this.action = action;
        this.host = activity;
        this.payload = member;
        this.extra = token;
        this.mediaType = mediaType;
    }

    /**
     * Builds a voice reply task. replyTo may be null and is passed unchanged to createReply.
     */
    public MediaUploadTask(String action, String token, ReplyBottomSheet replyBottomSheet, int mediaType, Integer replyTo) {
        this.taskType = 3;
        this.action = action;
        this.host = token;
        this.payload = replyBottomSheet;
        this.mediaType = mediaType;
        this.extra = replyTo;
    }

    // Rethrows checked exceptions unchanged, since invoke() cannot declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked Throwable passes through without
        // wrapping. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
