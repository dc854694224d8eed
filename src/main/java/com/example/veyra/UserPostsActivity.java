/*
 * Shows the user's own posts, favourite posts or followed circles, chosen by the "mode" intent
 * extra. onCreate sets the title and wires the back, status and pull-to-refresh listeners. It
 * attaches circleAdapter for "followed" and postAdapter for any other mode, and in post modes adds
 * a scroll listener that requests further pages. Both loadPosts and the scroll listener run an
 * ActivityUpdateAction on a new thread. They share page, loading and totalCount, which decide
 * whether another page is requested.
 */
package com.example.veyra;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lookingpet.www.sl.R;

import kotlin.concurrent.ThreadsKt;
import unnamed.ActivityUpdateAction;
import unnamed.AppUtils;
import unnamed.ForwardingCallback;
import unnamed.StringUtils;
import unnamed.UserPostsClickHandler;
import unnamed.UserPostsClickListener;

/**
 * 用户帖子列表页
 * 支持三种模式：my_posts（我的帖子）/my_favorites（我的收藏）/followed（我关注的圈子）
 */
public final class UserPostsActivity extends AppCompatActivity {
    public static final int defaultIndex = 0;

    public final PostAdapter postAdapter = new PostAdapter(0);
    public final CircleAdapter circleAdapter = new CircleAdapter(0);

    public String mode = "my_posts";
    public TextView listTitle;
    public RecyclerView userList;
    public TextView statusText;

    /**
     * Pages are numbered from 1, and the scroll listener counts 20 posts per page.
     */
    public int page = 1;
    /**
     * Set to true before each request starts, so the scroll listener does not begin another
     * request while it holds.
     */
    public boolean loading = false;
    /**
     * While this is 0 the scroll listener never pages, because page * 20 is at least 20.
     */
    public int totalCount = 0;

    public void loadPosts() {
        String token = AppUtils.prefs.getString("token", null);

        if (token == null || StringUtils.isBlank(token)) {
            Toast.makeText(UserPostsActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // A fresh load goes back to the first page.
            page = 1;
            statusText.setVisibility(View.VISIBLE);
            statusText.setText("加载中…");
            loading = true;
            // The last argument is false here and true from the scroll listener; that flag is the
            // only difference between the two calls.
            ThreadsKt.thread(true, false, null, null, -1, new ActivityUpdateAction(3, UserPostsActivity.this, token, false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_posts);

        // 获取 mode 参数
        mode = getIntent().getStringExtra("mode");
        // Without the extra the screen shows my_posts.
        if (mode == null) mode = "my_posts";

        listTitle = findViewById(R.id.listTitle);
        userList = findViewById(R.id.userList);
        statusText = findViewById(R.id.userListStatus);

        String title;
        if (mode.equals("my_posts")) {
            title = "我的帖子";
        } else if (mode.equals("my_favorites")) {
            title = "我的收藏";
        } else {
            // Any mode other than the first two gets this title, while only exactly "followed"
            // switches to circleAdapter below.
            title = "我关注的圈子";
        }
        listTitle.setText(title);

        findViewById(R.id.backBtn).setOnClickListener(new UserPostsClickListener(UserPostsActivity.this, 0));

        userList.setLayoutManager(new LinearLayoutManager(UserPostsActivity.this));
        statusText.setOnClickListener(new UserPostsClickListener(UserPostsActivity.this, 1));

        SwipeRefreshLayout refresh = findViewById(R.id.userPostsRefreshLayout);
        refresh.setOnRefreshListener(new ForwardingCallback(UserPostsActivity.this, 28));

        // Followed mode gets no scroll listener, so the circle list is never paged.
        if (mode.equals("followed")) {
            userList.setAdapter(circleAdapter);
            circleAdapter.onItemClick = new UserPostsClickHandler(UserPostsActivity.this, 0);
        } else {
            userList.setAdapter(postAdapter);
            if (mode.equals("my_posts")) {
                // Only my_posts sets itemCallback. my_favorites leaves postAdapter's callback as
                // it was.
                postAdapter.itemCallback = new UserPostsClickHandler(UserPostsActivity.this, 1);
            }
            
            // 滚动到底部自动加载下一页
            userList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // Returns early while a request is running, while the list is empty, or once
                    // every page is loaded. With totalCount 45, page 2 gives 40 < 45 and may load
                    // page 3; page 3 gives 60 >= 45 and stops.
                    if (loading || postAdapter.posts.size() == 0 || (page * 20) >= totalCount) return;
                    RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                    LinearLayoutManager lm = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    // Fires once the last visible row is among the final three. With 20 posts,
                    // positions 17 to 19 start the next page.
                    if (lm != null && lm.findLastVisibleItemPosition() >= postAdapter.posts.size() - 3) {
                        String token = AppUtils.prefs.getString("token", null);
                        // Only null is rejected here, while loadPosts also rejects a blank token.
                        if (token != null) {
                            // page is raised and loading is set before the thread starts, so later
                            // scroll events in the same gesture return early.
                            page++;
                            loading = true;
                            ThreadsKt.thread(true, false, null, null, -1, new ActivityUpdateAction(3, UserPostsActivity.this, token, true));
                        }
                    }
                }
            });
        }

        // Runs after the views and adapters are set up, because it writes statusText and starts
        // the first page.
        loadPosts();
    }
}
