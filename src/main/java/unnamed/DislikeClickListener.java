/*
 * Handles a tap on a post's dislike button. It reads the login token from shared preferences,
 * toggles the dislike flag and count held in shared mutable boxes, and updates the dislike label.
 * When the post was liked at construction time, it also withdraws the like in the JSON and in the
 * like label. It then writes the new dislike state into the same JSON object and starts a
 * background thread that runs PostDetailLoader with that JSON, the new state, the token, the
 * shared boxes and the dislike view.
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

public final class DislikeClickListener implements View.OnClickListener {
    public final boolean wasLiked;
    public final PostDetailActivity activity;
    public final TextView tvDislike;
    public final BooleanBox userDisliked;
    public final JSONObject json;
    public final MutableInt dislikeCount;
    public final TextView tvLike;
    public final int likeCount;

    public DislikeClickListener(PostDetailActivity postDetailActivity, BooleanBox booleanBox, MutableInt dislikeCount, TextView textView, boolean wasLiked, JSONObject json, int likeCount, TextView tvLike) {
        this.activity = postDetailActivity;
        this.userDisliked = booleanBox;
        this.dislikeCount = dislikeCount;
        this.tvDislike = textView;
        this.wasLiked = wasLiked;
        this.json = json;
        this.likeCount = likeCount;
        this.tvLike = tvLike;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            SharedPreferences prefs = AppUtils.prefs;
            // AppUtils.prefs must be set before any click; otherwise the click throws instead of
            // toggling.
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            String token = prefs.getString("token", null);
            // A missing or blank token shows a toast and returns before any flag, count or view
            // changes.
            if (token == null || StringUtils.isBlank(token)) {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean newDisliked = !userDisliked.flag;
            userDisliked.flag = newDisliked;
            // The decrement is floored at zero, so un-disliking with a count of 0 stays at 0
            // instead of going to -1.
            int i2 = dislikeCount.value;
            if (newDisliked) {
                i2++;
            } else if (--i2 < 0) {
                i2 = 0;
            }
            dislikeCount.value = i2;
            // The count appears only when it is above zero: 3 gives "踩 3", and 0 gives the bare
            // "踩".
            tvDislike.setText(i2 > 0 ? "踩 " + dislikeCount.value : "踩");
            tvDislike.setSelected(userDisliked.flag);
            // disliking a liked post withdraws the like
            if (newDisliked && wasLiked) {
                json.put("is_liked", false);
                JSONObject jSONObject = json;
                // wasLiked and likeCount are fixed at construction, so this branch uses the counts
                // from when the listener was made; with likeCount 1 it stores like_count 0, and
                // the label drops its number because it shows one only when likeCount exceeds 1.
                int i3 = likeCount;
                int i4 = i3 - 1;
                if (i4 < 0) {
                    i4 = 0;
                }
                jSONObject.put("like_count", i4);
                tvLike.setText(i3 > 1 ? JsonArrayUtil.withCount(i3 - 1, "赞 ") : "赞");
                tvLike.setSelected(false);
            }
            json.put("is_disliked", userDisliked.flag);
            json.put("dislike_count", dislikeCount.value);
            // Starts a non-daemon thread immediately; the views and JSON already show the new
            // state before that thread does any work.
            ThreadsKt.thread(true, false, null, null, -1, new PostDetailLoader(json, newDisliked, token, activity, userDisliked, dislikeCount, tvDislike, 0));
        } catch (Throwable thrown) {
            // Any Throwable, including a JSONException from put, propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T satisfies the compiler; at runtime the original throwable is
        // thrown and no value is ever returned.
        throw (T) thrown;
    }
}
