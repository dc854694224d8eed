/*
 * Background jobs for a circle detail screen and a reply sheet, picked by kind. Kind 0 uploads
 * circle avatar bytes, kind 1 creates a reply with a single string attachment, and any other kind
 * compresses and uploads a list of images, then creates one reply from their URLs. Each job makes
 * its requests on the calling thread and reports outcomes by posting runnables to the activity or
 * to the sheet's replyList view. The meaning of target, payload and extra changes with kind, and
 * invoke casts them to match.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.veyra.CircleDetailActivity;
import com.example.veyra.ReplyBottomSheet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

// 圈子头像上传、回复发布及回复图片压缩上传的后台任务
public final class ReplyUploadTask implements Function0 {
    public final int kind;
    /**
     * Kind 0 stores the CircleDetailActivity here, kind 1 the ReplyBottomSheet, and other kinds
     * the list of image Uris.
     */
    public final Object target;
    /**
     * Holds the avatar bytes for kind 0, the reply id for kind 1, and the ReplyBottomSheet for
     * other kinds.
     */
    public final Object payload;
    /**
     * Holds an AlertDialog for kind 0, a string for kind 1, and the reply id as an Integer for
     * other kinds.
     */
    public final Object extra;
    public final String baseUrl;
    public final String token;

    /**
     * Always builds kind 1: a sticker reply. baseUrl holds the reply text, replyId goes in payload
     * and the sticker URL in extra, matching the casts in invoke.
     */
    public ReplyUploadTask(ReplyBottomSheet target, String baseUrl, Integer replyId, String token, String stickerUrl) {
        this.kind = 1;
        this.target = target; this.baseUrl = baseUrl; this.payload = replyId; this.token = token; this.extra = stickerUrl;
    }

    public ReplyUploadTask(Object target, Object payload, String baseUrl, String token, Object extra, int kind) {
        this.kind = kind;
        this.target = target; this.payload = payload; this.baseUrl = baseUrl; this.token = token; this.extra = extra;
    }

    /**
     * Every branch returns Unit.INSTANCE. Results reach the UI only through posted runnables.
     */
    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CircleDetailActivity activity = (CircleDetailActivity) target;
                byte[] data = (byte[]) payload;
                AlertDialog dialog = (AlertDialog) extra;
                VeyraApi api = VeyraApi.INSTANCE;
                int circleId = activity.circleId;
                String token = this.token;
                KotlinSupport.checkNotNullParameter(token, "token");
                ApiResponse resp = VeyraApi.postMultipart("/api/circles/" + circleId + "/avatar", data, this.baseUrl, token, null, 48);
                // The dialog travels with the response so the UI-thread runnable can deal with
                // both once the upload returns.
                activity.runOnUiThread(new ActionRunnable(5, activity, dialog, resp));
                return unit;
            }
            case 1: {
                ReplyBottomSheet sheet = (ReplyBottomSheet) target;
                Integer replyId = (Integer) payload;
                String content = (String) extra;
                VeyraApi api = VeyraApi.INSTANCE;
                int postId = sheet.postId;
                ApiResponse resp = VeyraApi.createReply(postId, this.baseUrl, replyId, this.token, null, 0, content, null, 752);
                View view = sheet.replyList;
                // An unset replyList ends the job by throwing instead of posting the result; the
                // same guard is repeated before each post below.
                if (view == null) { KotlinSupport.throwUninitializedPropertyAccessException("replyList"); throw null; }
                view.post(new ReplyRefreshRunnable(sheet, resp, 5));
                return unit;
            }
            default: {
                List uris = (List) target;
                ReplyBottomSheet sheet2 = (ReplyBottomSheet) payload;
                Integer replyId2 = (Integer) extra;
                ArrayList urls = new ArrayList();
                Iterator iterator = uris.iterator();
                while (iterator.hasNext()) {
                    Uri uri = (Uri) iterator.next();
                    Context context = sheet2.getContext();
                    KotlinSupport.checkNotNullExpressionValue(context, "getContext(...)");
                    // Each image is compressed to JPEG with the arguments 1280 and 80. A null
                    // result posts a notice and moves on to the next Uri without uploading.
                    byte[] compressed = ImageReader.compressUriToJpeg(context, uri, 1280, 80);
                    if (compressed == null) {
                        View view2 = sheet2.replyList;
                        if (view2 != null) { view2.post(new ReplySheetRunnable(sheet2, 0)); continue; }
                        KotlinSupport.throwUninitializedPropertyAccessException("replyList"); throw null;
                    }
                    // The suffix is the count of URLs gathered so far, so after two successful
                    // uploads the next file is named reply_<ms>_2.jpg.
                    String fileName = "reply_" + System.currentTimeMillis() + "_" + urls.size() + ".jpg";
                    ApiResponse uploadResp = VeyraApi.uploadImage(compressed, fileName, this.baseUrl);
                    if (uploadResp.isSuccess()) {
                        JSONObject uploadData = uploadResp.data;
                        String url = "";
                        if (uploadData != null) {
                            String str = uploadData.optString("url", "");
                            url = str != null ? str : "";
                        }
                        // A successful upload that returns no non-empty url adds nothing and
                        // reports nothing.
                        if (url.length() > 0) urls.add(url);
                        continue;
                    }
                    View view3 = sheet2.replyList;
                    if (view3 == null) { KotlinSupport.throwUninitializedPropertyAccessException("replyList"); throw null; }
                    // A failed upload is reported here, and the loop still continues with the
                    // remaining images.
                    view3.post(new ReplyRefreshRunnable(sheet2, uploadResp, 0));
                }
                // If no URL was gathered, no reply is created and the sheet receives a separate
                // notice instead.
                if (urls.isEmpty()) {
                    View view4 = sheet2.replyList;
                    if (view4 == null) { KotlinSupport.throwUninitializedPropertyAccessException("replyList"); throw null; }
                    view4.post(new ReplySheetRunnable(sheet2, 1));
                } else {
                    int postId2 = sheet2.postId;
                    ApiResponse resp2 = VeyraApi.createReply(postId2, this.token, replyId2, this.baseUrl, null, 0, null, urls, 496);
                    View view5 = sheet2.replyList;
                    if (view5 == null) { KotlinSupport.throwUninitializedPropertyAccessException("replyList"); throw null; }
                    view5.post(new ReplyRefreshRunnable(sheet2, resp2, 1));
                }
                return unit;
            }
        }
    }
}
