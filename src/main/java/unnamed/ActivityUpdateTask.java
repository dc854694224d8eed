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

/**
 * Runs one UI update chosen by taskType: 0 chat peer status, 1 group details, 2 QQ binding prompt,
 * 3 reply sheet, 4 follow result, any other value the user post list. target and argument must
 * have the types that case casts to, or run throws ClassCastException.
 */
public final class ActivityUpdateTask implements Runnable {

    public final int taskType;

    public final Object target;
    public final Object argument;
    public final boolean flag;

    @Override // java.lang.Runnable
    public final void run() {
        // Starts as View.GONE for the reply empty view and becomes VISIBLE (0) only when no
        // replies were parsed.
        int i = 8;
        JSONArray jSONArray;
        int i2 = this.taskType;
        boolean z = this.flag;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                String str = (String) obj;
                boolean z2 = z;
                ((ChatActivity) obj2).setPeerOnline(str, z2);
                return;
            case 1:
                GroupChatActivity groupChatActivity = (GroupChatActivity) obj2;
                ApiResponse apiResponse = (ApiResponse) obj;
                boolean z3 = z;
                // The response can arrive after the screen has closed, so nothing is touched once
                // it is destroyed or finishing.
                if (!groupChatActivity.isDestroyed && !groupChatActivity.isFinishing()) {
                    View view = groupChatActivity.statusText;
                    if (view == null) {
                        RuntimeChecks.throwUninitialized("groupStatus");
                        throw null;
                    }
                    // The loading status is hidden first, on both success and failure.
                    view.setVisibility(View.GONE);
                    if (apiResponse.isSuccess()) {
                        JSONObject jSONObject = apiResponse.data;
                        if (jSONObject != null) {
                            // A missing name falls back to the default title, and the value is
                            // kept in groupName as well as shown.
                            String optString = jSONObject.optString("name", "群聊");
                            groupChatActivity.groupName = optString;
                            TextView textView = groupChatActivity.titleText;
                            if (textView == null) {
                                RuntimeChecks.throwUninitialized("groupTitle");
                                throw null;
                            }
                            textView.setText(optString);
                            TextView textView2 = groupChatActivity.memberCount;
                            if (textView2 == null) {
                                RuntimeChecks.throwUninitialized("groupMemberCount");
                                throw null;
                            }
                            textView2.setText(jSONObject.optInt("member_count", 0) + " 人");
                            groupChatActivity.isMember = jSONObject.optBoolean("is_member", false);
                            groupChatActivity.isSending = jSONObject.optBoolean("is_owner", false);
                            JSONArray optJSONArray = jSONObject.optJSONArray("members");
                            ArrayList arrayList = new ArrayList();
                            // Cleared before parsing so that reloading the group does not add
                            // members twice.
                            groupChatActivity.pendingList.clear();
                            if (optJSONArray != null) {
                                int length = optJSONArray.length();
                                for (int i4 = 0; i4 < length; i4++) {
                                    JSONObject optJSONObject = optJSONArray.optJSONObject(i4);
                                    if (optJSONObject != null) {
                                        // An empty nickname falls back to username, and a missing
                                        // username falls back to the default label.
                                        String optString2 = optJSONObject.optString("nickname", "");
                                        if (optString2.length() == 0) {
                                            optString2 = optJSONObject.optString("username", "成员");
                                        }
                                        // "id" is tried first, then "user_id", then 0. Only
                                        // positive ids are recorded, but the name is still
                                        // previewed without one.
                                        int optInt = optJSONObject.optInt("id", optJSONObject.optInt("user_id", 0));
                                        if (optInt > 0) {
                                            groupChatActivity.pendingList.add(new ObjectPair(Integer.valueOf(optInt), optString2));
                                        }
                                        // Only the first 20 names go into the preview
                                        if (arrayList.size() < 20) {
                                            RuntimeChecks.checkNotNull(optString2);
                                            arrayList.add(optString2);
                                        }
                                    }
                                }
                            }
                            TextView textView3 = groupChatActivity.memberPreview;
                            if (textView3 == null) {
                                RuntimeChecks.throwUninitialized("groupMemberPreview");
                                throw null;
                            }
                            // The count in the header is the number of previewed names, at most
                            // 20, not member_count.
                            textView3.setText("群成员(" + arrayList.size() + ")\n"
                                    + ListUtils.join(arrayList, "、", null, null, null, 62));
                            if (groupChatActivity.isMember) {
                                View view2 = groupChatActivity.joinWrap;
                                if (view2 == null) {
                                    RuntimeChecks.throwUninitialized("groupJoinWrap");
                                    throw null;
                                }
                                view2.setVisibility(View.GONE);
                                View view3 = groupChatActivity.inputBar;
                                if (view3 == null) {
                                    RuntimeChecks.throwUninitialized("groupInputBar");
                                    throw null;
                                }
                                view3.setVisibility(View.VISIBLE);
                                TextView textView4 = groupChatActivity.moreButton;
                                if (textView4 == null) {
                                    RuntimeChecks.throwUninitialized("groupMoreBtn");
                                    throw null;
                                }
                                textView4.setText("更多");
                                View view4 = groupChatActivity.moreButton;
                                if (view4 == null) {
                                    RuntimeChecks.throwUninitialized("groupMoreBtn");
                                    throw null;
                                }
                                view4.setVisibility(View.VISIBLE);
                                // Polling and the hint are set up only while scrollTask is null,
                                // so a repeated success does not start them twice.
                                if (groupChatActivity.scrollTask == null) {
                                    groupChatActivity.isRecording = false;
                                    if (groupChatActivity.hintTask == null) {
                                        GroupChatTask newTask = new GroupChatTask(groupChatActivity, 1);
                                        groupChatActivity.hintTask = newTask;
                                        // Posted once, 30,000 ms (30 s) later; hintTask being
                                        // non-null blocks a second post.
                                        groupChatActivity.delayHandler.postDelayed(newTask, 30000L);
                                    }
                                    groupChatActivity.loadMemberPreview();
                                    // isPolling is set before the async pull starts, which keeps a
                                    // second pull from being queued.
                                    if (!groupChatActivity.isPolling) {
                                        groupChatActivity.isPolling = true;
                                        RuntimeChecks.runAsync(23, "group-pull", new GroupPullCallback(groupChatActivity, 1));
                                    }
                                    return;
                                }
                                return;
                            }
                            View view5 = groupChatActivity.joinWrap;
                            if (view5 == null) {
                                RuntimeChecks.throwUninitialized("groupJoinWrap");
                                throw null;
                            }
                            view5.setVisibility(View.VISIBLE);
                            View view6 = groupChatActivity.inputBar;
                            if (view6 == null) {
                                RuntimeChecks.throwUninitialized("groupInputBar");
                                throw null;
                            }
                            view6.setVisibility(View.GONE);
                            TextView textView5 = groupChatActivity.moreButton;
                            if (textView5 == null) {
                                RuntimeChecks.throwUninitialized("groupMoreBtn");
                                throw null;
                            }
                            textView5.setVisibility(View.GONE);
                            // A non-member has both scheduled tasks removed and the fields nulled,
                            // so they can be started again after joining.
                            GroupChatTask groupChatTask = groupChatActivity.scrollTask;
                            if (groupChatTask != null) {
                                groupChatActivity.mainHandler.removeCallbacks(groupChatTask);
                            }
                            groupChatActivity.scrollTask = null;
                            GroupChatTask groupChatTask2 = groupChatActivity.hintTask;
                            if (groupChatTask2 != null) {
                                groupChatActivity.delayHandler.removeCallbacks(groupChatTask2);
                            }
                            groupChatActivity.hintTask = null;
                            return;
                        }
                    }
                    // Also reached on success with no data object. When the flag is set, the
                    // screen stays open and no message is shown.
                    if (!z3) {
                        String str6 = apiResponse.message;
                        // An empty server message is replaced by the default "not found" text.
                        Toast.makeText(groupChatActivity, str6.length() == 0 ? "群聊不存在" : str6, Toast.LENGTH_SHORT).show();
                        groupChatActivity.finish();
                    }
                }
                return;
            case 2:
                MainActivity mainActivity = (MainActivity) obj2;
                boolean z4 = z;
                String str2 = (String) obj;
                // The prompt is shown only while the activity is alive and the flag is false.
                if (!mainActivity.isDestroyed() && !mainActivity.isFinishing() && !z4) {
                    float f = mainActivity.getResources().getDisplayMetrics().density;
                    LinearLayout linearLayout = new LinearLayout(mainActivity);
                    linearLayout.setOrientation(1);
                    // dp values are scaled by screen density; at density 2.75, 24 dp becomes 66 px
                    // and 8 dp becomes 22 px.
                    int i6 = (int) (24 * f);
                    linearLayout.setPadding(i6, (int) (8 * f), i6, 0);
                    EditText editText = new EditText(mainActivity);
                    editText.setHint("QQ 号(5-15 位数字)");
                    // Input type 2 is the numeric class, which brings up a digit keyboard.
                    editText.setInputType(2);
                    // Caps input at the 15-digit upper bound in the hint; the 5-digit lower bound
                    // is not enforced here.
                    editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(15)});
                    linearLayout.addView(editText);
                    new AlertDialog.Builder(mainActivity).setTitle("完善 QQ 号").setMessage("检测到你的账号还没有绑定 QQ 号,\n绑定后方便好友找到你。也可以稍后在个人中心补填。").setView(linearLayout).setNegativeButton("稍后再说", null).setPositiveButton("绑定", new DialogClickHandler(3, mainActivity, editText, str2)).show();
                }
                return;
            case 3:
                ReplyBottomSheet replyBottomSheet = (ReplyBottomSheet) obj2;
                ApiResponse apiResponse2 = (ApiResponse) obj;
                boolean z5 = z;
                ArrayList arrayList2 = replyBottomSheet.replies;
                // Cleared before parsing so that a failed load shows an empty list rather than
                // stale replies.
                arrayList2.clear();
                if (apiResponse2.isSuccess()) {
                    JSONObject jSONObject2 = apiResponse2.data;
                    // The reply array comes from data.list when present, otherwise from dataArray.
                    // A failed response parses nothing.
                    if (jSONObject2 == null || (jSONArray = jSONObject2.optJSONArray("list")) == null) {
                        jSONArray = apiResponse2.dataArray;
                    }
                } else {
                    jSONArray = null;
                }
                if (jSONArray != null) {
                    int length3 = jSONArray.length();
                    // The loop body is empty; each step's next index is the helper's return value.
                    for (int i7 = 0; i7 < length3; i7 = JsonArrayUtil.collectObjects(jSONArray, i7, "getJSONObject(...)", arrayList2, i7, 1)) {
                    }
                }
                TextView textView6 = replyBottomSheet.titleView;
                if (textView6 == null) {
                    RuntimeChecks.throwUninitialized("replyTitle");
                    throw null;
                }
                StringBuilder sb2 = new StringBuilder("楼中楼(");
                sb2.append(arrayList2.size());
                sb2.append(")");
                textView6.setText(sb2.toString());
                TextView textView7 = replyBottomSheet.emptyView;
                if (textView7 == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                String str7;
                // The text depends only on success; whether it is seen depends on the list being
                // empty.
                if (apiResponse2.isSuccess()) {
                    str7 = "暂无回复,抢沙发";
                } else {
                    str7 = StringHelper.concat(new StringBuilder("加载失败:"), apiResponse2.message, "\n点击重试");
                }
                textView7.setText(str7);
                View view7 = replyBottomSheet.emptyView;
                if (view7 == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                if (arrayList2.isEmpty()) {
                    i = 0;
                }
                view7.setVisibility(i);
                View view8 = replyBottomSheet.emptyView;
                if (view8 == null) {
                    RuntimeChecks.throwUninitialized("replyEmpty");
                    throw null;
                }
                // The click listener keeps the response and the sheet, so tapping the failure text
                // can retry.
                view8.setOnClickListener(new ActionClickListener(19, apiResponse2, replyBottomSheet));
                replyBottomSheet.adapter.notifyDataSetChanged();
                // Scrolls to the newest reply only when the flag is set and there is something to
                // scroll to.
                if (z5 && !arrayList2.isEmpty()) {
                    RecyclerView recyclerView = replyBottomSheet.replyList;
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(arrayList2.size() - 1);
                        return;
                    } else {
                        RuntimeChecks.throwUninitialized("replyList");
                        throw null;
                    }
                }
                return;
            case 4:
                UserActivity userActivity = (UserActivity) obj2;
                ApiResponse apiResponse3 = (ApiResponse) obj;
                boolean z6 = z;
                // Reset before the result is checked, so a failure does not leave the refresh
                // state stuck.
                userActivity.refreshing = false;
                if (apiResponse3.isSuccess()) {
                    SharedPreferences sharedPreferences = AppUtils.prefs;
                    if (sharedPreferences == null) {
                        RuntimeChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    String string = sharedPreferences.getString("token", null);
                    // User data is reloaded only when a token is stored; the toast is shown either
                    // way.
                    if (string != null) {
                        RuntimeChecks.runAsync(31, null, new UserDataLoader(userActivity, string, 1));
                    }
                    // The flag selects the message: true after following, false after unfollowing.
                    String str3 = z6 ? "已关注" : "已取消关注";
                    Toast.makeText(userActivity, str3, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(userActivity, apiResponse3.message, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                UserPostsActivity userPostsActivity = (UserPostsActivity) obj2;
                ApiResponse apiResponse4 = (ApiResponse) obj;
                boolean z7 = z;
                // Cleared on every outcome so that another page can be requested.
                userPostsActivity.loading = false;
                PostAdapter postAdapter = userPostsActivity.postAdapter;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) userPostsActivity.findViewById(R.id.userPostsRefreshLayout);
                // The refresh layout may be absent from the layout; a null lookup is skipped.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (apiResponse4.isSuccess()) {
                    JSONObject jSONObject3 = apiResponse4.data;
                    JSONArray jSONArray2;
                    if (jSONObject3 == null || (jSONArray2 = jSONObject3.optJSONArray("list")) == null) {
                        jSONArray2 = apiResponse4.dataArray;
                    }
                    ArrayList arrayList3 = new ArrayList();
                    if (jSONArray2 != null) {
                        int length4 = jSONArray2.length();
                        for (int i8 = 0; i8 < length4; i8 = JsonArrayUtil.collectObjects(jSONArray2, i8, "getJSONObject(...)", arrayList3, i8, 1)) {
                        }
                    }
                    // "total" from the data object wins; when only a bare array came back, the
                    // parsed count is used.
                    if (jSONObject3 != null) {
                        userPostsActivity.totalCount = jSONObject3.optInt("total", 0);
                    } else {
                        userPostsActivity.totalCount = arrayList3.size();
                    }
                    // The flag marks a next-page load, whose results are appended rather than
                    // replacing the list.
                    if (z7) {
                        if (!arrayList3.isEmpty()) {
                            postAdapter.getClass();
                            List list = postAdapter.posts;
                            int size = list.size();
                            list.addAll(arrayList3);
                            // Notifies only the new rows. With 20 posts shown and 10 loaded, it
                            // inserts at positions 20 to 29.
                            postAdapter.notifyItemRangeInserted(size, arrayList3.size());
                        }
                        // Nothing more was loaded, so step the page back
                        if (arrayList3.isEmpty()) {
                            userPostsActivity.page--;
                        }
                    } else if (!arrayList3.isEmpty()) {
                        View view9 = userPostsActivity.statusText;
                        if (view9 != null) {
                            view9.setVisibility(View.GONE);
                            // In "followed" mode the posts go to circleAdapter, not postAdapter.
                            if (RuntimeChecks.areEqual(userPostsActivity.mode, "followed")) {
                                userPostsActivity.circleAdapter.setItems(arrayList3);
                                return;
                            } else {
                                postAdapter.setPosts(arrayList3);
                                return;
                            }
                        }
                        RuntimeChecks.throwUninitialized("statusText");
                        throw null;
                    } else {
                        TextView textView8 = userPostsActivity.statusText;
                        if (textView8 == null) {
                            RuntimeChecks.throwUninitialized("statusText");
                            throw null;
                        }
                        String str4 = userPostsActivity.mode;
                        String str8;
                        // The empty-list message depends on mode; any mode other than the two
                        // named ones gets the circles text.
                        if (RuntimeChecks.areEqual(str4, "my_posts")) {
                            str8 = "还没有发过帖子";
                        } else if (RuntimeChecks.areEqual(str4, "my_favorites")) {
                            str8 = "还没有收藏帖子";
                        } else {
                            str8 = "还没有关注任何圈子";
                        }
                        textView8.setText(str8);
                        textView8.setVisibility(View.VISIBLE);
                        if (RuntimeChecks.areEqual(userPostsActivity.mode, "followed")) {
                            userPostsActivity.circleAdapter.setItems(arrayList3);
                        } else {
                            postAdapter.setPosts(arrayList3);
                        }
                        return;
                    }
                } else if (z7) {
                    // The page is stepped back so that the next load-more asks for the same page
                    // again.
                    userPostsActivity.page--;
                    Toast.makeText(userPostsActivity, "加载更多失败:" + apiResponse4.message, Toast.LENGTH_SHORT).show();
                } else {
                    View view10 = userPostsActivity.statusText;
                    if (view10 != null) {
                        view10.setVisibility(View.VISIBLE);
                        TextView textView9 = userPostsActivity.statusText;
                        if (textView9 == null) {
                            RuntimeChecks.throwUninitialized("statusText");
                            throw null;
                        }
                        textView9.setText("加载失败:" + apiResponse4.message + "\n点击重试");
                        return;
                    }
                    RuntimeChecks.throwUninitialized("statusText");
                    throw null;
                }
        }
    }

    /**
     * Used by the cases whose argument is a String (0 and 2).
     */
    public ActivityUpdateTask(int i, AppCompatActivity appCompatActivity, String str, boolean z) {
        this.taskType = i;
        this.target = appCompatActivity;
        this.flag = z;
        this.argument = str;
    }

    /**
     * Used by the cases whose argument is an ApiResponse. Note the parameter order differs from
     * the other constructor.
     */
    public ActivityUpdateTask(Object obj, ApiResponse apiResponse, boolean z, int i) {
        this.taskType = i;
        this.target = obj;
        this.argument = apiResponse;
        this.flag = z;
    }
}
