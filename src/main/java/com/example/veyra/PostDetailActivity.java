/*
 * Shows one post with its comment floors, replies, media and a reply bar, and keeps their state in
 * public fields that helper listeners read and write. onCreate binds the views, wires listeners
 * that are mostly built from this activity plus a numeric code, and calls loadDetail, which
 * fetches on a background thread. The main video plays in an ExoPlayer whose listener drives the
 * controls through showVideoControls and the shared mainHandler. Extra videos live in
 * videoPlayers, and pauseOtherPlayers pauses the main player and every other playing extra one.
 * Images are loaded and cleared by loadVisibleImages as the view scrolls; onPause saves the main
 * video position, the player listener clears it on completion, and onDestroy releases all players
 * and the shared recorder.
 */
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

public final class PostDetailActivity extends AppCompatActivity {
    /**
     * Process-wide media cache and its data-source factory. They are volatile, so a value written
     * on one thread is visible to the others.
     */
    public static volatile SimpleCache mediaCache;
    public static volatile CacheDataSource.Factory cacheDataSourceFactory;
    public static boolean cacheEnabled;
    /**
     * One instance shared by every PostDetailActivity.
     */
    public static final PostDetailState sharedHelper = new PostDetailState();
    /**
     * Thread-safe set backed by a ConcurrentHashMap, shared across instances, so threads can add
     * and remove keys without extra locking.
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
    /**
     * Elapsed-realtime millis of the main video's first buffering event; 0 means nothing is being
     * timed. The main player listener sets it on buffering and resets it to 0 on every other
     * state.
     */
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
    /**
     * Retry loads counted by loadFeedAd, which caps the count at 2.
     */
    public int feedAdLoadCount;
    public TextView tipButton;
    public boolean isDetailLoaded;
    public TextView loadingText;
    public TextView dislikeBtn;
    public View circleBarWrap;
    public int likeCount;
    public boolean isFavorited;
    /**
     * savedLayoutParams, originalParent and originalIndex record where the video container sat
     * before fullscreen, so that leaving fullscreen can put it back in the same slot.
     */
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
    /**
     * Pairs of an ImageView and its image url, walked by loadVisibleImages on each pass.
     */
    public final ArrayList imageItems = new ArrayList<>();
    /**
     * Image views whose load has started and has not been cleared. This stops loadVisibleImages
     * from requesting the same image twice while it stays in range.
     */
    public final HashSet loadedImageViews = new HashSet<>();
    /**
     * Maps a url to a ratio. loadVisibleImages sizes a WRAP_CONTENT view as width divided by this
     * ratio before loading it.
     */
    public final HashMap imageAspectRatio = new HashMap<>();
    /**
     * Paging state for floors: starts at page 1 and assumes more pages exist until set otherwise.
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
     * Controllers for the extra videos. onPause, pauseOtherPlayers and onDestroy walk this list,
     * and onDestroy empties it.
     */
    public final ArrayList videoPlayers;
    public int originalIndex;
    /**
     * Playback speeds cycled by the speed tag; speedIndex 1 selects 1.0x.
     */
    public final float[] speeds;
    public int speedIndex;
    /**
     * Main-looper handler shared by the main video's hide and progress tasks and by every
     * VideoPlayerController, which posts through activity.mainHandler.
     */
    public final Handler mainHandler;
    public final ToastMessageRunnable hideControlsRunnable;
    public final TaskRunner progressRunnable;
    public final ActivityResultLauncher pickImagesLauncher;
    public final ActivityResultLauncher pickAttachmentsLauncher;
    /**
     * Separate handler for the ad refresh, so the ad timer can be cancelled without touching the
     * video tasks on mainHandler.
     */
    public final Handler adHandler;
    public final ToastMessageRunnable adRefreshRunnable;
    /** Set once the feed ad has been shown. */
    public boolean adExposed;

    public PostDetailActivity() {
        // registerForActivityResult must be called before the activity reaches STARTED. Calling it
        // in the constructor meets that rule and ties each launcher to a handler code.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                new ActivityResultHandler(0, this));
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultHandler(1, this));
        authorNickname = "";
        authorAvatarUrl = "";
        circleIcon = "";
        pendingImageType = "";
        videoPlayers = new ArrayList<>();
        // -1 means no saved position inside the original parent.
        originalIndex = -1;
        speeds = new float[]{0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
        speedIndex = 1;
        // Both handlers use the main looper, so posted tasks run on the UI thread even when they
        // are posted from a background thread.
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
     * Example: 125000 ms gives 125 s, so the args are 2 and 5 and the result is "2:05". Minutes
     * never roll into hours, so 3723000 ms gives "62:03".
     */
    public static final String formatDuration(PostDetailActivity postDetailActivity, long millis) {
        Object[] args = new Object[2];
        int seconds = (int) (millis / 1000);
        args[0] = seconds / 60;
        args[1] = seconds % 60;
        return String.format("%d:%02d", Arrays.copyOf(args, 2));
    }

    /**
     * Scrolls so that the view's top sits topOffset pixels below the top of the scroll view. The target
     * is clamped at 0 and returned whether or not a scroll happened.
     */
    public static final int scrollToViewTop(PostDetailActivity postDetailActivity, View view, int topOffset) {
        Rect rect = new Rect();
        ScrollView scrollView = postDetailActivity.detailScrollView;
        // An empty rect at the view's origin is shifted into the scroll view's coordinates, so
        // rect.top is the view's offset in the scrolled content.
        scrollView.offsetDescendantRectToMyCoords(view, rect);
        int target = rect.top - topOffset;
        // Example: a view at 1200 with topOffset 100 scrolls to 1100; a view at 50 gives -50,
        // which is clamped to 0.
        if (target < 0) {
            target = 0;
        }
        if (target != postDetailActivity.detailScrollView.getScrollY()) {
            postDetailActivity.detailScrollView.scrollTo(0, target);
            return target;
        }
        return target;
    }

    public static void popView(View view) {
        // Grows the view to 125% over 120 ms and runs the end action once the animation finishes.
        ViewPropertyAnimator animator = view.animate().scaleX(1.25f).scaleY(1.25f).setDuration(120L)
                .withEndAction(new ViewActionRunnable(view, 5));
        if (animator != null) {
            animator.start();
        }
    }

    public final void dismissSheet() {
        AppCompatDialog sheet = this.activeSheet;
        if (sheet != null) {
            sheet.dismiss();
        }
        this.activeSheet = null;
    }

    /**
     * Shows every main-video control with the icon that matches the playing state, then restarts a
     * 3-second timer for hideControlsRunnable. Removing the pending run first means each call
     * pushes the hide back instead of queuing a second one. Returns early before mainPlayBtn is
     * bound; the other control views are assumed bound whenever it is.
     */
    public final void showVideoControls(boolean playing) {
        ImageView playBtn = this.mainPlayBtn;
        if (playBtn == null) {
            return;
        }
        playBtn.setImageResource(playing ? R.drawable.ic_voice_pause : R.drawable.ic_voice_play);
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
     * Unlike stopMainVideo, this leaves mainDurationText as it is.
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

    /**
     * Release errors are ignored, so the field and icon are always reset. The current icon returns
     * to the play image and is forgotten, which is how playVoice tells a second tap on the same
     * bar from a tap on a new one.
     */
    public final void releaseVoicePlayer() {
        try {
            MediaPlayer mediaPlayer = this.voicePlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }
        this.voicePlayer = null;
        ImageView icon = this.currentVoiceIcon;
        if (icon != null) {
            icon.setImageResource(R.drawable.ic_voice_play);
        }
        this.currentVoiceIcon = null;
    }

    // Loads images within one screen of the viewport and clears those farther away.
    public final void loadVisibleImages() {
        ArrayList items = this.imageItems;
        if (items.isEmpty()) {
            return;
        }
        int height = detailScrollView.getHeight();
        if (height <= 0) {
            return;
        }
        // Example: height 1000 and scrollY 500 give a window from -500 to 2500, which is one
        // screen above and one below the visible range 500..1500.
        int windowTop = detailScrollView.getScrollY() - height;
        int windowBottom = height * 2 + detailScrollView.getScrollY();
        int size = items.size();
        int i = 0;
        while (i < size) {
            Object entry = items.get(i);
            i++;
            ObjectPair pair = (ObjectPair) entry;
            ImageView imageView = (ImageView) pair.first;
            String url = (String) pair.second;
            int bottom = imageView.getBottom();
            // A view is in range when any part of it overlaps the window.
            if (bottom >= windowTop && imageView.getTop() <= windowBottom) {
                if (this.loadedImageViews.contains(imageView)) {
                    continue;
                }
                this.loadedImageViews.add(imageView);
                // -2 is WRAP_CONTENT. With a known ratio, the height is fixed before loading so
                // the placeholder already has the final size. Example: width 900 and ratio 1.5
                // give a height of 600.
                if (imageView.getLayoutParams().height == -2) {
                    Float storedRatio = (Float) this.imageAspectRatio.get(url);
                    if (storedRatio != null) {
                        float ratio = storedRatio.floatValue();
                        if (imageView.getWidth() > 0) {
                            imageView.setAdjustViewBounds(false);
                            imageView.getLayoutParams().height = (int) (imageView.getWidth() / ratio);
                        }
                    }
                }
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this)
                        .load(url).placeholder(R.drawable.bg_img_placeholder)).override(900, 1350)).centerInside()).transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new ImageSizeLoader(this, url)).into(imageView);
                continue;
            }
            // Out of range: only views that were loaded need clearing.
            if (!this.loadedImageViews.contains(imageView)) {
                continue;
            }
            this.loadedImageViews.remove(imageView);
            // The measured height is pinned before the image is cleared, so the slot keeps its
            // size and the content below does not jump.
            if (imageView.getLayoutParams().height == -2 && imageView.getHeight() > 0) {
                imageView.setAdjustViewBounds(false);
                imageView.getLayoutParams().height = imageView.getHeight();
                imageView.requestLayout();
            }
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            requestManager.clear(imageView);
        }
    }

    /**
     * Returns the main video to its idle look: cancels the hide and progress tasks, shows the
     * duration and a play icon, hides the texture and shows the cover. clearMediaItems empties the
     * player, so playing again needs its media set anew. Null checks let this run before the views
     * are bound.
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

    public final void confirmDeleteComment(int level, int commentId) {
        // Level 2 appends a note that the comment's replies are deleted with it. The level and id
        // are passed to DeleteCommentClickListener for the positive button.
        new AlertDialog.Builder(this).setTitle("删除评论")
                .setMessage("确定删除该评论吗?".concat(level == 2 ? "该评论下的回复将一并删除。" : ""))
                .setPositiveButton("删除", new DeleteCommentClickListener(this, level, commentId))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Entering fullscreen moves the video container from its parent into the window's decor view
     * at full size, requests sensor landscape (6) and hides the system bars, which a swipe reveals
     * for a while (2). Leaving puts the container back with its saved params, releases the
     * orientation (-1) and shows the bars. With no container, or when entering and the decor view
     * is not a ViewGroup, it returns early and isFullscreen is unchanged.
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
            this.originalParent = parentGroup;
            // The index is saved before removal so the container can return to the same slot.
            this.originalIndex = parentGroup != null ? parentGroup.indexOfChild(container) : -1;
            this.savedLayoutParams = container.getLayoutParams();
            ViewGroup previousParent = this.originalParent;
            if (previousParent != null) {
                previousParent.removeView(container);
            }
            decorGroup.addView(container, new FrameLayout.LayoutParams(-1, -1));
            setRequestedOrientation(6);
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(),
                    getWindow().getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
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
                // Siblings may have changed while in fullscreen. An index past the current child
                // count would throw, so it falls back to appending; an index equal to the count
                // appends as well.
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
        // Reparenting detaches and reattaches the TextureView, so it is handed to the player again
        // to bind the player to its surface.
        TextureView texture = (TextureView) findViewById(R.id.mainVideoTexture);
        if (texture != null) {
            Player player = this.mainPlayer;
            if (player != null) {
                player.setVideoTextureView(texture);
            }
        }
    }

    /**
     * Follow state is checked only when a signed-in viewer (non-blank token) looks at a post by a
     * known author other than themselves. In every other case both the follow and DM buttons are
     * hidden. The check runs on a new thread through ActionRequest, which receives the token.
     */
    public final void refreshFollowState() {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        String token = sharedPreferences.getString("token", null);
        if (token != null && !StringUtils.isBlank(token)) {
            int id = this.authorId;
            if (id > 0) {
                if (id != AppUtils.prefs.getInt("user_id", 0)) {
                    TextView button = followBtn;
                    if (button == null || button.getVisibility() != 0) {
                        followBtn.setVisibility(View.GONE);
                        dmBtn.setVisibility(View.GONE);
                    }
                    ThreadsKt.thread(true, false, null, null, -1, new ActionRequest(this, token, 0));
                    return;
                }
            }
        }
        followBtn.setVisibility(View.GONE);
        dmBtn.setVisibility(View.GONE);
    }

    public final void showVideoActionsSheet(String url) {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sheet_video_actions, null);
        // The save button's listener receives the dialog and the url.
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
        // Example: the first call (isRetry false) is not counted. Retries raise the count to 1 and
        // then 2, and a third retry returns here without loading.
        if (isRetry) {
            int count = this.feedAdLoadCount;
            if (count >= 2) {
                return;
            }
            count++;
            this.feedAdLoadCount = count;
        }
        feedAdContainer.setVisibility(View.VISIBLE);
        // Each load starts from a visible, empty container.
        feedAdContainer.removeAllViews();
        Handler handler = this.adHandler;
        ToastMessageRunnable refreshRunnable = this.adRefreshRunnable;
        // Cancels any pending refresh so at most one is queued.
        handler.removeCallbacks(refreshRunnable);
        // When this call returns false, no refresh is scheduled. Otherwise adRefreshRunnable runs
        // after 10 seconds.
        if (!PermissionUtils.requestPermission(this, feedAdContainer, new MatrixHolder(this, 13))) {
            handler.removeCallbacks(refreshRunnable);
            return;
        }
        handler.postDelayed(refreshRunnable, 10000L);
    }

    public final void playVoice(String url, ImageView icon) {
        // Tapping the icon that is already playing only stops it.
        if (this.currentVoiceIcon == icon) {
            releaseVoicePlayer();
            return;
        }
        // Releasing first resets the previous bar's icon before the new one takes over.
        releaseVoicePlayer();
        try {
            MediaPlayer player = new MediaPlayer();
            voicePlayer = player;
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPreparedListener2(this, 0));
            player.setOnErrorListener(new PlaybackErrorListener2(0, this, player));
            player.setOnCompletionListener(new VoiceCompletionListener(this, 1));
            this.currentVoiceIcon = icon;
            // The icon switches to pause before prepareAsync, so it changes at once. The prepared,
            // error and completion listeners are all set before preparing starts.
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
        // Example: viewer 7 looking at an item by user 9 gets true only as the post author or a
        // moderator. A userId of 0 always gives false.
        return userId > 0 && currentUserId > 0 && (userId == currentUserId || isAuthor || isModerator);
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves fullscreen, then closes the sticker panel, and only then falls to the
        // default behaviour.
        if (this.isFullscreen) {
            toggleFullscreen();
            return;
        }
        if (this.isStickerPanelVisible) {
            View panel = this.stickerPanel;
            // If the flag is set but the panel is not bound, the back press is consumed and
            // nothing changes.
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // Draws edge to edge; the listener below applies the insets as padding instead.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        ViewGroup root = (ViewGroup) findViewById(R.id.postDetailRoot);
        View inputBar = findViewById(R.id.postDetailInputBar);
        // The input bar's starting bottom padding is read before any insets are applied and given
        // to the listener as its base.
        int paddingBottom = inputBar.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(root, new InsetsPaddingListener(inputBar, paddingBottom, 1));
        // 0 when the intent has no post_id.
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

        // The more sheet is inflated once, without a parent, and kept in moreSheetView; its
        // buttons are found and wired here.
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
        // Posted so the task runs once the container is attached.
        feedAdContainer.post(new ToastMessageRunnable(1, this));
        replyInput = (EditText) findViewById(R.id.replyInput);
        sendReplyButton = (TextView) findViewById(R.id.sendReplyBtn);
        voiceModeButton = (ImageView) findViewById(R.id.voiceModeBtn);
        voicePressButton = (TextView) findViewById(R.id.voiceTalkBtn);
        voiceHintOverlay = findViewById(R.id.voiceHintOverlay);
        voiceHintIcon = (ImageView) findViewById(R.id.voiceHintIcon);
        voiceHintText = (TextView) findViewById(R.id.voiceHintText);
        // MentionTextWatcher gets a fresh BooleanBox of its own together with the input it
        // watches.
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
        // One long-click listener is shared by the title and the content.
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
        // Four stickers per row.
        stickerPanelGrid.setLayoutManager(new GridLayoutManager(this, 4));
        StickerGridAdapter adapter = stickerAdapter = new StickerGridAdapter(this, new PostDetailAction(3, this),
                new PostDetailCallback(2, this));
        stickerPanelGrid.setAdapter(adapter);
        ((ImageView) findViewById(R.id.inputExpandBtn)).setOnClickListener(new PostDetailClickListener2(8, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The ad refresh is cancelled first, so it cannot fire once the screen is torn down.
        adHandler.removeCallbacks(adRefreshRunnable);
        dismissSheet();
        releaseVoicePlayer();
        ArrayList players = this.videoPlayers;
        int size = players.size();
        int i = 0;
        while (i < size) {
            VideoPlayerController extraVideoPlayer = (VideoPlayerController) players.get(i);
            i++;
            // Each controller's tasks are posted on this activity's mainHandler, so they are
            // removed there before its player is released.
            Handler handler = extraVideoPlayer.activity.mainHandler;
            handler.removeCallbacks(extraVideoPlayer.hideControlsTask);
            handler.removeCallbacks(extraVideoPlayer.progressUpdateTask);
            ExoPlayer extraPlayer = extraVideoPlayer.player;
            if (extraPlayer != null) {
                extraPlayer.release();
            }
            // Nulled so the controller no longer holds a released player.
            extraVideoPlayer.player = null;
        }
        players.clear();
        ExoPlayer player = this.mainPlayer;
        if (player != null) {
            player.release();
        }
        try {
            // The recorder and the recording file are static shared state. A failed release is
            // ignored so the file is still deleted, and both fields are nulled.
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
            // The main player is always paused; extra players are paused only if they are playing.
            Player player = this.mainPlayer;
            if (player != null) {
                player.pause();
            }
            ArrayList players = this.videoPlayers;
            int size = players.size();
            int i = 0;
            while (i < size) {
                Object controller = players.get(i);
                i++;
                Player extraPlayer = ((VideoPlayerController) controller).player;
                if (extraPlayer != null && extraPlayer.isPlaying()) {
                    extraPlayer.pause();
                }
            }
            Player currentPlayer = this.mainPlayer;
            String url = this.videoUrl;
            // Positions of 3 seconds or less are not saved, and any value saved earlier stays.
            // Example: pausing at 45000 ms stores 45000 under the key, while pausing at 2500 ms
            // stores nothing.
            if (currentPlayer != null && url != null && currentPlayer.getCurrentPosition() > 3000L) {
                String resolvedUrl = AvatarUrls.resolve(url);
                if (resolvedUrl == null) {
                    resolvedUrl = "";
                }
                if (resolvedUrl.length() > 0) {
                    // The key is the base url plus the encoded resolved video url. The main player
                    // listener removes the same key when playback ends, so both places must build
                    // it the same way.
                    String key = VeyraApi.baseUrl() + "/api/media/video?u=" + URLEncoder.encode(resolvedUrl, "UTF-8");
                    getSharedPreferences("video_pos", 0).edit().putLong(key, currentPlayer.getCurrentPosition()).apply();
                }
            }
            // Pending hide and progress tasks are cancelled so they do not run while the screen is
            // paused.
            Handler handler = this.mainHandler;
            handler.removeCallbacks(this.hideControlsRunnable);
            handler.removeCallbacks(progressRunnable);
        } catch (Throwable thrown) {
            // URLEncoder.encode declares a checked exception, which is rethrown unchecked because
            // onPause cannot declare it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // authorId stays 0 until the detail has set it, so early resumes skip this; later resumes
        // check the follow state again.
        if (followBtn != null && authorId > 0) {
            refreshFollowState();
        }
    }

    public final void loadDetail() {
        // Shows loading and hides any earlier error, then fetches on a new thread so the UI thread
        // is not blocked.
        loadingText.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        ThreadsKt.thread(true, false, null, null, -1, new PostDetailAction(4, this));
    }

    /**
     * Editing controls in the sheet are enabled for the post's author and moderators. The sheet is
     * kept in bottomSheet until its dismiss listener runs.
     */
    public final void showReplySheet(int commentId) {
        ReplyBottomSheet replyBottomSheet = new ReplyBottomSheet(this, commentId, isAuthor || isModerator,
                new PostDetailAction(0, this));
        replyBottomSheet.pendingAction = new PostDetailAction(1, this);
        replyBottomSheet.extraAction = new PostDetailAction(2, this);
        this.bottomSheet = replyBottomSheet;
        replyBottomSheet.setOnDismissListener(new ReplyDismissListener(this, replyBottomSheet));
        replyBottomSheet.show();
    }

    public final void addFloor(JSONObject floor) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with attachToRoot false gives the floor the container's layout params without
        // adding it; the finished view is appended at the end of this method.
        View floorView = inflater.inflate(R.layout.item_floor, floorContainer, false);
        JSONObject user = floor.optJSONObject("user");
        String displayName;
        if (user == null || (displayName = user.optString("nickname", "")) == null) {
            displayName = "";
        }
        String username;
        if (user == null || (username = user.optString("username", "")) == null) {
            username = "";
        }
        // The nickname wins. An empty nickname falls back to the username, and without a user
        // object both are empty.
        if (displayName.length() <= 0) {
            displayName = username;
        }
        // Without a user object the id is 0, and the badge, click handler and long-click listener
        // all receive that 0.
        int userId = user != null ? user.optInt("id", 0) : 0;
        TextView avatarText = (TextView) floorView.findViewById(R.id.floorUserAvatar);
        ImageView avatarImageView = (ImageView) floorView.findViewById(R.id.floorUserAvatarImg);
        TextView nameText = (TextView) floorView.findViewById(R.id.floorUserName);
        avatarText.setText(StringUtils.firstChars(1, displayName));
        // Without a user object, loadAvatar receives null while the click handler below gets an
        // empty string.
        String avatar = user != null ? user.optString("avatar", "") : null;
        AvatarUrls.loadAvatar(this, avatar, avatarImageView);
        nameText.setText(BadgedTextFactory.withBadge(userId, displayName));
        String avatarUrl;
        if (user == null || (avatarUrl = user.optString("avatar", "")) == null) {
            avatarUrl = "";
        }
        ClickHandler clickHandler = new ClickHandler(userId, 3, this, displayName, avatarUrl);
        avatarText.setOnClickListener(clickHandler);
        nameText.setOnClickListener(clickHandler);
        ((TextView) floorView.findViewById(R.id.floorNum)).setText("#" + floor.optInt("floor_num", 0));
        TextView timeText = (TextView) floorView.findViewById(R.id.floorTime);
        String createdAt = floor.optString("created_at", "");
        // Keeps the first ten characters of created_at; shorter strings are shown whole.
        if (createdAt.length() >= 10) {
            createdAt = createdAt.substring(0, 10);
        }
        timeText.setText(createdAt);
        String content = floor.optString("content", "");
        // Maps username to id in array order. Entries with an empty name or a non-positive id are
        // skipped, and a name that repeats keeps the last id.
        LinkedHashMap mentionIds = new LinkedHashMap<>();
        JSONArray mentions = floor.optJSONArray("mentions");
        if (mentions != null) {
            int mentionCount = mentions.length();
            for (int i = 0; i < mentionCount; i++) {
                JSONObject mention = mentions.optJSONObject(i);
                if (mention != null) {
                    String mentionName = mention.optString("username", "");
                    int mentionId = mention.optInt("id", 0);
                    if (mentionName.length() > 0 && mentionId > 0) {
                        mentionIds.put(mentionName, mentionId);
                    }
                }
            }
        }

        TextView contentText = (TextView) floorView.findViewById(R.id.floorContent);
        // Clickable mention spans need LinkMovementMethod to receive taps; with no mentions the
        // plain text is set.
        if (!mentionIds.isEmpty()) {
            contentText.setText(MentionSpanParser.linkifyDefaults$default(content, mentionIds, new PostDetailCallback(3, this), 2));
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentText.setText(content);
        }
        // Empty content hides the text view, for example on a floor that holds only a sticker.
        contentText.setVisibility(content.length() == 0 ? View.GONE : View.VISIBLE);

        String voiceUrl = floor.optString("voice_url", "");
        View voiceBar = floorView.findViewById(R.id.floorVoiceBar);
        if (voiceUrl.length() > 0) {
            voiceBar.setVisibility(View.VISIBLE);
            ((TextView) floorView.findViewById(R.id.floorVoiceLen))
                    .setText(floor.optInt("voice_seconds", 0) + "\u2033");
            ImageView voicePlayIcon = (ImageView) floorView.findViewById(R.id.floorVoicePlay);
            voiceBar.setOnClickListener(new ImageClickListener(this, voiceUrl, voicePlayIcon, 1));
        } else {
            voiceBar.setVisibility(View.GONE);
        }
        String floorVideoUrl = floor.optString("video_url", "");
        View videoBar = floorView.findViewById(R.id.floorVideoBar);
        if (floorVideoUrl.length() > 0) {
            videoBar.setVisibility(View.VISIBLE);
            int videoSeconds = floor.optInt("video_seconds", 0);
            ((TextView) floorView.findViewById(R.id.floorVideoLen))
                    .setText(videoSeconds > 0 ? "视频 " + videoSeconds + "\u2033" : "视频");
            videoBar.setOnClickListener(new MediaClickListener(this, floorVideoUrl, 3));
        } else {
            videoBar.setVisibility(View.GONE);
        }
        String stickerUrl = floor.optString("sticker_url", "");
        ImageView stickerImage = (ImageView) floorView.findViewById(R.id.floorSticker);
        if (stickerUrl.length() > 0) {
            stickerImage.setVisibility(View.VISIBLE);
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            ((RequestBuilder) requestManager.load(AvatarUrls.resolve(stickerUrl)).fitCenter()).into(stickerImage);
            stickerImage.setOnClickListener(new MediaClickListener(this, stickerUrl, 4));
        } else {
            stickerImage.setVisibility(View.GONE);
        }
        ArrayList imageUrls = new ArrayList<>();
        JSONArray images = floor.optJSONArray("images");
        if (images != null) {
            int imageCount = images.length();
            for (int i = 0; i < imageCount; i++) {
                String imageUrl = images.optString(i, "");
                // Empty image entries are dropped before the row is filled.
                if (imageUrl != null && imageUrl.length() != 0) {
                    imageUrls.add(imageUrl);
                }
            }
        }

        LinearLayout imagesRow = (LinearLayout) floorView.findViewById(R.id.floorImgs);
        unnamed.CommonUtils.loadImagesInto(this, imagesRow, imageUrls);
        int likeCountValue = floor.optInt("like_count", 0);
        boolean liked = floor.optBoolean("is_liked", false);
        TextView likeButton = (TextView) floorView.findViewById(R.id.floorLikeBtn);
        // A zero count shows the bare label; otherwise formatCount adds the count after the
        // prefix.
        likeButton.setText(likeCountValue > 0 ? JsonArrayUtil.formatCount(likeCountValue, "赞 ") : "赞");
        likeButton.setSelected(liked);
        // The dislike flag and count sit in mutable boxes so DislikeClickListener can change them
        // across taps. The like listener instead gets the starting liked flag and count as fixed
        // values.
        BooleanBox dislikedFlag = new BooleanBox();
        dislikedFlag.flag = floor.optBoolean("is_disliked", false);
        MutableInt dislikeCountBox = new MutableInt();
        dislikeCountBox.value = floor.optInt("dislike_count", 0);

        TextView dislikeButton = (TextView) floorView.findViewById(R.id.floorDislikeBtn);
        dislikeButton.setText(dislikeCountBox.value > 0 ? "踩 " + dislikeCountBox.value : "踩");
        dislikeButton.setSelected(dislikedFlag.flag);
        dislikeButton.setOnClickListener(new DislikeClickListener(this, dislikedFlag, dislikeCountBox, dislikeButton, liked,
                floor, likeCountValue, likeButton));
        // optInt without a fallback gives 0 when the id is missing.
        int commentId = floor.optInt("id");
        likeButton.setOnClickListener(new PostActionClickListener(this, commentId, liked, likeCountValue, floor,
                likeButton));
        ((TextView) floorView.findViewById(R.id.floorReplyBtn))
                .setOnClickListener(new PostDetailClickListener(this, commentId, 1));
        ((TextView) floorView.findViewById(R.id.floorReportBtn))
                .setOnClickListener(new PostDetailClickListener(this, commentId, 2));

        floorView.setOnLongClickListener(new PostLongClickListener(this, floor, userId, commentId));

        LinearLayout repliesContainer = (LinearLayout) floorView.findViewById(R.id.repliesContainer);
        TextView toggleButton = (TextView) floorView.findViewById(R.id.toggleRepliesBtn);
        int replyCount = floor.optInt("reply_count", 0);
        BooleanBox repliesLoaded = new BooleanBox();
        BooleanBox repliesExpanded = new BooleanBox();

        MutableInt replyPage = new MutableInt();
        replyPage.value = 1;

        BitmapHolder moreButtonHolder = new BitmapHolder();
        // With no replies the toggle is hidden. Otherwise the toggle shows the count, and the
        // loaded and expanded flags, the reply page (starting at 1) and the more-button holder are
        // shared by the toggle listener and the loader.
        if (replyCount <= 0) {
            toggleButton.setVisibility(View.GONE);
        } else {
            toggleButton.setVisibility(View.VISIBLE);
            toggleButton.setText("展开 " + replyCount + " 条回复");
            BitmapHolder loaderHolder = new BitmapHolder();
            // loaderHolder is passed into its own PostDetailUpdater, so the loader can reach
            // itself through the holder.
            loaderHolder.value =
                    new PostDetailUpdater(commentId, this, repliesContainer, replyPage, repliesLoaded, repliesExpanded,
                            toggleButton, moreButtonHolder, replyCount, loaderHolder);
            toggleButton.setOnClickListener(new ReplyExpandListener(repliesLoaded, toggleButton, loaderHolder, repliesExpanded,
                    repliesContainer, replyCount));
        }

        floorContainer.addView(floorView);
    }

    public final void showReportDialog(int reportType, int targetId) {
        SharedPreferences sharedPreferences = AppUtils.prefs;
        String token = sharedPreferences.getString("token", null);
        // Needs a non-blank token; otherwise a login prompt is shown as a toast.
        if (token != null && !StringUtils.isBlank(token)) {
            EditText reasonInput = new EditText(this);
            reasonInput.setHint("请填写举报理由(1-500字)");
            reasonInput.setMinLines(2);
            // 48 is Gravity.TOP, so typed text starts at the top of the two-line box.
            reasonInput.setGravity(48);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("举报").setView(reasonInput)
                    .setPositiveButton("提交", null).setNegativeButton("取消", null)
                    .create();
            // The positive button has no listener of its own. The show listener receives the
            // dialog, the reason input, the report type, the target id and the token.
            dialog.setOnShowListener(new ReplyDialogShowListener(reportType, targetId, dialog, reasonInput, this, token));
            dialog.show();
            return;
        }
        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
    }

    /**
     * Always pauses the main player and pauses every other playing extra player, leaving the given
     * one alone. Passing null pauses all extras.
     */
    public final void pauseOtherPlayers(VideoPlayerController extraVideoPlayer) {
        Player player = this.mainPlayer;
        if (player != null) {
            player.pause();
        }
        ArrayList players = this.videoPlayers;
        int size = players.size();
        int i = 0;
        while (i < size) {
            Object entry = players.get(i);
            i++;
            VideoPlayerController otherVideoPlayer = (VideoPlayerController) entry;
            if (otherVideoPlayer != extraVideoPlayer) {
                Player otherPlayer = otherVideoPlayer.player;
                if (otherPlayer != null && otherPlayer.isPlaying()) {
                    otherPlayer.pause();
                }
            }
        }
    }

    public final void resizeMainVideo(int videoWidth, int videoHeight) {
        FrameLayout container = (FrameLayout) findViewById(R.id.mainVideoContainer);
        // Does nothing when the layout has no main video container.
        if (container == null) {
            return;
        }
        resizeVideoContainer(container, videoWidth, videoHeight);
    }

    public final void updateFollowButton() {
        followBtn.setText(isFollowed ? "已关注" : "关注");
        // -1 is opaque white, used for the label when not following.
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

        if (isLiked && isDisliked) {
            isDisliked = false;
            // Example: a like with dislikeCount 3 lowers it to 2; at 0 it stays 0 instead of going
            // negative.
            int decremented = dislikeCount - 1;
            dislikeCount = decremented >= 0 ? decremented : 0;
        }
        // Always refreshes the dislike button, since the lines above may have changed it.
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
    public final void resizeVideoContainer(FrameLayout container, int videoWidth, int videoHeight) {
        float density = getResources().getDisplayMetrics().density;
        // On a 1080-pixel-wide screen, a 1920x1080 video gives 1080*1080/1920 = 607.
        int calculatedHeight = (int) ((float) getResources().getDisplayMetrics().widthPixels * videoHeight / videoWidth);
        // On a 2400-pixel-tall screen the maximum is 1800 px.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.75f);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // At density 3 the minimum is 540 px. The listeners only call this with positive sizes, so
        // videoWidth is never 0 here.
        layoutParams.height = AppUtils.clampInt(calculatedHeight, (int) (180 * density), maxHeight);
        container.setLayoutParams(layoutParams);
        container.requestLayout();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
