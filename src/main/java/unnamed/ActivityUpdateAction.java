/*
 * Runs one of four actions against the activity it holds when invoke() is called, chosen by kind:
 * a follow-relation lookup for a ChatActivity, showing or hiding the storage banner of a
 * CreatePostActivity, a follow change from a UserActivity, or a list load for a UserPostsActivity.
 * Each branch casts activity and arg without a check, so kind, activity class and arg type must
 * match. The network branches make their request on the thread that calls invoke and hand the
 * response to the activity's UI thread. Every branch returns Unit.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.veyra.ChatActivity;
import com.example.veyra.CreatePostActivity;
import com.example.veyra.UserActivity;
import com.example.veyra.UserPostsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class ActivityUpdateAction implements Function0 {
    /**
     * 0, 1 and 2 pick their own branches; any other value takes the list-loading branch.
     */
    public final int kind;
    public final AppCompatActivity activity;
    /**
     * For kinds 0, 2 and the default branch this is a String passed to the API call; for kind 1 it
     * is a JSONObject, which may be null.
     */
    public final Object arg;
    public final boolean flag;

    public ActivityUpdateAction(AppCompatActivity appCompatActivity, boolean z, Object obj, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.flag = z;
        this.arg = obj;
    }

    /**
     * Sets the same fields as the other constructor, with a different parameter order and arg
     * typed as String.
     */
    public ActivityUpdateAction(int kind, AppCompatActivity activity, String arg, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        int i2 = 0;
        JSONObject jSONObject = null;
        Unit unit = Unit.INSTANCE;
        boolean z2 = this.flag;
        Object obj2 = this.arg;
        AppCompatActivity appCompatActivity = this.activity;
        switch (i) {
            case 0: {
                ChatActivity chatActivity = (ChatActivity) appCompatActivity;
                String str = (String) obj2;
                ApiResponse apiResponse = null;
                try {
                    // Any exception from the request leaves apiResponse null, and a null response
                    // yields false below.
                    apiResponse = VeyraApi.getUserRelation(chatActivity.peerId, str);
                } catch (Exception e) {
                }
                if (apiResponse != null) {
                    jSONObject = apiResponse.data;
                }
                // 无 mutual/is_mutual 字段时按 following 判断,否则按互关判断
                int i3 = apiResponse != null && jSONObject != null
                        && (!jSONObject.has("mutual") && !jSONObject.has("is_mutual")
                                ? !jSONObject.optBoolean("following", true)
                                : !jSONObject.optBoolean("mutual", jSONObject.optBoolean("is_mutual", true)))
                        ? 1 : i2;
                // Examples: {"following": false} gives true, {"is_mutual": true} gives false, and
                // a failed request or a reply without data gives false. When mutual is present it
                // takes precedence over is_mutual, and every absent value defaults to true.
                chatActivity.runOnUiThread(new ChatFollowUpdate(chatActivity, i3 != 0, z2));
                return unit;
            }
            case 1: {
                CreatePostActivity createPostActivity = (CreatePostActivity) appCompatActivity;
                JSONObject jSONObject2 = (JSONObject) obj2;
                View banner = createPostActivity.storageBanner;
                if (banner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("storageBanner");
                    throw null;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the banner shows only while flag is
                // set.
                banner.setVisibility(!z2 ? 8 : i2);
                if (z2) {
                    TextView bannerText = createPostActivity.storageBanner;
                    if (bannerText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("storageBanner");
                        throw null;
                    }
                    // The fixed text is kept unless arg holds a non-empty message string.
                    String charSequence = "存储服务暂时不可用，图片/语音/视频暂时无法上传";
                    if (jSONObject2 != null) {
                        String optString = jSONObject2.optString("message", "");
                        if (optString != null && optString.length() != 0) {
                            charSequence = optString;
                        }
                    }
                    bannerText.setText(charSequence);
                }
                return unit;
            }
            case 2: {
                UserActivity userActivity = (UserActivity) appCompatActivity;
                String str = (String) obj2;
                // The follow request runs on the calling thread, and only ActivityUpdateTask kind
                // 4 runs on the UI thread.
                ApiResponse apiResponse = VeyraApi.setUserFollow(userActivity.userId, str, z2);
                userActivity.runOnUiThread(new ActivityUpdateTask(userActivity, apiResponse, z2, 4));
                return unit;
            }
            default: {
                UserPostsActivity userPostsActivity = (UserPostsActivity) appCompatActivity;
                String str = (String) obj2;
                String mode = userPostsActivity.mode;
                ApiResponse apiResponse;
                if (Intrinsics.areEqual(mode, "my_posts")) {
                    // my_posts asks for 20 items at the activity's current page. Favorites pass no
                    // page size. Every other mode fetches the followed circles, and
                    // checkNotNullParameter throws there if the String is null.
                    apiResponse = VeyraApi.getUserPosts(userPostsActivity.page, 20, str);
                } else if (Intrinsics.areEqual(mode, "my_favorites")) {
                    apiResponse = VeyraApi.getUserFavorites(userPostsActivity.page, str);
                } else {
                    Intrinsics.checkNotNullParameter(str, "token");
                    apiResponse = VeyraApi.getRequest("/api/user/circles_followed", str);
                }
                userPostsActivity.runOnUiThread(new ActivityUpdateTask(userPostsActivity, apiResponse, z2, 5));
                return unit;
            }
        }
    }
}
