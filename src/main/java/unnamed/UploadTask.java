package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.ChatActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.RecoverAccountActivity;
import com.example.veyra.ReplyBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one background job picked by kind (0 to 13; any other value takes the default branch) and
 * hands results back through runOnUiThread or View.post.
 */
public final class UploadTask implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object text;
    public final Object extra;

    /**
     * Field mapping here differs from the Object-typed constructor: str goes to text, str2 to
     * payload, obj to target and callback to extra.
     */
    public UploadTask(String str, String str2, Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.text = str;
        this.payload = str2;
        this.target = obj;
        this.extra = callback;
    }

    /**
     * Kind 11: target holds the image Uris and extra the activity, unlike most other kinds where
     * target holds the activity.
     */
    public UploadTask(List list, PostDetailActivity postDetailActivity, String str, String str2) {
        this.kind = 11;
        this.target = list;
        this.extra = postDetailActivity;
        this.text = str;
        this.payload = str2;
    }

    public UploadTask(CircleInfoActivity circleInfoActivity, ArrayList arrayList, String str, BottomSheetDialog bottomSheetDialog) {
        this.kind = 1;
        this.target = circleInfoActivity;
        this.payload = arrayList;
        this.text = str;
        this.extra = bottomSheetDialog;
    }

    /**
     * Generic form: the caller must put each argument in the slot that its kind's branch casts it
     * from, or invoke throws ClassCastException.
     */
    public UploadTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.text = obj2;
        this.payload = obj3;
        this.extra = obj4;
    }

    /**
     * Kind 14 falls to the default branch; extra carries the Integer passed on to createReply.
     */
    public UploadTask(ReplyBottomSheet replyBottomSheet, String str, Integer num, String str2) {
        this.kind = 14;
        this.target = replyBottomSheet;
        this.text = str;
        this.extra = num;
        this.payload = str2;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            Unit unitValue = Unit.INSTANCE;
            final Object obj2 = this.extra;
            final Object obj3 = this.text;
            final Object obj4 = this.payload;
            final Object obj5 = this.target;
            switch (i) {
                case 0:
                    // Uploads the image, then registers the returned URL as a sticker; both
                    // network calls run on the invoking thread.
                    byte[] bytes = (byte[]) obj5;
                    String name = (String) obj3;
                    String token = (String) obj4;
                    ChatActivity this$0 = (ChatActivity) obj2;
                    ApiResponse uploadResp = VeyraApi.uploadImage(bytes, name, token);
                    if (!uploadResp.isSuccess()) {
                        this$0.runOnUiThread(new ChatResultTask(this$0, uploadResp));
                        return unitValue;
                    }
                    JSONObject data_ = uploadResp.data;
                    if (data_ == null) {
                        this$0.runOnUiThread(new ChatResultTask(this$0, uploadResp));
                        return unitValue;
                    }
                    String string = data_.optString("url", "");
                    NullChecks.checkNotNull(string);
                    // An empty URL is turned into a local ApiResponse with code -1, so the UI side
                    // sees a failure instead of a sticker call with "".
                    this$0.runOnUiThread(new ChatResultTask((string.length() > 0 ? VeyraApi.addSticker(string, token) : new ApiResponse(-1, "上传返回为空", null, null)), this$0, 1));
                    return unitValue;
                case 1:
                    CircleInfoActivity this$02 = (CircleInfoActivity) obj5;
                    ArrayList tags = (ArrayList) obj4;
                    String token2 = (String) obj3;
                    BottomSheetDialog bindBottomSheet_ = (BottomSheetDialog) obj2;
                    int circleId = this$02.circleId;
                    // The posted tags come from a copy, while the UI task gets the original list.
                    List tagList = ListUtils.copyList(tags);
                    JSONArray tagArray = new JSONArray();
                    for (String tag : (List<String>) tagList) {
                        tagArray.put(tag);
                    }
                    JSONObject tagsBody = new JSONObject().put("tags", tagArray);
                    String tagsPath = "/api/circles/" + circleId + "/admin/tags";
                    NullChecks.checkNotNull(tagsBody);
                    ApiResponse tresp = VeyraApi.postJson(tagsPath, token2, tagsBody);
                    Objects.toString(tags);
                    int code = tresp.code;
                    JSONObject requestBody2 = tresp.data;
                    if (requestBody2 != null) {
                        requestBody2.toString();
                    }
                    this$02.runOnUiThread(new UiUpdateTask2(this$02, tresp, tags, bindBottomSheet_, 1));
                    return unitValue;
                case 2:
                    CircleInfoActivity this$03 = (CircleInfoActivity) obj5;
                    String profileName = (String) obj3;
                    String profileDesc = (String) obj4;
                    String pfToken = (String) obj2;
                    int profileCircleId = this$03.circleId;
                    JSONObject profileBody = new JSONObject();
                    // Name is only sent when it has non-blank text; description is sent whenever
                    // it is non-null, even if empty.
                    if (profileName != null && !StringUtils.isBlank(profileName)) {
                        profileBody.put("name", profileName);
                    }
                    if (profileDesc != null) {
                        profileBody.put("description", profileDesc);
                    }
                    ApiResponse pResp = VeyraApi.postJson("/api/circles/" + profileCircleId + "/admin/profile", pfToken, profileBody);
                    this$03.runOnUiThread(new ProfileUpdateRunnable(this$03, pResp, profileName, 0));
                    return unitValue;
                case 3:
                    VideoItem videoItem = (VideoItem) obj5;
                    String videoUrl = (String) obj3;
                    BitmapHolder titleHolder = (BitmapHolder) obj4;
                    CreatePostActivity createActivity = (CreatePostActivity) obj2;
                    // Kinds 3 to 5 update the adapter directly, so they must run on the main
                    // thread.
                    videoItem.url = videoUrl;
                    CharSequence titleText = (CharSequence) titleHolder.value;
                    // An empty cover url is stored as null instead of "".
                    videoItem.cover = titleText.length() == 0 ? null : (String) titleText;
                    // Caches the size under the video URL as "width*height", e.g. 1920 and 1080
                    // become "1920*1080"; unknown sizes are not cached.
                    if (videoItem.width > 0 && videoItem.height > 0) {
                        createActivity.getSharedPreferences("video_size", 0).edit().putString(videoUrl, videoItem.width + "*" + videoItem.height).apply();
                    }
                    createActivity.imageAdapter.notifyDataSetChanged();
                    return unitValue;
                case 4:
                    VideoItem videoItem2 = (VideoItem) obj5;
                    BitmapHolder urlHolder = (BitmapHolder) obj3;
                    BitmapHolder titleHolder2 = (BitmapHolder) obj4;
                    CreatePostActivity createActivity2 = (CreatePostActivity) obj2;
                    videoItem2.url = (String) urlHolder.value;
                    CharSequence titleText2 = (CharSequence) titleHolder2.value;
                    videoItem2.cover = titleText2.length() == 0 ? null : (String) titleText2;
                    // Unlike kind 3, the URL comes from a holder and may be null, so it is checked
                    // before being used as a key.
                    if (videoItem2.width > 0 && videoItem2.height > 0 && videoItem2.url != null) {
                        SharedPreferences.Editor edit = createActivity2.getSharedPreferences("video_size", 0).edit();
                        String str = videoItem2.url;
                        NullChecks.checkNotNull(str);
                        edit.putString(str, videoItem2.width + "*" + videoItem2.height).apply();
                    }
                    createActivity2.imageAdapter.notifyDataSetChanged();
                    return unitValue;
                case 5:
                    final ApiResponse resp = (ApiResponse) obj5;
                    CreatePostActivity this$04 = (CreatePostActivity) obj3;
                    final RecyclerView.Adapter adap = this$04.imageAdapter;
                    final VideoItem item = (VideoItem) obj4;
                    final BitmapHolder titleHolder3 = (BitmapHolder) obj2;
                    if (resp.isSuccess()) {
                        JSONObject data2 = resp.data;
                        if (data2 != null) {
                            item.url = data2.optString("url", "");
                            CharSequence titleText3 = (CharSequence) titleHolder3.value;
                            item.cover = titleText3.length() == 0 ? null : (String) titleText3;
                            // optString never returns null here, so an empty URL can still be
                            // cached as a key.
                            if (item.width > 0 && item.height > 0 && item.url != null) {
                                SharedPreferences.Editor edit2 = this$04.getSharedPreferences("video_size", 0).edit();
                                String str2 = item.url;
                                NullChecks.checkNotNull(str2);
                                edit2.putString(str2, item.width + "*" + item.height).apply();
                            }
                            adap.notifyDataSetChanged();
                            return unitValue;
                        }
                    }
                    // Any failure, either an error status or a success with no data, drops the
                    // pending item and shows the server message, or a default text if it is empty.
                    this$04.pendingItems.remove(item);
                    adap.notifyDataSetChanged();
                    Context applicationContext = this$04.getApplicationContext();
                    String str3 = resp.message;
                    if (str3.length() == 0) {
                        str3 = "视频上传失败";
                    }
                    Toast.makeText(applicationContext, str3, Toast.LENGTH_SHORT).show();
                    return unitValue;
                case 6:
                    CreatePostActivity createPostActivity = (CreatePostActivity) obj5;
                    String title = (String) obj3;
                    String content = (String) obj4;
                    String ct = (String) obj2;
                    // Posts with an empty image list; only the voice recording fields travel with
                    // the text.
                    ApiResponse resp2 = VeyraApi.createPost(createPostActivity.circleId, title, content, new ArrayList<>(), ct, kotlin.collections.CollectionsKt.emptyList(), createPostActivity.voicePath, createPostActivity.voiceSeconds);
                    createPostActivity.runOnUiThread(new UiTaskRunnable(9, createPostActivity, resp2));
                    return unitValue;
                case 7:
                    JSONObject reqBody = (JSONObject) obj5;
                    String token$1 = (String) obj3;
                    Activity activity = (EditProfileActivity) obj4;
                    AlertDialog this_apply = (AlertDialog) obj2;
                    ApiResponse resp3 = VeyraApi.postJson("/api/user/profile/update", token$1, reqBody);
                    activity.runOnUiThread(new ActionRunnable(11, this_apply, resp3, activity));
                    return unitValue;
                case 8:
                    byte[] groupBytes = (byte[]) obj5;
                    String groupFileName = (String) obj3;
                    String groupToken = (String) obj4;
                    GroupChatActivity groupActivity = (GroupChatActivity) obj2;
                    ApiResponse groupUploadResp = VeyraApi.uploadImage(groupBytes, groupFileName, groupToken);
                    if (!groupUploadResp.isSuccess()) {
                        groupActivity.runOnUiThread(new GroupChatResultTask(groupActivity, groupUploadResp, 1));
                        return unitValue;
                    }
                    JSONObject groupData = groupUploadResp.data;
                    if (groupData == null) {
                        groupActivity.runOnUiThread(new GroupChatResultTask(groupActivity, groupUploadResp, 1));
                        return unitValue;
                    }
                    String groupUrl = groupData.optString("url", "");
                    NullChecks.checkNotNull(groupUrl);
                    groupActivity.runOnUiThread(new GroupChatResultTask((groupUrl.length() > 0 ? VeyraApi.addSticker(groupUrl, groupToken) : new ApiResponse(-1, "上传返回为空", null, null)), groupActivity));
                    return unitValue;
                case 9:
                    String videoPath = (String) obj3;
                    String url = (String) obj4;
                    PostDetailActivity this$06 = (PostDetailActivity) obj5;
                    FrameLayout spacer = (FrameLayout) obj2;
                    // Size probe: first read the image bounds at videoPath, then fall back to the
                    // video metadata; a size is only saved if both sides end up positive.
                    MutableInt w = new MutableInt();
                    MutableInt h = new MutableInt();
                    if (videoPath != null && !StringUtils.isBlank(videoPath)) {
                        try {
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            // Bounds-only decode reads just the header; outWidth and outHeight
                            // stay at -1 when the stream cannot be decoded, which triggers the
                            // fallback.
                            opt.inJustDecodeBounds = true;
                            InputStream stream = new URL(videoPath).openStream();
                            try {
                                BitmapFactory.decodeStream(stream, null, opt);
                            } catch (Throwable decodeError) {
                                CloseableKt.closeFinally(stream, decodeError);
                                throw decodeError;
                            }
                            // The stream is closed on both the success and the error path.
                            CloseableKt.closeFinally(stream, null);
                            w.value = opt.outWidth;
                            h.value = opt.outHeight;
                        } catch (Exception boundsError) {
                            // falls back to the video metadata below
                        }
                    }
                    if (w.value <= 0 || h.value <= 0) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(url, new HashMap());
                            // Keys 18, 19 and 24 are the video width, height and rotation; a
                            // missing or unparsable value counts as 0.
                            String wStr = mmr.extractMetadata(18);
                            Integer wParsed = wStr == null ? null : StringNumbersKt.parseIntOrNull(wStr);
                            int vw = wParsed != null ? wParsed : 0;
                            String hStr = mmr.extractMetadata(19);
                            Integer hParsed = hStr == null ? null : StringNumbersKt.parseIntOrNull(hStr);
                            int vh = hParsed != null ? hParsed : 0;
                            String rotStr = mmr.extractMetadata(24);
                            Integer rotParsed = rotStr == null ? null : StringNumbersKt.parseIntOrNull(rotStr);
                            int rot = rotParsed != null ? rotParsed : 0;
                            // Rotated videos report their stored size, so width and height swap:
                            // 1920x1080 at 90 degrees is saved as 1080*1920.
                            if (rot == 90 || rot == 270) {
                                int tmp = vw;
                                vw = vh;
                                vh = tmp;
                            }
                            w.value = vw;
                            h.value = vh;
                        } catch (Exception exception3) {
                            // size stays unknown
                        } finally {
                            try {
                                mmr.release();
                            } catch (Exception releaseError) {
                                // nothing more to free
                            }
                        }
                    }
                    // Unlike the other branches, nothing is posted to the UI when the size is
                    // still unknown.
                    if (w.value > 0 && h.value > 0) {
                        this$06.getSharedPreferences("video_size", 0).edit().putString(url, w.value + "*" + h.value).apply();
                        this$06.runOnUiThread(new UiUpdateTask2(this$06, spacer, w, h, 7));
                        return unitValue;
                    }
                    return unitValue;
                case 10:
                    byte[] compressed = (byte[]) obj5;
                    String fileName = (String) obj3;
                    String token$13 = (String) obj4;
                    PostDetailActivity this$07 = (PostDetailActivity) obj2;
                    ApiResponse uploadResp2 = VeyraApi.uploadImage(compressed, fileName, token$13);
                    if (!uploadResp2.isSuccess()) {
                        this$07.runOnUiThread(new ResultUiTask(this$07, uploadResp2, 9));
                        return unitValue;
                    }
                    JSONObject data3 = uploadResp2.data;
                    if (data3 == null) {
                        this$07.runOnUiThread(new ResultUiTask(this$07, uploadResp2, 9));
                        return unitValue;
                    }
                    String string3 = data3.optString("url", "");
                    NullChecks.checkNotNull(string3);
                    this$07.runOnUiThread(new ResultUiTask((string3.length() > 0 ? VeyraApi.addSticker(string3, token$13) : new ApiResponse(-1, "上传返回为空", null, null)), this$07, 10));
                    return unitValue;
                case 11:
                    PostDetailActivity this$08 = (PostDetailActivity) obj2;
                    String token2$1 = (String) obj3;
                    String drafctt = (String) obj4;
                    final ArrayList urls = new ArrayList();
                    for (Uri imageUri : (List<Uri>) obj5) {
                        // Each image is compressed and uploaded on its own; a failed image only
                        // shows a message and the rest still go through.
                        byte[] bytes$1 = ImageReader.compressUriToJpeg(this$08, imageUri, 1280, 80);
                        if (bytes$1 == null) {
                            this$08.runOnUiThread(new ToastMessageRunnable(4, this$08));
                        } else {
                            // The name suffix counts only successful uploads so far, so a failed
                            // image does not use up an index.
                            ApiResponse upResp = VeyraApi.uploadImage(bytes$1, "floor_" + System.currentTimeMillis() + "_" + urls.size() + ".jpg", token2$1);
                            if (!upResp.isSuccess()) {
                                this$08.runOnUiThread(new ResultUiTask(this$08, upResp, 5));
                            } else {
                                JSONObject data4 = upResp.data;
                                String uploadedUrl = data4 == null ? null : data4.optString("url", "");
                                if (uploadedUrl == null) {
                                    uploadedUrl = "";
                                }
                                if (uploadedUrl.length() > 0) {
                                    urls.add(uploadedUrl);
                                }
                            }
                        }
                    }
                    // No floor is created unless at least one image upload returned a URL.
                    if (urls.isEmpty()) {
                        this$08.runOnUiThread(new ToastMessageRunnable(5, this$08));
                    } else {
                        ApiResponse createResp2 = VeyraApi.createFloor(this$08.postId, drafctt, token2$1, null, 0, null, urls, 248);
                        this$08.runOnUiThread(new ResultUiTask(createResp2, this$08, 6));
                    }
                    return unitValue;
                case 12:
                    final PostDetailActivity createPostActivity2 = (PostDetailActivity) obj5;
                    final String title2 = (String) obj3;
                    final String kt = (String) obj4;
                    String preReplyToId = (String) obj2;
                    ApiResponse createResp = VeyraApi.createFloor(createPostActivity2.postId, title2, kt, null, 0, preReplyToId, null, 376);
                    createPostActivity2.runOnUiThread(new ResultUiTask(createResp, createPostActivity2, 0));
                    return unitValue;
                case 13:
                    String qq = (String) obj3;
                    String verifyCode = (String) obj4;
                    String newPassword = (String) obj5;
                    RecoverAccountActivity this$09 = (RecoverAccountActivity) obj2;
                    NullChecks.checkNotNullParameter(verifyCode, "code");
                    JSONObject resetBody = new JSONObject();
                    resetBody.put("qq", qq);
                    resetBody.put("code", verifyCode);
                    resetBody.put("new_password", newPassword);
                    // AppUtils.prefs must be set before this runs; otherwise an
                    // uninitialized-property exception is thrown.
                    SharedPreferences prefs = AppUtils.prefs;
                    if (prefs == null) {
                        NullChecks.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String deviceId = prefs.getString("device_id", "");
                    // The reset request is sent with no token and falls back to "" when no
                    // device_id is stored.
                    resetBody.put("device_id", deviceId != null ? deviceId : "");
                    ApiResponse resetResp = VeyraApi.postJson("/api/account/recover/reset", null, resetBody);
                    this$09.runOnUiThread(new DispatchTask2(10, this$09, resetResp));
                    return unitValue;
                default:
                    ReplyBottomSheet this$010 = (ReplyBottomSheet) obj5;
                    String replyToId = (String) obj3;
                    Integer text = (Integer) obj2;
                    String token3 = (String) obj4;
                    ApiResponse resp5 = VeyraApi.createReply$default(this$010.postId, replyToId, text, token3, null, 0, null, null, 1008);
                    // replyList must be set up before this task runs; the result is posted on that
                    // view's queue.
                    View list = this$010.replyList;
                    if (list == null) {
                        NullChecks.throwUninitializedPropertyAccessException("replyList");
                        throw null;
                    }
                    list.post(new ReplyRefreshRunnable(this$010, resp5, 4));
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // Any failure leaves the method here and no UI callback is posted.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
