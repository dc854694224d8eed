/*
 * Routes the clicks of the post detail screen to one handler. Each instance is built with an
 * action id and the activity, and onClick switches on that id. Nearly every branch reads or writes
 * fields of PostDetailActivity directly or calls its methods, so this listener shares its state
 * with that activity. Most branches that need the server read the token from AppUtils.prefs, show
 * a toast when it is null or blank, and otherwise launch a background task carrying the activity
 * and token. Other branches build dialogs, sheets or the video player and attach further
 * listeners, including a new instance of this class with action 18 on the video surface.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.example.veyra.ChatActivity;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.PostDetailActivity$createMainPlayer$2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostDetailClickListener2 implements View.OnClickListener {
    /**
     * The screen whose fields and methods every branch uses; one listener never switches
     * activities.
     */
    public final PostDetailActivity activity;
    /**
     * Fixed at construction and read only by the switch in onClick. Ids 0 to 22 have their own
     * cases, and any other value falls through to the chat branch.
     */
    public final int actionId;
    public PostDetailClickListener2(int actionId, PostDetailActivity postDetailActivity) {
        this.actionId = actionId;
        this.activity = postDetailActivity;
    }
    @Override
    public final void onClick(View view) {
        // The action id selects which control of the post detail screen was clicked.
        switch (this.actionId) {
            case 0:
                PostDetailActivity circleHost = this.activity;
                // Only a positive circleId is passed on as circle_id; zero or below does
                // nothing.
                if (circleHost.circleId > 0) {
                    Intent circleIntent = new Intent(circleHost, CircleDetailActivity.class);
                    circleIntent.putExtra("circle_id", circleHost.circleId);
                    circleIntent.putExtra("circle_name", circleHost.circleName);
                    circleHost.startActivity(circleIntent);
                    return;
                }
                return;
            case 1:
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                PostDetailActivity reportHost = this.activity;
                // The open sheet is dismissed before the report dialog appears.
                reportHost.dismissSheet();
                reportHost.showReportDialog(1, reportHost.postId);
                return;
            case 2:
                this.activity.loadDetail();
                return;
            case 3:
                PostDetailActivity dislikeHost = this.activity;
                SharedPreferences prefs = AppUtils.prefs;
                // A missing prefs object ends the click with an exception rather than a toast; the
                // same check repeats in every branch that reads the token.
                if (prefs == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String dislikeToken = prefs.getString("token", null);
                // A null token and a blank token both count as logged out and lead to the toast
                // below.
                if (dislikeToken != null && !StringUtils.isBlank(dislikeToken)) {
                    boolean wasDisliked = dislikeHost.isDisliked;
                    boolean nowDisliked = !wasDisliked;
                    dislikeHost.isDisliked = nowDisliked;
                    int dislikeCount = dislikeHost.dislikeCount;
                    int newDislikeCount;
                    // Toggling updates the count locally before the request. Turning dislike on
                    // adds one, and turning it off subtracts one with a floor of 0. For example, a
                    // count of 0 with isDisliked already true would give -1 and is stored as 0.
                    if (!wasDisliked) {
                        newDislikeCount = dislikeCount + 1;
                    } else {
                        newDislikeCount = dislikeCount - 1;
                        if (newDislikeCount < 0) {
                            newDislikeCount = 0;
                        }
                    }
                    dislikeHost.dislikeCount = newDislikeCount;
                    // Disliking a post the user had liked also removes the like. For example,
                    // liked with 5 likes and 2 dislikes becomes disliked with 4 likes and 3
                    // dislikes, and only updateLikeUi is called in that branch.
                    if (nowDisliked && dislikeHost.isLiked) {
                        dislikeHost.isLiked = false;
                        dislikeHost.likeCount = Math.max(0, dislikeHost.likeCount - 1);
                        dislikeHost.updateLikeUi();
                    } else {
                        dislikeHost.updateDislikeUi();
                    }
                    PostDetailActivity.cacheEnabled = true;
                    // The pop animation plays only when the dislike is turned on, not when it is
                    // removed.
                    if (nowDisliked) {
                        TextView dislikeButton = dislikeHost.dislikeBtn;
                        if (dislikeButton != null) {
                            PostDetailActivity.popView(dislikeButton);
                        } else {
                            RuntimeHelpers.throwNotInitialized("postDislikeBtn");
                            throw null;
                        }
                    }
                    // The task's last argument picks the action: 1 dislike here, 0 like and 2
                    // follow elsewhere in this listener.
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(dislikeHost, nowDisliked, dislikeToken, 1));
                    return;
                }
                Toast.makeText(dislikeHost, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                PostDetailActivity likeHost = this.activity;
                SharedPreferences prefs2 = AppUtils.prefs;
                if (prefs2 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String likeToken = prefs2.getString("token", null);
                if (likeToken != null && !StringUtils.isBlank(likeToken)) {
                    // Same local-first toggle as the dislike branch: flip isLiked, change
                    // likeCount by one, refresh the UI, then send the new state with the token.
                    // The decrement here has no floor of 0.
                    boolean wasLiked = likeHost.isLiked;
                    boolean nowLiked = !wasLiked;
                    likeHost.isLiked = nowLiked;
                    int likeCount = likeHost.likeCount;
                    likeHost.likeCount = wasLiked ? likeCount - 1 : likeCount + 1;
                    likeHost.updateLikeUi();
                    PostDetailActivity.cacheEnabled = true;
                    if (nowLiked) {
                        TextView likeButton = likeHost.likeBtn;
                        if (likeButton != null) {
                            PostDetailActivity.popView(likeButton);
                        } else {
                            RuntimeHelpers.throwNotInitialized("postLikeBtn");
                            throw null;
                        }
                    }
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(likeHost, nowLiked, likeToken, 0));
                    return;
                }
                Toast.makeText(likeHost, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                PostDetailActivity favoriteHost = this.activity;
                SharedPreferences prefs3 = AppUtils.prefs;
                // Favoriting changes nothing locally; the whole action goes to ActionRequest with
                // mode 1. The share branch uses mode 3 of the same class.
                if (prefs3 != null) {
                    String favoriteToken = prefs3.getString("token", null);
                    if (favoriteToken != null && !StringUtils.isBlank(favoriteToken)) {
                        RuntimeHelpers.launchTask(31, null, new ActionRequest(favoriteHost, favoriteToken, 1));
                        return;
                    } else {
                        Toast.makeText(favoriteHost, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                RuntimeHelpers.throwNotInitialized("prefs");
                throw null;
            case 6:
                final PostDetailActivity tipHost = this.activity;
                // The sheet is dismissed first, so it is closed even when the login or self-tip
                // check stops the tip.
                tipHost.dismissSheet();
                SharedPreferences prefs4 = AppUtils.prefs;
                if (prefs4 != null) {
                    String tipToken = prefs4.getString("token", null);
                    if (tipToken == null || StringUtils.isBlank(tipToken)) {
                        Toast.makeText(tipHost, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Tipping is refused on the user's own post, known by isAuthor or by the author
                    // id. A missing user_id reads as 0.
                    if (!tipHost.isAuthor && tipHost.authorId != prefs4.getInt("user_id", 0)) {
                        View tipView = tipHost.getLayoutInflater().inflate(R.layout.dialog_tip, null);
                        final TextView balanceText = (TextView) tipView.findViewById(R.id.tipBalanceText);
                        final EditText amountInput = (EditText) tipView.findViewById(R.id.tipAmountInput);
                        final TextView hintText = (TextView) tipView.findViewById(R.id.tipHintText);
                        final TextView confirmButton = (TextView) tipView.findViewById(R.id.tipConfirmBtn);
                        // The balance load starts before the dialog is built and fills balanceText
                        // when it returns.
                        RuntimeHelpers.launchTask(31, null, new TaskRunner2(4, tipToken, tipHost, balanceText));
                        final AlertDialog tipDialog = new AlertDialog.Builder(tipHost).setView(tipView).create();
                        // All four quick amount buttons get the same kind of listener, bound to
                        // amountInput with code 8.
                        for (int quickButtonId : new int[]{R.id.tipQuick10, R.id.tipQuick50, R.id.tipQuick100, R.id.tipQuick520}) {
                             tipView.findViewById(quickButtonId).setOnClickListener(new ActionClickListener2(amountInput, 8));
                        }
                        tipView.findViewById(R.id.tipCancelBtn).setOnClickListener(new DialogDismissListener(tipDialog, 1));
                        // The confirm listener gets the input, hint, button, token and dialog, so
                        // it can validate the amount, report on the hint and close the dialog
                        // itself.
                        confirmButton.setOnClickListener(new TipAmountClickListener(amountInput, hintText, tipHost, confirmButton, tipToken, tipDialog));
                        tipDialog.show();
                        // The width is set after show(). For example, a 1080-pixel-wide screen
                        // gives (int)(1080 * 0.86) = 928 pixels, with height -2, WRAP_CONTENT.
                        Window window = tipDialog.getWindow();
                        if (window != null) {
                            window.setLayout((int)(tipHost.getResources().getDisplayMetrics().widthPixels * 0.86f), -2);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(tipHost, "不能打赏自己的帖子", Toast.LENGTH_SHORT).show();
                    return;
                }
                RuntimeHelpers.throwNotInitialized("prefs");
                throw null;
            case 7:
                EditText replyInput = this.activity.replyInput;
                if (replyInput == null) {
                    RuntimeHelpers.throwNotInitialized("replyInput");
                    throw null;
                }
                // Empty input ends the click silently; the token is checked only once there is
                // text to send.
                String replyText = JsonArrayUtil.textOf(replyInput);
                if (replyText.length() != 0) {
                    PostDetailActivity replyHost = this.activity;
                    SharedPreferences prefs5 = AppUtils.prefs;
                    if (prefs5 == null) {
                        RuntimeHelpers.throwNotInitialized("prefs");
                        throw null;
                    }
                    String replyToken = prefs5.getString("token", null);
                    if (replyToken == null || StringUtils.isBlank(replyToken)) {
                        Toast.makeText(replyHost, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TextView sendButton = replyHost.sendReplyButton;
                    if (sendButton == null) {
                        RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                        throw null;
                    }
                    // The send button is disabled and dimmed to half opacity before the send task
                    // starts, so further taps cannot start a second send of the same text.
                    sendButton.setEnabled(false);
                    TextView sendButtonToDim = replyHost.sendReplyButton;
                    if (sendButtonToDim != null) {
                        sendButtonToDim.setAlpha(0.5f);
                        RuntimeHelpers.launchTask(31, null, new MediaSizeTask(replyHost, replyText, replyToken));
                        return;
                    } else {
                        RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                        throw null;
                    }
                }
                return;
            case 8:
                PostDetailActivity plusHost = this.activity;
                // The plus sheet is inflated fresh on each click. Its sticker and image rows get
                // PlusSheetListener with the sheet, so each choice can close it.
                View plusSheetView = LayoutInflater.from(plusHost).inflate(R.layout.sheet_post_plus, null);
                BottomSheetDialog plusSheet = new BottomSheetDialog(plusHost);
                plusSheet.setContentView(plusSheetView);
                ((LinearLayout) plusSheetView.findViewById(R.id.plusSticker)).setOnClickListener(new PlusSheetListener(plusSheet, plusHost, 0));
                ((LinearLayout) plusSheetView.findViewById(R.id.plusImage)).setOnClickListener(new PlusSheetListener(plusSheet, plusHost, 1));
                plusSheet.show();
                return;
            case 9:
                PostDetailActivity scrollHost = this.activity;
                ScrollView detailScroll = scrollHost.detailScrollView;
                if (detailScroll == null) {
                    RuntimeHelpers.throwNotInitialized("detailScroll");
                    throw null;
                }
                // When the view is scrolled less than half its own height, the tap jumps down to
                // the floor list; otherwise it smooth-scrolls back to the top. For example, with a
                // height of 2000, a scrollY of 900 jumps to the floors and 1200 goes to the top.
                if (detailScroll.getScrollY() < ((float) detailScroll.getHeight()) * 0.5f) {
                    final View floorContainer = scrollHost.findViewById(R.id.floorContainer);
                    final float density = scrollHost.getResources().getDisplayMetrics().density;
                    // The 8 dp margin in pixels, for example 24 at density 3.0. The same value
                    // goes to the first scroll and to the settle checker, so both aim at the same
                    // offset.
                    final int marginPx = (int) (8 * density);
                    PostDetailActivity.scrollToViewTop(scrollHost, floorContainer, marginPx);
                    // These holders carry state between runs of ScrollSettleChecker. lastReading
                    // starts at -1; the others keep IntHolder's default.
                    final IntHolder equalReadings = new IntHolder();
                    final IntHolder lastReading = new IntHolder();
                    lastReading.value = -1;
                    final IntHolder attempts = new IntHolder();
                    final PostDetailActivity postDetailActivity = scrollHost;
                    ScrollView settleScroll = postDetailActivity.detailScrollView;
                    if (settleScroll != null) {
                        // The checker is posted to the scroll view's queue so it runs after the
                        // scroll above has started. It gets the same target view and margin.
                        settleScroll.post(new ScrollSettleChecker(equalReadings, lastReading, attempts, postDetailActivity, floorContainer, marginPx));
                        return;
                    } else {
                        RuntimeHelpers.throwNotInitialized("detailScroll");
                        throw null;
                    }
                }
                ScrollView topScroll = scrollHost.detailScrollView;
                if (topScroll != null) {
                    topScroll.smoothScrollTo(0, 0);
                    return;
                } else {
                    RuntimeHelpers.throwNotInitialized("detailScroll");
                    throw null;
                }
            case 10:
                PostDetailActivity speedHost = this.activity;
                // Advances the speed index cyclically. For example, with four speeds and
                // speedIndex 3, nextIndex is 4 and both the new index and the chosen speed use 4 %
                // 4 = 0.
                int nextIndex = speedHost.speedIndex + 1;
                float[] speeds = speedHost.speeds;
                speedHost.speedIndex = nextIndex % speeds.length;
                float speed = speeds[nextIndex % speeds.length];
                TextView speedTag = speedHost.speedTag;
                if (speedTag == null) {
                    RuntimeHelpers.throwNotInitialized("mainVideoSpeed");
                    throw null;
                }
                Float boxedSpeed = speed;
                // The label is the speed with two decimals, one trailing "0" and then a trailing
                // "." removed, plus "x". For example 1.25 gives "1.25x", 1.50 gives "1.5x", and
                // 2.00 gives "2.0x" because only one zero is removed.
                speedTag.setText(StringsKt.removeSuffix(StringsKt.removeSuffix(String.format("%.2f", Arrays.copyOf(new Object[]{boxedSpeed}, 1)), "0"), ".") + "x");
                ExoPlayer mainPlayer = speedHost.mainPlayer;
                // Without a player the label still changes, and the speed is applied only when a
                // player exists.
                if (mainPlayer != null) {
                    mainPlayer.setPlaybackParameters(new PlaybackParameters(boxedSpeed.floatValue()));
                    return;
                }
                return;
            case 11:
                this.activity.toggleFullscreen();
                return;
            case 12:
                final PostDetailActivity videoHost = this.activity;
                ExoPlayer videoPlayer = videoHost.mainPlayer;
                // The first tap on a playing video pauses it. A player with a loaded item and a
                // state other than 1 just resumes. Only otherwise is a new media item loaded.
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                    return;
                }
                if (videoPlayer != null && videoPlayer.getPlaybackState() != 1 && videoPlayer.getCurrentMediaItem() != null) {
                    videoPlayer.play();
                    return;
                }
                final String videoUrl = videoHost.videoUrl;
                if (videoUrl == null) {
                    Toast.makeText(videoHost, "视频地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null proxy result becomes "" so that both a null result and an empty one reach
                // the same invalid-address toast.
                String proxyUrl = AvatarUrls.toProxyUrl(videoUrl);
                if (proxyUrl == null) {
                    proxyUrl = "";
                }
                if (proxyUrl.length() == 0) {
                    Toast.makeText(videoHost, "视频地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                videoHost.videoUrl = videoUrl;
                // Other players are paused and the cover is swapped for the texture view before
                // playback starts.
                videoHost.pauseOtherPlayers(null);
                TextureView textureView = (TextureView) videoHost.findViewById(R.id.mainVideoTexture);
                ((ImageView) videoHost.findViewById(R.id.mainVideoCover)).setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);
                videoPlayer = videoHost.mainPlayer;
                // The player is created lazily on the first play and kept in mainPlayer for later
                // taps and for the speed branch.
                if (videoPlayer == null) {
                    DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
                    httpFactory.setUserAgent("Mozilla/5.0 (Linux; Android) VeyraApp");
                    RuntimeHelpers.checkNotNullExpression(httpFactory, "setUserAgent(...)");
                    // The HTTP source is wrapped in a cache data source backed by the shared
                    // cache, so replays can be served from the cache.
                    CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory().setCache(PostDetailActivity.sharedHelper.getCache(videoHost)).setUpstreamDataSourceFactory(httpFactory).setFlags(2);
                    RuntimeHelpers.checkNotNullExpression(cacheFactory, "setFlags(...)");
                    // Buffers 30 to 120 seconds ahead, starts playback after 1 second and after a
                    // rebuffer after 2 seconds, and keeps 30 seconds behind the playhead.
                    DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(30000, 120000, 1000, 2000).setBackBuffer(30000, true).build();
                    RuntimeHelpers.checkNotNullExpression(loadControl, "build(...)");
                    ExoPlayer newPlayer = new ExoPlayer.Builder(videoHost).setLoadControl(loadControl).setMediaSourceFactory(new DefaultMediaSourceFactory(cacheFactory)).build();
                    RuntimeHelpers.checkNotNullExpression(newPlayer, "build(...)");
                    videoHost.mainPlayer = newPlayer;
                    textureView.setKeepScreenOn(true);
                    newPlayer.setVideoTextureView(textureView);
                    // Taps on the video surface go to action 18, which toggles the controls.
                    textureView.setOnClickListener(new PostDetailClickListener2(18, videoHost));
                    newPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), true);
                    newPlayer.addListener(new PostDetailActivity$createMainPlayer$2(videoHost));
                    videoPlayer = newPlayer;
                }
                // The texture view is set again on every play, so an existing player is bound to
                // the surface that was just made visible.
                videoPlayer.setVideoTextureView(textureView);
                String encodedUrl;
                try {
                    encodedUrl = URLEncoder.encode(proxyUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                // The proxied address is URL-encoded and sent as the u parameter of the server's
                // video endpoint. This full string is both the media URI and the key for the saved
                // position.
                final String requestUrl = VeyraApi.baseUrl() + "/api/media/video?u=" + encodedUrl;
                Player player = videoPlayer;
                MediaItem currentMediaItem = player.getCurrentMediaItem();
                if (currentMediaItem != null) {
                    MediaItem.LocalConfiguration localConfiguration = currentMediaItem.localConfiguration;
                    // String.valueOf turns a missing configuration into "null", which never
                    // matches requestUrl, so such an item is replaced.
                    String loadedUri = String.valueOf(localConfiguration != null ? localConfiguration.uri : null);
                    // When the same URL is already loaded and the player is not in state 1,
                    // playback resumes without preparing again or seeking.
                    if (loadedUri.equals(requestUrl) && videoPlayer.getPlaybackState() != 1) {
                        if (!videoPlayer.isPlaying()) {
                            videoPlayer.play();
                        }
                        videoHost.showVideoControls(true);
                        return;
                    }
                }
                videoPlayer.setMediaItem(MediaItem.fromUri(requestUrl));
                player.prepare();
                // The resume position is read from the "video_pos" preferences under the request
                // URL. Only positions beyond 3000 ms are used. For example, 2500 starts from the
                // beginning and 45000 seeks to 45 seconds.
                long savedPosition = videoHost.getSharedPreferences("video_pos", 0).getLong(requestUrl, 0L);
                if (savedPosition > 3000) {
                    player.seekTo(savedPosition);
                }
                player.play();
                // Posting progressRunnable to the main handler starts the periodic progress
                // updates once playback begins.
                videoHost.mainHandler.post(videoHost.progressRunnable);
                return;
            case 13:
                PostDetailActivity shareHost = this.activity;
                shareHost.dismissSheet();
                JSONObject postJson = shareHost.postJson;
                // Sharing needs both the loaded post JSON and a positive postId; otherwise nothing
                // happens after the sheet closes.
                if (postJson != null && shareHost.postId > 0) {
                    String title = StringUtils.trim(postJson.optString("title", "")).toString();
                    // Any run of whitespace in the content becomes a single space before trimming,
                    // so line breaks do not split the share text.
                    String content = StringUtils.trim(Pattern.compile("\\s+").matcher(postJson.optString("content", "")).replaceAll(" ")).toString();
                    StringBuilder shareText = new StringBuilder();
                    shareText.append("【水灵】");
                    if (title.length() > 0) {
                        shareText.append(' ');
                        shareText.append(title);
                    }
                    if (content.length() > 0) {
                        shareText.append('\n');
                        // Content longer than 80 characters is cut with StringUtils.truncate(80,
                        // ...) and ends with an ellipsis.
                        if (content.length() > 80) {
                            content = StringUtils.truncate(80, content).concat("\u2026");
                        }
                        shareText.append(content);
                    }
                    String mediaUrl = "";
                    // The first image is preferred as the shared link. When there are no images,
                    // or the first is empty, video_url is used instead.
                    JSONArray images = postJson.optJSONArray("images");
                    if (images == null || images.length() <= 0) {
                        mediaUrl = "";
                    } else {
                        mediaUrl = images.optString(0, "");
                    }
                    if (mediaUrl.length() == 0) {
                        mediaUrl = postJson.optString("video_url", "");
                    }
                    if (mediaUrl.length() > 0) {
                        shareText.append('\n');
                        // The proxied address is shared when toProxyUrl returns one; otherwise the
                        // raw media URL is used.
                        String proxiedMediaUrl = AvatarUrls.toProxyUrl(mediaUrl);
                        if (proxiedMediaUrl != null) {
                            mediaUrl = proxiedMediaUrl;
                        }
                        shareText.append(mediaUrl);
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText.toString());
                    shareHost.startActivity(Intent.createChooser(shareIntent, "分享帖子"));
                    SharedPreferences prefs6 = AppUtils.prefs;
                    if (prefs6 == null) {
                        RuntimeHelpers.throwNotInitialized("prefs");
                        throw null;
                    }
                    String shareToken = prefs6.getString("token", null);
                    // The share is recorded with mode 3 whenever a token exists. Only null is
                    // checked here, so a blank token is still sent.
                    if (shareToken != null) {
                        RuntimeHelpers.launchTask(31, null, new ActionRequest(shareHost, shareToken, 3));
                        return;
                    }
                    return;
                }
                return;
            case 14:
                PostDetailActivity manageHost = this.activity;
                manageHost.dismissSheet();
                SharedPreferences prefs7 = AppUtils.prefs;
                if (prefs7 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String manageToken = prefs7.getString("token", null);
                // Without a usable token the manage menu is simply not shown, and no toast is
                // displayed.
                if (manageToken == null || StringUtils.isBlank(manageToken)) {
                    return;
                } else {
                    // The item labels flip with isTop and isEssence, so each item reads
                    // as the opposite of the current state.
                    new AlertDialog.Builder(manageHost).setTitle("帖子管理").setItems((CharSequence[]) new String[]{manageHost.isTop ? "取消置顶" : "置顶", manageHost.isEssence ? "取消加精" : "加精"}, new DialogClickListener(2, manageHost, manageToken)).setNegativeButton("取消", null).show();
                    return;
                }
            case 15:
                PostDetailActivity deleteHost = this.activity;
                deleteHost.dismissSheet();
                // Only the positive button carries a listener, so the delete request can start
                // only after confirmation; cancel just closes the dialog.
                new AlertDialog.Builder(deleteHost).setTitle("删除帖子").setMessage("确定要删除该帖子吗?删除后不可恢复。").setPositiveButton("删除", new ActivityDialogClickListener(deleteHost, 1)).setNegativeButton("取消", null).show();
                return;
            case 16:
                PostDetailActivity moreHost = this.activity;
                // Any sheet still open is dismissed first, so two sheets never stack.
                AppCompatDialog openSheet = moreHost.activeSheet;
                if (openSheet != null) {
                    openSheet.dismiss();
                }
                View moreSheetView = moreHost.moreSheetView;
                if (moreSheetView == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                // moreSheetView is one view reused across sheets. It is removed from its previous
                // parent before setContentView, because Android throws when a view that still has
                // a parent is added to another.
                ViewParent parent = moreSheetView.getParent();
                ViewGroup oldParent = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (oldParent != null) {
                    View attachedView = moreHost.moreSheetView;
                    if (attachedView == null) {
                        RuntimeHelpers.throwNotInitialized("moreSheetView");
                        throw null;
                    }
                    oldParent.removeView(attachedView);
                }
                BottomSheetDialog moreSheet = new BottomSheetDialog(moreHost);
                View sheetContent = moreHost.moreSheetView;
                if (sheetContent == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                moreSheet.setContentView(sheetContent);
                View sheetRoot = moreHost.moreSheetView;
                if (sheetRoot == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                sheetRoot.findViewById(R.id.moreCancelBtn).setOnClickListener(new DialogDismissListener(moreSheet, 3));
                // The new sheet is stored in activeSheet, so the next open can dismiss it.
                moreHost.activeSheet = moreSheet;
                moreSheet.show();
                return;
            case 17:
                PostDetailActivity voiceHost = this.activity;
                // Toggles between voice and typed reply. In voice mode the talk button shows and
                // the text input and send button hide; the icon then shows the keyboard for
                // switching back.
                boolean voiceMode = !voiceHost.isVoiceRecording;
                voiceHost.isVoiceRecording = voiceMode;
                ImageView voiceModeButton = voiceHost.voiceModeButton;
                if (voiceModeButton == null) {
                    RuntimeHelpers.throwNotInitialized("voiceModeBtn");
                    throw null;
                }
                voiceModeButton.setImageResource(voiceMode ? R.drawable.ic_voice_keyboard : R.drawable.ic_voice_mic);
                View talkButton = voiceHost.voicePressButton;
                if (talkButton == null) {
                    RuntimeHelpers.throwNotInitialized("voiceTalkBtn");
                    throw null;
                }
                talkButton.setVisibility(voiceHost.isVoiceRecording ? View.VISIBLE : View.GONE);
                View inputView = voiceHost.replyInput;
                if (inputView == null) {
                    RuntimeHelpers.throwNotInitialized("replyInput");
                    throw null;
                }
                inputView.setVisibility(voiceHost.isVoiceRecording ? View.GONE : View.VISIBLE);
                View sendView = voiceHost.sendReplyButton;
                if (sendView != null) {
                    sendView.setVisibility(voiceHost.isVoiceRecording ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                    throw null;
                }
            case 18:
                PostDetailActivity controlsHost = this.activity;
                View playButton = controlsHost.mainPlayBtn;
                // Tapping the video hides the controls while the play button is visible and shows
                // them otherwise, passing whether the player is currently playing.
                if (playButton != null && playButton.getVisibility() == 0) {
                    controlsHost.hideVideoControls();
                    return;
                } else {
                    ExoPlayer currentPlayer = controlsHost.mainPlayer;
                    controlsHost.showVideoControls(currentPlayer != null ? currentPlayer.isPlaying() : false);
                    return;
                }
            case 19:
                this.activity.finish();
                return;
            case 20:
                this.activity.openAuthorProfile();
                return;
            case 21:
                this.activity.openAuthorProfile();
                return;
            case 22:
                PostDetailActivity followHost = this.activity;
                // isVoicePlaying serves as an in-flight flag here: it is set before the follow
                // task starts, and while it stays set further taps return at once.
                if (followHost.isVoicePlaying) {
                    return;
                }
                SharedPreferences prefs8 = AppUtils.prefs;
                if (prefs8 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String followToken = prefs8.getString("token", null);
                if (followToken == null || StringUtils.isBlank(followToken)) {
                    Toast.makeText(followHost, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    followHost.isVoicePlaying = true;
                    // The task receives the desired state, the opposite of isFollowed, and mode 2.
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(followHost, !followHost.isFollowed, followToken, 2));
                    return;
                }
            default:
                // Any actionId without its own case opens a chat with the author, but only when
                // authorId is positive.
                PostDetailActivity chatHost = this.activity;
                if (chatHost.authorId > 0) {
                    Intent chatIntent = new Intent(chatHost, ChatActivity.class);
                    chatIntent.putExtra("user_id", chatHost.authorId);
                    String nickname = chatHost.authorNickname;
                    // An empty nickname is replaced by a default label before it is passed to the
                    // chat screen.
                    if (nickname.length() == 0) {
                        nickname = "用户";
                    }
                    chatIntent.putExtra("nickname", nickname);
                    chatHost.startActivity(chatIntent);
                    return;
                }
                return;
        }
    }
}
