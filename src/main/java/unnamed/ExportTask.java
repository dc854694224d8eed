/*
 * Runs one of two blocking network jobs and returns Unit; caseId, set by the constructor, picks
 * the job. Case 0 shrinks and uploads an optional cover image, opens the video through a supplied
 * stream function, uploads it with progress reports and posts the outcome to CreatePostActivity's
 * UI thread. Any other caseId sends a withdrawal request and hands the response to
 * EarningsActivity on its UI thread. Both jobs share the six Object fields but store different
 * types in them, and title carries the auth token in each job.
 */
package unnamed;

import android.graphics.Bitmap;

import com.example.veyra.CreatePostActivity;
import com.example.veyra.EarningsActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ExportTask implements Function0 {
    /**
     * Only 0 takes the upload branch; every other value falls through to the withdrawal branch.
     */
    public final int caseId;
    public final Object payload;
    public final String title;
    public final Object callback;
    public final Object context;
    public final Object activityRef;
    /**
     * In case 0 this value goes to UploadProgressUpdater; in case 1 it is the amount_fen value
     * sent in the request body.
     */
    public final long amountFen;

    // Constructor for uploading the cover image and the video (caseId 0)
    public ExportTask(Bitmap bitmap, String str, Function0 function0, CreatePostActivity createPostActivity, VideoItem videoItem, long j) {
        this.caseId = 0;
        this.payload = bitmap;
        this.title = str;
        this.callback = function0;
        this.context = createPostActivity;
        this.activityRef = videoItem;
        this.amountFen = j;
    }

    // Constructor for Withdraw (caseId 1)
    public ExportTask(String str, long j, String str2, String str3, String str4, EarningsActivity earningsActivity) {
        this.caseId = 1;
        this.title = str;
        this.amountFen = j;
        // invoke casts payload, callback and context back to method, account and realname in this
        // order, so these assignments must match the reads there.
        this.payload = str2;
        this.callback = str3;
        this.context = str4;
        this.activityRef = earningsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Wraps both branches so that every Throwable, checked or not, goes to rethrow at the
        // bottom.
        try {
            int i = this.caseId;
            Unit unitValue = Unit.INSTANCE;
            String token = this.title;
            switch (i) {
                case 0: {
                    Bitmap bitmap = (Bitmap) this.payload;
                    Function0 function0 = (Function0) this.callback;
                    CreatePostActivity createPostActivity = (CreatePostActivity) this.context;
                    VideoItem videoItem = (VideoItem) this.activityRef;
                    // Mutable holder for the cover URL that is later handed to UploadTask; it
                    // stays empty when there is no bitmap or the cover upload fails.
                    BitmapHolder coverUrl = new BitmapHolder();
                    String url = "";
                    coverUrl.value = "";
                    if (bitmap != null) {
                        // Scale the cover down to at most 1280 px wide, keeping its aspect ratio
                        int width = Math.min(bitmap.getWidth(), 1280);
                        // Height follows width by the original aspect ratio, is cut down by the
                        // int cast and is raised to at least 1. For example, 4000x3000 becomes
                        // 1280x960 and 800x600 keeps its size, while a 2000x1 strip gives 0.64,
                        // which becomes 1.
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width,
                                Math.max((int) ((float) bitmap.getHeight() / bitmap.getWidth() * width), 1), true);
                        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        // Encodes the scaled image as JPEG at quality 80 into memory, and those
                        // bytes are what gets uploaded.
                        scaled.compress(Bitmap.CompressFormat.JPEG, 80, output);
                        byte[] bytes = output.toByteArray();
                        VeyraApi veyraApi = VeyraApi.INSTANCE;
                        Intrinsics.checkNotNull(bytes);
                        // The upload name is built from the current time in milliseconds.
                        ApiResponse coverResponse = VeyraApi.uploadImage(bytes, "cover_" + System.currentTimeMillis() + ".jpg", token);
                        if (coverResponse.isSuccess()) {
                            JSONObject json = coverResponse.data;
                            if (json != null) {
                                // A missing url key yields the empty default, so coverUrl is never
                                // set to null here.
                                String value = json.optString("url", "");
                                if (value != null) {
                                    url = value;
                                }
                            }
                            coverUrl.value = url;
                        }
                    }
                    InputStream stream = null;
                    try {
                        // The supplied function opens the video; any exception it throws is
                        // swallowed, so stream stays null.
                        stream = (InputStream) function0.invoke();
                    } catch (Exception e) {
                        // A video that cannot be opened is handled below as missing
                    }
                    if (stream == null) {
                        // With no stream, nothing is uploaded; instead DispatchTask with code 7
                        // and the video item is posted to the UI thread.
                        createPostActivity.postToUiThread(new DispatchTask(7, createPostActivity, videoItem));
                    } else {
                        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
                        VeyraApi veyraApi = VeyraApi.INSTANCE;
                        // The upload runs on the calling thread; UploadProgressUpdater receives
                        // amountFen, the item and the activity.
                        ApiResponse videoResponse = VeyraApi.uploadVideo(stream, fileName, token, new UploadProgressUpdater(this.amountFen, videoItem, createPostActivity));
                        StringUtils.truncate(200, String.valueOf(videoResponse.data));
                        // UploadTask gets the video response together with the cover holder, so
                        // the cover URL, or an empty string, travels with the result.
                        createPostActivity.postToUiThread(new UploadTask(videoResponse, createPostActivity, videoItem, coverUrl, 5));
                    }
                    return unitValue;
                }
                default: {
                    String method = (String) this.payload;
                    String account = (String) this.callback;
                    String realname = (String) this.context;
                    EarningsActivity earningsActivity = (EarningsActivity) this.activityRef;
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    // account and realname are null-checked before the body is built, while method
                    // goes into the JSON as given.
                    Intrinsics.checkNotNullParameter(account, "account");
                    Intrinsics.checkNotNullParameter(realname, "realname");
                    JSONObject body = new JSONObject().put("amount_fen", this.amountFen).put("method", method).put("account", account)
                            .put("realname", realname);
                    Intrinsics.checkNotNull(body);
                    // Sends the JSON body to /api/user/withdraw with the token taken from title,
                    // and waits here for the response.
                    ApiResponse response = VeyraApi.postRequest("/api/user/withdraw", token, body);
                    // EarningsLoadTask with code 1 handles the response on the UI thread.
                    earningsActivity.runOnUiThread(new EarningsLoadTask(earningsActivity, response, 1));
                    return unitValue;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // After erasure this cast only checks against Throwable, so the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // rethrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
