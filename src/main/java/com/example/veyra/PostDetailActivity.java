package com.example.veyra;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.Player;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionRequest;
import unnamed.ActivityResultHandler;
import unnamed.MatrixHolder;
import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.BadgedTextFactory;
import unnamed.BitmapHolder;
import unnamed.BooleanBox;
import unnamed.ClickDispatcher;
import unnamed.ClickHandler;
import unnamed.ContentLongClickListener;
import unnamed.DeleteCommentClickListener;
import unnamed.DetailScrollListener;
import unnamed.DialogDismissListener;
import unnamed.DislikeClickListener;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import unnamed.PermissionUtils;
import unnamed.ImageClickListener;
import unnamed.ImageSizeLoader;
import unnamed.InsetsPaddingListener;
import unnamed.JsonArrayUtil;
import unnamed.MediaClickListener;
import unnamed.MediaPreparedListener2;
import unnamed.MentionSpanParser;
import unnamed.MentionTextWatcher;
import unnamed.MutableInt;
import unnamed.ObjectPair;
import unnamed.PlaybackErrorListener2;
import unnamed.PlayerSeekListener;
import unnamed.PostActionClickListener;
import unnamed.PostDetailAction;
import unnamed.PostDetailCallback;
import unnamed.PostDetailClickListener;
import unnamed.PostDetailClickListener2;
import unnamed.PostDetailState;
import unnamed.PostDetailUpdater;
import unnamed.PostLongClickListener;
import unnamed.ReplyDialogShowListener;
import unnamed.ReplyDismissListener;
import unnamed.ReplyExpandListener;
import unnamed.ScrollChangeListener;
import unnamed.StringUtils;
import unnamed.TaskRunner;
import unnamed.ToastMessageRunnable;
import unnamed.VeyraApi;
import unnamed.VideoPlayerController;
import unnamed.ViewActionRunnable;
import unnamed.VoiceCompletionListener;
import unnamed.VoiceTalkTouchListener;

/**
 * Post detail screen. It shows the post, its media and floors, and runs at most one video at a
 * time. The static cache and key set below are shared by every instance, so they outlive any
 * single activity.
 */
public final class PostDetailActivity extends AppCompatActivity {
    public static volatile SimpleCache mediaCache;
    public static volatile CacheDataSource.Factory cacheDataSourceFactory;
    public static boolean cacheEnabled;
    public static final PostDetailState sharedHelper = new PostDetailState();
    /**
     * Backed by a concurrent map, so threads other than the main thread can add and remove keys.
     */
    public static final Set playingVideoKeys = Collections.newSetFromMap(new ConcurrentHashMap<>());
    public boolean isLoadingFloors;
    public ImageView voiceHintIcon;
    public TextView postContentText;
    public TextView circleBarPeople;
    public TextView postTimeText;
    public TextView voicePressButton;
    public TextView noFloorText;
    public TextView mainTimeText;
    public View stickerPanel;
    public long videoStartTime;
    public boolean isRefreshing;
    public TextView favoriteBtn;
    public TextView mainDurationText;
    public boolean isTop;
    public TextView viewCountText;
    public boolean feedAdDisabled;
    public View moreSheetView;
    public TextView authorNameText;
    public TextView likeCountText;
    public boolean isVoiceRecording;
    public ImageView authorAvatarImage;
    public View circleBar;
    public boolean isFullscreen;
    public boolean isStickerPanelVisible;
    public TextView authorAvatarText;
    public ImageView voiceModeButton;
    public ExoPlayer mainPlayer;
    public TextView errorText;
    public TextView dmBtn;
    public boolean isDisliked;
    public ImageView currentVoiceIcon;
    public TextView sendReplyButton;
    public boolean isVoiceMode;
    public View mainMaskView;
    public TextView voiceHintText;
    public boolean isCircleAdmin;
    public SeekBar mainSeekBar;
    public TextView speedTag;
    public int heat;
    public StickerGridAdapter stickerAdapter;
    public View voiceHintOverlay;
    public TextView postDeleteButton;
    public ImageView scrollTopButton;
    public EditText replyInput;
    public BottomSheetDialog activeSheet;
    public String videoUrl;
    public TextView circleBarName;
    public RecyclerView stickerPanelGrid;
    public TextView likeBtn;
    public TextView circleBarMeta;
    public TextView reportBtn;
    public boolean isLiked;
    public int feedAdLoadCount;
    public TextView tipButton;
    public boolean isDetailLoaded;
    public TextView loadingText;
    public TextView dislikeBtn;
    public View circleBarWrap;
    public int likeCount;
    public boolean isFavorited;
    public ViewGroup.LayoutParams savedLayoutParams;
    public JSONObject postJson;
    public ImageView mainFullscreenBtn;
    public LinearLayout imagesContainer;
    public ReplyBottomSheet bottomSheet;
    public FrameLayout feedAdContainer;
    public TextView postReportButton;
    public ViewGroup originalParent;
    public int authorId;
    public TextView shareButton;
    public ImageView circleBarAvatarImage;
    public TextView postTitleText;
    public ScrollView detailScrollView;
    public TextView titleText;
    public MediaPlayer voicePlayer;
    public TextView followBtn;
    public boolean videoIsPlaying;
    public TextView circleBarAvatarText;
    public LinearLayout floorContainer;
    public int dislikeCount;
    public ImageView mainPlayBtn;
    public float touchStartY;
    public boolean isFollowed;
    public boolean isModerator;
    public int circleId;
    public boolean isAuthor;
    public int postId;
    /** is_essence of the shown post. */
    public boolean isEssence;
    /** A follow/unfollow of the author is under way; FollowToggleTask clears it. */
    public boolean isVoicePlaying;
    /** The scroll-top button shows the up arrow (scrolled past half a screen). */
    public boolean isDetailShown;
    /** The hold-to-talk finger has slid up far enough to cancel the recording. */
    public boolean isReplyPending;
    /** Name of the post's circle, shown in the circle bar and passed to the circle screen. */
    public String circleName = "";
    public int favoriteCount;
    public final ArrayList imageItems = new ArrayList<>();
    public final HashSet loadedImageViews = new HashSet<>();
    public final HashMap imageAspectRatio = new HashMap<>();
    /**
     * Floor pages count from 1. hasMoreFloors starts true so that the first page is always
     * requested.
     */
    public int currentPage = 1;
    public boolean hasMoreFloors = true;
    public final ActivityResultLauncher pickImageLauncher;
    public final ActivityResultLauncher permissionLauncher;
    public String authorNickname;
    public String authorAvatarUrl;
    public String circleIcon;
    public String pendingImageType;
    /**
     * Inline players created for floors. Each is paused when another video starts, and all are
     * released in onDestroy.
     */
    public final ArrayList videoPlayers;
    public int originalIndex;
    /**
     * Playback rates offered by the speed tag. speedIndex 1 selects 1.0x, so playback starts at
     * normal speed.
     */
    public final float[] speeds;
    public int speedIndex;
    public final Handler mainHandler;
    public final ToastMessageRunnable hideControlsRunnable;
    public final TaskRunner progressRunnable;
    public final ActivityResultLauncher pickImagesLauncher;
    public final ActivityResultLauncher pickAttachmentsLauncher;
    public final Handler adHandler;
    public final ToastMessageRunnable adRefreshRunnable;
    /** Set once the feed ad has been shown. */
    public boolean adExposed;

    public PostDetailActivity() {
        // Result launchers must be registered while the activity is being constructed, before it
        // reaches STARTED. Moving these into onCreate handlers or click handlers would throw.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ActivityResultHandler(0, this));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultHandler(1, this));
        authorNickname = "";
        authorAvatarUrl = "";
        circleIcon = "";
        pendingImageType = "";
        videoPlayers = new ArrayList<>();
        originalIndex = -1;
        speeds = new float[]{0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
        speedIndex = 1;
        mainHandler = new Handler(Looper.getMainLooper());
        hideControlsRunnable = new ToastMessageRunnable(2, this);
        progressRunnable = new TaskRunner(this, 5);
        pickImagesLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                new ActivityResultHandler(2, this));
        pickAttachmentsLauncher = registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                new ActivityResultHandler(3, this));
        adHandler = new Handler(Looper.getMainLooper());
        adRefreshRunnable = new ToastMessageRunnable(3, this);
    }

    /**
     * Formats milliseconds as minutes:seconds. For example, 125000 gives "2:05". Minutes never
     * roll into hours, so 3725000 gives "62:05".
     */
    public static final String formatDuration(PostDetailActivity postDetailActivity, long j) {
        Object[] args = new Object[2];
        int seconds = (int) (j / 1000);
        args[0] = seconds / 60;
        args[1] = seconds % 60;
        return String.format("%d:%02d", Arrays.copyOf(args, 2));
    }

    /**
     * Scrolls so that the view's top sits i pixels below the top of the scroll view. The target is
     * clamped at 0 and returned whether or not a scroll happened.
     */
    public static final int scrollToViewTop(PostDetailActivity postDetailActivity, View view, int i) {
        Rect rect = new Rect();
        ScrollView scrollView = postDetailActivity.detailScrollView;
        // The empty rect is offset by the view's position, so rect.top becomes the view's top in
        // scroll-content coordinates.
        scrollView.offsetDescendantRectToMyCoords(view, rect);
        int target = rect.top - i;
        if (target < 0) {
            target = 0;
        }
        if (target != postDetailActivity.detailScrollView.getScrollY()) {
            postDetailActivity.detailScrollView.scrollTo(0, target);
            return target;
        }
        return target;
    }

    /**
     * Scales the view up to 125% over 120 ms. The end action receives the view so it can undo the
     * scale.
     */
    public static void popView(View view) {
        ViewPropertyAnimator animator = view.animate().scaleX(1.25f).scaleY(1.25f).setDuration(120L)
                .withEndAction(new ViewActionRunnable(view, 5));
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * The field is cleared even when no sheet is showing, so a later call is a no-op.
     */
    public final void dismissSheet() {
        AppCompatDialog sheet = this.activeSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        this.activeSheet = null;
    }

    /**
     * Shows the video controls and the play/pause icon. The pending hide is removed before it is
     * re-posted, so each call restarts the 3-second timer instead of stacking several hides.
     */
    public final void showVideoControls(boolean z) {
        ImageView playBtn = this.mainPlayBtn;
        if (playBtn == null) {
            return;
        }
        playBtn.setImageResource(z ? R.drawable.ic_voice_pause : R.drawable.ic_voice_play);
        playBtn.setVisibility(View.VISIBLE);
        mainSeekBar.setVisibility(View.VISIBLE);
        mainTimeText.setVisibility(View.VISIBLE);
        speedTag.setVisibility(View.VISIBLE);
        mainMaskView.setVisibility(View.VISIBLE);
        Handler handler = this.mainHandler;
        ToastMessageRunnable hideRunnable = this.hideControlsRunnable;
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000L);
    }

    /**
     * Does nothing until the author id is known (> 0).
     */
    public final void openAuthorProfile() {
        if (authorId <= 0) {
            return;
        }
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("user_id", authorId);
        intent.putExtra("nickname", authorNickname);
        intent.putExtra("avatar", authorAvatarUrl);
        startActivity(intent);
    }

    /**
     * Returns early, like showVideoControls, if the controls have not been bound yet.
     */
    public final void hideVideoControls() {
        ImageView playBtn = this.mainPlayBtn;
        if (playBtn == null) {
            return;
        }
        playBtn.setVisibility(View.GONE);
        mainSeekBar.setVisibility(View.GONE);
        mainTimeText.setVisibility(View.GONE);
        speedTag.setVisibility(View.GONE);
        mainMaskView.setVisibility(View.GONE);
    }

    public final void releaseVoicePlayer() {
        // A failing release is ignored so that the field and the icon below are always reset.
        try {
            MediaPlayer mediaPlayer = this.voicePlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        this.voicePlayer = null;
        ImageView imageView = this.currentVoiceIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.ic_voice_play);
        }
        this.currentVoiceIcon = null;
    }

    // Loads images within one screen of the viewport and clears those farther away.
    public final void loadVisibleImages() {
        ArrayList arrayList = this.imageItems;
        if (arrayList.isEmpty()) {
            return;
        }
        // A zero height means the scroll view has not been laid out yet, so no window can be
        // computed. Images are requested on a later pass.
        int height = detailScrollView.getHeight();
        if (height <= 0) {
            return;
        }
        // The window spans one screen above to one screen below the viewport. With height 2000 and
        // scrollY 500, views overlapping [-1500, 4500] are loaded.
        int scrollY = detailScrollView.getScrollY() - height;
        int scrollY2 = height * 2 + detailScrollView.getScrollY();
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object next = arrayList.get(i);
            i++;
            ObjectPair pair = (ObjectPair) next;
            ImageView iGim = (ImageView) pair.first;
            String str = (String) pair.second;
            int bottom = iGim.getBottom();
            if (bottom >= scrollY && iGim.getTop() <= scrollY2) {
                // loadedImageViews keeps an image in the window from being requested again on
                // every scroll event.
                if (this.loadedImageViews.contains(iGim)) {
                    continue;
                }
                this.loadedImageViews.add(iGim);
                // For a wrap_content view, the height is fixed from the stored width/height ratio
                // before loading, so the layout does not jump when the bitmap arrives. For
                // example, width 1080 at ratio 0.75 gives 1440.
                if (iGim.getLayoutParams().height == -2) {
                    Float f = (Float) this.imageAspectRatio.get(str);
                    if (f != null) {
                        float floatValue = f.floatValue();
                        if (iGim.getWidth() > 0) {
                            iGim.setAdjustViewBounds(false);
                            iGim.getLayoutParams().height = (int) (iGim.getWidth() / floatValue);
                        }
                    }
                }
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(str).placeholder(R.drawable.bg_img_placeholder)).override(900, 1350)).centerInside()).transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new ImageSizeLoader(this, str)).into(iGim);
                continue;
            }
            // Only views that were loaded need clearing. Views that were never loaded, or that
            // were already cleared, are skipped.
            if (!this.loadedImageViews.contains(iGim)) {
                continue;
            }
            this.loadedImageViews.remove(iGim);
            // The current height is pinned before the bitmap is cleared. Without it a wrap_content
            // view would collapse and shift everything below it.
            if (iGim.getLayoutParams().height == -2 && iGim.getHeight() > 0) {
                iGim.setAdjustViewBounds(false);
                iGim.getLayoutParams().height = iGim.getHeight();
                iGim.requestLayout();
            }
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            requestManager.clear(iGim);
        }
    }

    /**
     * Returns the main video to its idle state: cover shown, texture hidden, duration and play
     * icon visible, and pending timers removed. The null checks let this run before the views are
     * bound.
     */
    public final void stopMainVideo() {
        Handler handler = this.mainHandler;
        handler.removeCallbacks(hideControlsRunnable);
        handler.removeCallbacks(progressRunnable);
        View seekBar = this.mainSeekBar;
        if (seekBar != null) {
            seekBar.setVisibility(View.GONE);
        }
        View timeText = this.mainTimeText;
        if (timeText != null) {
            timeText.setVisibility(View.GONE);
        }
        View maskView = this.mainMaskView;
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        View durationText = this.mainDurationText;
        if (durationText != null) {
            durationText.setVisibility(View.VISIBLE);
        }
        ImageView playBtn = this.mainPlayBtn;
        if (playBtn != null) {
            playBtn.setVisibility(View.VISIBLE);
            playBtn.setImageResource(R.drawable.ic_voice_play);
        }
        Player player = this.mainPlayer;
        if (player != null) {
            player.stop();
            player.clearMediaItems();
        }
        View texture = (TextureView) findViewById(R.id.mainVideoTexture);
        if (texture != null) {
            texture.setVisibility(View.GONE);
        }
        ImageView cover = (ImageView) findViewById(R.id.mainVideoCover);
        if (cover != null) {
            cover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Level 2 comments get an extra warning that their replies are deleted with them.
     */
    public final void confirmDeleteComment(int level, int commentId) {
        new AlertDialog.Builder(this).setTitle("删除评论")
                .setMessage("确定删除该评论吗?".concat(level == 2 ? "该评论下的回复将一并删除。" : ""))
                .setPositiveButton("删除", new DeleteCommentClickListener(this, level, commentId))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Moves the video container between its place in the layout and the window's decor view. Each
     * direction is the inverse of the other.
     */
    public final void toggleFullscreen() {
        View container = (FrameLayout) findViewById(R.id.mainVideoContainer);
        if (container == null) {
            return;
        }
        if (!isFullscreen) {
            View decorView = getWindow().getDecorView();
            ViewGroup decorGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
            if (decorGroup == null) {
                return;
            }
            ViewParent parent = container.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            // Parent, index and layout params are saved so the exit path can put the container
            // back at the same position.
            this.originalParent = parentGroup;
            this.originalIndex = parentGroup != null ? parentGroup.indexOfChild(container) : -1;
            this.savedLayoutParams = container.getLayoutParams();
            ViewGroup previousParent = this.originalParent;
            if (previousParent != null) {
                previousParent.removeView(container);
            }
            // The decor view has to be a ViewGroup for this to work. If it is not, the method
            // returns earlier without changing state.
            decorGroup.addView(container, new FrameLayout.LayoutParams(-1, -1));
            // 6 is sensor landscape. The exit path uses -1 (unspecified) to give orientation back
            // to the system.
            setRequestedOrientation(6);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(),
                    getWindow().getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // 2 lets a swipe reveal the system bars for a moment while keeping them hidden.
            controller.setSystemBarsBehavior(2);
            mainFullscreenBtn.setImageResource(R.drawable.ic_fullscreen_exit);
            isFullscreen = true;
        } else {
            ViewParent parent = container.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                parentGroup.removeView(container);
            }
            ViewGroup.LayoutParams params = this.savedLayoutParams;
            ViewGroup previousParent = this.originalParent;
            if (previousParent != null && params != null) {
                int index = this.originalIndex;
                // The saved index is only used if it still fits the parent's current child count.
                // Otherwise the container is appended at the end.
                if (index >= 0 && index <= previousParent.getChildCount()) {
                    previousParent.addView(container, this.originalIndex, params);
                } else {
                    previousParent.addView(container, params);
                }
            }
            setRequestedOrientation(-1);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                    .show(WindowInsetsCompat.Type.systemBars());
            WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
            mainFullscreenBtn.setImageResource(R.drawable.ic_fullscreen);
            isFullscreen = false;
        }
        // Runs after both directions. The player is bound to the texture again after the reparent
        // so it renders into the texture's current surface.
        TextureView texture = (TextureView) findViewById(R.id.mainVideoTexture);
        if (texture != null) {
            Player player = this.mainPlayer;
            if (player != null) {
                player.setVideoTextureView(texture);
            }
        }
    }

    /**
     * Follow and DM buttons are shown only for a signed-in viewer looking at someone else's post.
     * For anonymous viewers and for the author, both are hidden.
     */
    public final void refreshFollowState() {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        String string = sharedPreferences.getString("token", null);
        if (string != null && !StringUtils.isBlank(string)) {
            int id = this.authorId;
            if (id > 0) {
                // A stored user_id of 0 counts as signed out. It never matches a positive author
                // id, so the check falls through to the request.
                if (id != AppUtils.prefs.getInt("user_id", 0)) {
                    TextView textView = followBtn;
                    if (textView == null || textView.getVisibility() != 0) {
                        followBtn.setVisibility(View.GONE);
                        dmBtn.setVisibility(View.GONE);
                    }
                    ThreadsKt.thread(true, false, null, null, -1, new ActionRequest(this, string, 0));
                    return;
                }
            }
        }
        followBtn.setVisibility(View.GONE);
        dmBtn.setVisibility(View.GONE);
    }

    /**
     * The sheet is local to this call and is not tracked in activeSheet.
     */
    public final void showVideoActionsSheet(String url) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_video_actions, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.sheetSaveVideoBtn))
                .setOnClickListener(new ClickDispatcher(dialog, this, url, 4));
        ((TextView) view.findViewById(R.id.sheetVideoCancelBtn)).setOnClickListener(new DialogDismissListener(dialog, 2));
        dialog.show();
    }

    // Retries are limited to two extra loads.
    public final void loadFeedAd(boolean isRetry) {
        if (feedAdDisabled) {
            return;
        }
        // Only retries are counted. A first load with isRetry false does not use up the budget.
        if (isRetry) {
            int count = this.feedAdLoadCount;
            if (count >= 2) {
                return;
            }
            count++;
            this.feedAdLoadCount = count;
        }
        // The container is emptied before each load so that a retry does not stack ads.
        feedAdContainer.setVisibility(View.VISIBLE);
        feedAdContainer.removeAllViews();
        Handler handler = this.adHandler;
        ToastMessageRunnable refreshRunnable = this.adRefreshRunnable;
        // The pending refresh is removed before loading. A refresh is only re-armed, 10 s later,
        // when the loader accepts the request.
        handler.removeCallbacks(refreshRunnable);
        if (!PermissionUtils.requestPermission(this, feedAdContainer, new MatrixHolder(this, 13))) {
            handler.removeCallbacks(refreshRunnable);
            return;
        }
        handler.postDelayed(refreshRunnable, 10000L);
    }

    /**
     * Tapping the icon that is already playing stops playback. Tapping any other icon stops the
     * current clip and starts the new one.
     */
    public final void playVoice(String url, ImageView icon) {
        if (this.currentVoiceIcon == icon) {
            releaseVoicePlayer();
            return;
        }
        releaseVoicePlayer();
        try {
            MediaPlayer player = new MediaPlayer();
            voicePlayer = player;
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPreparedListener2(this, 0));
            player.setOnErrorListener(new PlaybackErrorListener2(0, this, player));
            player.setOnCompletionListener(new VoiceCompletionListener(this, 1));
            // The player and icon are stored before prepareAsync, so the catch below can release a
            // half-prepared player and reset the icon.
            this.currentVoiceIcon = icon;
            icon.setImageResource(R.drawable.ic_voice_pause);
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            releaseVoicePlayer();
        }
    }

    /**
     * Both ids must be positive. A signed-out viewer (stored id 0) can never manage, even if the
     * author or moderator flags are set.
     */
    public final boolean canManage(int userId) {
        int currentUserId = AppUtils.prefs.getInt("user_id", 0);
        return userId > 0 && currentUserId > 0 && (userId == currentUserId || isAuthor || isModerator);
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves fullscreen, then closes the sticker panel. Only after that does it
        // reach the default handling.
        if (this.isFullscreen) {
            toggleFullscreen();
            return;
        }
        if (this.isStickerPanelVisible) {
            View panel = this.stickerPanel;
            if (panel == null) {
                return;
            }
            this.isStickerPanelVisible = false;
            panel.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_post_detail);
        // Content draws under the system bars, so the insets listener must pad the input bar. Its
        // original bottom padding is captured first so the inset is added to that value.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.postDetailRoot);
        View inputBar = findViewById(R.id.postDetailInputBar);
        int paddingBottom = inputBar.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup, new InsetsPaddingListener(inputBar, paddingBottom, 1));
        // A missing post_id gives 0, which loadDetail still requests.
        postId = getIntent().getIntExtra("post_id", 0);
        titleText = (TextView) findViewById(R.id.postDetailTitle);
        authorAvatarText = (TextView) findViewById(R.id.mainUserAvatar);
        authorAvatarImage = (ImageView) findViewById(R.id.mainUserAvatarImg);
        authorNameText = (TextView) findViewById(R.id.mainUserName);
        postTimeText = (TextView) findViewById(R.id.mainPostTime);
        postTitleText = (TextView) findViewById(R.id.mainPostTitle);
        postContentText = (TextView) findViewById(R.id.mainPostContent);
        imagesContainer = (LinearLayout) findViewById(R.id.postImagesContainer);

        detailScrollView = (ScrollView) findViewById(R.id.detailScroll);
        detailScrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangeListener(this, 1));

        scrollTopButton = (ImageView) findViewById(R.id.scrollTopBtn);
        scrollTopButton.setOnClickListener(new PostDetailClickListener2(9, this));

        mainPlayBtn = (ImageView) findViewById(R.id.mainVideoPlayBtn);
        mainSeekBar = (SeekBar) findViewById(R.id.mainVideoSeek);
        mainTimeText = (TextView) findViewById(R.id.mainVideoTime);
        speedTag = (TextView) findViewById(R.id.mainVideoSpeed);
        speedTag.setOnClickListener(new PostDetailClickListener2(10, this));
        mainMaskView = findViewById(R.id.mainVideoScrim);
        mainDurationText = (TextView) findViewById(R.id.mainVideoDuration);
        mainFullscreenBtn = (ImageView) findViewById(R.id.mainVideoFullscreen);
        mainFullscreenBtn.setOnClickListener(new PostDetailClickListener2(11, this));
        mainSeekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        mainPlayBtn.setOnClickListener(new PostDetailClickListener2(12, this));

        viewCountText = (TextView) findViewById(R.id.mainViewCount);
        likeCountText = (TextView) findViewById(R.id.mainLikeCount);
        likeBtn = (TextView) findViewById(R.id.postLikeBtn);
        dislikeBtn = (TextView) findViewById(R.id.postDislikeBtn);

        moreSheetView = LayoutInflater.from(this).inflate(R.layout.sheet_post_more, null);
        shareButton = (TextView) moreSheetView.findViewById(R.id.postShareBtn);
        shareButton.setCompoundDrawableTintList(ColorStateList.valueOf(getResources().getColor(R.color.text_tertiary)));
        shareButton.setOnClickListener(new PostDetailClickListener2(13, this));
        favoriteBtn = (TextView) findViewById(R.id.postFavBtn);
        postReportButton = (TextView) moreSheetView.findViewById(R.id.postReportBtn);
        tipButton = (TextView) moreSheetView.findViewById(R.id.postTipBtn);
        reportBtn = (TextView) moreSheetView.findViewById(R.id.postManageBtn);
        postDeleteButton = (TextView) moreSheetView.findViewById(R.id.postDeleteBtn);
        reportBtn.setOnClickListener(new PostDetailClickListener2(14, this));
        postDeleteButton.setOnClickListener(new PostDetailClickListener2(15, this));
        ((TextView) findViewById(R.id.postMoreBtn)).setOnClickListener(new PostDetailClickListener2(16, this));
        loadingText = (TextView) findViewById(R.id.detailLoadingText);
        errorText = (TextView) findViewById(R.id.detailErrorText);
        floorContainer = (LinearLayout) findViewById(R.id.floorContainer);
        ((ScrollView) findViewById(R.id.detailScroll)).setOnScrollChangeListener(new DetailScrollListener(this));
        noFloorText = (TextView) findViewById(R.id.noFloorText);
        feedAdContainer = (FrameLayout) findViewById(R.id.detailFeedAdContainer);
        // Posted so that the first ad load runs after the container has been attached and laid
        // out.
        feedAdContainer.post(new ToastMessageRunnable(1, this));
        replyInput = (EditText) findViewById(R.id.replyInput);
        sendReplyButton = (TextView) findViewById(R.id.sendReplyBtn);
        voiceModeButton = (ImageView) findViewById(R.id.voiceModeBtn);
        voicePressButton = (TextView) findViewById(R.id.voiceTalkBtn);
        voiceHintOverlay = findViewById(R.id.voiceHintOverlay);
        voiceHintIcon = (ImageView) findViewById(R.id.voiceHintIcon);
        voiceHintText = (TextView) findViewById(R.id.voiceHintText);
        replyInput.addTextChangedListener(new MentionTextWatcher(new BooleanBox(), replyInput, this));
        voiceModeButton.setOnClickListener(new PostDetailClickListener2(17, this));
        voicePressButton.setOnTouchListener(new VoiceTalkTouchListener(this, 1));
        circleBarWrap = findViewById(R.id.circleBarWrap);
        circleBar = findViewById(R.id.circleBar);
        circleBarAvatarText = (TextView) findViewById(R.id.circleBarAvatarText);
        circleBarAvatarImage = (ImageView) findViewById(R.id.circleBarAvatarImg);
        circleBarName = (TextView) findViewById(R.id.circleBarName);
        circleBarMeta = (TextView) findViewById(R.id.circleBarMeta);
        circleBarPeople = (TextView) findViewById(R.id.circleBarPeople);
        ((TextView) findViewById(R.id.backBtn)).setOnClickListener(new PostDetailClickListener2(19, this));
        authorAvatarText.setOnClickListener(new PostDetailClickListener2(20, this));
        authorNameText.setOnClickListener(new PostDetailClickListener2(21, this));
        followBtn = (TextView) findViewById(R.id.mainFollowBtn);
        followBtn.setOnClickListener(new PostDetailClickListener2(22, this));
        dmBtn = (TextView) findViewById(R.id.mainDmBtn);
        dmBtn.setOnClickListener(new PostDetailClickListener2(23, this));
        circleBar.setOnClickListener(new PostDetailClickListener2(0, this));
        ContentLongClickListener longClickListener = new ContentLongClickListener(1, this);
        postTitleText.setOnLongClickListener(longClickListener);
        postContentText.setOnLongClickListener(longClickListener);
        postReportButton.setOnClickListener(new PostDetailClickListener2(1, this));
        errorText.setOnClickListener(new PostDetailClickListener2(2, this));
        loadDetail();
        dislikeBtn.setOnClickListener(new PostDetailClickListener2(3, this));
        likeBtn.setOnClickListener(new PostDetailClickListener2(4, this));
        favoriteBtn.setOnClickListener(new PostDetailClickListener2(5, this));
        tipButton.setOnClickListener(new PostDetailClickListener2(6, this));
        sendReplyButton.setOnClickListener(new PostDetailClickListener2(7, this));
        stickerPanel = findViewById(R.id.stickerPanel);
        stickerPanelGrid = (RecyclerView) findViewById(R.id.stickerPanelGrid);
        // The sticker grid has four columns.
        stickerPanelGrid.setLayoutManager(new GridLayoutManager(this, 4));
        StickerGridAdapter adapter = stickerAdapter = new StickerGridAdapter(this, new PostDetailAction(3, this),
                new PostDetailCallback(2, this));
        stickerPanelGrid.setAdapter(adapter);
        ((ImageView) findViewById(R.id.inputExpandBtn)).setOnClickListener(new PostDetailClickListener2(8, this));
    }

    /**
     * Shared sheets, players, handlers and static recorder state are released here so nothing
     * keeps running or holds media resources after the screen is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacks(adRefreshRunnable);
        dismissSheet();
        releaseVoicePlayer();
        // Each extra player's pending tasks are removed before it is released, so no task runs
        // against a released player.
        ArrayList arrayList = this.videoPlayers;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            VideoPlayerController extraVideoPlayer = (VideoPlayerController) arrayList.get(i);
            i++;
            Handler handler = extraVideoPlayer.activity.mainHandler;
            handler.removeCallbacks(extraVideoPlayer.hideControlsTask);
            handler.removeCallbacks(extraVideoPlayer.progressUpdateTask);
            ExoPlayer exoPlayer = extraVideoPlayer.player;
            if (exoPlayer != null) {
                exoPlayer.release();
            }
            extraVideoPlayer.player = null;
        }
        arrayList.clear();
        ExoPlayer player = this.mainPlayer;
        if (player != null) {
            player.release();
        }
        try {
            // The recorder and its file are static and outlive the activity. They are nulled even
            // if release throws.
            MediaRecorder mediaRecorder = unnamed.Intrinsics.mediaRecorder;
            if (mediaRecorder != null) {
                mediaRecorder.release();
            }
        } catch (Exception ignored) {
        }
        unnamed.Intrinsics.mediaRecorder = null;
        File file = unnamed.Intrinsics.recordFile;
        if (file != null) {
            file.delete();
        }
        unnamed.Intrinsics.recordFile = null;
    }

    @Override
    public final void onPause() {
        try {
            super.onPause();
            Player exoPlayer = this.mainPlayer;
            if (exoPlayer != null) {
                exoPlayer.pause();
            }
            ArrayList arrayList = this.videoPlayers;
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj = arrayList.get(i);
                i++;
                Player exoPlayer2 = ((VideoPlayerController) obj).player;
                if (exoPlayer2 != null && exoPlayer2.isPlaying()) {
                    exoPlayer2.pause();
                }
            }
            Player exoPlayer3 = this.mainPlayer;
            String str = this.videoUrl;
            // A position is saved only after more than 3 s of playback. The key must match the one
            // removed on STATE_ENDED in the main player listener, or a finished video would resume
            // from its last saved position.
            if (exoPlayer3 != null && str != null && exoPlayer3.getCurrentPosition() > 3000L) {
                String resolvedUrl = AvatarUrls.resolve(str);
                if (resolvedUrl == null) {
                    resolvedUrl = "";
                }
                if (resolvedUrl.length() > 0) {
                    String key = VeyraApi.baseUrl() + "/api/media/video?u=" + URLEncoder.encode(resolvedUrl, "UTF-8");
                    getSharedPreferences("video_pos", 0).edit().putLong(key, exoPlayer3.getCurrentPosition()).apply();
                }
            }
            Handler handler = this.mainHandler;
            handler.removeCallbacks(this.hideControlsRunnable);
            handler.removeCallbacks(progressRunnable);
        } catch (Throwable thrown) {
            // URLEncoder.encode declares a checked exception, which this override cannot declare.
            // It is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Follow state is re-checked on every resume, but only once the detail has supplied an
        // author id.
        if (followBtn != null && authorId > 0) {
            refreshFollowState();
        }
    }

    /**
     * Shows the loading text and hides the error text before the request. Tapping the error text
     * calls this again to retry.
     */
    public final void loadDetail() {
        loadingText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        ThreadsKt.thread(true, false, null, null, -1, new PostDetailAction(4, this));
    }

    /**
     * Editing controls in the sheet are enabled for the post's author and moderators. The sheet is
     * kept in bottomSheet until its dismiss listener runs.
     */
    public final void showReplySheet(int i) {
        ReplyBottomSheet replyBottomSheet = new ReplyBottomSheet(this, i, isAuthor || isModerator,
                new PostDetailAction(0, this));
        replyBottomSheet.pendingAction = new PostDetailAction(1, this);
        replyBottomSheet.extraAction = new PostDetailAction(2, this);
        this.bottomSheet = replyBottomSheet;
        replyBottomSheet.setOnDismissListener(new ReplyDismissListener(this, replyBottomSheet));
        replyBottomSheet.show();
    }

    /**
     * Inflates one floor (a comment) and appends it to floorContainer. Missing JSON fields fall
     * back to empty strings, 0 or false, so a sparse object still renders.
     */
    public final void addFloor(JSONObject jSONObject) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View viewInflate = inflater.inflate(R.layout.item_floor, floorContainer, false);
        JSONObject user = jSONObject.optJSONObject("user");
        String strOptString;
        if (user == null || (strOptString = user.optString("nickname", "")) == null) {
            strOptString = "";
        }
        String strOptString2;
        if (user == null || (strOptString2 = user.optString("username", "")) == null) {
            strOptString2 = "";
        }
        // An empty nickname falls back to the username. Both may be empty.
        if (strOptString.length() <= 0) {
            strOptString = strOptString2;
        }
        int userId = user != null ? user.optInt("id", 0) : 0;
        TextView textView = (TextView) viewInflate.findViewById(R.id.floorUserAvatar);
        ImageView avatarImageView = (ImageView) viewInflate.findViewById(R.id.floorUserAvatarImg);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.floorUserName);
        // The avatar text shows the first character of the display name.
        textView.setText(StringUtils.firstChars(1, strOptString));
        String strOptString3 = user != null ? user.optString("avatar", "") : null;
        AvatarUrls.loadAvatar(this, strOptString3, avatarImageView);
        textView2.setText(BadgedTextFactory.withBadge(userId, strOptString));
        String avatarUrl;
        if (user == null || (avatarUrl = user.optString("avatar", "")) == null) {
            avatarUrl = "";
        }
        ClickHandler clickHandler = new ClickHandler(userId, 3, this, strOptString, avatarUrl);
        textView.setOnClickListener(clickHandler);
        textView2.setOnClickListener(clickHandler);
        ((TextView) viewInflate.findViewById(R.id.floorNum)).setText("#" + jSONObject.optInt("floor_num", 0));
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.floorTime);
        String strOptString4 = jSONObject.optString("created_at", "");
        // created_at is cut to its first 10 characters. Shorter strings are shown whole.
        if (strOptString4.length() >= 10) {
            strOptString4 = strOptString4.substring(0, 10);
        }
        textView3.setText(strOptString4);
        String strOptString5 = jSONObject.optString("content", "");
        // Insertion order is kept. A repeated username keeps its first position but takes the
        // later id. Entries without a username or a positive id are dropped.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("mentions");
        if (jSONArrayOptJSONArray != null) {
            int length = jSONArrayOptJSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                JSONObject mention = jSONArrayOptJSONArray.optJSONObject(i2);
                if (mention != null) {
                    String strOptString6 = mention.optString("username", "");
                    int mentionId = mention.optInt("id", 0);
                    if (strOptString6.length() > 0 && mentionId > 0) {
                        linkedHashMap.put(strOptString6, mentionId);
                    }
                }
            }
        }

        TextView textView4 = (TextView) viewInflate.findViewById(R.id.floorContent);
        // The text is made clickable only when mentions exist. Otherwise it stays plain text.
        if (!linkedHashMap.isEmpty()) {
            textView4.setText(MentionSpanParser.linkifyDefaults$default(strOptString5, linkedHashMap, new PostDetailCallback(3, this), 2));
            textView4.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView4.setText(strOptString5);
        }
        // Floors with no text hide the content view, for example voice-only or sticker-only
        // floors.
        textView4.setVisibility(strOptString5.length() == 0 ? View.GONE : View.VISIBLE);

        String strOptString7 = jSONObject.optString("voice_url", "");
        View voiceBar = viewInflate.findViewById(R.id.floorVoiceBar);
        if (strOptString7.length() > 0) {
            voiceBar.setVisibility(View.VISIBLE);
            ((TextView) viewInflate.findViewById(R.id.floorVoiceLen))
                    .setText(jSONObject.optInt("voice_seconds", 0) + "\u2033");
            ImageView voicePlayIcon = (ImageView) viewInflate.findViewById(R.id.floorVoicePlay);
            voiceBar.setOnClickListener(new ImageClickListener(this, strOptString7, voicePlayIcon, 1));
        } else {
            voiceBar.setVisibility(View.GONE);
        }
        String strOptString8 = jSONObject.optString("video_url", "");
        View videoBar = viewInflate.findViewById(R.id.floorVideoBar);
        if (strOptString8.length() > 0) {
            videoBar.setVisibility(View.VISIBLE);
            // Zero or missing seconds shows the label without a length.
            int videoSeconds = jSONObject.optInt("video_seconds", 0);
            ((TextView) viewInflate.findViewById(R.id.floorVideoLen))
                    .setText(videoSeconds > 0 ? "视频 " + videoSeconds + "\u2033" : "视频");
            videoBar.setOnClickListener(new MediaClickListener(this, strOptString8, 3));
        } else {
            videoBar.setVisibility(View.GONE);
        }
        String strOptString9 = jSONObject.optString("sticker_url", "");
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.floorSticker);
        if (strOptString9.length() > 0) {
            imageView.setVisibility(View.VISIBLE);
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            ((RequestBuilder) requestManager.load(AvatarUrls.resolve(strOptString9)).fitCenter()).into(imageView);
            imageView.setOnClickListener(new MediaClickListener(this, strOptString9, 4));
        } else {
            imageView.setVisibility(View.GONE);
        }
        ArrayList arrayList = new ArrayList<>();
        JSONArray jSONArrayOptJSONArray2 = jSONObject.optJSONArray("images");
        if (jSONArrayOptJSONArray2 != null) {
            int length2 = jSONArrayOptJSONArray2.length();
            for (int i4 = 0; i4 < length2; i4++) {
                String strOptString10 = jSONArrayOptJSONArray2.optString(i4, "");
                // Null and empty entries are dropped before the image row is built.
                if (strOptString10 != null && strOptString10.length() != 0) {
                    arrayList.add(strOptString10);
                }
            }
        }

        LinearLayout linearLayout = (LinearLayout) viewInflate.findViewById(R.id.floorImgs);
        unnamed.CommonUtils.loadImagesInto(this, linearLayout, arrayList);
        int likeCountValue = jSONObject.optInt("like_count", 0);
        boolean zOptBoolean = jSONObject.optBoolean("is_liked", false);
        TextView textView5 = (TextView) viewInflate.findViewById(R.id.floorLikeBtn);
        textView5.setText(likeCountValue > 0 ? JsonArrayUtil.formatCount(likeCountValue, "赞 ") : "赞");
        textView5.setSelected(zOptBoolean);
        // Dislike state and count are kept in mutable boxes so the dislike listener can update
        // them in place. The like listener gets its own copies.
        BooleanBox booleanBox = new BooleanBox();
        booleanBox.flag = jSONObject.optBoolean("is_disliked", false);
        MutableInt dislikeCountBox = new MutableInt();
        dislikeCountBox.value = jSONObject.optInt("dislike_count", 0);

        TextView textView6 = (TextView) viewInflate.findViewById(R.id.floorDislikeBtn);
        textView6.setText(dislikeCountBox.value > 0 ? "踩 " + dislikeCountBox.value : "踩");
        textView6.setSelected(booleanBox.flag);
        textView6.setOnClickListener(new DislikeClickListener(this, booleanBox, dislikeCountBox, textView6, zOptBoolean,
                jSONObject, likeCountValue, textView5));
        // optInt without a default gives 0 when id is missing.
        int commentId = jSONObject.optInt("id");
        textView5.setOnClickListener(new PostActionClickListener(this, commentId, zOptBoolean, likeCountValue, jSONObject,
                textView5));
        ((TextView) viewInflate.findViewById(R.id.floorReplyBtn))
                .setOnClickListener(new PostDetailClickListener(this, commentId, 1));
        ((TextView) viewInflate.findViewById(R.id.floorReportBtn))
                .setOnClickListener(new PostDetailClickListener(this, commentId, 2));

        viewInflate.setOnLongClickListener(new PostLongClickListener(this, jSONObject, userId, commentId));

        LinearLayout repliesContainer = (LinearLayout) viewInflate.findViewById(R.id.repliesContainer);
        TextView textView7 = (TextView) viewInflate.findViewById(R.id.toggleRepliesBtn);
        int replyCount = jSONObject.optInt("reply_count", 0);
        BooleanBox booleanBox2 = new BooleanBox();
        BooleanBox booleanBox3 = new BooleanBox();

        // Reply paging starts at page 1.
        MutableInt mutableInt = new MutableInt();
        mutableInt.value = 1;

        BitmapHolder serializableHolder2 = new BitmapHolder();
        // The reply toggle is shown only when reply_count is positive.
        if (replyCount <= 0) {
            textView7.setVisibility(View.GONE);
        } else {
            textView7.setVisibility(View.VISIBLE);
            textView7.setText("展开 " + replyCount + " 条回复");
            BitmapHolder serializableHolder22 = new BitmapHolder();
            // The holder is passed into the updater it holds, so the updater can reach itself
            // after it is constructed.
            serializableHolder22.value =
                    new PostDetailUpdater(commentId, this, repliesContainer, mutableInt, booleanBox2, booleanBox3,
                            textView7, serializableHolder2, replyCount, serializableHolder22);
            textView7.setOnClickListener(new ReplyExpandListener(booleanBox2, textView7, serializableHolder22, booleanBox3,
                    repliesContainer, replyCount));
        }

        floorContainer.addView(viewInflate);
    }

    /**
     * The submit button is given no listener here. ReplyDialogShowListener receives the dialog,
     * the input and the token once the dialog is shown.
     */
    public final void showReportDialog(int i, int i2) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        String string = sharedPreferences.getString("token", null);
        // A missing or blank token means the viewer is signed out. No dialog opens, and a login
        // prompt is shown instead.
        if (string != null && !StringUtils.isBlank(string)) {
            EditText reasonInput = new EditText(this);
            reasonInput.setHint("请填写举报理由(1-500字)");
            reasonInput.setMinLines(2);
            reasonInput.setGravity(48);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("举报").setView(reasonInput)
                    .setPositiveButton("提交", null).setNegativeButton("取消", null)
                    .create();
            dialog.setOnShowListener(new ReplyDialogShowListener(i, i2, dialog, reasonInput, this, string));
            dialog.show();
            return;
        }
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * Pauses the main player and every extra player except the one passed in, so only one video
     * plays at a time.
     */
    public final void pauseOtherPlayers(VideoPlayerController extraVideoPlayer) {
        Player exoPlayer = this.mainPlayer;
        if (exoPlayer != null) {
            exoPlayer.pause();
        }
        ArrayList arrayList = this.videoPlayers;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            VideoPlayerController extraVideoPlayer2 = (VideoPlayerController) obj;
            if (extraVideoPlayer2 != extraVideoPlayer) {
                Player exoPlayer2 = extraVideoPlayer2.player;
                if (exoPlayer2 != null && exoPlayer2.isPlaying()) {
                    exoPlayer2.pause();
                }
            }
        }
    }

    /**
     * Does nothing if the main video container is absent from the layout.
     */
    public final void resizeMainVideo(int i, int i2) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.mainVideoContainer);
        if (frameLayout == null) {
            return;
        }
        resizeVideoContainer(frameLayout, i, i2);
    }

    public final void updateFollowButton() {
        followBtn.setText(isFollowed ? "已关注" : "关注");
        followBtn.setTextColor(isFollowed ? getResources().getColor(R.color.text_secondary) : -1);
        followBtn.setBackground(isFollowed ? getResources().getDrawable(R.drawable.bg_input_rounded)
                : getResources().getDrawable(R.drawable.bg_btn_pill_primary));
    }

    // A like clears an active dislike.
    public final void updateLikeUi() {
        int color = getColor(isLiked ? R.color.like_red : R.color.text_tertiary);
        likeBtn.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        likeBtn.setTextColor(color);
        likeBtn.setText(String.valueOf(likeCount));
        likeCountText.setText("赞 " + likeCount);

        // The decrement is floored at 0, so a count of 0 stays 0 when a like clears the dislike.
        if (isLiked && isDisliked) {
            isDisliked = false;
            int i = dislikeCount - 1;
            dislikeCount = i >= 0 ? i : 0;
        }
        updateDislikeUi();
    }

    public final void updateDislikeUi() {
        int color = isDisliked ? -9735552 : getColor(R.color.text_tertiary);
        dislikeBtn.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        dislikeBtn.setTextColor(color);
        dislikeBtn.setText(String.valueOf(dislikeCount));
    }

    public final void updateFavoriteUi() {
        int color = getColor(isFavorited ? R.color.fav_yellow : R.color.text_tertiary);
        favoriteBtn.setCompoundDrawableTintList(ColorStateList.valueOf(color));
        favoriteBtn.setTextColor(color);
        favoriteBtn.setText(isFavorited ? "已收藏" : "收藏");
    }

    // Height follows the video's aspect ratio, kept between 180dp and 75% of the screen height.
    public final void resizeVideoContainer(FrameLayout frameLayout, int i, int i2) {
        float density = getResources().getDisplayMetrics().density;
        // i is the video width and i2 the height. On a 1080-pixel-wide screen, a 1920x1080 video
        // gives 1080*1080/1920 = 607.
        int calculatedHeight = (int) ((float) getResources().getDisplayMetrics().widthPixels * i2 / i);
        // On a 2400-pixel-high screen the cap is 1800, so a 1080x1920 portrait video (1920) is
        // clamped to 1800.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.75f);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // At density 3 the minimum is 540 px. The listeners only call this with positive sizes, so
        // i is never 0 here.
        layoutParams.height = AppUtils.clampInt(calculatedHeight, (int) (180 * density), maxHeight);
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.requestLayout();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The return
        // type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
