/*
 * Bundles what a PostDetailActivity request needs so it can run off the UI thread as a Function0.
 * The constructor used decides the kind: the reply-page constructor fixes kind 3, with no token
 * and enabled false.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostDetailTask implements Function0 {

    /**
     * Chooses the call in invoke. The reply-page constructor always sets 3; other values come from
     * the caller.
     */
    public final int kind;
    public final PostDetailActivity activity;

    public final boolean enabled;

    /**
     * Auth token for the like, dislike and follow calls; null for kind 3, whose call does not take
     * it.
     */
    public final String token;

    /** Kind 3: one page of a floor's replies shown under the floor (ReplyListBinder). */
    public int floorId;
    /**
     * Page number passed both to the replies call and on to ReplyListBinder.
     */
    public int page;
    public LinearLayout container;
    public MutableInt pageState;
    public BooleanBox expanded;
    public BooleanBox loaded;
    public TextView toggle;
    public BitmapHolder moreButton;
    /**
     * Passed on to ReplyListBinder unchanged.
     */
    public int replyCount;
    public BitmapHolder moreLoader;

    public PostDetailTask(int floorId, int page, PostDetailActivity activity, LinearLayout container, MutableInt pageState, BooleanBox expanded,
            BooleanBox loaded, TextView toggle, BitmapHolder moreButton, int replyCount, BitmapHolder moreLoader) {
        // Delegates first because kind, activity, enabled and token are final and can only be set
        // there.
        this(activity, false, null, 3);
        this.floorId = floorId;
        this.page = page;
        this.container = container;
        this.pageState = pageState;
        this.expanded = expanded;
        this.loaded = loaded;
        this.toggle = toggle;
        this.moreButton = moreButton;
        this.replyCount = replyCount;
        this.moreLoader = moreLoader;
    }

    /**
     * For any kind other than 3 the reply fields stay at 0 or null.
     */
    public PostDetailTask(PostDetailActivity postDetailActivity, boolean z, String str, int i) {
        this.kind = i;
        this.activity = postDetailActivity;
        this.enabled = z;
        this.token = str;
    }

    /**
     * Makes a blocking API call on the calling thread, then posts the result to the UI thread.
     * Kind 0 sets a like, kind 1 a dislike, kind 3 loads a page of a floor's replies, and any other
     * kind follows or unfollows the author.
     * enabled is passed through as the requested state.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unitValue = Unit.INSTANCE;
        String str = this.token;
        boolean enabled = this.enabled;
        PostDetailActivity postDetailActivity = this.activity;
        switch (i) {
            case 0: {
                PostDetailState helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                // Uses the activity's postId, not authorId.
                ApiResponse response = VeyraApi.setLike(1, postDetailActivity.postId, str, enabled);
                // FollowToggleTask gets mode 2 with the response and the same enabled value.
                postDetailActivity.runOnUiThread(new FollowToggleTask(2, response, postDetailActivity, enabled));
                return unitValue;
            }
            case 1: {
                PostDetailState helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                ApiResponse response = VeyraApi.setDislike(1, postDetailActivity.postId, str, enabled);
                // Same as the like branch but with mode 3.
                postDetailActivity.runOnUiThread(new FollowToggleTask(3, response, postDetailActivity, enabled));
                return unitValue;
            }
            case 3: {
                // The fetch uses only floorId and page; the view state is forwarded unchanged so
                // ReplyListBinder updates the same container, toggle and buttons.
                ApiResponse response = VeyraApi.getFloorReplies(this.floorId, this.page, 0);
                postDetailActivity.runOnUiThread(new ReplyListBinder(postDetailActivity, response, this.page, this.container, this.pageState, this.expanded,
                        this.loaded, this.toggle, this.moreButton, this.replyCount, this.floorId, this.moreLoader));
                return unitValue;
            }
            default: {
                PostDetailState helper = PostDetailActivity.sharedHelper;
                VeyraApi api = VeyraApi.INSTANCE;
                // Uses authorId rather than postId, and the FollowToggleTask constructor that
                // takes no mode number.
                ApiResponse response = VeyraApi.setUserFollow(postDetailActivity.authorId, str, enabled);
                postDetailActivity.runOnUiThread(new FollowToggleTask(postDetailActivity, response, enabled));
                return unitValue;
            }
        }
    }
}
