/*
 * Search screen with three result tabs for circles, posts and users, each with its own
 * RecyclerView, adapter and paging state. Tab clicks go to switchTab. It either shows results
 * already loaded for the current query or starts a background search for that tab. The scroll
 * listeners read this class's per-tab loaded, loading, page and hasMore fields to fetch further
 * pages. showStatus and showTabList switch between a single status line and exactly one visible
 * list. When the screen opens, a hot-topic list is fetched in the background.
 */
package com.example.veyra;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.BackgroundThread;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.ContextActionFunction;
import unnamed.DispatchTask;
import unnamed.EditorActionListener;
import unnamed.FollowClickListener;
import unnamed.InputTextWatcher;
import unnamed.SearchClickListener;
import unnamed.SearchRequestCallback;
import unnamed.SearchType;
import unnamed.StringUtils;
import unnamed.TaskRunner2;

public final class SearchActivity extends AppCompatActivity {
    public static final int ZERO = 0;

    public EditText searchInput;
    public View searchCancel, searchClear;
    public View searchTabRow, searchTabCircle, searchTabPost, searchTabUser;
    public RecyclerView searchCircleList, searchPostList, searchUserList;
    public TextView searchStatusText;

    /**
     * Starts on CIRCLE, which matches the circle tab being marked selected in onCreate.
     */
    public SearchType currentTab = SearchType.CIRCLE;
    /**
     * While this is empty, switchTab shows the input prompt and none of the scroll listeners will
     * page.
     */
    public String currentQuery = "";

    // 分页+缓存状态（每Tab独立）
    public boolean circleLoaded = false, postLoaded = false, userLoaded = false;
    /**
     * Loading allows one in-flight request per tab, and Loaded lets switchTab reuse results
     * instead of searching again.
     */
    public boolean circleLoading = false, postLoading = false, userLoading = false;
    /**
     * Pages start at 1 and the scroll listeners request page + 1. Once HasMore is false, that tab
     * stops paging.
     */
    public int circlePage = 1, postPage = 1, userPage = 1;
    public boolean circleHasMore = true, postHasMore = true, userHasMore = true;

    // Adapters
    public final CircleAdapter circleAdapter = new CircleAdapter(0);
    public final PostTiebaAdapter postAdapter = new PostTiebaAdapter(0);
    public final UserSearchAdapter userAdapter = new UserSearchAdapter();

    // ── UserSearchAdapter ─────────────────────────────────────────
    public final class UserSearchAdapter extends RecyclerView.Adapter<UserSearchAdapter.VH> {
        /**
         * Raw user JSON objects in display order; adapter positions index this list directly.
         */
        public final ArrayList<JSONObject> items = new ArrayList<>();

        public final class VH extends RecyclerView.ViewHolder {
            public final TextView avatarText, nameText, subText, followBtn;
            public final ImageView avatarImg;
            public VH(@NonNull View v) {
                super(v);
                avatarText = v.findViewById(R.id.userRowAvatarText);
                avatarImg  = v.findViewById(R.id.userRowAvatarImg);
                nameText   = v.findViewById(R.id.userRowName);
                subText    = v.findViewById(R.id.userRowSub);
                followBtn  = v.findViewById(R.id.userRowFollowBtn);
            }
        }

        @NonNull @Override
        public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull VH h, int pos) {
            // The display name falls back from nickname to username to a default label. For
            // example, nickname "" and username "amy" give the name "amy" and the subtitle "@amy".
            JSONObject u = items.get(pos);
            String name = u.optString("nickname", "");
            if (name.isEmpty()) name = u.optString("username", "用户");
            h.nameText.setText(name);
            h.subText.setText("@" + u.optString("username", ""));
            h.avatarText.setText(StringUtils.takeChars(1, name));

            // 头像图片
            String avatarUrl = u.optString("avatar", "");
            // Visibility is set on both branches because a recycled holder keeps the previous
            // row's state.
            if (!StringUtils.isBlank(avatarUrl)) {
                // The image is circle-cropped, and the same circle drawable is used as the
                // placeholder while loading and as the fallback on error.
                RequestManager loader = com.bumptech.glide.Glide.with(h.itemView.getContext());
                ((RequestBuilder) ((RequestBuilder) loader.load(AvatarUrls.resolve(avatarUrl))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.drawable.bg_avatar_circle))
                        .error(R.drawable.bg_avatar_circle))
                        .into(h.avatarImg);
                h.avatarImg.setVisibility(View.VISIBLE);
            } else {
                h.avatarImg.setVisibility(View.GONE);
            }

            // 关注状态
            boolean followed = u.optBoolean("is_followed", false);
            // Both ids default to 0, so when no user_id is stored, a row without an id counts as
            // the signed-in user and its follow button is hidden.
            int targetId = u.optInt("id", 0);
            // 不显示自己的关注按钮
            boolean isMe = targetId == AppUtils.prefs.getInt("user_id", 0);
            h.followBtn.setVisibility(isMe ? View.GONE : View.VISIBLE);
            // The label and the selected state both follow is_followed. The click listener
            // receives the row, its position and that state.
            h.followBtn.setText(followed ? "已关注" : "+ 关注");
            h.followBtn.setSelected(followed);
            h.followBtn.setOnClickListener(new FollowClickListener(this, u, pos, followed));

            h.itemView.setOnClickListener(new SearchClickListener(8, h, u, name));
        }

        @Override
        public final int getItemCount() { return items.size(); }

        /**
         * Assigned in onCreate before the adapter is attached to the user list.
         */
        public SearchRequestCallback followListener;
    }

    /**
     * Needs a non-blank stored token; without one the screen shows a login prompt instead of
     * searching. The searching status hides all lists until results arrive.
     */
    public final void searchUsers(String query) {
        SharedPreferences prefs = AppUtils.prefs;
        String token = prefs.getString("token", null);
        if (token == null || StringUtils.isBlank(token)) { showStatus("登录后可搜索用户"); return; }
        showStatus("搜索中…");
        BackgroundThread.start(31, null, new TaskRunner2(query, token, this, 5));
    }
    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_search);

        searchInput = findViewById(R.id.searchInput);
        searchCancel= findViewById(R.id.searchCancel);
        searchClear = findViewById(R.id.searchClear);
        searchTabRow    = findViewById(R.id.searchTabRow);
        searchTabCircle = findViewById(R.id.searchTabCircle);
        searchTabPost   = findViewById(R.id.searchTabPost);
        searchTabUser   = findViewById(R.id.searchTabUser);
        searchCircleList= findViewById(R.id.searchCircleList);
        searchPostList  = findViewById(R.id.searchPostList);
        searchUserList  = findViewById(R.id.searchUserList);
        searchStatusText= findViewById(R.id.searchStatusText);

        // 配置RecyclerViews
        searchCircleList.setLayoutManager(new LinearLayoutManager(this));
        // Every list gets a LinearLayoutManager. The scroll listeners return early for any other
        // layout manager, so changing it here would disable paging.
        searchCircleList.setAdapter(circleAdapter);
        searchPostList.setLayoutManager(new LinearLayoutManager(this));
        searchPostList.setAdapter(postAdapter);
        searchUserList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter.followListener = new SearchRequestCallback(this);
        searchUserList.setAdapter(userAdapter);

        // 滚动触底加载
        searchCircleList.addOnScrollListener(new SearchActivity$onCreate$2(this));
        searchPostList.addOnScrollListener(new SearchActivity$onCreate$3(this));
        searchUserList.addOnScrollListener(new SearchActivity$onCreate$4(this));

        searchTabCircle.setSelected(true);

        // ── 事件绑定 ──
        searchCancel.setOnClickListener(v -> finish());
        // Clearing the input also resets the screen to the input prompt.
        searchClear.setOnClickListener(v -> { searchInput.setText(""); showStatus("输入关键字搜索"); });

        searchInput.addTextChangedListener(new InputTextWatcher(this, 1));

        searchTabCircle.setOnClickListener(v -> switchTab(SearchType.CIRCLE));
        searchTabPost.setOnClickListener(v -> switchTab(SearchType.POST));
        searchTabUser.setOnClickListener(v -> switchTab(SearchType.USER));

        searchInput.setOnEditorActionListener(new EditorActionListener(this, 2));

        // 圈子点击
        circleAdapter.onItemClick = new ContextActionFunction(this, 3);

        searchInput.requestFocus();

        View hotRoot = findViewById(R.id.hotTopicContainer);
        LinearLayout chipList = findViewById(R.id.hotTopicChipList);
        // Hot topics load in the background regardless of any query, and the task receives the
        // container and the chip list to fill.
        BackgroundThread.start(31, null, new TaskRunner2(6, this, hotRoot, chipList));
    }

    // ── 切换Tab + 触发搜索 ──
    public final void switchTab(SearchType tab) {
        // Tapping the tab that is already current does nothing, so it never re-runs a search.
        if (tab == currentTab) return;
        currentTab = tab;
        searchTabCircle.setSelected(tab == SearchType.CIRCLE);
        searchTabPost.setSelected(tab == SearchType.POST);
        searchTabUser.setSelected(tab == SearchType.USER);

        // With no query, switching tabs only updates the tab highlight and shows the prompt.
        if (currentQuery.isEmpty()) {
            showStatus("输入关键字搜索");
            return;
        }

        switch (tab) {
            case CIRCLE:
                // Circle search copies the current query into kw before the background task
                // starts.
                if (circleLoaded) showTabList(SearchType.CIRCLE);
                else { String kw = currentQuery; showStatus("搜索中…"); BackgroundThread.start(31, null, new DispatchTask(16, kw, this)); }
                break;
            case POST:
                // Post search starts from the activity alone, without passing the query to the
                // task.
                if (postLoaded) showTabList(SearchType.POST);
                else { showStatus("搜索中…"); BackgroundThread.start(31, null, new ActionDispatcher(this, 11)); }
                break;
            case USER:
                // The user tab goes through searchUsers, so it still needs a login token.
                if (userLoaded) showTabList(SearchType.USER);
                else { searchUsers(currentQuery); }
                break;
            default:
                // Unreachable for the three tab values handled above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Hides the status line and shows only the list for the given tab, the reverse of showStatus.
     */
    public final void showTabList(SearchType tab) {
        searchStatusText.setVisibility(View.GONE);
        searchCircleList.setVisibility(tab == SearchType.CIRCLE ? View.VISIBLE : View.GONE);
        searchPostList.setVisibility(tab == SearchType.POST     ? View.VISIBLE : View.GONE);
        searchUserList.setVisibility(tab == SearchType.USER     ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides every list, so a status message always replaces any results on screen.
     */
    public final void showStatus(String text) {
        searchStatusText.setVisibility(View.VISIBLE);
        searchStatusText.setText(text);
        searchCircleList.setVisibility(View.GONE);
        searchPostList.setVisibility(View.GONE);
        searchUserList.setVisibility(View.GONE);
    }
}
