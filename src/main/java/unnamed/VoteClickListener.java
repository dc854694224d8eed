package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.example.veyra.PostTiebaAdapter;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * Like (kind 1) or dislike (kind 0) cell of a feed row. Needs a token. The row changes at once;
 * the request runs in the background and PostLikeTask undoes the change if the server refuses it.
 */
public final class VoteClickListener implements View.OnClickListener {
    public final PostTiebaAdapter.VH holder;
    public final JSONObject post;
    public final PostTiebaAdapter adapter;
    public final int kind;

    public VoteClickListener(PostTiebaAdapter.VH holder, JSONObject post, PostTiebaAdapter adapter, int kind) {
        this.holder = holder;
        this.post = post;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.holder.itemView.getContext();
        String token = AppUtils.prefs.getString("token", null);
        if (token == null || StringUtils.isBlank(token)) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String flagKey = this.kind == 0 ? "is_disliked" : "is_liked";
        String countKey = this.kind == 0 ? "dislike_count" : "like_count";
        String otherFlag = this.kind == 0 ? "is_liked" : "is_disliked";
        String otherCount = this.kind == 0 ? "like_count" : "dislike_count";
        boolean was = this.post.optBoolean(flagKey, false);
        boolean now = !was;
        int count = Math.max(0, this.post.optInt(countKey, 0) + (now ? 1 : -1));
        try {
            this.post.put(flagKey, now);
            this.post.put(countKey, count);
            // Like and dislike exclude each other, as in post detail: turning one on withdraws the other.
            if (now && this.post.optBoolean(otherFlag, false)) {
                this.post.put(otherFlag, false).put(otherCount, Math.max(0, this.post.optInt(otherCount, 0) - 1));
            }
        } catch (Exception ignored) {
        }
        if (this.kind == 0) {
            PostTiebaAdapter.bindDislikeState(this.holder, now, count);
            PostTiebaAdapter.bindLikeState(this.holder, this.post.optBoolean(otherFlag, false), this.post.optInt(otherCount, 0));
        } else {
            PostTiebaAdapter.bindLikeState(this.holder, now, count);
            PostTiebaAdapter.bindDislikeState(this.holder, this.post.optBoolean(otherFlag, false), this.post.optInt(otherCount, 0));
        }
        int postId = this.post.optInt("id", 0);
        RuntimeHelpers.launchTask(31, null, () -> {
            ApiResponse response = this.kind == 0 ? VeyraApi.setDislike(1, postId, token, now) : VeyraApi.setLike(1, postId, token, now);
            this.holder.itemView.post(new PostLikeTask(response, this.post, was, now, this.adapter, this.holder, context, this.kind));
            return Unit.INSTANCE;
        });
    }
}
