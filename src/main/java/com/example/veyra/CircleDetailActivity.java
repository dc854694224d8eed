/*
 * Shows one circle's header and its paged post list, loading pages on background threads started
 * with Kotlin's thread helper. The circle id and name arrive as intent extras. Clicks, refresh,
 * post actions and activity results go to helper callbacks that receive this activity and a
 * numeric selector. While resumed it registers publishCallback on PostPublishService's static
 * fields and reads that service's progress, title, cover and error state to show a progress card
 * and a single success or failure toast.
 */
package com.example.veyra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.concurrent.ThreadsKt;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import com.lookingpet.www.sl.R;

import unnamed.ActionDispatcher;
import unnamed.CircleDetailCallback;
import unnamed.CircleDetailCallback2;
import unnamed.ObjectPair;
import unnamed.OverlayRunnable;
import unnamed.StringUtils;
import unnamed.ViewClickListener;

/**
 * 圈子详情页：展示帖子列表，支持发帖和关注/取关
 */
public final class CircleDetailActivity extends AppCompatActivity {

    /**
     * Read from the circle_id extra in onCreate, defaulting to 0 when absent.
     */
    public int circleId;
    public String circleTitle = "圈子";
    public boolean isFollowed;

    // 帖子列表
    public RecyclerView postList;
    public final PostAdapter postAdapter = new PostAdapter(0);
    /**
     * The scroll listener requests page currentPage + 1, and only while hasMore is true and
     * isLoadingMore is false.
     */
    public int currentPage = 1;
    public boolean isLoadingMore;
    public boolean hasMore = true;

    // UI
    public ImageView circleIconImage;
    public TextView circleIconView, circleNameView, circleDescView;
    public TextView followBtn, postCountView, followCountView, emptyText;
    public ImageView moreBtn;
    public TextView setAvatarBtn;
    public TextView fabCreatePost;

    public String circleIconUrl = "";
    public boolean isEmpty;
    public int postPolicy;

    /**
     * These launchers are registered as field initializers, during construction, which meets the
     * Activity Result API rule that registration happen before the activity starts. Each result
     * goes to a CircleDetailCallback with its own selector.
     */
    public final ActivityResultLauncher<Intent> createPostLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CircleDetailCallback(this, 0));

    public final ActivityResultLauncher<String> imagePickLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new CircleDetailCallback(this, 1));

    public final ActivityResultLauncher<Intent> publishLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CircleDetailCallback(this, 2));

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_circle_detail);

        circleId = getIntent().getIntExtra("circle_id", 0);
        String name = getIntent().getStringExtra("circle_name");
        // A missing circle_name extra leaves the title as 圈子.
        circleTitle = name != null ? name : "圈子";

        // 初始化视图
        circleIconView = findViewById(R.id.detailCircleIcon);
        circleIconImage = findViewById(R.id.detailCircleIconImage);
        circleNameView = findViewById(R.id.detailCircleName);
        circleDescView = findViewById(R.id.detailCircleDesc);
        followBtn = findViewById(R.id.detailFollowBtn);
        postCountView = findViewById(R.id.detailPostCount);
        followCountView = findViewById(R.id.detailFollowCount);
        postList = findViewById(R.id.detailPostList);
        emptyText = findViewById(R.id.detailEmptyText);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.postRefreshLayout);
        fabCreatePost = findViewById(R.id.fabCreatePost);
        setAvatarBtn = findViewById(R.id.detailSetAvatarBtn);

        // 设置圈子名
        circleNameView.setText(circleTitle);
        circleIconView.setText(StringUtils.takeFirst(1, circleTitle));

        // 设置帖子列表
        postList.setLayoutManager(new LinearLayoutManager(this));
        postList.setAdapter(postAdapter);

        // 加载帖子
        reloadPosts();

        // 关注按钮
        followBtn.setOnClickListener(new ViewClickListener(this, 4));

        // 发帖 FAB
        fabCreatePost.setOnClickListener(new ViewClickListener(this, 5));

        // 设为头像
        setAvatarBtn.setOnClickListener(new ViewClickListener(this, 6));

        // 头像点击
        View avatarWrap = findViewById(R.id.detailAvatarWrap);
        avatarWrap.setOnClickListener(new ViewClickListener(this, 0));

        // 更多
        moreBtn = findViewById(R.id.detailMoreBtn);
        moreBtn.setOnClickListener(new ViewClickListener(this, 1));

        // 返回
        findViewById(R.id.backBtn).setOnClickListener(new ViewClickListener(this, 2));

        // 空列表提示点击
        emptyText.setOnClickListener(new ViewClickListener(this, 3));

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new CircleDetailCallback(this, 3));

        // 滚动加载更多
        postList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Upward and zero scrolls are ignored, so only scrolling down can trigger the next
                // page.
                if (dy <= 0) return;
                RecyclerView.LayoutManager recyclerViewLayoutManager = rv.getLayoutManager();
                LinearLayoutManager lm = (recyclerViewLayoutManager instanceof LinearLayoutManager)
                        ? (LinearLayoutManager) recyclerViewLayoutManager : null;
                if (lm == null) return;
                int lastVisible = lm.findLastVisibleItemPosition();
                int total = postAdapter.posts.size();
                // Fires once the last visible post is within three of the end of
                // postAdapter.posts: with 20 posts, position 17 or later starts a load.
                // isLoadingMore is set before the thread starts, so further scroll events during
                // the request don't start a second one.
                if (lastVisible >= total - 3 && hasMore && !isLoadingMore) {
                    isLoadingMore = true;
                    // The helper's arguments start the thread at once as a non-daemon, unnamed
                    // thread with the default class loader and priority.
                    ThreadsKt.thread(true, false, null, null, -1, new OverlayRunnable(CircleDetailActivity.this, currentPage + 1, 1));
                }
            }
        });

        // 帖子操作回调
        postAdapter.itemCallback = new CircleDetailCallback2(this, 1);
    }

    public final void reloadPosts() {
        // Runs the load off the main thread. It is called from onCreate and after each successful
        // publish handled in this class.
        ThreadsKt.thread(true, false, null, null, -1, new ActionDispatcher(this, 5));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unhooks the static listener so the service's progress updates don't reach a paused
        // activity; onResume sets it again.
        PostPublishService.progressListener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        PostPublishService.progressListener = publishCallback;
        // Catches up on progress that arrived while the listener was cleared.
        if (PostPublishService.isPublishing) {
            updatePublishProgress(PostPublishService.progress, PostPublishService.progressText);
        }

        ObjectPair pair = null;
        // A finished publish takes priority, and an error counts only once publishing has stopped.
        // The flags are cleared below so the toast shows once: errorMessage x with isPublishing
        // false gives 发布失败:x, then errorMessage becomes null.
        if (PostPublishService.isPublished) {
            pair = new ObjectPair(Boolean.TRUE, null);
        } else if (!PostPublishService.isPublishing && PostPublishService.errorMessage != null) {
            pair = new ObjectPair(Boolean.FALSE, PostPublishService.errorMessage);
        }

        if (pair != null) {
            boolean success = (Boolean) pair.first;
            String error = (String) pair.second;
            if (PostPublishService.isPublished) PostPublishService.isPublished = false;
            if (!PostPublishService.isPublishing) PostPublishService.errorMessage = null;
            if (!PostPublishService.isPublishing) findViewById(R.id.publishProgressCard).setVisibility(View.GONE);
            if (success) {
                Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
                reloadPosts();
            } else {
                String msg = error != null ? error : "未知错误";
                Toast.makeText(this, "发布失败:" + msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static boolean isPublishing;

    /**
     * Created at construction, so it exists by the time onResume hands it to PostPublishService,
     * though it is declared below that method.
     */
    public final CircleDetailCallback2 publishCallback = new CircleDetailCallback2(this, 0);

    /**
     * The statuses done and error hide the card and show a toast; done also reloads posts. Any
     * other status shows the card and fills it from PostPublishService's cover, title and progress
     * text, not from the status argument.
     */
    public final void updatePublishProgress(int progress, String status) {
        View progressCard = findViewById(R.id.publishProgressCard);
        ProgressBar progressBar = findViewById(R.id.publishProgress);

        if ("done".equals(status)) {
            progressCard.setVisibility(View.GONE);
            Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
            reloadPosts();
            return;
        }
        if ("error".equals(status)) {
            progressCard.setVisibility(View.GONE);
            String msg = PostPublishService.errorMessage;
            Toast.makeText(this, "发布失败:" + (msg != null ? msg : "未知错误"), Toast.LENGTH_LONG).show();
            return;
        }

        progressCard.setVisibility(View.VISIBLE);

        ImageView publishCover = (ImageView) findViewById(R.id.publishCover);
        String img = PostPublishService.coverImage;
        // Without a cover the image view keeps whatever it showed before.
        if (img.length() > 0) {
            Glide.with(this)
                    .load(img)
                    .centerCrop()
                    .placeholder(R.color.page_bg)
                    .into(publishCover);
        }

        TextView publishTitle = findViewById(R.id.publishTitle);
        publishTitle.setText(PostPublishService.pendingTitle);

        TextView publishStatus = findViewById(R.id.publishStatus);
        publishStatus.setText(PostPublishService.progressText);

        // Only 1 to 99 gives a determinate bar: 45 shows 45, while 0 or 100 switch to the
        // indeterminate animation.
        if (1 <= progress && progress < 100) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
        } else {
            progressBar.setIndeterminate(true);
        }
    }

    /**
     * Uses the same labels and selected state as the follow button in CircleAdapter rows.
     */
    public final void updateFollowButton() {
        followBtn.setText(isFollowed ? "已关注" : "+ 关注");
        followBtn.setSelected(isFollowed);
    }

    public final void loadCircleIcon(String path) {
        // Glide rejects loads for a destroyed activity, so a call made while the activity is
        // closing is dropped here.
        if (isDestroyed() || isFinishing()) return;
        // A null or blank path hides the icon image.
        if (!StringUtils.isNullOrBlank(path)) {
            RequestBuilder bld = Glide.with(this).load(path);
            bld = bld.apply(new RequestOptions().transform(new CircleCrop()));
            bld.into(circleIconImage);
            circleIconImage.setVisibility(View.VISIBLE);
        } else {
            circleIconImage.setVisibility(View.GONE);
        }
    }
}
