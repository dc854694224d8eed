/*
 * Runs one of many small UI and callback actions, chosen by an integer id and fed by three untyped
 * operands fixed at construction. run() switches on the id, casts the operands to the types that
 * case expects, and usually applies a finished network result to a screen, checking first that the
 * activity is not destroyed or finishing. Id 21 calls bindPostDetail, which fills the whole post
 * detail screen: author, text, voice, images, main and extra videos, then the floor list. Any id
 * without its own case, such as 1, 8, 9, 12, 13 or 25, takes the default branch, which shows a
 * notification banner. Any throwable inside either method is passed through rethrow, so checked
 * exceptions such as JSONException leave run() unchanged and undeclared.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import com.example.veyra.ChatActivity;
import com.example.veyra.CheckinActivity;
import com.example.veyra.CircleAdapter;
import com.example.veyra.CircleDetailActivity;
import com.example.veyra.CircleInfoActivity;
import com.example.veyra.EditProfileActivity;
import com.example.veyra.GroupChatActivity;
import com.example.veyra.LoginActivity;
import com.example.veyra.MainActivity;
import com.example.veyra.PostDetailActivity;
import com.example.veyra.RecoverAccountActivity;
import com.example.veyra.SearchActivity;
import com.example.veyra.VeyraApp;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance pairs an action id with up to three operands. The fields are final, so what run()
 * sees is exactly what the constructor received. The caller must pass operands of the exact types
 * the chosen case casts to; a mismatch only shows up as a ClassCastException when run() executes.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values with no matching case, including negative ones, go to
     * the default notification banner branch rather than being ignored.
     */
    public final int id;
    /**
     * The meaning of first, second and third depends on id. For id 21, first is the
     * PostDetailActivity, second a BitmapHolder whose value is the post ApiResponse, and third the
     * floor ApiResponse.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the operands as given, with no null or type checks; validation happens only through
     * the casts in run().
     */
    public ActionRunnable(int id, Object first, Object second, Object third) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fills the post detail screen from two responses: the post, read from holder.value, and the
     * floor list, read from third. If the activity is destroyed or finishing, nothing happens.
     * Otherwise the loading text is hidden. A failed post response, or one without data, shows the
     * error text and stops. A successful one binds every post section and then rebuilds the
     * floors. Views are replaced rather than appended, so calling this again for the same activity
     * does not duplicate images, players or floors.
     */
    private final void bindPostDetail() {
        try {
            PostDetailActivity activity = (PostDetailActivity) this.first;
            BitmapHolder holder = (BitmapHolder) this.second;
            ApiResponse floorResponse = (ApiResponse) third;
            PostDetailState state = PostDetailActivity.sharedHelper;
            boolean destroyed = activity.isDestroyed();
            // These are the activity's own list objects, not copies. The clear() and add() calls
            // below change what the activity sees through them.
            ArrayList imageItems = activity.imageItems;
            ArrayList videoPlayers = activity.videoPlayers;
            // Skipping every view update on a dead activity avoids touching views that are being
            // torn down after a background load completes late.
            if (!destroyed && !activity.isFinishing()) {
                View loadingText = activity.loadingText;
                // Each view field is checked before use. An unassigned one throws
                // UninitializedPropertyAccessException carrying the name given here, and the catch
                // at the end of the method rethrows it.
                if (loadingText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailLoadingText");
                    throw null;
                }
                loadingText.setVisibility(View.GONE);
                // Both success and non-null data are required. A successful response with no data
                // body still falls through to the error text branch further down.
                if (((ApiResponse) holder.value).isSuccess() && ((ApiResponse) holder.value).data != null) {
                    View errorText = activity.errorText;
                    if (errorText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("detailErrorText");
                        throw null;
                    }
                    errorText.setVisibility(View.GONE);
                    if (((ApiResponse) holder.value).isSuccess()) {
                        JSONObject post = ((ApiResponse) holder.value).data;
                        if (post != null) {
                            // Reaction state is copied into activity fields, with false or 0 when
                            // a key is missing. updateLikeUi at the end of this block renders
                            // these values, so they must be set first.
                            activity.isLiked = post.optBoolean("is_liked", false);
                            activity.isFavorited = post.optBoolean("is_favorited", false);
                            activity.likeCount = post.optInt("like_count", 0);
                            activity.isDisliked = post.optBoolean("is_disliked", false);
                            activity.dislikeCount = post.optInt("dislike_count", 0);
                            int shareCount = post.optInt("share_count", 0);
                            TextView shareButton = activity.shareButton;
                            if (shareButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postShareBtn");
                                throw null;
                            }
                            // A positive count replaces the button label. For example, share_count
                            // 3 shows "3", while 0 or a missing key shows the default share label.
                            shareButton.setText(shareCount > 0 ? String.valueOf(shareCount) : "分享");
                            // The whole post object is kept on the activity, so later actions can
                            // read fields that are not copied out here.
                            activity.postJson = post;
                            activity.isTop = post.optBoolean("is_top", false);
                            activity.isEssence = post.optBoolean("is_essence", false);
                            // isSelf decides authorship. A post with no user object is never the
                            // viewer's. A matching numeric user_id is enough. Otherwise the stored
                            // username must be non-empty and equal the post user's username.
                            JSONObject user = post.optJSONObject("user");
                            boolean isSelf;
                            if (user != null) {
                                int userId = user.optInt("id", 0);
                                SharedPreferences prefs = AppUtils.prefs;
                                if (prefs == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                    throw null;
                                }
                                // Example: with a stored user_id of 42 and a post user id of 42,
                                // isSelf is true without any name check. With post user id 7, the
                                // username comparison below decides.
                                if (userId != prefs.getInt("user_id", 0)) {
                                    SharedPreferences namePrefs = AppUtils.prefs;
                                    if (namePrefs == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                        throw null;
                                    }
                                    String savedName = namePrefs.getString("username", "");
                                    // An empty stored username always gives false here, so two
                                    // empty names can never count as a match.
                                    if ((savedName == null ? "" : savedName).length() <= 0) {
                                        isSelf = false;
                                    } else {
                                        String postUsername = user.optString("username");
                                        SharedPreferences comparePrefs = AppUtils.prefs;
                                        if (comparePrefs == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                            throw null;
                                        }
                                        String currentName = comparePrefs.getString("username", "");
                                        if (!Intrinsics.areEqual(postUsername, currentName == null ? "" : currentName)) {
                                            isSelf = false;
                                        } else {
                                            isSelf = true;
                                        }
                                    }
                                } else {
                                    isSelf = true;
                                }
                            } else {
                                isSelf = false;
                            }
                            activity.isAuthor = isSelf;
                            // isModerator is true when either is_owner or can_manage is set. A
                            // post with neither key counts as not moderated by the viewer.
                            activity.isModerator = post.optBoolean("is_owner", false) || post.optBoolean("can_manage", false);
                            activity.isCircleAdmin = post.optBoolean("is_admin", false);
                            View deleteButton = activity.postDeleteButton;
                            if (deleteButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postDeleteBtn");
                                throw null;
                            }
                            // Delete is shown to the author (isAuthor) or to an owner/manager
                            // (isModerator).
                            deleteButton.setVisibility(!activity.isAuthor && !activity.isModerator ? View.GONE : View.VISIBLE);
                            View manageButton = activity.reportBtn;
                            if (manageButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postManageBtn");
                                throw null;
                            }
                            // Manage is shown when isModerator or the post's is_admin flag (held
                            // in isCircleAdmin) is set.
                            manageButton.setVisibility(!activity.isModerator && !activity.isCircleAdmin ? View.GONE : View.VISIBLE);
                            SharedPreferences currentPrefs = AppUtils.prefs;
                            if (currentPrefs == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                throw null;
                            }
                            currentPrefs.getInt("user_id", 0);
                            post.optBoolean("is_owner", false);
                            post.optBoolean("is_admin", false);
                            post.optBoolean("can_manage", false);
                            if (!activity.isModerator) {
                                boolean adminFlag = activity.isCircleAdmin;
                            }
                            View reportButton = activity.postReportButton;
                            if (reportButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postReportBtn");
                                throw null;
                            }
                            // The report and tip buttons are hidden only for the author.
                            // Moderators and admins who are not the author still see them.
                            reportButton.setVisibility(activity.isAuthor ? View.GONE : View.VISIBLE);
                            View tipButton = activity.tipButton;
                            if (tipButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postTipBtn");
                                throw null;
                            }
                            tipButton.setVisibility(activity.isAuthor ? View.GONE : View.VISIBLE);
                            JSONObject author = post.optJSONObject("user");
                            String nickname;
                            // Each author string falls back to "" when the user object is missing,
                            // so the display code below never sees null.
                            if (author == null || (nickname = author.optString("nickname", "")) == null) {
                                nickname = "";
                            }
                            String username;
                            if (author == null || (username = author.optString("username", "")) == null) {
                                username = "";
                            }
                            // An empty nickname takes the username instead. For example, nickname
                            // "" with username "bo" displays "bo".
                            if (nickname.length() <= 0) {
                                nickname = username;
                            }
                            // authorId becomes 0 when the post has no user object, and that value
                            // is also passed to the badge factory below.
                            activity.authorId = author != null ? author.optInt("id", 0) : 0;
                            activity.authorNickname = nickname;
                            String avatarUrl;
                            if (author == null || (avatarUrl = author.optString("avatar", "")) == null) {
                                avatarUrl = "";
                            }
                            activity.authorAvatarUrl = avatarUrl;
                            // Called only after authorId, authorNickname and authorAvatarUrl have
                            // been assigned for this post.
                            activity.refreshFollowState();
                            // circle_id is stored in circleId. Only a positive id shows the
                            // circle bar and starts loading its info; 0 or a missing id hides the
                            // bar.
                            if ((activity.circleId = post.optInt("circle_id", 0)) > 0) {
                                View circleBar = activity.circleBarWrap;
                                if (circleBar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("circleBarWrap");
                                    throw null;
                                }
                                circleBar.setVisibility(View.VISIBLE);
                                int circleId = activity.circleId;
                                // Kotlin's thread() with these arguments starts a non-daemon
                                // thread immediately, with no custom class loader or name and
                                // default priority, running PostDetailAction for this circle id.
                                ThreadsKt.thread(true, false, null, null, -1, new PostDetailAction(activity, circleId, 0));
                            } else {
                                View circleBar = activity.circleBarWrap;
                                if (circleBar == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("circleBarWrap");
                                    throw null;
                                }
                                circleBar.setVisibility(View.GONE);
                            }
                            TextView avatarText = activity.authorAvatarText;
                            if (avatarText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUserAvatar");
                                throw null;
                            }
                            // The avatar placeholder shows the first character of the chosen
                            // display name. That is the username when the nickname was empty.
                            avatarText.setText(StringUtils.firstChars(1, nickname));
                            // avatar stays null when there is no author. AvatarUrls.load receives
                            // that null together with the image view.
                            String avatar = author != null ? author.optString("avatar", "") : null;
                            ImageView avatarImage = activity.authorAvatarImage;
                            if (avatarImage == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUserAvatarImg");
                                throw null;
                            }
                            AvatarUrls.load(activity, avatar, avatarImage);
                            TextView nameText = activity.authorNameText;
                            if (nameText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainUserName");
                                throw null;
                            }
                            nameText.setText(BadgedTextFactory.withBadge(activity.authorId, nickname));
                            TextView timeText = activity.postTimeText;
                            if (timeText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainPostTime");
                                throw null;
                            }
                            // Only the first 10 characters of created_at are shown. For example, a
                            // 19-character timestamp keeps its first 10, while a value shorter
                            // than 10, including "", is shown unchanged.
                            String createdAt = post.optString("created_at", "");
                            if (createdAt.length() >= 10) {
                                createdAt = createdAt.substring(0, 10);
                                Intrinsics.checkNotNullExpressionValue(createdAt, "substring(...)");
                            }
                            activity.heat = post.optInt("heat", 0);
                            // The heat suffix is added only when heat is positive. For example,
                            // heat 35 gives the trimmed date followed by " · 🔥35", and heat 0
                            // gives the date alone.
                            timeText.setText(UrlBuilder.newBuilderFrom(createdAt).append(activity.heat > 0 ? " · 🔥" + activity.heat : "")
                                    .toString());
                            TextView titleText = activity.titleText;
                            if (titleText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postDetailTitle");
                                throw null;
                            }
                            // The toolbar title falls back to a default label when the post has no
                            // title, while the in-body title view gets "" instead.
                            titleText.setText(post.optString("title", "帖子详情"));
                            TextView postTitleText = activity.postTitleText;
                            if (postTitleText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainPostTitle");
                                throw null;
                            }
                            postTitleText.setText(post.optString("title", ""));
                            // Maps mentioned usernames to user ids for the content linkifier.
                            // LinkedHashMap keeps array order. A repeated username keeps its key
                            // position but takes the later entry's id.
                            Map mentions = new LinkedHashMap<>();
                            JSONArray mentionArray = post.optJSONArray("mentions");
                            if (mentionArray != null) {
                                int length = mentionArray.length();
                                for (int m = 0; m < length; m++) {
                                    JSONObject mention = mentionArray.optJSONObject(m);
                                    if (mention != null) {
                                        String mentionName = mention.optString("username", "");
                                        int mentionId = mention.optInt("id", 0);
                                        Intrinsics.checkNotNull(mentionName);
                                        // Entries with an empty name or a non-positive id are
                                        // dropped, so they produce no mention link.
                                        if (mentionName.length() > 0 && mentionId > 0) {
                                            mentions.put(mentionName, mentionId);
                                        }
                                    }
                                }
                            }
                            TextView contentText = activity.postContentText;
                            if (contentText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainPostContent");
                                throw null;
                            }
                            // LinkMovementMethod is what makes clickable spans in the TextView
                            // respond to taps. Without it, the mention links built below would
                            // render but do nothing.
                            contentText.setMovementMethod(LinkMovementMethod.getInstance());
                            TextView contentTarget = activity.postContentText;
                            if (contentTarget == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainPostContent");
                                throw null;
                            }
                            String content = post.optString("content", "");
                            Intrinsics.checkNotNullExpressionValue(content, "optString(...)");
                            // The two PostDetailCallback instances differ only in their mode
                            // argument, 0 or 1. MentionSpanParser.linkify receives both along with
                            // the content and the mention map.
                            contentTarget.setText(MentionSpanParser.linkify(content, new PostDetailCallback(0, activity), mentions, new PostDetailCallback(1, activity)));
                            String voiceUrl = post.optString("voice_url", "");
                            View voiceBar = activity.findViewById(R.id.mainVoiceBar);
                            Intrinsics.checkNotNull(voiceUrl);
                            // The voice bar is shown only for a non-empty voice_url, and its
                            // length label uses voice_seconds, which defaults to 0.
                            if (voiceUrl.length() > 0) {
                                voiceBar.setVisibility(View.VISIBLE);
                                int voiceSeconds = post.optInt("voice_seconds", 0);
                                ((TextView) activity.findViewById(R.id.mainVoiceLen)).setText(voiceSeconds + "″");
                                View voiceSpacer = activity.findViewById(R.id.mainVoiceSpacer);
                                ViewGroup.LayoutParams spacerParams = voiceSpacer.getLayoutParams();
                                // The spacer width grows by 8 dp per second and is clamped to
                                // 0–220 dp, then converted to pixels. For example, at density 2,
                                // 10 s gives 80 dp, which is 160 px, and 40 s gives 320 dp,
                                // clamped to 220 dp, which is 440 px.
                                spacerParams.width = (int) (AppUtils.clampInt(voiceSeconds * 8, 0, 220)
                                        * activity.getResources().getDisplayMetrics().density);
                                voiceSpacer.setLayoutParams(spacerParams);
                                voiceBar.setOnClickListener(new MediaClickListener(activity, voiceUrl, 0));
                                String voiceContent = post.optString("content", "");
                                Intrinsics.checkNotNullExpressionValue(voiceContent, "optString(...)");
                                // A voice-only post with empty content shows a voice placeholder
                                // in the content view, replacing the empty linkified text set
                                // above.
                                if (voiceContent.length() == 0) {
                                    TextView voiceText = activity.postContentText;
                                    if (voiceText == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mainPostContent");
                                        throw null;
                                    }
                                    voiceText.setText("[语音]");
                                }
                            } else {
                                voiceBar.setVisibility(View.GONE);
                            }
                            ViewGroup imagesContainer = activity.imagesContainer;
                            if (imagesContainer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("postImagesContainer");
                                throw null;
                            }
                            // The image views, the image item list, the loaded-image list and the
                            // extra video views are all cleared before rebuilding. A second bind
                            // therefore replaces content instead of appending to it.
                            imagesContainer.removeAllViews();
                            imageItems.clear();
                            activity.loadedImageViews.clear();
                            LinearLayout extraVideos = (LinearLayout) activity.findViewById(R.id.extraVideosContainer);
                            extraVideos.removeAllViews();
                            JSONArray images = post.optJSONArray("images");
                            ArrayList videos = new ArrayList<>();
                            JSONArray videoArray = post.optJSONArray("videos");
                            // Only entries that are JSON objects with a non-empty url enter the
                            // video list. Others are skipped silently, which shifts the positions
                            // of later videos.
                            if (videoArray != null) {
                                int length = videoArray.length();
                                for (int v = 0; v < length; v++) {
                                    JSONObject video = videoArray.optJSONObject(v);
                                    if (video != null) {
                                        String url = video.optString("url", "");
                                        Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
                                        if (url.length() > 0) {
                                            videos.add(video);
                                        }
                                    }
                                }
                            }
                            // The single-video fields video_url, video_seconds, video_width and
                            // video_height are wrapped into one entry only when the videos array
                            // gave no usable entry.
                            if (videos.isEmpty()) {
                                String legacyUrl = post.optString("video_url", "");
                                Intrinsics.checkNotNull(legacyUrl);
                                if (legacyUrl.length() > 0) {
                                    JSONObject legacyVideo = new JSONObject();
                                    legacyVideo.put("url", legacyUrl);
                                    legacyVideo.put("seconds", post.optInt("video_seconds", 0));
                                    legacyVideo.put("width", post.optInt("video_width", 0));
                                    legacyVideo.put("height", post.optInt("video_height", 0));
                                    videos.add(legacyVideo);
                                }
                            }
                            // mainVideoUrl is "" when there are no videos. That empty value later
                            // selects the branch that hides the main video container.
                            JSONObject firstVideo = (JSONObject) ListUtils.firstOrNull(videos);
                            String mainVideoUrl;
                            if (firstVideo == null || (mainVideoUrl = firstVideo.optString("url", "")) == null) {
                                mainVideoUrl = "";
                            }
                            if (images != null && images.length() > 0) {
                                View imagesView = activity.imagesContainer;
                                if (imagesView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("postImagesContainer");
                                    throw null;
                                }
                                imagesView.setVisibility(View.VISIBLE);
                                ArrayList imageUrls = new ArrayList<>();
                                int length = images.length();
                                // Leading images are video covers and are skipped here.
                                for (int n = 0; n < length; n++) {
                                    // Example: with 2 videos and 5 image URLs, indexes 0 and 1 are
                                    // skipped and indexes 2 to 4 become the gallery.
                                    if (n >= videos.size()) {
                                        String imageUrl = AvatarUrls.resolve(images.optString(n, ""));
                                        if (imageUrl == null) {
                                            imageUrl = "";
                                        }
                                        // URLs that resolve to null or "" are dropped. Gallery
                                        // positions therefore count kept images, not indexes into
                                        // the JSON images array.
                                        if (imageUrl.length() > 0) {
                                            imageUrls.add(imageUrl);
                                        }
                                    }
                                }
                                int count = imageUrls.size();
                                int cursor = 0;
                                int position = 0;
                                while (cursor < count) {
                                    Object item = imageUrls.get(cursor);
                                    cursor++;
                                    int nextPosition = position + 1;
                                    // position only goes negative if the int counter overflows.
                                    // The helper then throws instead of producing a negative
                                    // index.
                                    if (position < 0) {
                                        ArrayHelper.throwIndexOverflow();
                                        throw null;
                                    }
                                    String imageUrl = (String) item;
                                    ImageView imageView = new ImageView(activity);
                                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(-1, -2);
                                    // Every image except the last gets a 12-pixel bottom margin.
                                    // The value is used as raw pixels, not scaled by density. For
                                    // example, with 3 images the first two get 12 and the last
                                    // gets 0.
                                    imageParams.bottomMargin = position < imageUrls.size() - 1 ? 12 : 0;
                                    imageView.setLayoutParams(imageParams);
                                    imageView.setAdjustViewBounds(true);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    // A 120 dp minimum height, converted with the current density,
                                    // keeps each image tappable before its bitmap has loaded.
                                    imageView.setMinimumHeight((int) (120 * imageView.getResources().getDisplayMetrics().density));
                                    imageView.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_img_round));
                                    imageView.setClipToOutline(true);
                                    // Each click handler gets the full URL list and its own
                                    // position. For example, tapping the third image opens the
                                    // list at position 2.
                                    imageView.setOnClickListener(new ClickHandler2(activity, imageUrls, position, 3));
                                    ViewGroup container = activity.imagesContainer;
                                    if (container == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("postImagesContainer");
                                        throw null;
                                    }
                                    container.addView(imageView);
                                    // Each view is recorded with its URL in imageItems. The views
                                    // are created empty, and no image load is started here.
                                    imageItems.add(new ObjectPair(imageView, imageUrl));
                                    position = nextPosition;
                                }
                                View detailScroll = activity.detailScrollView;
                                if (detailScroll == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("detailScroll");
                                    throw null;
                                }
                                // Posting to the scroll view runs ToastMessageRunnable later on
                                // the UI thread's queue, after the image views added above are in
                                // the hierarchy.
                                detailScroll.post(new ToastMessageRunnable(0, activity));
                            } else {
                                View imagesView = activity.imagesContainer;
                                if (imagesView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("postImagesContainer");
                                    throw null;
                                }
                                imagesView.setVisibility(View.GONE);
                            }
                            View videoContainer = (FrameLayout) activity.findViewById(R.id.mainVideoContainer);
                            ImageView cover = (ImageView) activity.findViewById(R.id.mainVideoCover);
                            if (mainVideoUrl.length() > 0) {
                                // The first entry of the video list is the main video. Its url is
                                // the non-empty mainVideoUrl checked above.
                                JSONObject mainVideo = (JSONObject) videos.get(0);
                                videoContainer.setVisibility(View.VISIBLE);
                                ((ImageView) activity.findViewById(R.id.mainVideoFullscreen)).setVisibility(View.VISIBLE);
                                // The currently playing main video is stopped before videoUrl is
                                // replaced, so playback does not continue on the previous URL.
                                activity.stopMainVideo();
                                activity.videoUrl = mainVideoUrl;
                                // Each dimension prefers the video entry's positive value and
                                // otherwise falls back to the post-level field. For example, width
                                // 0 with video_width 1080 uses 1080.
                                int width = mainVideo.optInt("width", 0);
                                Integer widthBox = width;
                                if (width <= 0) {
                                    widthBox = null;
                                }
                                int videoWidth;
                                if (widthBox != null) {
                                    videoWidth = widthBox;
                                } else {
                                    videoWidth = post.optInt("video_width", 0);
                                }
                                int height = mainVideo.optInt("height", 0);
                                Integer heightBox = height;
                                if (height <= 0) {
                                    heightBox = null;
                                }
                                int videoHeight;
                                if (heightBox != null) {
                                    videoHeight = heightBox;
                                } else {
                                    videoHeight = post.optInt("video_height", 0);
                                }
                                if (videoWidth > 0 && videoHeight > 0) {
                                    activity.resizeMainVideo(videoWidth, videoHeight);
                                } else {
                                    // When either dimension is unknown, the cached size for this
                                    // URL is read from the "video_size" preferences. It is stored
                                    // as "W*H", so "720*1280" resizes to 720 by 1280.
                                    String savedSize = activity.getSharedPreferences("video_size", 0).getString(mainVideoUrl, null);
                                    if (savedSize != null) {
                                        List parts = StringUtils.splitBy(savedSize, new String[]{"*"});
                                        // Exactly two parts are required, and both must parse as
                                        // positive integers. Anything else leaves the main video
                                        // container at its current size.
                                        if (parts.size() == 2) {
                                            Integer parsedWidth = StringNumbersKt.parseIntOrNull((String) parts.get(0));
                                            int savedWidth;
                                            if (parsedWidth != null) {
                                                savedWidth = parsedWidth;
                                            } else {
                                                savedWidth = 0;
                                            }
                                            Integer parsedHeight = StringNumbersKt.parseIntOrNull((String) parts.get(1));
                                            int savedHeight;
                                            if (parsedHeight != null) {
                                                savedHeight = parsedHeight;
                                            } else {
                                                savedHeight = 0;
                                            }
                                            if (savedWidth > 0 && savedHeight > 0) {
                                                activity.resizeMainVideo(savedWidth, savedHeight);
                                            }
                                        }
                                    }
                                }
                                String coverUrl;
                                // images[0] is used as the main video's cover. This matches the
                                // gallery loop, which treats the leading images as video covers.
                                if (images != null) {
                                    coverUrl = AvatarUrls.resolve(images.optString(0, ""));
                                } else {
                                    coverUrl = null;
                                }
                                // Glide loads the cover only for a non-null, non-empty URL, and
                                // centerCrop fills the cover view.
                                if (coverUrl != null && coverUrl.length() != 0) {
                                    ((RequestBuilder) com.bumptech.glide.Glide.with(activity).load(coverUrl).centerCrop()).into(cover);
                                }
                                TextView durationText = activity.mainDurationText;
                                if (durationText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mainVideoDuration");
                                    throw null;
                                }
                                // Duration comes from the video entry's seconds, or from the
                                // post's video_seconds when the entry has none. For example, a
                                // missing seconds key with video_seconds 15 shows 15 seconds.
                                durationText.setText("▶ " + mainVideo.optInt("seconds", post.optInt("video_seconds", 0))
                                        + "s");
                                View durationView = activity.mainDurationText;
                                if (durationView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mainVideoDuration");
                                    throw null;
                                }
                                durationView.setVisibility(View.VISIBLE);
                                // MediaSizeTask runs on its own started thread with the cover URL,
                                // the video URL and the activity. This happens even when a size
                                // was already applied above.
                                ThreadsKt.thread(true, false, null, null, -1, new MediaSizeTask(coverUrl, mainVideoUrl, activity));
                                videoContainer.setOnLongClickListener(new VideoLongClickListener(0, activity));
                            } else {
                                // With no main video, playback is stopped, videoUrl is cleared and
                                // the container is hidden.
                                activity.stopMainVideo();
                                activity.videoUrl = null;
                                videoContainer.setVisibility(View.GONE);
                            }
                            // Every controller from a previous bind has its pending progress and
                            // hide tasks removed from the activity's handler, and its ExoPlayer
                            // released, before the list is cleared.
                            int playerCount = videoPlayers.size();
                            int playerCursor = 0;
                            while (playerCursor < playerCount) {
                                Object item = videoPlayers.get(playerCursor);
                                playerCursor++;
                                VideoPlayerController controller = (VideoPlayerController) item;
                                Handler handler = controller.activity.mainHandler;
                                // Removing both callbacks before releasing the player means no
                                // queued progress or hide task runs later against a controller
                                // whose player is null.
                                handler.removeCallbacks(controller.progressUpdateTask);
                                handler.removeCallbacks(controller.hideControlsTask);
                                ExoPlayer player = controller.player;
                                if (player != null) {
                                    player.release();
                                }
                                controller.player = null;
                            }
                            videoPlayers.clear();
                            // Extra video frames are built only when there is more than one video.
                            // Index 0 is always shown in the main container.
                            if (videos.size() > 1) {
                                extraVideos.setVisibility(View.VISIBLE);
                                float density = activity.getResources().getDisplayMetrics().density;
                                int itemHeight = (int) (210 * density);
                                int extraCount = videos.size() - 1;
                                List extras;
                                // All three branches yield videos[1..end]; the choice only affects
                                // how the list is made. For example, 3 videos give an extras list
                                // of 2.
                                if (extraCount <= 0) {
                                    extras = CollectionsKt.emptyList();
                                } else if (extraCount == 1) {
                                    extras = MiscUtils.singletonList(ListUtils.last(videos));
                                } else {
                                    ArrayList rest = new ArrayList<>(extraCount);
                                    int total = videos.size();
                                    for (int r = 1; r < total; r++) {
                                        rest.add(videos.get(r));
                                    }
                                    extras = rest;
                                }
                                int index = 0;
                                for (Object item : extras) {
                                    int nextIndex = index + 1;
                                    // Same overflow guard as in the image loop: a wrapped negative
                                    // counter throws instead of being used.
                                    if (index < 0) {
                                        ArrayHelper.throwIndexOverflow();
                                        throw null;
                                    }
                                    JSONObject extra = (JSONObject) item;
                                    FrameLayout frame = new FrameLayout(activity);
                                    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(-1, itemHeight);
                                    float margin = 12;
                                    frameParams.topMargin = (int) (margin * density);
                                    frame.setLayoutParams(frameParams);
                                    frame.setBackground(activity.getDrawable(R.drawable.bg_thumb_rounded));
                                    frame.setClipToOutline(true);
                                    ImageView thumb = new ImageView(activity);
                                    thumb.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    String thumbUrl;
                                    // Extra video k uses images[k + 1] as its thumbnail. The first
                                    // extra, which is the second video overall, uses images[1],
                                    // continuing the cover order used for the main video.
                                    if (images != null) {
                                        thumbUrl = AvatarUrls.resolve(images.optString(nextIndex, ""));
                                    } else {
                                        thumbUrl = null;
                                    }
                                    if (thumbUrl != null && thumbUrl.length() != 0) {
                                        ((RequestBuilder) com.bumptech.glide.Glide.with(activity).load(thumbUrl).centerCrop()).into(thumb);
                                    }
                                    TextView badge = new TextView(activity);
                                    FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(-2, -2);
                                    badgeParams.gravity = 8388693;
                                    int badgeMargin = (int) (10 * density);
                                    badgeParams.setMargins(0, 0, badgeMargin, badgeMargin);
                                    badge.setLayoutParams(badgeParams);
                                    // The ordinal is index + 2 because the main video is number 1.
                                    // For example, the first extra video's badge reads its seconds
                                    // and number 2.
                                    badge.setText("▶ " + extra.optInt("seconds", 0) + "s · 第"
                                            + (index + 2) + "个");
                                    badge.setTextSize(11.0F);
                                    badge.setTextColor(-1);
                                    badge.setBackgroundResource(R.drawable.bg_voice_hint);
                                    float padding = 8;
                                    int padH = (int) (padding * density);
                                    int padV = (int) (2 * density);
                                    badge.setPadding(padH, padV, padH, padV);
                                    frame.addView(thumb);
                                    frame.addView(badge);
                                    String extraUrl = extra.optString("url", "");
                                    Intrinsics.checkNotNullExpressionValue(extraUrl, "optString(...)");
                                    // The controller is created with the frame, the thumbnail and
                                    // the URL. Its play button, seek bar and time label are
                                    // attached after they are built below, so it must not be used
                                    // before then.
                                    VideoPlayerController controller = new VideoPlayerController(activity, frame, thumb, extraUrl);
                                    // Long-pressing the frame passes the controller to the
                                    // listener, which sees the same controller that the buttons
                                    // and the seek bar use.
                                    frame.setOnLongClickListener(new MessageLongClickListener(2, activity, controller));
                                    float controlDensity = activity.getResources().getDisplayMetrics().density;
                                    ImageView playButton = new ImageView(activity);
                                    int playSize = (int) (56 * controlDensity);
                                    playButton.setLayoutParams(new FrameLayout.LayoutParams(playSize, playSize, 17));
                                    playButton.setScaleType(ImageView.ScaleType.CENTER);
                                    playButton.setImageResource(R.drawable.ic_voice_play);
                                    playButton.setColorFilter(-1);
                                    playButton.setBackgroundResource(R.drawable.bg_play_circle);
                                    playButton.setContentDescription("播放/暂停");
                                    frame.addView(playButton);
                                    controller.playButton = playButton;
                                    LinearLayout controls = new LinearLayout(activity);
                                    // The control bar is 72 dp tall and starts hidden. The frame's
                                    // click listener is given this bar together with the
                                    // controller.
                                    controls.setLayoutParams(new FrameLayout.LayoutParams(-1, (int) (72 * controlDensity), 80));
                                    controls.setOrientation(0);
                                    controls.setGravity(16);
                                    controls.setBackgroundResource(R.drawable.bg_video_scrim);
                                    int controlPadding = (int) (margin * controlDensity);
                                    controls.setPadding(controlPadding, 0, controlPadding, 0);
                                    controls.setVisibility(View.GONE);
                                    SeekBar seekBar = new SeekBar(activity);
                                    seekBar.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                                    seekBar.setProgressTintList(ColorStateList.valueOf(-1));
                                    seekBar.setThumbTintList(ColorStateList.valueOf(-1));
                                    TextView timeLabel = new TextView(activity);
                                    ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
                                    labelParams.setMarginStart((int) (padding * controlDensity));
                                    timeLabel.setLayoutParams(labelParams);
                                    timeLabel.setTextColor(-1);
                                    timeLabel.setTextSize(11.0F);
                                    controls.addView(seekBar);
                                    controls.addView(timeLabel);
                                    frame.addView(controls);
                                    controller.seekBar = seekBar;
                                    controller.hintView = timeLabel;
                                    // The play button, frame tap and seek bar listeners all share
                                    // one controller, and the seek bar listener also gets the time
                                    // label it updates.
                                    playButton.setOnClickListener(new PlaybackClickListener(controller, 0));
                                    frame.setOnClickListener(new ActionClickListener(17, controller, controls));
                                    seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(timeLabel, activity, controller));
                                    // Registering the controller in videoPlayers is what lets the
                                    // next bind release its player and callbacks.
                                    videoPlayers.add(controller);
                                    extraVideos.addView(frame);
                                    String sizeUrl = extra.optString("url", "");
                                    Intrinsics.checkNotNullExpressionValue(sizeUrl, "optString(...)");
                                    int extraWidth = extra.optInt("width", 0);
                                    int extraHeight = extra.optInt("height", 0);
                                    // The labeled block lets a valid cached size skip the
                                    // background size task. Explicit dimensions also skip it, by
                                    // taking the first branch.
                                    sizing: {
                                        if (extraWidth > 0 && extraHeight > 0) {
                                            activity.resizeVideoContainer(frame, extraWidth, extraHeight);
                                        } else {
                                            String savedSize = activity.getSharedPreferences("video_size", 0)
                                                    .getString(sizeUrl, null);
                                            if (savedSize != null) {
                                                // Unlike the main video, this path tolerates extra
                                                // parts. For example, "720*1280*x" still uses 720
                                                // and 1280, where the main video check requires
                                                // exactly two parts.
                                                List parts = StringUtils.splitBy(savedSize, new String[]{"*"});
                                                String widthText = (String) ListUtils.getOrNull(parts, 0);
                                                Integer parsedWidth;
                                                int savedWidth;
                                                if (widthText != null && (parsedWidth = StringNumbersKt.parseIntOrNull(widthText)) != null) {
                                                    savedWidth = parsedWidth;
                                                } else {
                                                    savedWidth = 0;
                                                }
                                                String heightText = (String) ListUtils.getOrNull(parts, 1);
                                                Integer parsedHeight;
                                                int savedHeight;
                                                if (heightText != null && (parsedHeight = StringNumbersKt.parseIntOrNull(heightText)) != null) {
                                                    savedHeight = parsedHeight;
                                                } else {
                                                    savedHeight = 0;
                                                }
                                                if (savedWidth > 0 && savedHeight > 0) {
                                                    activity.resizeVideoContainer(frame, savedWidth, savedHeight);
                                                    break sizing;
                                                }
                                            }
                                            // Reached only when neither explicit nor cached
                                            // dimensions gave a positive size. UploadTask receives
                                            // the thumbnail URL, the video URL, the activity and
                                            // the frame.
                                            ThreadsKt.thread(true, false, null, null, -1, new UploadTask(thumbUrl, sizeUrl, activity, frame, 9));
                                        }
                                    }
                                    index = nextIndex;
                                }
                            } else {
                                extraVideos.setVisibility(View.GONE);
                            }
                            TextView viewCount = activity.viewCountText;
                            if (viewCount == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mainViewCount");
                                throw null;
                            }
                            // The view count defaults to 0 when the post has no view_count.
                            viewCount.setText("浏览 " + post.optInt("view_count", 0));
                            // Both UI refreshes run after every like, dislike and favorite field
                            // has been assigned above.
                            activity.updateLikeUi();
                            activity.updateFavoriteUi();
                        }
                    }
                    ViewGroup floorContainer = activity.floorContainer;
                    if (floorContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("floorContainer");
                        throw null;
                    }
                    // Floors are cleared before the floor response is checked, so a failed floor
                    // load leaves an empty container rather than stale floors.
                    floorContainer.removeAllViews();
                    if (floorResponse.isSuccess()) {
                        JSONObject floorData = floorResponse.data;
                        JSONArray floorArray;
                        // Floors are read from data.list when present. Otherwise the response's
                        // top-level array is used.
                        if (floorData == null || (floorArray = floorData.optJSONArray("list")) == null) {
                            floorArray = floorResponse.dataArray;
                        }
                        if (floorArray != null && floorArray.length() > 0) {
                            View noFloor = activity.noFloorText;
                            if (noFloor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("noFloorText");
                                throw null;
                            }
                            noFloor.setVisibility(View.GONE);
                            int length = floorArray.length();
                            // getJSONObject throws JSONException for a non-object element. That
                            // stops the loop with earlier floors already added, and the catch
                            // below rethrows it.
                            for (int f = 0; f < length; f++) {
                                JSONObject floor = floorArray.getJSONObject(f);
                                Intrinsics.checkNotNull(floor);
                                activity.addFloor(floor);
                            }
                            // A successful non-empty load resets paging to the first page,
                            // matching a fresh bind.
                            activity.currentPage = 1;
                            // hasMoreFloors is true only when 20 or more floors came back. An empty
                            // or failed floor load leaves it false.
                            activity.hasMoreFloors = floorArray.length() >= 20;
                            return;
                        }
                        // A successful but empty list resets paging and shows the empty-floor
                        // text.
                        activity.currentPage = 1;
                        activity.hasMoreFloors = false;
                        View noFloor = activity.noFloorText;
                        if (noFloor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("noFloorText");
                            throw null;
                        }
                        noFloor.setVisibility(View.VISIBLE);
                        return;
                    }
                    // A failed floor response only shows the empty-floor text. It does not assign
                    // currentPage or hasMoreFloors.
                    View noFloor = activity.noFloorText;
                    if (noFloor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noFloorText");
                        throw null;
                    }
                    noFloor.setVisibility(View.VISIBLE);
                    return;
                }
                TextView errorLabel = activity.errorText;
                if (errorLabel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailErrorText");
                    throw null;
                }
                // The error text appends the response message and a retry hint on a second line.
                // The floor list is left untouched on this path.
                errorLabel.setText("加载失败:" + ((ApiResponse) holder.value).message + "\n点击重试");
                View errorView = activity.errorText;
                if (errorView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("detailErrorText");
                    throw null;
                }
                errorView.setVisibility(View.VISIBLE);
                return;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Dispatches to the action selected by id.
    @Override
    public final void run() {
        try {
            int id = this.id;
            // These shared texts serve several cases: resendHint for chat send failures,
            // sendFailed for verification code failures. zero is the fallback number in cases 22
            // and 24.
            String resendHint = "发送失败,点击消息可重发";
            String sendFailed = "发送失败";
            int zero = 0;
            switch (id) {
                // Forwards an audio input format change to the media3 dispatcher: first is the
                // dispatcher, second the new Format, third the decoder reuse evaluation.
                case 0:
                    ((AudioRendererEventListener.EventDispatcher) this.first).inputFormatChanged((Format) this.second,
                            (DecoderReuseEvaluation) third);
                    return;
                // Private chat send failure: the message is marked failed in the adapter, and the
                // exception message is shown, or the resend hint when it has none.
                case 2:
                    {
                        ChatActivity activity = (ChatActivity) this.first;
                        JSONObject message = (JSONObject) this.second;
                        Throwable error = (Exception) third;
                        int noFlags = ChatActivity.NO_FLAGS;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.messageAdapter.markSendFailed(message);
                            String errorMessage = error.getMessage();
                            Toast.makeText(activity, errorMessage != null ? errorMessage : resendHint, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Message recall result. There is no activity liveness check here, unlike most
                // cases.
                case 3:
                    {
                        ApiResponse response = (ApiResponse) this.first;
                        ChatActivity activity = (ChatActivity) this.second;
                        JSONObject message = (JSONObject) third;
                        int noFlags = ChatActivity.NO_FLAGS;
                        if (response.isSuccess()) {
                            RecyclerView.Adapter adapter = activity.messageAdapter;
                            adapter.getClass();
                            Intrinsics.checkNotNullParameter(message, "msg");
                            // The recall flag is written into the message JSON the adapter already
                            // holds, and the whole list is redrawn, so the change shows without a
                            // reload.
                            message.put("is_recalled", true);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Check-in status load. On success the status text is hidden, the data is
                // rendered, using an empty object when absent, and the action button is re-enabled
                // at full opacity.
                case 4:
                    {
                        CheckinActivity activity = (CheckinActivity) this.first;
                        ApiResponse response = (ApiResponse) this.second;
                        String retryArg = (String) third;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            if (response.isSuccess()) {
                                View statusText = activity.statusText;
                                if (statusText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                                    throw null;
                                }
                                statusText.setVisibility(View.GONE);
                                JSONObject data = response.data;
                                activity.renderStatus(data == null ? new JSONObject() : data);
                                TextView actionButton = activity.actionButton;
                                if (actionButton == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionBtn");
                                    throw null;
                                }
                                actionButton.setEnabled(true);
                                View actionView = activity.actionButton;
                                if (actionView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("actionBtn");
                                    throw null;
                                }
                                actionView.setAlpha(1.0F);
                            } else {
                                // On failure the status text shows the message with a retry hint.
                                // Tapping it runs CheckinClickHandler with the same third operand.
                                activity.showStatusText("加载失败: " + response.message + "(点击重试)");
                                View statusText = activity.statusText;
                                if (statusText == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("statusText");
                                    throw null;
                                }
                                statusText.setOnClickListener(new CheckinClickHandler(1, activity, retryArg));
                            }
                        }
                        return;
                    }
                // Circle icon update result. The progress dialog is dismissed first whatever the
                // outcome, then a toast reports the result.
                case 5:
                    {
                        CircleDetailActivity activity = (CircleDetailActivity) this.first;
                        AppCompatDialog dialog = (AlertDialog) this.second;
                        ApiResponse response = (ApiResponse) third;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            dialog.dismiss();
                            if (response.isSuccess()) {
                                JSONObject data = response.data;
                                if (data != null) {
                                    String icon = data.optString("icon", "");
                                    Intrinsics.checkNotNull(icon);
                                    // A successful response loads the returned icon only when it
                                    // is non-empty, but shows the success toast either way.
                                    // Success without data falls through to the message toast.
                                    if (icon.length() > 0) {
                                        activity.loadCircleIcon(icon);
                                    }
                                    Toast.makeText(activity, "头像已更新", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Shows the circle's blocked list. Each entry is an ObjectPair whose second
                // element is the displayed name.
                case 6:
                    {
                        CircleInfoActivity activity = (CircleInfoActivity) this.first;
                        ArrayList blocked = (ArrayList) this.second;
                        String circleArg = (String) third;
                        int noneCode = CircleInfoActivity.noneCode;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            if (blocked.isEmpty()) {
                                Toast.makeText(activity, "黑名单为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // names and items keep the order of blocked, so the dialog's item
                                // index can be mapped back to the same blocked entry by
                                // CircleDialogClickListener.
                                ArrayList names = new ArrayList<>(ListFactory.sizeHint(blocked));
                                int size = blocked.size();
                                int cursor = 0;
                                while (cursor < size) {
                                    Object item = blocked.get(cursor);
                                    cursor++;
                                    names.add((String) ((ObjectPair) item).second);
                                }
                                String[] items = (String[]) names.toArray(new String[0]);
                                new android.app.AlertDialog.Builder(activity)
                                        .setTitle("黑名单(" + blocked.size() + ")·点击解除")
                                        .setItems((CharSequence[]) items, new CircleDialogClickListener(blocked, items, activity, circleArg, 1))
                                        .setNegativeButton("关闭", null).show();
                            }
                        }
                        return;
                    }
                // Ownership transfer result. On success the toast names the new owner, the static
                // publishing flag is set, and the screen finishes with result -1, the value of
                // Activity.RESULT_OK.
                case 7:
                    {
                        Activity activity = (CircleInfoActivity) this.first;
                        ApiResponse response = (ApiResponse) this.second;
                        CircleMember member = (CircleMember) third;
                        int noneCode = CircleInfoActivity.noneCode;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            if (response.isSuccess()) {
                                Toast.makeText(activity, "已转让给 " + member.name, Toast.LENGTH_SHORT).show();
                                CircleDetailActivity.isPublishing = true;
                                activity.setResult(-1);
                                activity.finish();
                            } else {
                                Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    }
                // Forwards a DRM session error to the listener, using the dispatcher's window
                // index and media period id with the exception from third.
                case 10:
                    {
                        DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.first;
                        ((DrmSessionEventListener) this.second).onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId,
                                (Exception) third);
                    }
                    return;
                // Profile save result. The dialog is dismissed in both outcomes. Returned data is
                // applied only when present, and an empty failure message is replaced by a default
                // failure text.
                case 11:
                    {
                        AppCompatDialog dialog = (AlertDialog) this.first;
                        ApiResponse response = (ApiResponse) this.second;
                        EditProfileActivity activity = (EditProfileActivity) third;
                        dialog.dismiss();
                        if (response.isSuccess()) {
                            JSONObject data = response.data;
                            if (data != null) {
                                activity.applyProfile(data);
                            }
                            Toast.makeText(activity, "已保存", Toast.LENGTH_SHORT).show();
                        } else {
                            String message = response.message;
                            Toast.makeText(activity, message.length() == 0 ? "保存失败" : message, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Group chat send failure, handled like case 2 except that liveness uses the
                // activity's isDestroyed field instead of the method.
                case 14:
                    {
                        GroupChatActivity activity = (GroupChatActivity) this.first;
                        JSONObject message = (JSONObject) this.second;
                        Throwable error = (Exception) third;
                        if (!activity.isDestroyed && !activity.isFinishing()) {
                            activity.messageAdapter.markSendFailed(message);
                            String errorMessage = error.getMessage();
                            Toast.makeText(activity, errorMessage != null ? errorMessage : resendHint, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Login verification code request. There is no liveness check here, unlike the
                // matching case 23.
                case 15:
                    {
                        ApiResponse response = (ApiResponse) this.first;
                        LoginActivity activity = (LoginActivity) this.second;
                        String account = (String) third;
                        // On success a long toast names the account the code went to, and a
                        // 60-second countdown starts on the button.
                        if (response.isSuccess()) {
                            Toast.makeText(activity,
                                    "验证码已发送到 " + account
                                    + "@qq.com，10 分钟内有效", Toast.LENGTH_LONG).show();
                            // Setting countdownSeconds to 60 before updateSendCodeButton lets the
                            // button show the countdown state right away.
                            activity.countdownSeconds = 60;
                            activity.updateSendCodeButton();
                        } else {
                            TextView sendCodeButton = activity.sendCodeButton;
                            if (sendCodeButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sendCodeBtn");
                                throw null;
                            }
                            // On failure the button is re-enabled and relabeled, and the status
                            // shows the server message, or a generic send failure text when it is
                            // empty.
                            sendCodeButton.setEnabled(true);
                            TextView sendCodeLabel = activity.sendCodeButton;
                            if (sendCodeLabel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sendCodeBtn");
                                throw null;
                            }
                            sendCodeLabel.setText("发送验证码");
                            String message = response.message;
                            activity.showStatus(message.length() != 0 ? message : sendFailed);
                        }
                        return;
                    }
                // Loads the profile background with the two URL operands, but only while the main
                // activity is alive.
                case 16:
                    {
                        MainActivity activity = (MainActivity) this.first;
                        String firstUrl = (String) this.second;
                        String secondUrl = (String) third;
                        int defaultTab = MainActivity.DEFAULT_TAB;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.loadProfileBackground(firstUrl, secondUrl);
                        }
                        return;
                    }
                // Shows a loaded bitmap, or the launcher icon when the bitmap is null, so the
                // image view never stays blank on failure.
                case 17:
                    {
                        Activity activity = (MainActivity) this.first;
                        Bitmap bitmap = (Bitmap) this.second;
                        ImageView view = (ImageView) third;
                        int defaultTab = MainActivity.DEFAULT_TAB;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            } else {
                                view.setImageResource(R.mipmap.ic_launcher);
                            }
                        }
                        return;
                    }
                // Calls a two-argument callback with the two string operands. No liveness check is
                // done.
                case 18:
                    {
                        ((Function2) this.first).invoke((String) this.second, (String) third);
                        return;
                    }
                // Report submission result. The dialog is dismissed only on success, so after a
                // failure it stays open for another attempt.
                case 19:
                    {
                        ApiResponse response = (ApiResponse) this.first;
                        PostDetailActivity activity = (PostDetailActivity) this.second;
                        Dialog dialog = (android.app.AlertDialog) third;
                        PostDetailState state = PostDetailActivity.sharedHelper;
                        if (response.isSuccess()) {
                            Toast.makeText(activity, "举报已提交,感谢反馈", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                // Applies a video size carried in two mutable ints. Their values are read at run
                // time, not when this runnable was created.
                case 20:
                    {
                        PostDetailActivity activity = (PostDetailActivity) this.first;
                        MutableInt width = (MutableInt) this.second;
                        MutableInt height = (MutableInt) third;
                        PostDetailState state = PostDetailActivity.sharedHelper;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            activity.resizeMainVideo(width.value, height.value);
                        }
                        return;
                    }
                // All of the post detail binding lives in bindPostDetail.
                case 21:
                    bindPostDetail();
                    return;
                // Points display. On failure, or on a dead activity, the text is left unchanged.
                // Success without data shows 0.
                case 22:
                    {
                        Activity activity = (PostDetailActivity) this.first;
                        ApiResponse response = (ApiResponse) this.second;
                        TextView view = (TextView) third;
                        PostDetailState state = PostDetailActivity.sharedHelper;
                        if (!activity.isDestroyed() && !activity.isFinishing() && response.isSuccess()) {
                            StringBuilder builder = new StringBuilder("我的积分: ");
                            JSONObject data = response.data;
                            view.setText(builder.append(data != null ? data.optInt("points", 0) : zero).toString());
                        }
                        return;
                    }
                // Account recovery verification code request. It mirrors case 15 but checks
                // liveness first and starts the countdown through tickCountdown.
                case 23:
                    {
                        RecoverAccountActivity activity = (RecoverAccountActivity) this.first;
                        ApiResponse response = (ApiResponse) this.second;
                        String account = (String) third;
                        int zeroCode = RecoverAccountActivity.ZERO_CODE;
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            if (response.isSuccess()) {
                                Toast.makeText(activity,
                                        "验证码已发送到 " + account
                                        + "@qq.com,10 分钟内有效", Toast.LENGTH_LONG).show();
                                activity.countdownSeconds = 60;
                                activity.tickCountdown();
                            } else {
                                TextView sendCodeBtn = activity.sendCodeBtn;
                                if (sendCodeBtn == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sendCodeBtn");
                                    throw null;
                                }
                                sendCodeBtn.setEnabled(true);
                                TextView sendCodeLabel = activity.sendCodeBtn;
                                if (sendCodeLabel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sendCodeBtn");
                                    throw null;
                                }
                                sendCodeLabel.setText("发送验证码");
                                String message = response.message;
                                activity.showStatus(message.length() != 0 ? message : sendFailed);
                            }
                        }
                        return;
                    }
                // Circle search result. On success with data, the list is parsed, the followed ids
                // are attached to the adapter, and paging state is reset to page 1.
                case 24:
                    {
                        ApiResponse response = (ApiResponse) this.first;
                        SearchActivity activity = (SearchActivity) this.second;
                        CircleAdapter adapter = activity.circleAdapter;
                        Object followed = third;
                        int zeroCode = SearchActivity.ZERO;
                        if (response.isSuccess()) {
                            JSONObject data = response.data;
                            if (data != null) {
                                JSONArray array = data.optJSONArray("list");
                                ArrayList results = new ArrayList<>();
                                if (array != null) {
                                    int length = array.length();
                                    // The loop body is empty. addObjectAt receives the array, the
                                    // current index and the results list, and its return value
                                    // becomes the next index.
                                    for (int index = 0; index < length; index = JsonArrayUtil.addObjectAt(array, index, "getJSONObject(...)", results,
                                            index, 1)) {}
                                }
                                adapter.getClass();
                                // followedIds is assigned before setItems, so the adapter already
                                // holds the followed set when it receives the new items.
                                adapter.followedIds = (Set) followed;
                                adapter.setItems(results);
                                activity.circleLoaded = true;
                                activity.circlePage = 1;
                                // circleHasMore is true only when a full page of 10 (the size
                                // asked) came back; the other operand is always false.
                                activity.circleHasMore = results.size() >= 10 ? true : zero != 0;
                                // An empty result shows a "no circles found" status instead of
                                // switching tabs. Paging state has still been reset above.
                                if (results.isEmpty()) {
                                    activity.showStatus("未找到相关圈子");
                                    return;
                                }
                                activity.showTabList(SearchType.CIRCLE);
                                return;
                            }
                        }
                        // Failure, or success without data, shows a search failed status.
                        // circleLoaded, circlePage and circleHasMore are left unchanged on this
                        // path.
                        activity.showStatus("搜索失败");
                        return;
                    }
                // Update check result: the info callback runs when info is present, and the
                // missing callback runs otherwise. Exactly one of them is invoked.
                case 26:
                    {
                        UpdateInfo info = (UpdateInfo) this.first;
                        Function1 onInfo = (Function1) this.second;
                        Function0 onMissing = (Function0) third;
                        if (info != null) {
                            onInfo.invoke(info);
                        } else {
                            onMissing.invoke();
                        }
                        return;
                    }
                // Shows an in-app notification banner. first is the activity hosting the banner,
                // second the notification JSON and third the application.
                default:
                    {
                        Activity activity = (Activity) this.first;
                        JSONObject notification = (JSONObject) this.second;
                        VeyraApp app = (VeyraApp) third;
                        VeyraApp instance = VeyraApp.instance;
                        LinearLayout banner = NotificationHelper2.bannerView;
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        // A missing type defaults to 5, which has no special text, so the banner
                        // shows the content field.
                        int type = notification.optInt("type", 5);
                        JSONObject actor = notification.optJSONObject("actor");
                        String actorName;
                        if (actor == null || (actorName = actor.optString("nickname", "")) == null) {
                            actorName = "";
                        }
                        // Type 1 builds a like text, 2 a favorite text and 3 a follow text, all
                        // from the actor's nickname. Any other type shows content. For example,
                        // type 1 with actor "A" and post_title "Hi" gives A followed by the like
                        // phrase and 《Hi》.
                        String text = type != 1
                                ? type != 2
                                ? type != 3 ? notification.optString("content", "") : actorName.concat("关注了你")
                                : StringHelper.concatBuilder(actorName, "收藏了你的帖子《")
                                .append(notification.optString("post_title")).append('》').toString()
                                : StringHelper.concatBuilder(actorName, "赞了你的帖子《")
                                .append(notification.optString("post_title")).append('》').toString();
                        String initial = StringUtils.firstChars(1, actorName);
                        // When the actor has no nickname, the banner initial is "!" for type 4 and
                        // a fixed character for every other type.
                        if (initial.length() == 0) {
                            if (type == 4) {
                                initial = "!";
                            } else {
                                initial = "知";
                            }
                        }
                        Intrinsics.checkNotNull(text);
                        // The click handler receives the notification, its type, the actor object
                        // and the resolved name. onShown is called after the banner is requested.
                        NotificationHelper2.showBanner(activity, initial, "新通知", text, null, new NotificationClickHandler(notification, type, actor, activity, actorName));
                        NotificationHelper2.onShown(app);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
