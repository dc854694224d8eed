/*
 * Carries one UI update to an activity or bottom sheet, with the kind chosen by an integer task
 * type. Type 0 sets a chat peer's online state, 1 applies group details to a group chat screen, 2
 * offers a dialog to bind a QQ number, 3 fills a reply sheet, 4 reports a follow result, and any
 * other value applies a page of posts to the user-posts screen. Each constructor stores a target,
 * an argument (a String or an ApiResponse) and a boolean flag whose meaning depends on the type.
 * run() casts these back according to taskType, so a type paired with the wrong target fails with
 * ClassCastException. A view field that is still null is reported by name through
 * RuntimeChecks.throwUninitialized.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.veyra.ChatActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PostAdapter;
import com.example.veyra.ReplyBottomSheet;
import com.example.veyra.UserActivity;
import com.example.veyra.UserPostsActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityUpdateTask implements Runnable {

    /**
     * Picks the branch in run(): 0 to 4 each have a case, and every other value falls through to
     * the user-posts branch.
     */
    public final int taskType;

    /**
     * Cast in run() to ChatActivity, GroupChatActivity, MainActivity, ReplyBottomSheet,
     * UserActivity or UserPostsActivity, depending on taskType.
     */
    public final Object target;
    /**
     * Read as a String for types 0 and 2, and as an ApiResponse for all other types.
     */
    public final Object argument;
    /**
     * Means online, reload, already bound, scroll to end, followed or load more, depending on the
     * branch.
     */
    public final boolean flag;

    @Override // java.lang.Runnable
    public final void run() {
        // 8 is View.GONE, and 0 is View.VISIBLE. Only the reply branch switches this to 0, when no
        // replies were loaded.
        int emptyVisibility = 8;
        JSONArray replyArray;
        int taskType = this.taskType;
        boolean flag = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        switch (taskType) {
            case 0:
                String nickname = (String) argument;
                boolean online = flag;
                ((ChatActivity) target).setPeerOnline(nickname, online);
                return;
            case 1:
                GroupChatActivity groupChatActivity = (GroupChatActivity) target;
                ApiResponse groupResponse = (ApiResponse) argument;
                boolean reload = flag;
                // Nothing is touched once the screen is destroyed or finishing, so a late response
                // cannot update or finish a closed activity.
                if (!groupChatActivity.isDestroyed && !groupChatActivity.isFinishing()) {
                    View groupStatusView = groupChatActivity.statusText;
                    if (groupStatusView == null) {
                        RuntimeChecks.throwUninitialized("groupStatus");
                        throw null;
                    }
                    // The status view is hidden before the outcome is checked, so it stays hidden
                    // whether or not the load succeeded.
                    groupStatusView.setVisibility(View.GONE);
                    // The screen is updated only when the call succeeded and returned a data
                    // object. Any other case falls to the reload check further down.
                    if (groupResponse.isSuccess()) {
                        JSONObject groupData = groupResponse.data;
                        if (groupData != null) {
                            String groupName = groupData.optString("name", "群聊");
                            groupChatActivity.groupName = groupName;
                            TextView groupTitleView = groupChatActivity.titleText;
                            if (groupTitleView == null) {
                                RuntimeChecks.throwUninitialized("groupTitle");
                                throw null;
                            }
                            groupTitleView.setText(groupName);
                            TextView memberCountView = groupChatActivity.memberCount;
                            if (memberCountView == null) {
                                RuntimeChecks.throwUninitialized("groupMemberCount");
                                throw null;
                            }
                            // A missing member_count shows as 0. This is the server's count, not
                            // the number of entries in the members array.
                            memberCountView.setText(groupData.optInt("member_count", 0) + " 人");
                            groupChatActivity.isMember = groupData.optBoolean("is_member", false);
                            groupChatActivity.isOwner = groupData.optBoolean("is_owner", false);
                            JSONArray memberArray = groupData.optJSONArray("members");
                            ArrayList previewNames = new ArrayList();
                            // Cleared before refilling, so repeated loads replace the member list
                            // instead of appending duplicates.
                            groupChatActivity.pendingList.clear();
                            if (memberArray != null) {
                                int length = memberArray.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject member = memberArray.optJSONObject(i);
                                    if (member != null) {
                                        String memberName = member.optString("nickname", "");
                                        // An empty nickname falls back to the username, then to a
                                        // fixed default, so every member gets a non-empty name.
                                        if (memberName.length() == 0) {
                                            memberName = member.optString("username", "成员");
                                        }
                                        // The id comes from "id", then "user_id", then 0. For
                                        // example, {"user_id":7} gives 7. A member with no
                                        // positive id is left out of pendingList but can still
                                        // appear in the preview.
                                        int memberId = member.optInt("id", member.optInt("user_id", 0));
                                        if (memberId > 0) {
                                            groupChatActivity.pendingList.add(new ObjectPair(Integer.valueOf(memberId), memberName));
                                        }
                                        // Only the first 20 names go into the preview
                                        if (previewNames.size() < 20) {
                                            RuntimeChecks.checkNotNull(memberName);
                                            previewNames.add(memberName);
                                        }
                                    }
                                }
                            }
                            TextView memberPreviewView = groupChatActivity.memberPreview;
                            if (memberPreviewView == null) {
                                RuntimeChecks.throwUninitialized("groupMemberPreview");
                                throw null;
                            }
                            // The header counts the preview names, which are capped at 20. A group
                            // of 35 members therefore shows 20 here, with those names joined by
                            // the given separator.
                            memberPreviewView.setText("群成员(" + previewNames.size() + ")\n"
                                    + ListUtils.join(previewNames, "、", null, null, null, 62));
                            // Members get the input bar and the more button, and the join area is
                            // hidden. Non-members get the reverse below.
                            if (groupChatActivity.isMember) {
                                View hiddenJoinWrap = groupChatActivity.joinWrap;
                                if (hiddenJoinWrap == null) {
                                    RuntimeChecks.throwUninitialized("groupJoinWrap");
                                    throw null;
                                }
                                hiddenJoinWrap.setVisibility(View.GONE);
                                View shownInputBar = groupChatActivity.inputBar;
                                if (shownInputBar == null) {
                                    RuntimeChecks.throwUninitialized("groupInputBar");
                                    throw null;
                                }
                                shownInputBar.setVisibility(View.VISIBLE);
                                TextView moreButtonText = groupChatActivity.moreButton;
                                if (moreButtonText == null) {
                                    RuntimeChecks.throwUninitialized("groupMoreBtn");
                                    throw null;
                                }
                                moreButtonText.setText("更多");
                                View shownMoreButton = groupChatActivity.moreButton;
                                if (shownMoreButton == null) {
                                    RuntimeChecks.throwUninitialized("groupMoreBtn");
                                    throw null;
                                }
                                shownMoreButton.setVisibility(View.VISIBLE);
                                // The one-time member setup runs only while scrollTask is null.
                                // Otherwise the branch returns with just the views switched.
                                if (groupChatActivity.scrollTask == null) {
                                    groupChatActivity.isRecording = false;
                                    // The hint task is scheduled only once, 30000 ms later on
                                    // delayHandler. The field guard stops a second successful load
                                    // from queuing another one.
                                    if (groupChatActivity.hintTask == null) {
                                        GroupChatTask newTask = new GroupChatTask(groupChatActivity, 1);
                                        groupChatActivity.hintTask = newTask;
                                        groupChatActivity.delayHandler.postDelayed(newTask, 30000L);
                                    }
                                    groupChatActivity.loadMemberPreview();
                                    // isPolling is set before the pull starts, so a later
                                    // successful load does not start a second group pull.
                                    if (!groupChatActivity.isPolling) {
                                        groupChatActivity.isPolling = true;
                                        RuntimeChecks.runAsync(23, "group-pull", new GroupPullCallback(groupChatActivity, 1));
                                    }
                                    return;
                                }
                                return;
                            }
                            View shownJoinWrap = groupChatActivity.joinWrap;
                            if (shownJoinWrap == null) {
                                RuntimeChecks.throwUninitialized("groupJoinWrap");
                                throw null;
                            }
                            shownJoinWrap.setVisibility(View.VISIBLE);
                            View hiddenInputBar = groupChatActivity.inputBar;
                            if (hiddenInputBar == null) {
                                RuntimeChecks.throwUninitialized("groupInputBar");
                                throw null;
                            }
                            hiddenInputBar.setVisibility(View.GONE);
                            TextView hiddenMoreButton = groupChatActivity.moreButton;
                            if (hiddenMoreButton == null) {
                                RuntimeChecks.throwUninitialized("groupMoreBtn");
                                throw null;
                            }
                            hiddenMoreButton.setVisibility(View.GONE);
                            // For non-members, scrollTask is removed from mainHandler and hintTask
                            // from delayHandler, and both fields are nulled so a later member load
                            // can schedule them again.
                            GroupChatTask scrollTask = groupChatActivity.scrollTask;
                            if (scrollTask != null) {
                                groupChatActivity.mainHandler.removeCallbacks(scrollTask);
                            }
                            groupChatActivity.scrollTask = null;
                            GroupChatTask hintTask = groupChatActivity.hintTask;
                            if (hintTask != null) {
                                groupChatActivity.delayHandler.removeCallbacks(hintTask);
                            }
                            groupChatActivity.hintTask = null;
                            return;
                        }
                    }
                    // Only a failed first load closes the screen. It shows the server message, or
                    // a default text when the message is empty. A failed reload leaves the screen
                    // as it was.
                    if (!reload) {
                        String serverMessage = groupResponse.message;
                        Toast.makeText(groupChatActivity, serverMessage.length() == 0 ? "群聊不存在" : serverMessage, Toast.LENGTH_SHORT).show();
                        groupChatActivity.finish();
                    }
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                boolean qqBound = flag;
                String token = (String) argument;
                // The dialog appears only when the activity is alive and the flag says no number
                // is bound yet.
                if (!mainActivity.isDestroyed() && !mainActivity.isFinishing() && !qqBound) {
                    float density = mainActivity.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout = new LinearLayout(mainActivity);
                    linearLayout.setOrientation(1);
                    // Padding is given in dp and scaled by density. At density 2.0 this gives 48
                    // px on the sides and 16 px at the top.
                    int horizontalPadding = (int) (24 * density);
                    linearLayout.setPadding(horizontalPadding, (int) (8 * density), horizontalPadding, 0);
                    EditText editText = new EditText(mainActivity);
                    editText.setHint("QQ 号(5-15 位数字)");
                    // Input type 2 is InputType.TYPE_CLASS_NUMBER. The filter stops input at 15
                    // characters, but the 5-digit minimum in the hint is not checked here.
                    editText.setInputType(2);
                    editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(15)});
                    linearLayout.addView(editText);
                    // The positive button hands the edit text and the token to DialogClickHandler
                    // type 3. The negative button has no listener and just dismisses the dialog.
                    new AlertDialog.Builder(mainActivity).setTitle("完善 QQ 号").setMessage("检测到你的账号还没有绑定 QQ 号,\n绑定后方便好友找到你。也可以稍后在个人中心补填。").setView(linearLayout).setNegativeButton("稍后再说", null).setPositiveButton("绑定", new DialogClickHandler(3, mainActivity, editText, token)).show();
                }
                return;
            case 3:
                ReplyBottomSheet replyBottomSheet = (ReplyBottomSheet) target;
                ApiResponse replyResponse = (ApiResponse) argument;
                boolean scrollToEnd = flag;
                ArrayList replies = replyBottomSheet.replies;
                // The list is emptied first, so a failed load leaves no stale replies behind.
                replies.clear();
                if (replyResponse.isSuccess()) {
                    JSONObject replyData = replyResponse.data;
                    // Replies come from data.list and fall back to the top-level dataArray. A
                    // failed response leaves the array null.
                    if (replyData == null || (replyArray = replyData.optJSONArray("list")) == null) {
                        replyArray = replyResponse.dataArray;
                    }
                } else {
                    replyArray = null;
                }
                if (replyArray != null) {
                    int replyTotal = replyArray.length();
                    // The loop has no body. Each step is handed to JsonArrayUtil.collectObjects
                    // along with the array, the index and the replies list, and its return value
                    // becomes the next index.
                    for (int i = 0; i < replyTotal; i = JsonArrayUtil.collectObjects(replyArray, i, "getJSONObject(...)", replies, i, 1)) {
                    }
                }
                TextView replyTitleView = replyBottomSheet.titleView;
                if (replyTitleView == null) {
                    RuntimeChecks.throwUninitialized("replyTitle");
                    throw null;
                }
                // The title shows how many replies ended up in the list, for example 3 gives "(3)"
                // after the prefix.
                StringBuilder titleBuilder = new StringBuilder("楼中楼(");
                titleBuilder.append(replies.size());
                titleBuilder.append(")");
                replyTitleView.setText(titleBuilder.toString());
                TextView replyEmptyTextView = replyBottomSheet.emptyView;
                if (replyEmptyTextView == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                String replyEmptyText;
                // After a failure, the empty view shows the server message and a retry hint
                // instead of the empty-list text.
                if (replyResponse.isSuccess()) {
                    replyEmptyText = "暂无回复,抢沙发";
                } else {
                    replyEmptyText = StringHelper.concat(new StringBuilder("加载失败:"), replyResponse.message, "\n点击重试");
                }
                replyEmptyTextView.setText(replyEmptyText);
                View replyEmptyView = replyBottomSheet.emptyView;
                if (replyEmptyView == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                // The empty view is shown only when the list is empty, whatever the outcome.
                // Otherwise it keeps the GONE value set at the top.
                if (replies.isEmpty()) {
                    emptyVisibility = 0;
                }
                replyEmptyView.setVisibility(emptyVisibility);
                View replyRetryView = replyBottomSheet.emptyView;
                if (replyRetryView == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                // The retry listener is attached on success too, handing the response and the
                // sheet to ActionClickListener type 19.
                replyRetryView.setOnClickListener(new ActionClickListener(19, replyResponse, replyBottomSheet));
                replyBottomSheet.adapter.notifyDataSetChanged();
                // The list scrolls to the last index, size - 1, only when asked to and when there
                // is at least one reply.
                if (scrollToEnd && !replies.isEmpty()) {
                    RecyclerView recyclerView = replyBottomSheet.replyList;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(replies.size() - 1);
                        return;
                    } else {
                        RuntimeChecks.throwUninitialized("replyList");
                        throw null;
                    }
                }
                return;
            case 4:
                UserActivity userActivity = (UserActivity) target;
                ApiResponse followResponse = (ApiResponse) argument;
                boolean followed = flag;
                // Cleared before the outcome is checked, so the flag is reset on both success and
                // failure.
                userActivity.refreshing = false;
                if (followResponse.isSuccess()) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        RuntimeChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    String storedToken = sharedPreferences.getString("token", null);
                    // User data is reloaded only when a token is stored. The toast still shows the
                    // followed or unfollowed text when there is none.
                    if (storedToken != null) {
                        RuntimeChecks.runAsync(31, null, new UserDataLoader(userActivity, storedToken, 1));
                    }
                    String followMessage = followed ? "已关注" : "已取消关注";
                    Toast.makeText(userActivity, followMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(userActivity, followResponse.message, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                UserPostsActivity userPostsActivity = (UserPostsActivity) target;
                ApiResponse postsResponse = (ApiResponse) argument;
                boolean loadMore = flag;
                // The loading flag and the refresh spinner are reset before the result is
                // examined, so neither stays stuck after a failure.
                userPostsActivity.loading = false;
                PostAdapter postAdapter = userPostsActivity.postAdapter;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) userPostsActivity.findViewById(R.id.userPostsRefreshLayout);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (postsResponse.isSuccess()) {
                    JSONObject postsData = postsResponse.data;
                    JSONArray postArray;
                    // Same lookup as for replies: data.list first, then the top-level dataArray.
                    if (postsData == null || (postArray = postsData.optJSONArray("list")) == null) {
                        postArray = postsResponse.dataArray;
                    }
                    ArrayList loadedPosts = new ArrayList();
                    if (postArray != null) {
                        int postTotal = postArray.length();
                        for (int i = 0; i < postTotal; i = JsonArrayUtil.collectObjects(postArray, i, "getJSONObject(...)", loadedPosts, i, 1)) {
                        }
                    }
                    // The server's "total" is used when a data object exists, defaulting to 0.
                    // Otherwise the number of posts on this page is used.
                    if (postsData != null) {
                        userPostsActivity.totalCount = postsData.optInt("total", 0);
                    } else {
                        userPostsActivity.totalCount = loadedPosts.size();
                    }
                    // Load-more appends to the post adapter from the old size. For example, 20
                    // existing posts plus 10 new ones insert items 20 to 29.
                    if (loadMore) {
                        if (!loadedPosts.isEmpty()) {
                            postAdapter.getClass();
                            List adapterPosts = postAdapter.posts;
                            int size = adapterPosts.size();
                            adapterPosts.addAll(loadedPosts);
                            postAdapter.notifyItemRangeInserted(size, loadedPosts.size());
                        }
                        // Nothing more was loaded, so step the page back
                        if (loadedPosts.isEmpty()) {
                            userPostsActivity.page--;
                        }
                    } else if (!loadedPosts.isEmpty()) {
                        View postsStatusView = userPostsActivity.statusText;
                        if (postsStatusView != null) {
                            postsStatusView.setVisibility(View.GONE);
                            if (RuntimeChecks.areEqual(userPostsActivity.mode, "followed")) {
                                userPostsActivity.circleAdapter.setItems(loadedPosts);
                                return;
                            } else {
                                postAdapter.setPosts(loadedPosts);
                                return;
                            }
                        }
                        RuntimeChecks.throwUninitialized("statusText");
                        throw null;
                    } else {
                        TextView emptyStatusText = userPostsActivity.statusText;
                        if (emptyStatusText == null) {
                            RuntimeChecks.throwUninitialized("statusText");
                            throw null;
                        }
                        // Any mode other than my_posts and my_favorites gets the third message.
                        // The empty list is still passed to the adapter, which clears the items
                        // shown before.
                        String mode = userPostsActivity.mode;
                        String emptyText;
                        if (RuntimeChecks.areEqual(mode, "my_posts")) {
                            emptyText = "还没有发过帖子";
                        } else if (RuntimeChecks.areEqual(mode, "my_favorites")) {
                            emptyText = "还没有收藏帖子";
                        } else {
                            emptyText = "还没有关注任何圈子";
                        }
                        emptyStatusText.setText(emptyText);
                        emptyStatusText.setVisibility(View.VISIBLE);
                        if (RuntimeChecks.areEqual(userPostsActivity.mode, "followed")) {
                            userPostsActivity.circleAdapter.setItems(loadedPosts);
                        } else {
                            postAdapter.setPosts(loadedPosts);
                        }
                        return;
                    }
                } else if (loadMore) {
                    userPostsActivity.page--;
                    Toast.makeText(userPostsActivity, "加载更多失败:" + postsResponse.message, Toast.LENGTH_SHORT).show();
                } else {
                    // A failed first load shows the status text with the server message and a
                    // retry hint.
                    View failedStatusView = userPostsActivity.statusText;
                    if (failedStatusView != null) {
                        failedStatusView.setVisibility(View.VISIBLE);
                        TextView failedStatusText = userPostsActivity.statusText;
                        if (failedStatusText == null) {
                            RuntimeChecks.throwUninitialized("statusText");
                            throw null;
                        }
                        failedStatusText.setText("加载失败:" + postsResponse.message + "\n点击重试");
                        return;
                    }
                    RuntimeChecks.throwUninitialized("statusText");
                    throw null;
                }
        }
    }

    /**
     * Used for types 0 and 2, where the argument is a String and the target is an activity.
     */
    public ActivityUpdateTask(int taskType, AppCompatActivity appCompatActivity, String argument, boolean flag) {
        this.taskType = taskType;
        this.target = appCompatActivity;
        this.flag = flag;
        this.argument = argument;
    }

    /**
     * Used for the ApiResponse types. Note that the parameter order differs from the other
     * constructor.
     */
    public ActivityUpdateTask(Object target, ApiResponse apiResponse, boolean flag, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = apiResponse;
        this.flag = flag;
    }
}
