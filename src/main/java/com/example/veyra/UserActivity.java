package com.example.veyra;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiResponse;
import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.BadgedTextFactory;
import unnamed.KotlinSupport;
import unnamed.StringUtils;
import unnamed.TabType;
import unnamed.UserActivityClickListener;
import unnamed.UserDataLoader;
import unnamed.UserListUpdater;
import unnamed.VeyraApi;

/**
 * Another user's profile, started with the extras user_id, nickname and avatar. The header comes
 * from UserDataLoader / UserProfileLoader, the buttons go through UserActivityClickListener, and
 * the four tabs (posts, replies, circles, groups) are loaded into their adapters by
 * UserListUpdater.
 */
public final class UserActivity extends AppCompatActivity {
    public static final int DEFAULT_TAB = 0;

    public int userId;
    public String nickname = "";

    // Relation to the signed-in user, filled by applyUserInfo
    public boolean following;
    public boolean canSend = true;
    public String sendReason = "";
    // Set while a follow request runs
    public boolean refreshing;

    // Tabs
    public TabType currentTab = TabType.values()[DEFAULT_TAB];
    public final Set<TabType> loadedTabs = new LinkedHashSet<>();
    public boolean loadingContent;
    // Posts and replies load page by page: the next page to ask for and the server's total
    public int postsPage = 1;
    public int postsTotal;
    public int otherPage = 1;
    public int otherTotal;
    public final UserPostCardAdapter postAdapter = new UserPostCardAdapter();
    public final UserTimelineAdapter timelineAdapter = new UserTimelineAdapter();
    public final UserCircleRowAdapter circleAdapter = new UserCircleRowAdapter();
    public final UserGroupRowAdapter groupAdapter = new UserGroupRowAdapter();

    // Views
    public TextView userName;
    public TextView nickText;
    public TextView avatarText;
    public ImageView avatarImage;
    public TextView levelBadge;
    public TextView bioText;
    public TextView followButton;
    public TextView contentStatus;
    public RecyclerView contentList;
    public final TextView[] tabViews = new TextView[4];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        userId = getIntent().getIntExtra("user_id", 0);
        String name = getIntent().getStringExtra("nickname");
        if (name != null) nickname = name;
        String avatar = getIntent().getStringExtra("avatar");

        userName = findViewById(R.id.userName);
        nickText = findViewById(R.id.userNick);
        avatarText = findViewById(R.id.userAvatarText);
        avatarImage = findViewById(R.id.userAvatarImg);
        levelBadge = findViewById(R.id.userLevel);
        bioText = findViewById(R.id.userBio);
        followButton = findViewById(R.id.userFollowBtn);
        contentStatus = findViewById(R.id.userContentStatus);
        contentList = findViewById(R.id.userContentList);
        tabViews[0] = findViewById(R.id.userTabPosts);
        tabViews[1] = findViewById(R.id.userTabReplies);
        tabViews[2] = findViewById(R.id.userTabCircles);
        tabViews[3] = findViewById(R.id.userTabGroups);

        // The extras show the user at once; the profile request replaces them.
        userName.setText(BadgedTextFactory.withBadge(userId, nickname));
        nickText.setText(nickname);
        avatarText.setText(StringUtils.take(1, nickname));
        AvatarUrls.loadAvatar(this, avatar != null ? avatar : "", avatarImage);

        findViewById(R.id.backBtn).setOnClickListener(new UserActivityClickListener(this, 0));
        followButton.setOnClickListener(new UserActivityClickListener(this, 1));
        findViewById(R.id.userMessageBtn).setOnClickListener(new UserActivityClickListener(this, 2));
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setOnClickListener(new UserActivityClickListener(this, 3 + i));
        }
        // Tapping the status text ("点击重试") reloads the current tab.
        contentStatus.setOnClickListener(new UserActivityClickListener(this, 7));

        contentList.setLayoutManager(new LinearLayoutManager(this));
        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Only posts and replies page; the next page loads within 3 rows of the end while
                // fewer rows than the total are shown.
                int shown;
                int total;
                if (currentTab == TabType.POSTS) {
                    shown = postAdapter.posts.size();
                    total = postsTotal;
                } else if (currentTab == TabType.REPLIES) {
                    shown = timelineAdapter.items.size();
                    total = otherTotal;
                } else {
                    return;
                }
                if (loadingContent || shown == 0 || shown >= total) return;
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                if (lm != null && lm.findLastVisibleItemPosition() >= shown - 3) {
                    loadContent(currentTab, true);
                }
            }
        });

        // The profile answer carries the relation, which is applied when a token is stored.
        String token = AppUtils.prefs.getString("token", null);
        KotlinSupport.startThread(31, null, new UserDataLoader(this, token, 0));
        switchTab(currentTab);
    }

    /** Shows the relation: follow state and whether a private message may be sent. */
    public final void applyUserInfo(JSONObject relation) {
        following = relation.optBoolean("following", false);
        canSend = relation.optBoolean("can_send", true);
        sendReason = relation.optString("send_reason", "");
        followButton.setText(following ? "已关注" : "+ 关注");
        followButton.setSelected(following);
    }

    /** Shows the tab's list, loading it the first time (or again after it was dropped from loadedTabs). */
    public final void switchTab(TabType tab) {
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            boolean active = i == tab.ordinal();
            tabViews[i].setTextColor(active ? 0xFF1F2329 : 0xFF9AA3AC);
            tabViews[i].setSelected(active);
        }
        RecyclerView.Adapter<?> adapter;
        switch (tab) {
            case POSTS:
                adapter = postAdapter;
                break;
            case REPLIES:
                adapter = timelineAdapter;
                break;
            case CIRCLES:
                adapter = circleAdapter;
                break;
            default:
                adapter = groupAdapter;
                break;
        }
        contentList.setAdapter(adapter);
        contentStatus.setVisibility(View.GONE);
        if (!loadedTabs.contains(tab)) {
            loadContent(tab, false);
        }
    }

    /** Loads page 1 of a tab, or with append the next page, off the main thread. */
    public final void loadContent(TabType tab, boolean append) {
        loadingContent = true;
        if (!append) {
            contentStatus.setVisibility(View.VISIBLE);
            contentStatus.setText("加载中…");
        }
        int page = !append ? 1 : tab == TabType.POSTS ? postsPage : otherPage;
        String token = AppUtils.prefs.getString("token", null);
        // GET /api/users/{id}/posts, /replies, /circles or /groups
        String path = "/api/users/" + userId + "/" + tab.name().toLowerCase(Locale.ROOT) + "?page=" + page + "&page_size=20";
        KotlinSupport.startThread(31, null, () -> {
            ApiResponse response = VeyraApi.getRequest(path, token);
            JSONObject data = response.data;
            JSONArray list = data != null ? data.optJSONArray("list") : null;
            if (list == null) list = response.dataArray;
            ArrayList<JSONObject> items = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) items.add(item);
                }
            }
            int total = data != null ? data.optInt("total", items.size()) : items.size();
            runOnUiThread(new UserListUpdater(this, response, append, tab, total, items, page));
            return Unit.INSTANCE;
        });
    }
}
