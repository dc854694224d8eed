/*
 * Handles activity results for PostDetailActivity, with one instance per result source and kind
 * choosing which branch reads the result. Kind 0 takes a single image Uri and uploads it as a
 * sticker file. Kind 1 reports a microphone permission answer. Kind 2 uploads picked images with
 * the reply input's text. Every other kind uploads picked images with the text and target of the
 * open ReplyBottomSheet. Each upload branch reads the "token" preference first and hands the work
 * to KtUtil.startThread, so nothing is uploaded on the callback itself.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.example.veyra.PostDetailActivity;
import com.example.veyra.ReplyBottomSheet;

import java.util.List;

/**
 * Activity-result callbacks for PostDetailActivity, selected by {@code kind}.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * Fixed at construction; it decides how the untyped result object is cast in onActivityResult,
     * so it must match the launcher this instance is registered with.
     */
    public final int kind;
    public final PostDetailActivity activity;

    public ActivityResultHandler(int kind, PostDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 0: {
                Uri uri = (Uri) obj;
                PostDetailState companion = PostDetailActivity.sharedHelper;
                // A null Uri ends this branch with no message.
                if (uri != null) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    String token = sharedPreferences.getString("token", null);
                    // A missing or whitespace-only token stops the upload and asks the user to log
                    // in.
                    if (token == null || StringUtils.isBlank(token)) {
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The pair holds the image bytes first and the file extension second; a null
                    // pair means the image could not be read, and the user is told so.
                    ObjectPair result = ImageReader.readImageFromUri(activity, uri);
                    if (result == null) {
                        Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    byte[] bytes = (byte[]) result.first;
                    String extension = (String) result.second;
                    Toast.makeText(activity, "上传中…", Toast.LENGTH_SHORT).show();
                    // For example, a clock reading of 1234 ms and extension png gives the name
                    // "sticker_1234.png".
                    String str = "sticker_" + System.currentTimeMillis() + "." + extension;
                    KtUtil.startThread(31, null, new UploadTask(bytes, str, token, activity, 10));
                    break;
                }
                break;
            }
            case 1: {
                // Unboxed without a null check.
                Boolean bool = (Boolean) obj;
                PostDetailState companion = PostDetailActivity.sharedHelper;
                // The toast says either that permission was granted and to hold the talk button
                // again, or that recording needs the microphone permission, which is enabled in
                // system settings.
                Toast.makeText(activity,
                        bool.booleanValue() ? "权限已授予,请再按住说话" : "需要麦克风权限才能录语音,请在系统设置中开启", Toast.LENGTH_LONG).show();
                break;
            }
            case 2: {
                List list = (List) obj;
                PostDetailState companion = PostDetailActivity.sharedHelper;
                // A null or empty list ends this branch with no message.
                if (list != null && !list.isEmpty()) {
                    // ListUtils.take is given a limit of 9, and the size of its result is the
                    // count shown in the toast.
                    List images = ListUtils.take((Iterable) list, 9);
                    SharedPreferences sharedPreferences2 = AppUtils.prefs;
                    String token2 = sharedPreferences2.getString("token", null);
                    if (token2 == null || StringUtils.isBlank(token2)) {
                        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Toast.makeText(activity, "正在上传 " + images.size() + " 张图片…", Toast.LENGTH_SHORT).show();
                    EditText editText = activity.replyInput;
                    // The reply text is read now, at result time, and sent along with the images.
                    String content = JsonUtils.inputText(editText);
                    KtUtil.startThread(31, null, new UploadTask(images, activity, token2, content));
                    break;
                }
                break;
            }
            // Any kind other than 0, 1 or 2 arrives here.
            default: {
                List list2 = (List) obj;
                PostDetailState companion = PostDetailActivity.sharedHelper;
                if (list2 != null && !list2.isEmpty()) {
                    ReplyBottomSheet replyBottomSheet = activity.bottomSheet;
                    // Without an open reply sheet the picked images are dropped.
                    if (replyBottomSheet == null) break;
                    List images2 = ListUtils.take((Iterable) list2, 9);
                    SharedPreferences sharedPreferences3 = AppUtils.prefs;
                    String token3 = sharedPreferences3.getString("token", null);
                    // Unlike kind 2, only a null token stops this branch, and it does so without a
                    // toast; a blank token still goes on to the upload.
                    if (token3 == null) break;
                    Toast.makeText(replyBottomSheet.getContext(), "正在上传 " + images2.size() + " 张图片…", Toast.LENGTH_SHORT).show();
                    EditText editText2 = replyBottomSheet.inputField;
                    String content2 = JsonUtils.inputText(editText2);
                    // The sheet's reply target may be null and is passed through as it is.
                    Integer num = replyBottomSheet.replyTargetId;
                    KtUtil.startThread(31, null, new ReplyUploadTask(images2, replyBottomSheet, token3, content2, num, 2));
                }
                break;
            }
        }
    }
}
