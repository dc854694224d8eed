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

/**
 * One listener class serves many controls of the post detail screen. actionId picks the branch,
 * and any id outside 0–22 falls to the default branch, which opens a chat with the author.
 */
public final class PostDetailClickListener2 implements View.OnClickListener {
    public final PostDetailActivity activity;
    public final int actionId;
    /**
     * The id must match a case in onClick; unknown ids behave as the chat action.
     */
    public PostDetailClickListener2(int i, PostDetailActivity postDetailActivity) {
        this.actionId = i;
        this.activity = postDetailActivity;
    }
    @Override
    public final void onClick(View view) {
        // The action id selects which control of the post detail screen was clicked.
        switch (this.actionId) {
            case 0:
                PostDetailActivity this$0 = this.activity;
                // Only a positive scrollOffset is passed on as circle_id; zero or below does
                // nothing.
                if (this$0.scrollOffset > 0) {
                    Intent intent3 = new Intent(this$0, CircleDetailActivity.class);
                    intent3.putExtra("circle_id", this$0.scrollOffset);
                    intent3.putExtra("circle_name", this$0.replyDraft);
                    this$0.startActivity(intent3);
                    return;
                }
                return;
            case 1:
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                PostDetailActivity this$02 = this.activity;
                // The sheet is closed before the report dialog opens for this post.
                this$02.dismissSheet();
                this$02.showReportDialog(1, this$02.postId);
                return;
            case 2:
                this.activity.loadDetail();
                return;
            case 3:
                PostDetailActivity this$03 = this.activity;
                SharedPreferences prefs = AppUtils.prefs;
                if (prefs == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                // Every token-gated action treats a null or blank token as logged out. It shows a
                // toast and changes no state. An uninitialised prefs throws instead.
                String string = prefs.getString("token", null);
                if (string != null && !StringUtils.isBlank(string)) {
                    // This is an optimistic toggle. The state and count change before the request,
                    // and the task gets the new state. Un-disliking clamps at zero: with
                    // dislikeCount 0 and isDisliked true, 0 - 1 becomes 0.
                    boolean z = this$03.isDisliked;
                    boolean z2 = !z;
                    this$03.isDisliked = z2;
                    int i = this$03.dislikeCount;
                    int i2;
                    if (!z) {
                        i2 = i + 1;
                    } else {
                        i2 = i - 1;
                        if (i2 < 0) {
                            i2 = 0;
                        }
                    }
                    this$03.dislikeCount = i2;
                    // Dislike and like exclude each other. Turning dislike on clears an active
                    // like, which drops likeCount by one but not below 0. In that case
                    // updateLikeUi runs instead of updateDislikeUi.
                    if (z2 && this$03.isLiked) {
                        this$03.isLiked = false;
                        this$03.likeCount = Math.max(0, this$03.likeCount - 1);
                        this$03.updateLikeUi();
                    } else {
                        this$03.updateDislikeUi();
                    }
                    // Set on every toggle, whether on or off.
                    PostDetailActivity.cacheEnabled = true;
                    // The pop animation plays only when the dislike is turned on, not when it is
                    // removed.
                    if (z2) {
                        TextView textView = this$03.dislikeBtn;
                        if (textView != null) {
                            PostDetailActivity.popView(textView);
                        } else {
                            RuntimeHelpers.throwNotInitialized("postDislikeBtn");
                            throw null;
                        }
                    }
                    // The task's last argument picks the action: 1 dislike here, 0 like and 2
                    // follow elsewhere in this listener.
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(this$03, z2, string, 1));
                    return;
                }
                Toast.makeText(this$03, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                PostDetailActivity this$04 = this.activity;
                SharedPreferences prefs2 = AppUtils.prefs;
                if (prefs2 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String string2 = prefs2.getString("token", null);
                if (string2 != null && !StringUtils.isBlank(string2)) {
                    boolean z3 = this$04.isLiked;
                    boolean z4 = !z3;
                    this$04.isLiked = z4;
                    int i3 = this$04.likeCount;
                    this$04.likeCount = z3 ? i3 - 1 : i3 + 1;
                    this$04.updateLikeUi();
                    PostDetailActivity.cacheEnabled = true;
                    // The pop animation plays only when the like is turned on.
                    if (z4) {
                        TextView textView2 = this$04.likeBtn;
                        if (textView2 != null) {
                            PostDetailActivity.popView(textView2);
                        } else {
                            RuntimeHelpers.throwNotInitialized("postLikeBtn");
                            throw null;
                        }
                    }
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(this$04, z4, string2, 0));
                    return;
                }
                Toast.makeText(this$04, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                PostDetailActivity this$05 = this.activity;
                SharedPreferences prefs3 = AppUtils.prefs;
                if (prefs3 != null) {
                    String string3 = prefs3.getString("token", null);
                    if (string3 != null && !StringUtils.isBlank(string3)) {
                        // Same token rule; the request is sent with action type 1.
                        RuntimeHelpers.launchTask(31, null, new ActionRequest(this$05, string3, 1));
                        return;
                    } else {
                        Toast.makeText(this$05, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                RuntimeHelpers.throwNotInitialized("prefs");
                throw null;
            case 6:
                final PostDetailActivity this$06 = this.activity;
                this$06.dismissSheet();
                SharedPreferences prefs4 = AppUtils.prefs;
                if (prefs4 != null) {
                    String string4 = prefs4.getString("token", null);
                    if (string4 == null || StringUtils.isBlank(string4)) {
                        Toast.makeText(this$06, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Tipping is refused on the user's own post, known by isAuthor or by the author
                    // id. A missing user_id reads as 0.
                    if (!this$06.isAuthor && this$06.authorId != prefs4.getInt("user_id", 0)) {
                        View inflate = this$06.getLayoutInflater().inflate(R.layout.dialog_tip, null);
                        final TextView textView3 = (TextView) inflate.findViewById(R.id.tipBalanceText);
                        final EditText editText = (EditText) inflate.findViewById(R.id.tipAmountInput);
                        final TextView textView4 = (TextView) inflate.findViewById(R.id.tipHintText);
                        final TextView textView5 = (TextView) inflate.findViewById(R.id.tipConfirmBtn);
                        // The balance load starts before the dialog is built and fills textView3
                        // when it returns.
                        RuntimeHelpers.launchTask(31, null, new TaskRunner2(4, string4, this$06, textView3));
                        final AlertDialog create = new AlertDialog.Builder(this$06).setView(inflate).create();
                        // Each quick-amount button writes its amount into the input through the
                        // shared listener.
                        for (int i4 : new int[]{R.id.tipQuick10, R.id.tipQuick50, R.id.tipQuick100, R.id.tipQuick520}) {
                             inflate.findViewById(i4).setOnClickListener(new ActionClickListener2(editText, 8));
                        }
                        inflate.findViewById(R.id.tipCancelBtn).setOnClickListener(new DialogDismissListener(create, 1));
                        textView5.setOnClickListener(new TipAmountClickListener(editText, textView4, this$06, textView5, string4, create));
                        create.show();
                        Window window = create.getWindow();
                        if (window != null) {
                            // Applied after show(). Width is 86% of the screen and height is
                            // wrap_content (-2). For example, 1080 px wide gives (int) 928.8 = 928
                            // px.
                            window.setLayout((int)(this$06.getResources().getDisplayMetrics().widthPixels * 0.86f), -2);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(this$06, "不能打赏自己的帖子", Toast.LENGTH_SHORT).show();
                    return;
                }
                RuntimeHelpers.throwNotInitialized("prefs");
                throw null;
            case 7:
                EditText editText2 = this.activity.replyInput;
                if (editText2 == null) {
                    RuntimeHelpers.throwNotInitialized("replyInput");
                    throw null;
                }
                String textOf = JsonArrayUtil.textOf(editText2);
                // Only zero-length text is ignored, silently and before the login check.
                if (textOf.length() != 0) {
                    PostDetailActivity this$07 = this.activity;
                    SharedPreferences prefs5 = AppUtils.prefs;
                    if (prefs5 == null) {
                        RuntimeHelpers.throwNotInitialized("prefs");
                        throw null;
                    }
                    String string5 = prefs5.getString("token", null);
                    if (string5 == null || StringUtils.isBlank(string5)) {
                        Toast.makeText(this$07, "请先登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TextView textView6 = this$07.sendReplyButton;
                    if (textView6 == null) {
                        RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                        throw null;
                    }
                    // The send button is disabled and dimmed before the task starts, so repeated
                    // taps cannot send twice. This listener never re-enables it.
                    textView6.setEnabled(false);
                    TextView textView7 = this$07.sendReplyButton;
                    if (textView7 != null) {
                        textView7.setAlpha(0.5f);
                        RuntimeHelpers.launchTask(31, null, new MediaSizeTask(this$07, textOf, string5));
                        return;
                    } else {
                        RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                        throw null;
                    }
                }
                return;
            case 8:
                PostDetailActivity this$08 = this.activity;
                View inflate2 = LayoutInflater.from(this$08).inflate(R.layout.sheet_post_plus, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this$08);
                bottomSheetDialog.setContentView(inflate2);
                ((LinearLayout) inflate2.findViewById(R.id.plusSticker)).setOnClickListener(new PlusSheetListener(bottomSheetDialog, this$08, 0));
                ((LinearLayout) inflate2.findViewById(R.id.plusImage)).setOnClickListener(new PlusSheetListener(bottomSheetDialog, this$08, 1));
                bottomSheetDialog.show();
                return;
            case 9:
                PostDetailActivity this$09 = this.activity;
                ScrollView scrollView = this$09.detailScrollView;
                if (scrollView == null) {
                    RuntimeHelpers.throwNotInitialized("detailScroll");
                    throw null;
                }
                // Above half the view's height, a tap jumps down to the floors; otherwise it
                // scrolls back to the top. For example, with height 2000 and scrollY 900 it jumps
                // to the floors, and with scrollY 1200 it returns to 0.
                if (scrollView.getScrollY() < ((float) scrollView.getHeight()) * 0.5f) {
                    final View findViewById = this$09.findViewById(R.id.floorContainer);
                    final float iDp = this$09.getResources().getDisplayMetrics().density;
                    // An 8 dp margin above the floor container. At density 2.75 this is (int) 22.0
                    // = 22 px.
                    final int i5 = (int) (8 * iDp);
                    PostDetailActivity.scrollToViewTop(this$09, findViewById, i5);
                    // These holders carry state between runs of ScrollSettleChecker. mutableInt2
                    // starts at -1; the others keep IntHolder's default.
                    final IntHolder mutableInt = new IntHolder();
                    final IntHolder mutableInt2 = new IntHolder();
                    mutableInt2.value = -1;
                    final IntHolder mutableInt3 = new IntHolder();
                    final PostDetailActivity postDetailActivity = this$09;
                    ScrollView scrollView2 = postDetailActivity.detailScrollView;
                    if (scrollView2 != null) {
                        // Posted to the scroll view, so the check runs after the scroll started by
                        // scrollToViewTop.
                        scrollView2.post(new ScrollSettleChecker(mutableInt, mutableInt2, mutableInt3, postDetailActivity, findViewById, i5));
                        return;
                    } else {
                        RuntimeHelpers.throwNotInitialized("detailScroll");
                        throw null;
                    }
                }
                ScrollView scrollView3 = this$09.detailScrollView;
                if (scrollView3 != null) {
                    scrollView3.smoothScrollTo(0, 0);
                    return;
                } else {
                    RuntimeHelpers.throwNotInitialized("detailScroll");
                    throw null;
                }
            case 10:
                PostDetailActivity this$010 = this.activity;
                // Moves to the next speed and wraps around. With 4 speeds, index 3 goes back to 0.
                int i6 = this$010.speedIndex + 1;
                float[] fArr = this$010.speeds;
                this$010.speedIndex = i6 % fArr.length;
                float speed = fArr[i6 % fArr.length];
                TextView textView8 = this$010.speedTag;
                if (textView8 == null) {
                    RuntimeHelpers.throwNotInitialized("mainVideoSpeed");
                    throw null;
                }
                Float f = speed;
                textView8.setText(StringsKt.removeSuffix(StringsKt.removeSuffix(String.format("%.2f", Arrays.copyOf(new Object[]{f}, 1)), "0"), ".") + "x");
                ExoPlayer exoPlayer = this$010.mainPlayer;
                // With no player yet, only the index and label change.
                if (exoPlayer != null) {
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(f.floatValue()));
                    return;
                }
                return;
            case 11:
                this.activity.toggleFullscreen();
                return;
            case 12:
                final PostDetailActivity this$011 = this.activity;
                ExoPlayer exoPlayer2 = this$011.mainPlayer;
                // There are three outcomes in order. A playing player is paused. A player that is
                // not idle (state 1) and still has an item resumes where it was. Anything else
                // loads the video from scratch below.
                if (exoPlayer2 != null && exoPlayer2.isPlaying()) {
                    exoPlayer2.pause();
                    return;
                }
                if (exoPlayer2 != null && exoPlayer2.getPlaybackState() != 1 && exoPlayer2.getCurrentMediaItem() != null) {
                    exoPlayer2.play();
                    return;
                }
                final String str = this$011.videoUrl;
                if (str == null) {
                    Toast.makeText(this$011, "视频地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                String strOrEmpty = AvatarUrls.toProxyUrl(str);
                if (strOrEmpty == null) {
                    strOrEmpty = "";
                }
                // A null or empty proxied address is rejected with the same toast as a missing
                // URL, before any player work.
                if (strOrEmpty.length() == 0) {
                    Toast.makeText(this$011, "视频地址无效", Toast.LENGTH_SHORT).show();
                    return;
                }
                this$011.videoUrl = str;
                // Other players on the screen are paused first, so only this one plays.
                this$011.pauseOtherPlayers(null);
                TextureView textureView = (TextureView) this$011.findViewById(R.id.mainVideoTexture);
                ((ImageView) this$011.findViewById(R.id.mainVideoCover)).setVisibility(View.GONE);
                textureView.setVisibility(View.VISIBLE);
                exoPlayer2 = this$011.mainPlayer;
                // The player is built once and kept in mainPlayer. Later taps reuse it and only
                // rebind the texture and media item. Buffering keeps at least 30 s and at most 120
                // s ahead. Playback starts after 1 s is buffered, or after 2 s when resuming from
                // a rebuffer. Up to 30 s behind the position is kept, counted from the previous
                // keyframe.
                if (exoPlayer2 == null) {
                    // Cross-protocol redirects are allowed, so an http to https hop (or the
                    // reverse) does not end the load.
                    DefaultHttpDataSource.Factory allowCrossProtocolRedirects = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
                    allowCrossProtocolRedirects.setUserAgent("Mozilla/5.0 (Linux; Android) VeyraApp");
                    RuntimeHelpers.checkNotNullExpression(allowCrossProtocolRedirects, "setUserAgent(...)");
                    // Flag value 2 is CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, so a cache read
                    // error falls back to the network instead of failing playback.
                    CacheDataSource.Factory factoryFlags = new CacheDataSource.Factory().setCache(PostDetailActivity.sharedHelper.getCache(this$011)).setUpstreamDataSourceFactory(allowCrossProtocolRedirects).setFlags(2);
                    RuntimeHelpers.checkNotNullExpression(factoryFlags, "setFlags(...)");
                    DefaultLoadControl defaultLoadControlBuild = new DefaultLoadControl.Builder().setBufferDurationsMs(30000, 120000, 1000, 2000).setBackBuffer(30000, true).build();
                    RuntimeHelpers.checkNotNullExpression(defaultLoadControlBuild, "build(...)");
                    ExoPlayer exoPlayerBuild = new ExoPlayer.Builder(this$011).setLoadControl(defaultLoadControlBuild).setMediaSourceFactory(new DefaultMediaSourceFactory(factoryFlags)).build();
                    RuntimeHelpers.checkNotNullExpression(exoPlayerBuild, "build(...)");
                    this$011.mainPlayer = exoPlayerBuild;
                    textureView.setKeepScreenOn(true);
                    exoPlayerBuild.setVideoTextureView(textureView);
                    // Taps on the video surface go to action 18, which shows or hides the
                    // controls.
                    textureView.setOnClickListener(new PostDetailClickListener2(18, this$011));
                    // Usage 1 is media and content type 3 is movie. The true flag lets the player
                    // request and drop audio focus itself.
                    exoPlayerBuild.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(3).build(), true);
                    exoPlayerBuild.addListener(new PostDetailActivity$createMainPlayer$2(this$011));
                    exoPlayer2 = exoPlayerBuild;
                }
                // The texture is bound on every start, not only when the player is created, so a
                // reused player always draws into the current view.
                exoPlayer2.setVideoTextureView(textureView);
                String encodedUrl;
                try {
                    // The proxied address is encoded so it survives as a single query parameter.
                    // UTF-8 is always supported, so the catch cannot fire in practice.
                    encodedUrl = URLEncoder.encode(strOrEmpty, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                final String str2 = VeyraApi.baseUrl() + "/api/media/video?u=" + encodedUrl;
                Player player = exoPlayer2;
                // If the same request is already loaded and not idle, it only resumes and shows
                // the controls. This keeps the buffer and position instead of reloading.
                MediaItem currentMediaItem = player.getCurrentMediaItem();
                if (currentMediaItem != null) {
                    MediaItem.LocalConfiguration localConfiguration = currentMediaItem.localConfiguration;
                    String string6 = String.valueOf(localConfiguration != null ? localConfiguration.uri : null);
                    if (string6.equals(str2) && exoPlayer2.getPlaybackState() != 1) {
                        if (!exoPlayer2.isPlaying()) {
                            exoPlayer2.play();
                        }
                        this$011.showVideoControls(true);
                        return;
                    }
                }
                exoPlayer2.setMediaItem(MediaItem.fromUri(str2));
                player.prepare();
                // Positions are saved in the "video_pos" preferences, keyed by the full request
                // URL. A saved position of 3000 ms or less is ignored and playback starts at 0.
                // For example, 2500 starts from the beginning and 45000 seeks to 45 s. The seek
                // runs after prepare().
                long j = this$011.getSharedPreferences("video_pos", 0).getLong(str2, 0L);
                if (j > 3000) {
                    player.seekTo(j);
                }
                player.play();
                // Starts the periodic progress updates on the main handler once playback is
                // requested.
                this$011.mainHandler.post(this$011.progressRunnable);
                return;
            case 13:
                PostDetailActivity this$012 = this.activity;
                this$012.dismissSheet();
                JSONObject jSONObject = this$012.postJson;
                // Sharing needs a loaded post and a positive post id; otherwise only the sheet
                // closes.
                if (jSONObject != null && this$012.postId > 0) {
                    String strTrim = StringUtils.trim(jSONObject.optString("title", "")).toString();
                    // Runs of whitespace in the content collapse to single spaces, so the shared
                    // text stays on the lines built here.
                    String strTrim2 = StringUtils.trim(Pattern.compile("\\s+").matcher(jSONObject.optString("content", "")).replaceAll(" ")).toString();
                    StringBuilder sb = new StringBuilder();
                    sb.append("【水灵】");
                    if (strTrim.length() > 0) {
                        sb.append(' ');
                        sb.append(strTrim);
                    }
                    if (strTrim2.length() > 0) {
                        sb.append('\n');
                        // Content over 80 chars is cut to 80 and an ellipsis is added. For
                        // example, 100 chars becomes 81.
                        if (strTrim2.length() > 80) {
                            strTrim2 = StringUtils.truncate(80, strTrim2).concat("\u2026");
                        }
                        sb.append(strTrim2);
                    }
                    String strOptString = "";
                    JSONArray jSONArrayOptJSONArray = jSONObject.optJSONArray("images");
                    // The first image is preferred. video_url is used only when there is no image
                    // or the first entry is empty.
                    if (jSONArrayOptJSONArray == null || jSONArrayOptJSONArray.length() <= 0) {
                        strOptString = "";
                    } else {
                        strOptString = jSONArrayOptJSONArray.optString(0, "");
                    }
                    if (strOptString.length() == 0) {
                        strOptString = jSONObject.optString("video_url", "");
                    }
                    if (strOptString.length() > 0) {
                        sb.append('\n');
                        // The proxied form is used when toProxyUrl returns one; otherwise the raw
                        // address is kept.
                        String strOrEmpty2 = AvatarUrls.toProxyUrl(strOptString);
                        if (strOrEmpty2 != null) {
                            strOptString = strOrEmpty2;
                        }
                        sb.append(strOptString);
                    }
                    Intent intent4 = new Intent("android.intent.action.SEND");
                    intent4.setType("text/plain");
                    intent4.putExtra("android.intent.extra.TEXT", sb.toString());
                    this$012.startActivity(Intent.createChooser(intent4, "分享帖子"));
                    SharedPreferences prefs6 = AppUtils.prefs;
                    if (prefs6 == null) {
                        RuntimeHelpers.throwNotInitialized("prefs");
                        throw null;
                    }
                    String string7 = prefs6.getString("token", null);
                    // The share is recorded only when a token exists. Unlike the other actions,
                    // there is no login toast.
                    if (string7 != null) {
                        RuntimeHelpers.launchTask(31, null, new ActionRequest(this$012, string7, 3));
                        return;
                    }
                    return;
                }
                return;
            case 14:
                PostDetailActivity this$013 = this.activity;
                this$013.dismissSheet();
                SharedPreferences prefs7 = AppUtils.prefs;
                if (prefs7 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String string8 = prefs7.getString("token", null);
                // Without a token the menu is not shown, and there is no toast.
                if (string8 == null || StringUtils.isBlank(string8)) {
                    return;
                } else {
                    // The item labels flip with isTop and isEssence, so each item reads
                    // as the opposite of the current state.
                    new AlertDialog.Builder(this$013).setTitle("帖子管理").setItems((CharSequence[]) new String[]{this$013.isTop ? "取消置顶" : "置顶", this$013.isEssence ? "取消加精" : "加精"}, new DialogClickListener(2, this$013, string8)).setNegativeButton("取消", null).show();
                    return;
                }
            case 15:
                PostDetailActivity this$014 = this.activity;
                this$014.dismissSheet();
                // Deletion runs only from the confirm button; cancel does nothing.
                new AlertDialog.Builder(this$014).setTitle("删除帖子").setMessage("确定要删除该帖子吗?删除后不可恢复。").setPositiveButton("删除", new ActivityDialogClickListener(this$014, 1)).setNegativeButton("取消", null).show();
                return;
            case 16:
                PostDetailActivity this$015 = this.activity;
                // Any sheet that is already open is closed first, so two sheets never show at
                // once.
                AppCompatDialog appCompatDialog = this$015.activeSheet;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                View view2 = this$015.moreSheetView;
                if (view2 == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                // moreSheetView is reused for every sheet. A view can have only one parent, so it
                // is detached from the previous dialog first. Skipping this makes setContentView
                // throw.
                ViewParent parent = view2.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    View view3 = this$015.moreSheetView;
                    if (view3 == null) {
                        RuntimeHelpers.throwNotInitialized("moreSheetView");
                        throw null;
                    }
                    viewGroup.removeView(view3);
                }
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(this$015);
                View view4 = this$015.moreSheetView;
                if (view4 == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                bottomSheetDialog2.setContentView(view4);
                View view5 = this$015.moreSheetView;
                if (view5 == null) {
                    RuntimeHelpers.throwNotInitialized("moreSheetView");
                    throw null;
                }
                view5.findViewById(R.id.moreCancelBtn).setOnClickListener(new DialogDismissListener(bottomSheetDialog2, 3));
                // The new sheet is stored so the next open can close it.
                this$015.activeSheet = bottomSheetDialog2;
                bottomSheetDialog2.show();
                return;
            case 17:
                PostDetailActivity this$016 = this.activity;
                // In voice mode the talk button shows, and the text input and send button hide.
                // The mode icon switches to a keyboard to offer the way back.
                boolean z5 = !this$016.isVoiceRecording;
                this$016.isVoiceRecording = z5;
                ImageView imageView = this$016.voiceModeButton;
                if (imageView == null) {
                    RuntimeHelpers.throwNotInitialized("voiceModeBtn");
                    throw null;
                }
                imageView.setImageResource(z5 ? R.drawable.ic_voice_keyboard : R.drawable.ic_voice_mic);
                View view6 = this$016.voicePressButton;
                if (view6 == null) {
                    RuntimeHelpers.throwNotInitialized("voiceTalkBtn");
                    throw null;
                }
                view6.setVisibility(this$016.isVoiceRecording ? View.VISIBLE : View.GONE);
                View view7 = this$016.replyInput;
                if (view7 == null) {
                    RuntimeHelpers.throwNotInitialized("replyInput");
                    throw null;
                }
                view7.setVisibility(this$016.isVoiceRecording ? View.GONE : View.VISIBLE);
                View view8 = this$016.sendReplyButton;
                if (view8 != null) {
                    view8.setVisibility(this$016.isVoiceRecording ? View.GONE : View.VISIBLE);
                    return;
                } else {
                    RuntimeHelpers.throwNotInitialized("sendReplyBtn");
                    throw null;
                }
            case 18:
                PostDetailActivity this$017 = this.activity;
                View view9 = this$017.mainPlayBtn;
                // Visible controls are hidden on tap. Otherwise they are shown in the layout for
                // the current play state, which is false with no player.
                if (view9 != null && view9.getVisibility() == 0) {
                    this$017.hideVideoControls();
                    return;
                } else {
                    ExoPlayer exoPlayer3 = this$017.mainPlayer;
                    this$017.showVideoControls(exoPlayer3 != null ? exoPlayer3.isPlaying() : false);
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
                PostDetailActivity this$018 = this.activity;
                // isVoicePlaying serves as an in-flight guard for the follow request. Taps are
                // ignored while it is set. This listener sets it but never clears it.
                if (this$018.isVoicePlaying) {
                    return;
                }
                SharedPreferences prefs8 = AppUtils.prefs;
                if (prefs8 == null) {
                    RuntimeHelpers.throwNotInitialized("prefs");
                    throw null;
                }
                String string9 = prefs8.getString("token", null);
                if (string9 == null || StringUtils.isBlank(string9)) {
                    Toast.makeText(this$018, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this$018.isVoicePlaying = true;
                    // Sends the opposite of the current follow state.
                    RuntimeHelpers.launchTask(31, null, new PostDetailTask(this$018, !this$018.isFollowed, string9, 2));
                    return;
                }
            default:
                PostDetailActivity this$019 = this.activity;
                // Chat opens only for a positive authorId. An empty nickname is replaced by a
                // fallback label.
                if (this$019.authorId > 0) {
                    Intent intent5 = new Intent(this$019, ChatActivity.class);
                    intent5.putExtra("user_id", this$019.authorId);
                    String str3 = this$019.authorNickname;
                    if (str3.length() == 0) {
                        str3 = "用户";
                    }
                    intent5.putExtra("nickname", str3);
                    this$019.startActivity(intent5);
                    return;
                }
                return;
        }
    }
}
