/*
 * Applies the result of one tab's content load to UserActivity. It always clears loadingContent,
 * then, if the activity is still alive, either stores paging values, fills the tab's adapter and
 * sets the status text on success, or shows an error for a failed non-append load. The append flag
 * decides whether items extend the current list or replace it. contentStatus is a Kotlin lateinit
 * property, so reading it unset throws UninitializedPropertyAccessException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.example.veyra.UserActivity;
import com.example.veyra.UserCircleRowAdapter;
import com.example.veyra.UserGroupRowAdapter;
import com.example.veyra.UserPostCardAdapter;
import com.example.veyra.UserTimelineAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class UserListUpdater implements Runnable {
    public final UserActivity activity;
    public final ApiResponse loadState;
    public final boolean append;
    public final TabType tab;
    public final int page;
    public final ArrayList items;
    public final int count;

    public UserListUpdater(UserActivity activity, ApiResponse loadState, boolean append, TabType tab, int page, ArrayList items, int count) {
        this.activity = activity;
        this.loadState = loadState;
        this.append = append;
        this.tab = tab;
        this.page = page;
        this.items = items;
        this.count = count;
    }

    @Override
    public final void run() {
        UserActivity activity = this.activity;
        // Cleared before the lifecycle check so a new load can start even when this result is
        // dropped.
        activity.loadingContent = false;
        UserPostCardAdapter postAdapter = activity.postAdapter;
        UserTimelineAdapter timelineAdapter = activity.timelineAdapter;

        // A destroyed or finishing activity gets no UI updates.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            ApiResponse loadState = this.loadState;
            boolean success = loadState.isSuccess();
            boolean append = this.append;

            if (success) {
                // Tabs are recorded as loaded only on success, so a failed tab stays unloaded.
                activity.loadedTabs.add(this.tab);
                TabType posts = TabType.POSTS;
                TabType tab = this.tab;
                int page = this.page;
                ArrayList items = this.items;
                int count = this.count;

                // The page field is stored as the total, and count becomes the next page, plus one
                // when items came back: count 2 with 10 items gives postsPage 3, with none it
                // stays 2.
                if (tab == posts) {
                    activity.postsTotal = page;
                    int nextPage = !items.isEmpty() ? count + 1 : count;
                    activity.postsPage = nextPage;
                }

                if (tab == TabType.REPLIES) {
                    activity.otherTotal = page;
                    int nextPage = !items.isEmpty() ? count + 1 : count;
                    activity.otherPage = nextPage;
                }

                // The ordinal picks the adapter: 0 posts, 1 timeline, 2 circles, 3 groups; any
                // other ordinal throws NoWhenBranchMatchedException.
                switch (tab.ordinal()) {
                    case 1:
                        List list;

                        // getClass() on the adapter acts as a null check, throwing
                        // NullPointerException if it is unset.
                        timelineAdapter.getClass();
                        // Appending adds at the end and notifies only the new range, e.g. 20
                        // existing plus 10 new notifies (20, 10); otherwise the list is replaced
                        // and fully refreshed.
                        if (append) {
                            list = timelineAdapter.items;
                            int start = list.size();
                            list.addAll(items);
                            timelineAdapter.notifyItemRangeInserted(start, items.size());
                        } else {
                            list = timelineAdapter.items;
                            list.clear();
                            list.addAll(items);
                            timelineAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        // Circle and group lists are always replaced; append has no effect on
                        // them.
                        UserCircleRowAdapter circleAdapter = activity.circleAdapter;
                        circleAdapter.getClass();
                        List circles = circleAdapter.circles;
                        circles.clear();
                        circles.addAll(items);
                        circleAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        UserGroupRowAdapter groupAdapter = activity.groupAdapter;
                        groupAdapter.getClass();
                        List groups = groupAdapter.groups;
                        groups.clear();
                        groups.addAll(items);
                        groupAdapter.notifyDataSetChanged();
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                    // Case 0 comes last, so it needs no break to leave the switch.
                    case 0:
                        postAdapter.getClass();
                        if (append) {
                            List posts1 = postAdapter.posts;
                            int start = posts1.size();
                            posts1.addAll(items);
                            postAdapter.notifyItemRangeInserted(start, items.size());
                        } else {
                            List posts1 = postAdapter.posts;
                            posts1.clear();
                            posts1.addAll(items);
                            postAdapter.notifyDataSetChanged();
                        }
                }

                // An appended empty page does not count as empty, so earlier items keep the status
                // hidden.
                boolean showEmpty = items.isEmpty() && !append;
                TextView view = activity.contentStatus;
                String text;

                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentStatus");
                    throw null;
                }

                // POSTS, REPLIES and GROUPS each get their own empty text and any other tab gets
                // the fourth; non-empty results clear the text.
                if (showEmpty && tab == TabType.POSTS) {
                    text = "TA \u8fd8\u6ca1\u6709\u53d1\u8fc7\u5e16\u5b50";
                } else if (showEmpty && tab == TabType.REPLIES) {
                    text = "TA \u8fd8\u6ca1\u6709\u8bc4\u8bba\u52a8\u6001";
                } else if (showEmpty && tab == TabType.GROUPS) {
                    text = "TA \u8fd8\u6ca1\u6709\u521b\u5efa\u7fa4\u804a";
                } else if (showEmpty) {
                    text = "TA \u8fd8\u6ca1\u6709\u521b\u5efa\u5708\u5b50";
                } else {
                    text = "";
                }

                view.setText(text);
                View statusView = activity.contentStatus;
                if (statusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentStatus");
                    throw null;
                }

                // The status is shown only for an empty non-append result and is removed from
                // layout otherwise.
                statusView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            } else if (!append) {
                TextView view = activity.contentStatus;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentStatus");
                    throw null;
                }
                // loadState.message sits between a fixed prefix and a fixed second line.
                view.setText("\u52a0\u8f7d\u5931\u8d25:" + loadState.message + "\n\u70b9\u51fb\u91cd\u8bd5");
                View statusView = activity.contentStatus;
                if (statusView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contentStatus");
                    throw null;
                }

                statusView.setVisibility(View.VISIBLE);
            }
        }
    }
}
