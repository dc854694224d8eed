/*
 * Serves as three activity-result callbacks and a swipe-refresh listener for CircleDetailActivity,
 * with the result callback's branch chosen by type. Type 0 reloads posts after an OK result. Type
 * 1 takes a picked image Uri, checks login, reads and size-checks the bytes, then shows a blocking
 * dialog and hands everything to ReplyUploadTask. Any other type finishes the activity on OK and
 * reloads on result code 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.CircleDetailActivity;

import java.io.Closeable;
import java.io.InputStream;

import kotlin.text.StringsKt;

public final class CircleDetailCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Chooses the onActivityResult branch. Types 0 and every value other than 1 expect an
     * ActivityResult, while 1 expects a Uri. onRefresh ignores it.
     */
    public final int type;
    public final CircleDetailActivity activity;

    public CircleDetailCallback(CircleDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        int type = this.type;
        CircleDetailActivity this$1 = this.activity;
        switch (type) {
            case 0:
                {
                    ActivityResult o = (ActivityResult) obj;
                    boolean publishing = CircleDetailActivity.isPublishing;
                    // -1 is Activity.RESULT_OK. Any other result code leaves the posts as they
                    // are.
                    if (o.getResultCode() == -1) {
                        this$1.reloadPosts();
                    }
                    return;
                }
            case 1:
                {
                    Uri uri = (Uri) obj;
                    boolean publishing = CircleDetailActivity.isPublishing;
                    // A null Uri means the picker returned nothing, so the callback returns
                    // without any message.
                    if (uri != null) {
                        SharedPreferences prefs = AppUtils.prefs;
                        // AppUtils.prefs must be set before this callback runs; an unset value
                        // throws here instead of continuing.
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        String token = prefs.getString("token", null);
                        Context context = this.activity;
                        // A missing or blank token stops the upload and only shows a login prompt.
                        if (token != null && !StringUtils.isBlank(token)) {
                            String displayName = null;
                            try {
                                // The file name comes from the Uri's display-name column. A
                                // missing column, an empty cursor or any exception leaves it null,
                                // which later becomes "avatar.jpg".
                                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                                if (cursor != null) {
                                    Closeable closeable = (Closeable) cursor;
                                    try {
                                        Cursor cursor2 = (Cursor) closeable;
                                        int columnIndex = cursor2.getColumnIndex("_display_name");
                                        if (columnIndex >= 0 && cursor2.moveToFirst()) {
                                            displayName = cursor2.getString(columnIndex);
                                        } else {
                                            displayName = null;
                                        }
                                    } catch (Throwable th2) {
                                        RuntimeSupport.closeFinally(closeable, th2);
                                        throw th2;
                                    }
                                    // The cursor is closed here on success; on a throw,
                                    // closeFinally closes it before the throwable is rethrown and
                                    // then caught below.
                                    closeable.close();
                                }
                            } catch (Exception unused) {
                                displayName = null;
                            }
                            String fileName = displayName == null ? "avatar.jpg" : displayName;
                            byte[] bytes = null;
                            // The extension check ignores case, so "clip.GIF" also takes the
                            // raw-bytes path.
                            if (StringsKt.endsWith(fileName, ".gif", true)) {
                                // GIFs are uploaded as-is to keep the animation
                                try {
                                    InputStream stream = context.getContentResolver().openInputStream(uri);
                                    if (stream != null) {
                                        try {
                                            bytes = MiscUtils.readAllBytes(stream);
                                        } catch (Throwable th7) {
                                            RuntimeSupport.closeFinally(stream, th7);
                                            throw th7;
                                        }
                                        stream.close();
                                    }
                                } catch (Exception unused2) {
                                    bytes = null;
                                }
                            } else {
                                // Any other name, including the fallback, goes through
                                // compressUriToJpeg with 512 and 85. A null result reaches the
                                // read-failure toast below.
                                bytes = ImageReader.compressUriToJpeg(context, uri, 512, 85);
                            }
                            if (bytes == null) {
                                Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                            } else if (bytes.length > 5 * 1024 * 1024) {
                                Toast.makeText(context, "图片不能超过 5MB", Toast.LENGTH_SHORT).show();
                            } else {
                                // The dialog cannot be dismissed by the user and is passed to the
                                // upload task together with the bytes, name and token.
                                AlertDialog dialog = new AlertDialog.Builder(context)
                                        .setMessage("上传中,请稍候…").setCancelable(false)
                                        .show();
                                Intrinsics.launchTask(31, null, new ReplyUploadTask(context, bytes, fileName, token, dialog, 0));
                            }
                        } else {
                            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            default:
                {
                    ActivityResult o = (ActivityResult) obj;
                    boolean publishing = CircleDetailActivity.isPublishing;
                    int resultCode = o.getResultCode();
                    // Only RESULT_OK finishes the activity and only code 1 reloads. Every other
                    // code, including cancel (0), does nothing.
                    if (resultCode != -1) {
                        if (resultCode == 1) {
                            this$1.reloadPosts();
                        }
                    } else {
                        this$1.finish();
                    }
                    return;
                }
        }
    }

    @Override
    public void onRefresh() {
        boolean publishing = CircleDetailActivity.isPublishing;
        // Pull-to-refresh reloads the posts the same way an OK result of type 0 does, whatever
        // type this instance has.
        activity.reloadPosts();
    }
}
