/*
 * Handles a click on a post action in the detail screen. When a non-blank token is stored in
 * AppUtils.prefs, it starts a new thread running PostDetailUiTask with the item id, checked flag,
 * count, post JSON and target TextView captured at construction. Without a token it shows a short
 * toast asking the user to log in, and no task is run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.veyra.PostDetailActivity;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class PostActionClickListener implements View.OnClickListener {
    public final PostDetailActivity activity;
    public final int itemId;
    public final boolean checked;
    public final int count;
    public final JSONObject post;
    public final TextView textView;

    public PostActionClickListener(PostDetailActivity postDetailActivity2, int i, boolean z, int i2, JSONObject jSONObject, TextView textView) {
        this.activity = postDetailActivity2;
        this.itemId = i;
        this.checked = z;
        this.count = i2;
        this.post = jSONObject;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        String string;
        SharedPreferences sharedPreferences = AppUtils.prefs;
        if (sharedPreferences != null) {
            PostDetailActivity postDetailActivity2 = this.activity;
            // A null or blank token takes the toast path, so no background work starts without a
            // login.
            if (!((string = sharedPreferences.getString("token", null)) == null || StringUtils.isBlank(string))) {
                // The arguments mean start now, non-daemon, default class loader, no name and
                // priority -1. Kotlin sets a priority only when it is positive, so the thread
                // keeps the default priority.
                ThreadsKt.thread(true, false, null, null, -1, new PostDetailUiTask(this.itemId, this.checked, string, postDetailActivity2, this.count, this.post, this.textView));
                return;
            }
            Toast.makeText(postDetailActivity2, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // prefs must be set before any click. If
        // Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a
        // NullPointerException.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
