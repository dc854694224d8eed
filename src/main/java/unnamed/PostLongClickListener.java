/*
 * A long-click listener for post and comment rows that picks its action from a type set by the
 * constructor. Types 0 and 1 open the comment action sheet of PostDetailActivity with the post's
 * content, a management check and a PostDetailAction. The order of first and second differs
 * between these two types. Type 2 hands the post and its position to the PostAdapter's
 * itemCallback.
 */
package unnamed;

import android.view.View;

import com.example.veyra.PostAdapter;
import com.example.veyra.PostDetailActivity;

import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final class PostLongClickListener implements View.OnLongClickListener {
    public final int type;
    /**
     * The meaning depends on type: for type 0 it is the id passed to PostDetailAction, for type 1
     * the value passed to canManage, and for type 2 the row position.
     */
    public final int first;
    public final PostDetailActivity activity;
    public final JSONObject post;
    public final int second;
    /**
     * Set only by the adapter constructor; types 0 and 1 leave it null, and the adapter
     * constructor sets activity to null.
     */
    public PostAdapter adapter;

    /**
     * The (int, activity, post, int) parameter order selects type 0.
     */
    public PostLongClickListener(int first, PostDetailActivity activity, JSONObject post, int second) {
        type = 0;
        this.first = first;
        this.activity = activity;
        this.post = post;
        this.second = second;
    }

    @Override
    public final boolean onLongClick(View v) {
        int type = this.type;
        int second = this.second;
        int first = this.first;
        JSONObject post = this.post;
        PostDetailActivity activity = this.activity;
        boolean handled = true;
        switch (type) {
            case 0:
                {
                    PostDetailState state = PostDetailActivity.sharedHelper;
                    // A first of zero or less opens no menu and returns false, so the long press
                    // counts as unhandled.
                    if (first > 0) {
                        String content = post.optString("content", "");
                        Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                        AppUtils.showCommentActions(activity, content,
                                activity.canManage(second), new PostDetailAction(activity, first, 2));
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            case 2:
                {
                    // Type 2: a post row of PostAdapter; its itemCallback decides, with the post and
                    // its position in first.
                    Function2 callback = this.adapter.itemCallback;
                    // With no callback, the long press is unhandled; otherwise the callback's
                    // Boolean result is unboxed and returned.
                    return callback != null && (Boolean) callback.invoke(post, first);
                }
            default:
                {
                    PostDetailState state = PostDetailActivity.sharedHelper;
                    String content = post.optString("content", "");
                    Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                    // Type 1 swaps the roles of first and second compared with type 0, always
                    // opens the menu and always reports the press as handled.
                    AppUtils.showCommentActions(activity, content,
                            activity.canManage(first), new PostDetailAction(activity, second, 1));
                    return true;
                }
        }
    }

    /**
     * This constructor sets type 2: a row of PostAdapter at position.
     */
    public PostLongClickListener(PostAdapter adapter, JSONObject post, int position) {
        type = 2;
        this.adapter = adapter;
        this.activity = null;
        this.post = post;
        this.first = position;
        this.second = 0;
    }

    /**
     * The (activity, post, int, int) parameter order selects type 1, which uses the default branch
     * of onLongClick.
     */
    public PostLongClickListener(PostDetailActivity activity, JSONObject post, int first, int second) {
        type = 1;
        this.activity = activity;
        this.post = post;
        this.first = first;
        this.second = second;
    }
}
