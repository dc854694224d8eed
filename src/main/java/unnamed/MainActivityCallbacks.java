/*
 * Serves MainActivity both as a pull-to-refresh listener and as an image-picker result callback,
 * with id choosing the behaviour. As a refresh listener, id 0 refreshes the profile and any other
 * id reloads the community feed. As a result callback, id 1 uploads the picked image with a bg_
 * file name and any other id uploads it with an avatar_ name; both need a stored, non-blank token.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.MainActivity;

public final class MainActivityCallbacks implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

    /**
     * Each interface method reads this on its own, so one value means different things: id 0 is
     * the profile refresh or, as a result callback, the avatar upload.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MainActivity mainActivity;
        switch (this.id) {
            case 0:
                mainActivity = this.activity;
                int i = MainActivity.DEFAULT_TAB;
                mainActivity.refreshProfile(true, new MainActivityTask(mainActivity, 3));
                return;
            default:
                mainActivity = this.activity;
                mainActivity.loadCommunity(true);
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MainActivity mainActivity2 = this.activity;
        switch (this.id) {
            case 1: {
                Uri uri = (Uri) obj;
                int i = MainActivity.DEFAULT_TAB;
                // A null URI returns without any message.
                if (uri != null) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = sharedPreferences.getString("token", null);
                    // A missing or blank token shows a toast instead of uploading.
                    if (token != null && !StringUtils.isBlank(token)) {
                        // The bytes are read on the calling thread; a null result shows a toast
                        // and stops.
                        byte[] readImageBytes = mainActivity2.readImageBytes(uri);
                        if (readImageBytes == null) {
                            Toast.makeText(mainActivity2, "图片读取失败", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // A non-cancelable progress dialog is shown first and passed with the
                            // bytes, a bg_ name stamped with the current milliseconds, the token
                            // and the activity to AvatarUploadTask; the final 0 tells it apart
                            // from the avatar path's 1.
                            Intrinsics.execute(31, null, new AvatarUploadTask(readImageBytes, "bg_" + System.currentTimeMillis() + ".jpg", token, mainActivity2, new AlertDialog.Builder(mainActivity2).setMessage("上传中,请稍候…").setCancelable(false).show(), 0));
                            return;
                        }
                    }
                    Toast.makeText(mainActivity2, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                Uri uri = (Uri) obj;
                int i = MainActivity.DEFAULT_TAB;
                if (uri != null) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String token = sharedPreferences.getString("token", null);
                    if (token != null && !StringUtils.isBlank(token)) {
                        byte[] readImageBytes = mainActivity2.readImageBytes(uri);
                        if (readImageBytes == null) {
                            Toast.makeText(mainActivity2, "图片读取失败", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Same flow as the id 1 path, differing only in the avatar_ file name
                            // prefix and the final argument 1.
                            Intrinsics.execute(31, null, new AvatarUploadTask(readImageBytes, "avatar_" + System.currentTimeMillis() + ".jpg", token, mainActivity2, new AlertDialog.Builder(mainActivity2).setMessage("上传中,请稍候…").setCancelable(false).show(), 1));
                            return;
                        }
                    }
                    Toast.makeText(mainActivity2, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
        }
    }
}
