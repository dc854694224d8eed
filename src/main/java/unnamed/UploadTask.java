/*
 * Runs one of fifteen jobs chosen by kind. Most make a blocking VeyraApi call for a chat, circle,
 * post, profile or account screen, while kinds 3 to 5 apply an already finished video upload to
 * the create-post screen. A constructor stores the kind and up to four arguments in the untyped
 * target, text, payload and extra fields, whose meaning depends on the kind. invoke casts these
 * back and hands the result to a screen task through runOnUiThread or View.post.
 */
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

public final class UploadTask implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 13 each have their own case, and every other value,
     * 14 included, runs the reply branch.
     */
    public final int kind;
    /**
     * The types and roles of target, text, payload and extra depend on kind; if a caller supplies
     * the wrong type, invoke fails with a ClassCastException at the cast.
     */
    public final Object target;
    public final Object payload;
    public final Object text;
    public final Object extra;

    /**
     * Stores str in text, str2 in payload, obj in target and callback in extra, an order unlike
     * the generic constructor. A call whose first two arguments are Strings and whose fourth is a
     * KeyEvent.Callback, such as an Activity or View, picks this overload over the Object one.
     */
    public UploadTask(String str, String str2, Object obj, KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.text = str;
        this.payload = str2;
        this.target = obj;
        this.extra = callback;
    }

    /**
     * Kind 11: the list is iterated as Uri elements, the activity goes in extra, and token and
     * content go in text and payload.
     */
    public UploadTask(List imageUris, PostDetailActivity postDetailActivity, String token, String content) {
        this.kind = 11;
        this.target = imageUris;
        this.extra = postDetailActivity;
        this.text = token;
        this.payload = content;
    }

    /**
     * Kind 1: the tags list is kept in payload as given; invoke copies it before building the
     * request.
     */
    public UploadTask(CircleInfoActivity circleInfoActivity, ArrayList tags, String token, BottomSheetDialog bottomSheetDialog) {
        this.kind = 1;
        this.target = circleInfoActivity;
        this.payload = tags;
        this.text = token;
        this.extra = bottomSheetDialog;
    }

    /**
     * Stores each argument in the field of the same name, so callers must match the layout that
     * the chosen kind's case expects.
     */
    public UploadTask(Object target, Object text, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Kind 14, run by the default branch; replyToId may be null and is passed on unchanged.
     */
    public UploadTask(ReplyBottomSheet replyBottomSheet, String content, Integer replyToId, String token) {
        this.kind = 14;
        this.target = replyBottomSheet;
        this.text = content;
        this.extra = replyToId;
        this.payload = token;
    }

    /**
     * Every branch returns Unit. Server failures reach the screen as an ApiResponse inside a UI
     * task, and thrown errors leave through the outer catch.
     */
    @Override
    public final Object invoke() {
        // The try lets checked exceptions, such as JSONException from JSONObject.put, leave invoke
        // even though the Function0 signature declares none.
        try {
            int kind = this.kind;
            Unit unitValue = Unit.INSTANCE;
            final Object extra = this.extra;
            final Object text = this.text;
            final Object payload = this.payload;
            final Object target = this.target;
            switch (kind) {
                case 0:
                    byte[] bytes = (byte[]) target;
                    String name = (String) text;
                    String token = (String) payload;
                    ChatActivity chatActivity = (ChatActivity) extra;
                    // Chat sticker flow: the image is uploaded first, and its url is registered as
                    // a sticker only when the upload succeeds and returns a data object.
                    ApiResponse uploadResp = VeyraApi.uploadImage(bytes, name, token);
                    // A failed upload and a success without data take the same path: the raw
                    // upload response goes to the two-argument ChatResultTask.
                    if (!uploadResp.isSuccess()) {
                        chatActivity.runOnUiThread(new ChatResultTask(chatActivity, uploadResp));
                        return unitValue;
                    }
                    JSONObject chatData = uploadResp.data;
                    if (chatData == null) {
                        chatActivity.runOnUiThread(new ChatResultTask(chatActivity, uploadResp));
                        return unitValue;
                    }
                    // optString returns the default "" when the url key is absent. The length
                    // check below then chooses between addSticker and a locally built response
                    // with code -1 and a fixed message.
                    String chatUrl = chatData.optString("url", "");
                    NullChecks.checkNotNull(chatUrl);
                    // The sticker result goes through the reordered (response, activity, 1)
                    // ChatResultTask constructor, apart from the upload-failure path above.
                    chatActivity.runOnUiThread(new ChatResultTask((chatUrl.length() > 0 ? VeyraApi.addSticker(chatUrl, token) : new ApiResponse(-1, "上传返回为空", null, null)), chatActivity, 1));
                    return unitValue;
                case 1:
                    CircleInfoActivity circleInfoActivity = (CircleInfoActivity) target;
                    ArrayList tags = (ArrayList) payload;
                    String tagsToken = (String) text;
                    BottomSheetDialog tagSheet = (BottomSheetDialog) extra;
                    int circleId = circleInfoActivity.circleId;
                    // The tags are copied and written into the JSON array in list order, so
                    // ["a","b"] becomes {"tags":["a","b"]}; the UI task still receives the
                    // original list.
                    List tagList = ListUtils.copyList(tags);
                    JSONArray tagArray = new JSONArray();
                    for (String tag : (List<String>) tagList) {
                        tagArray.put(tag);
                    }
                    JSONObject tagsBody = new JSONObject().put("tags", tagArray);
                    // For example, circleId 42 gives /api/circles/42/admin/tags.
                    String tagsPath = "/api/circles/" + circleId + "/admin/tags";
                    NullChecks.checkNotNull(tagsBody);
                    ApiResponse tagsResp = VeyraApi.postJson(tagsPath, tagsToken, tagsBody);
                    Objects.toString(tags);
                    int code = tagsResp.code;
                    JSONObject tagsData = tagsResp.data;
                    if (tagsData != null) {
                        tagsData.toString();
                    }
                    // The response is passed on whatever its code, so success and failure are both
                    // decided in UiUpdateTask2.
                    circleInfoActivity.runOnUiThread(new UiUpdateTask2(circleInfoActivity, tagsResp, tags, tagSheet, 1));
                    return unitValue;
                case 2:
                    CircleInfoActivity profileActivity = (CircleInfoActivity) target;
                    String profileName = (String) text;
                    String profileDesc = (String) payload;
                    String profileToken = (String) extra;
                    int profileCircleId = profileActivity.circleId;
                    JSONObject profileBody = new JSONObject();
                    // A null or blank name is left out of the body. A non-null description is
                    // always sent, even an empty one, so name "  " with description "" produces
                    // {"description":""}.
                    if (profileName != null && !StringUtils.isBlank(profileName)) {
                        profileBody.put("name", profileName);
                    }
                    if (profileDesc != null) {
                        profileBody.put("description", profileDesc);
                    }
                    ApiResponse profileResp = VeyraApi.postJson("/api/circles/" + profileCircleId + "/admin/profile", profileToken, profileBody);
                    // The UI task gets the name exactly as given, which may be null or blank.
                    profileActivity.runOnUiThread(new ProfileUpdateRunnable(profileActivity, profileResp, profileName, 0));
                    return unitValue;
                case 3:
                    VideoItem videoItem = (VideoItem) target;
                    String videoUrl = (String) text;
                    BitmapHolder titleHolder = (BitmapHolder) payload;
                    CreatePostActivity createActivity = (CreatePostActivity) extra;
                    // text is the final url. The holder's value is the cover text, and it must be
                    // a String because of the cast below.
                    videoItem.url = videoUrl;
                    CharSequence titleText = (CharSequence) titleHolder.value;
                    // An empty cover url is stored as null instead of "".
                    videoItem.cover = titleText.length() == 0 ? null : (String) titleText;
                    // The size is cached in the video_size preferences as "width*height" under the
                    // url, only when both sides are positive; for example, 1280 by 720 stores
                    // "1280*720".
                    if (videoItem.width > 0 && videoItem.height > 0) {
                        createActivity.getSharedPreferences("video_size", 0).edit().putString(videoUrl, videoItem.width + "*" + videoItem.height).apply();
                    }
                    // The adapter is notified directly on the calling thread, not through
                    // runOnUiThread as the network kinds do.
                    createActivity.imageAdapter.notifyDataSetChanged();
                    return unitValue;
                case 4:
                    VideoItem videoItem2 = (VideoItem) target;
                    BitmapHolder urlHolder = (BitmapHolder) text;
                    BitmapHolder titleHolder2 = (BitmapHolder) payload;
                    CreatePostActivity createActivity2 = (CreatePostActivity) extra;
                    // Unlike kind 3, the url comes from a holder and may be null, so the cache
                    // write below also requires a non-null url.
                    videoItem2.url = (String) urlHolder.value;
                    CharSequence titleText2 = (CharSequence) titleHolder2.value;
                    videoItem2.cover = titleText2.length() == 0 ? null : (String) titleText2;
                    if (videoItem2.width > 0 && videoItem2.height > 0 && videoItem2.url != null) {
                        SharedPreferences.Editor sizeEditor = createActivity2.getSharedPreferences("video_size", 0).edit();
                        String sizeKey = videoItem2.url;
                        NullChecks.checkNotNull(sizeKey);
                        sizeEditor.putString(sizeKey, videoItem2.width + "*" + videoItem2.height).apply();
                    }
                    createActivity2.imageAdapter.notifyDataSetChanged();
                    return unitValue;
                case 5:
                    final ApiResponse resp = (ApiResponse) target;
                    CreatePostActivity uploadActivity = (CreatePostActivity) text;
                    final RecyclerView.Adapter adapter = uploadActivity.imageAdapter;
                    final VideoItem item = (VideoItem) payload;
                    final BitmapHolder titleHolder3 = (BitmapHolder) extra;
                    // Only a successful response with a data object updates the item. Any other
                    // response removes the item from pendingItems and shows a toast.
                    if (resp.isSuccess()) {
                        JSONObject videoData = resp.data;
                        if (videoData != null) {
                            item.url = videoData.optString("url", "");
                            CharSequence titleText3 = (CharSequence) titleHolder3.value;
                            item.cover = titleText3.length() == 0 ? null : (String) titleText3;
                            if (item.width > 0 && item.height > 0 && item.url != null) {
                                SharedPreferences.Editor uploadSizeEditor = uploadActivity.getSharedPreferences("video_size", 0).edit();
                                String uploadSizeKey = item.url;
                                NullChecks.checkNotNull(uploadSizeKey);
                                uploadSizeEditor.putString(uploadSizeKey, item.width + "*" + item.height).apply();
                            }
                            adapter.notifyDataSetChanged();
                            return unitValue;
                        }
                    }
                    // The item is removed before notifyDataSetChanged so the refreshed list no
                    // longer contains it.
                    uploadActivity.pendingItems.remove(item);
                    adapter.notifyDataSetChanged();
                    Context applicationContext = uploadActivity.getApplicationContext();
                    String errorText = resp.message;
                    // An empty server message is replaced with a fixed fallback text so the toast
                    // is never blank.
                    if (errorText.length() == 0) {
                        errorText = "视频上传失败";
                    }
                    Toast.makeText(applicationContext, errorText, Toast.LENGTH_SHORT).show();
                    return unitValue;
                case 6:
                    CreatePostActivity createPostActivity = (CreatePostActivity) target;
                    String title = (String) text;
                    String content = (String) payload;
                    String postToken = (String) extra;
                    // Both list parameters get empty lists. voicePath and voiceSeconds are read
                    // from the activity when invoke runs, not when the task is built.
                    ApiResponse postResp = VeyraApi.createPost(createPostActivity.circleId, title, content, new ArrayList<>(), postToken, kotlin.collections.CollectionsKt.emptyList(), createPostActivity.voicePath, createPostActivity.voiceSeconds);
                    createPostActivity.runOnUiThread(new UiTaskRunnable(9, createPostActivity, postResp));
                    return unitValue;
                case 7:
                    JSONObject reqBody = (JSONObject) target;
                    String saveToken = (String) text;
                    Activity activity = (EditProfileActivity) payload;
                    AlertDialog savingDialog = (AlertDialog) extra;
                    // The caller builds the request body; this branch only posts it and hands the
                    // dialog, response and activity to ActionRunnable 11 on the UI thread.
                    ApiResponse saveResp = VeyraApi.postJson("/api/user/profile/update", saveToken, reqBody);
                    activity.runOnUiThread(new ActionRunnable(11, savingDialog, saveResp, activity));
                    return unitValue;
                case 8:
                    byte[] groupBytes = (byte[]) target;
                    String groupFileName = (String) text;
                    String groupToken = (String) payload;
                    GroupChatActivity groupActivity = (GroupChatActivity) extra;
                    // Same upload-then-sticker sequence as kind 0, for the group chat screen.
                    // Upload failures use GroupChatResultTask's (activity, response, 1) form, and
                    // the sticker result uses the (response, activity) form.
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
                    String videoPath = (String) text;
                    String url = (String) payload;
                    PostDetailActivity videoActivity = (PostDetailActivity) target;
                    FrameLayout spacer = (FrameLayout) extra;
                    // These holders carry the measured size into the UI task; they start at 0,
                    // which counts as unknown.
                    MutableInt w = new MutableInt();
                    MutableInt h = new MutableInt();
                    // First attempt: text is opened as a URL and decoded as an image with
                    // inJustDecodeBounds, which fills outWidth and outHeight without allocating
                    // pixels.
                    if (videoPath != null && !StringUtils.isBlank(videoPath)) {
                        try {
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inJustDecodeBounds = true;
                            InputStream stream = new URL(videoPath).openStream();
                            try {
                                // If decoding throws, closeFinally closes the stream and attaches
                                // any close failure to the original error. That error is rethrown
                                // and then swallowed by the catch below.
                                BitmapFactory.decodeStream(stream, null, opt);
                            } catch (Throwable decodeError) {
                                CloseableKt.closeFinally(stream, decodeError);
                                throw decodeError;
                            }
                            CloseableKt.closeFinally(stream, null);
                            // A stream BitmapFactory cannot decode leaves outWidth and outHeight
                            // at -1, which the next check treats like no result.
                            w.value = opt.outWidth;
                            h.value = opt.outHeight;
                        } catch (Exception boundsError) {
                            // falls back to the video metadata below
                        }
                    }
                    // Second attempt, used when either side is still not positive:
                    // MediaMetadataRetriever reads the payload url with an empty header map.
                    if (w.value <= 0 || h.value <= 0) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(url, new HashMap());
                            // Keys 18, 19 and 24 are METADATA_KEY_VIDEO_WIDTH,
                            // METADATA_KEY_VIDEO_HEIGHT and METADATA_KEY_VIDEO_ROTATION; a missing
                            // or non-numeric value becomes 0.
                            String wStr = mmr.extractMetadata(18);
                            Integer wParsed = wStr == null ? null : StringNumbersKt.parseIntOrNull(wStr);
                            int vw = wParsed != null ? wParsed : 0;
                            String hStr = mmr.extractMetadata(19);
                            Integer hParsed = hStr == null ? null : StringNumbersKt.parseIntOrNull(hStr);
                            int vh = hParsed != null ? hParsed : 0;
                            String rotStr = mmr.extractMetadata(24);
                            Integer rotParsed = rotStr == null ? null : StringNumbersKt.parseIntOrNull(rotStr);
                            int rot = rotParsed != null ? rotParsed : 0;
                            // For rotation 90 or 270 the sides are swapped, so width 1920, height
                            // 1080 and rotation 90 become 1080 by 1920.
                            if (rot == 90 || rot == 270) {
                                int tmp = vw;
                                vw = vh;
                                vh = tmp;
                            }
                            // The holders are written only after all three keys are read, so an
                            // exception midway keeps the values left by the first attempt.
                            w.value = vw;
                            h.value = vh;
                        } catch (Exception metadataError) {
                            // size stays unknown
                        } finally {
                            try {
                                // release sits in finally so the retriever is freed on both
                                // success and failure; errors from release are ignored.
                                mmr.release();
                            } catch (Exception releaseError) {
                                // nothing more to free
                            }
                        }
                    }
                    // The size is cached under the payload url and sent to the UI task only when
                    // both sides are positive; otherwise nothing reaches the screen.
                    if (w.value > 0 && h.value > 0) {
                        videoActivity.getSharedPreferences("video_size", 0).edit().putString(url, w.value + "*" + h.value).apply();
                        videoActivity.runOnUiThread(new UiUpdateTask2(videoActivity, spacer, w, h, 7));
                        return unitValue;
                    }
                    return unitValue;
                case 10:
                    byte[] compressed = (byte[]) target;
                    String fileName = (String) text;
                    String detailToken = (String) payload;
                    PostDetailActivity detailActivity = (PostDetailActivity) extra;
                    // Same upload-then-sticker sequence as kind 0, for the post detail screen.
                    // ResultUiTask with 9 reports an upload failure, and ResultUiTask with 10
                    // reports the sticker result.
                    ApiResponse detailUploadResp = VeyraApi.uploadImage(compressed, fileName, detailToken);
                    if (!detailUploadResp.isSuccess()) {
                        detailActivity.runOnUiThread(new ResultUiTask(detailActivity, detailUploadResp, 9));
                        return unitValue;
                    }
                    JSONObject detailData = detailUploadResp.data;
                    if (detailData == null) {
                        detailActivity.runOnUiThread(new ResultUiTask(detailActivity, detailUploadResp, 9));
                        return unitValue;
                    }
                    String detailUrl = detailData.optString("url", "");
                    NullChecks.checkNotNull(detailUrl);
                    detailActivity.runOnUiThread(new ResultUiTask((detailUrl.length() > 0 ? VeyraApi.addSticker(detailUrl, detailToken) : new ApiResponse(-1, "上传返回为空", null, null)), detailActivity, 10));
                    return unitValue;
                case 11:
                    PostDetailActivity floorActivity = (PostDetailActivity) extra;
                    String floorToken = (String) text;
                    String floorContent = (String) payload;
                    final ArrayList urls = new ArrayList();
                    // Each Uri is compressed and uploaded in turn. A failing image is reported and
                    // skipped, so the floor is created with whichever images succeeded.
                    for (Uri imageUri : (List<Uri>) target) {
                        byte[] imageBytes = ImageReader.compressUriToJpeg(floorActivity, imageUri, 1280, 80);
                        // A null result from compressUriToJpeg posts ToastMessageRunnable 4 and
                        // moves on to the next Uri.
                        if (imageBytes == null) {
                            floorActivity.runOnUiThread(new ToastMessageRunnable(4, floorActivity));
                        } else {
                            // The file name uses the number of urls collected so far, not the loop
                            // index; for example, if the first image fails, the second is uploaded
                            // with the suffix _0.
                            ApiResponse upResp = VeyraApi.uploadImage(imageBytes, "floor_" + System.currentTimeMillis() + "_" + urls.size() + ".jpg", floorToken);
                            if (!upResp.isSuccess()) {
                                floorActivity.runOnUiThread(new ResultUiTask(floorActivity, upResp, 5));
                            } else {
                                JSONObject imageData = upResp.data;
                                // A success without data or without a url key yields "", and that
                                // image is left out.
                                String uploadedUrl = imageData == null ? null : imageData.optString("url", "");
                                if (uploadedUrl == null) {
                                    uploadedUrl = "";
                                }
                                if (uploadedUrl.length() > 0) {
                                    urls.add(uploadedUrl);
                                }
                            }
                        }
                    }
                    // If no url was collected, including when the Uri list is empty, no floor is
                    // created and ToastMessageRunnable 4 is replaced by ToastMessageRunnable 5.
                    if (urls.isEmpty()) {
                        floorActivity.runOnUiThread(new ToastMessageRunnable(5, floorActivity));
                    } else {
                        // createFloor gets the collected urls and the postId read from the
                        // activity at this point.
                        ApiResponse floorResp = VeyraApi.createFloor(floorActivity.postId, floorContent, floorToken, null, 0, null, urls, 248);
                        floorActivity.runOnUiThread(new ResultUiTask(floorResp, floorActivity, 6));
                    }
                    return unitValue;
                case 12:
                    final PostDetailActivity stickerActivity = (PostDetailActivity) target;
                    final String stickerContent = (String) text;
                    final String stickerToken = (String) payload;
                    String stickerUrl = (String) extra;
                    // The sticker url from extra goes in the argument that kind 11 leaves null,
                    // and the url list argument is null here.
                    ApiResponse createResp = VeyraApi.createFloor(stickerActivity.postId, stickerContent, stickerToken, null, 0, stickerUrl, null, 376);
                    stickerActivity.runOnUiThread(new ResultUiTask(createResp, stickerActivity, 0));
                    return unitValue;
                case 13:
                    String qq = (String) text;
                    String verifyCode = (String) payload;
                    String newPassword = (String) target;
                    RecoverAccountActivity recoverActivity = (RecoverAccountActivity) extra;
                    // A null verification code makes checkNotNullParameter throw before any
                    // request is built.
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
                    // A missing key and a null stored value are both sent as "".
                    String deviceId = prefs.getString("device_id", "");
                    resetBody.put("device_id", deviceId != null ? deviceId : "");
                    // The reset request passes null as the token.
                    ApiResponse resetResp = VeyraApi.postJson("/api/account/recover/reset", null, resetBody);
                    recoverActivity.runOnUiThread(new DispatchTask2(10, recoverActivity, resetResp));
                    return unitValue;
                default:
                    // Reached for kind 14 and for every kind outside 0 to 13, so target must be a
                    // ReplyBottomSheet.
                    ReplyBottomSheet replySheet = (ReplyBottomSheet) target;
                    String replyContent = (String) text;
                    Integer replyToId = (Integer) extra;
                    String replyToken = (String) payload;
                    ApiResponse replyResp = VeyraApi.createReply$default(replySheet.postId, replyContent, replyToId, replyToken, null, 0, null, null, 1008);
                    // The reply is already sent before this check, so an uninitialized replyList
                    // throws only after the request has gone out.
                    View list = replySheet.replyList;
                    if (list == null) {
                        NullChecks.throwUninitializedPropertyAccessException("replyList");
                        throw null;
                    }
                    // View.post queues the refresh on the view's UI thread, as runOnUiThread does
                    // for the activity branches.
                    list.post(new ReplyRefreshRunnable(replySheet, replyResp, 4));
                    return unitValue;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler; the
            // Throwable that propagates is the original one, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as JSONException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the original object is
        // thrown.
        throw (T) thrown;
    }
}
