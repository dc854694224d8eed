/*
 * Renders one fetched page of replies into a container, one inflated row per reply, then adds or
 * removes a shared load-more button. The mutable holders for page number, flags and the button
 * come from the caller, so changes made here are seen by later runs and by click handlers. When a
 * list is present, page 1 clears earlier rows and later pages append. A failed response only
 * changes the toggle text, and only on page 1.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.veyra.PostDetailActivity;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.RequestBuilder;

public final class ReplyListBinder implements Runnable {
    public final PostDetailActivity activity;
    public final ApiResponse replyPage;
    public final int page;
    public final LinearLayout container;
    public final MutableInt pageState;
    public final BooleanBox expandedFlag;
    public final BooleanBox loadingFlag;
    public final TextView toggleButton;
    public final BitmapHolder moreButtonHolder;
    public final int replyCount;
    public final int floorId;
    public final BitmapHolder moreLoadHolder;

    public ReplyListBinder(PostDetailActivity postDetailActivity, ApiResponse replyPage, int page, LinearLayout container, MutableInt pageState, BooleanBox expandedFlag, BooleanBox loadingFlag, TextView toggleButton, BitmapHolder moreButtonHolder, int replyCount, int floorId, BitmapHolder moreLoadHolder) {
        this.activity = postDetailActivity;
        this.replyPage = replyPage;
        this.page = page;
        this.container = container;
        this.pageState = pageState;
        this.expandedFlag = expandedFlag;
        this.loadingFlag = loadingFlag;
        this.toggleButton = toggleButton;
        this.moreButtonHolder = moreButtonHolder;
        this.replyCount = replyCount;
        this.floorId = floorId;
        this.moreLoadHolder = moreLoadHolder;
    }

    @Override
    public final void run() {
        PostDetailActivity postDetailActivity = this.activity;
        ApiResponse replyPage = this.replyPage;
        int page = this.page;
        LinearLayout container = this.container;
        MutableInt pageState = this.pageState;
        BooleanBox expandedFlag = this.expandedFlag;
        BooleanBox loadingFlag = this.loadingFlag;
        TextView toggleButton = this.toggleButton;
        BitmapHolder moreButtonHolder = this.moreButtonHolder;
        int replyCount = this.replyCount;
        int floorId = this.floorId;
        BitmapHolder moreLoadHolder = this.moreLoadHolder;
        // Nothing is touched once the activity is destroyed or finishing, so a late result cannot
        // inflate views into a dead screen.
        if (postDetailActivity.isDestroyed() || postDetailActivity.isFinishing()) {
            return;
        }
        if (replyPage.isSuccess()) {
            JSONObject data = replyPage.data;
            JSONArray replies;
            // Replies come from data.list, falling back to dataArray when data is missing or holds
            // no "list" array.
            if (data == null || (replies = data.optJSONArray("list")) == null) {
                replies = replyPage.dataArray;
            }
            if (replies != null) {
                if (page == 1) {
                    container.removeAllViews();
                }
                // The load-more button is taken out before new rows are appended so that, if
                // re-added below, it ends up after them.
                if (moreButtonHolder.value != null) {
                    container.removeView((View) moreButtonHolder.value);
                }
                int length = replies.length();
                for (int replyIndex = 0; replyIndex < length; replyIndex++) {
                    JSONObject reply;
                    try {
                        reply = replies.getJSONObject(replyIndex);
                    } catch (JSONException e) {
                        // A JSONException is rethrown unchecked; one non-object entry aborts the
                        // run, and rows already added stay in the container.
                        throw sneakyThrow(e);
                    }
                    Checks.checkNotNullExpressionValue(reply, "getJSONObject(...)");
                    View row = LayoutInflater.from(postDetailActivity).inflate(R.layout.item_reply, container, false);
                    JSONObject user = reply.optJSONObject("user");
                    String displayName = user != null ? user.optString("nickname", "") : "";
                    String username = user != null ? user.optString("username", "") : "";
                    // The display name falls back to the username when the nickname is empty.
                    if (displayName.length() == 0) {
                        displayName = username;
                    }
                    JSONObject replyToUser = reply.optJSONObject("reply_to_user");
                    String replyToName = "";
                    // A reply target is named only when reply_to_user has a positive id; its
                    // nickname is used, or its username when the nickname is empty.
                    if (replyToUser != null && replyToUser.optInt("id", 0) > 0) {
                        String replyToNickname = replyToUser.optString("nickname", "");
                        replyToName = replyToNickname.length() == 0 ? replyToUser.optString("username", "") : replyToNickname;
                    }
                    TextView avatarText = (TextView) row.findViewById(R.id.replyAvatar);
                    CharSequence initial = StringUtils.takeFirst(1, displayName);
                    avatarText.setText(initial);
                    ImageView avatarImage = (ImageView) row.findViewById(R.id.replyAvatarImg);
                    // Without a user object the avatar loader gets a null URL instead of an empty
                    // string.
                    AvatarUrls.loadAvatar(postDetailActivity, user != null ? user.optString("avatar", "") : null, avatarImage);
                    int userId = user != null ? user.optInt("id", 0) : 0;
                    CharSequence withBadge = BadgedTextFactory.withBadge(userId, displayName);
                    TextView userNameText = (TextView) row.findViewById(R.id.replyUserName);
                    Checks.checkNotNull(replyToName);
                    if (replyToName.length() > 0) {
                        // The reply-to suffix with the target's name is appended after the badged
                        // name, keeping the badge's spans.
                        withBadge = new SpannableStringBuilder(withBadge).append(" 回复 @".concat(replyToName));
                    }
                    userNameText.setText(withBadge);
                    String content = reply.optString("content", "");
                    ((TextView) row.findViewById(R.id.replyContent)).setText(content);
                    View contentView = row.findViewById(R.id.replyContent);
                    Checks.checkNotNull(content);
                    // GONE when there is no text, VISIBLE otherwise.
                    contentView.setVisibility(content.length() == 0 ? View.GONE : View.VISIBLE);
                    // Fresh holders per row, handed to the row's dislike listener with the button
                    // and reply, so each row tracks its own dislike state and count.
                    BooleanBox dislikedFlag = new BooleanBox();
                    dislikedFlag.flag = reply.optBoolean("is_disliked", false);
                    MutableInt dislikeCount = new MutableInt();
                    dislikeCount.value = reply.optInt("dislike_count", 0);
                    TextView dislikeButton = (TextView) row.findViewById(R.id.replyDislikeBtn);
                    // A count of 3 shows "踩 3"; zero or a missing count shows only "踩".
                    dislikeButton.setText(dislikeCount.value > 0 ? "踩 " + dislikeCount.value : "踩");
                    dislikeButton.setSelected(dislikedFlag.flag);
                    dislikeButton.setOnClickListener(new ClickActionListener2(postDetailActivity, dislikedFlag, dislikeCount, dislikeButton, reply, 2));
                    String voiceUrl = reply.optString("voice_url", "");
                    View voiceBar = row.findViewById(R.id.replyVoiceBar);
                    Checks.checkNotNull(voiceUrl);
                    // The voice bar shows only when voice_url is non-empty; 12 voice seconds
                    // render as "12″".
                    if (voiceUrl.length() > 0) {
                        voiceBar.setVisibility(View.VISIBLE);
                        TextView voiceLength = (TextView) row.findViewById(R.id.replyVoiceLen);
                        StringBuilder voiceLenText = new StringBuilder();
                        voiceLenText.append(reply.optInt("voice_seconds", 0));
                        voiceLenText.append('″');
                        voiceLength.setText(voiceLenText.toString());
                        ImageView voicePlayIcon = (ImageView) row.findViewById(R.id.replyVoicePlay);
                        voiceBar.setOnClickListener(new ImageClickListener(postDetailActivity, voiceUrl, voicePlayIcon, 0));
                    } else {
                        voiceBar.setVisibility(View.GONE);
                    }
                    String videoUrl = reply.optString("video_url", "");
                    View videoBar = row.findViewById(R.id.replyVideoBar);
                    Checks.checkNotNull(videoUrl);
                    if (videoUrl.length() > 0) {
                        videoBar.setVisibility(View.VISIBLE);
                        int videoSeconds = reply.optInt("video_seconds", 0);
                        TextView videoLength = (TextView) row.findViewById(R.id.replyVideoLen);
                        String videoLabel;
                        // 45 seconds render as "视频 45″"; zero or missing seconds leave just "视频".
                        if (videoSeconds > 0) {
                            StringBuilder videoLenText = new StringBuilder();
                            videoLenText.append("视频 ");
                            videoLenText.append(videoSeconds);
                            videoLenText.append('″');
                            videoLabel = videoLenText.toString();
                        } else {
                            videoLabel = "视频";
                        }
                        videoLength.setText(videoLabel);
                        videoBar.setOnClickListener(new MediaClickListener(postDetailActivity, videoUrl, 1));
                    } else {
                        videoBar.setVisibility(View.GONE);
                    }
                    String stickerUrl = reply.optString("sticker_url", "");
                    ImageView stickerImage = (ImageView) row.findViewById(R.id.replySticker);
                    Checks.checkNotNull(stickerUrl);
                    // The sticker URL goes through AvatarUrls.resolve before Glide loads it, and a
                    // click on the sticker gets the unresolved URL.
                    if (stickerUrl.length() > 0) {
                        stickerImage.setVisibility(View.VISIBLE);
                        ((RequestBuilder) com.bumptech.glide.Glide.with(postDetailActivity).load(AvatarUrls.resolve(stickerUrl)).fitCenter()).into(stickerImage);
                        stickerImage.setOnClickListener(new MediaClickListener(postDetailActivity, stickerUrl, 2));
                    } else {
                        stickerImage.setVisibility(View.GONE);
                    }
                    ArrayList imageUrls = new ArrayList();
                    JSONArray images = reply.optJSONArray("images");
                    if (images != null) {
                        int imageCount = images.length();
                        for (int imageIndex = 0; imageIndex < imageCount; imageIndex++) {
                            String imageUrl = images.optString(imageIndex, "");
                            // Empty image entries are skipped, so an array of only empty strings
                            // yields an empty list.
                            if (imageUrl != null && imageUrl.length() != 0) {
                                imageUrls.add(imageUrl);
                            }
                        }
                    }
                    View imageRow = row.findViewById(R.id.replyImgs);
                    Checks.checkNotNullExpressionValue(imageRow, "findViewById(...)");
                    CommonUtils.loadImagesInto(postDetailActivity, (LinearLayout) imageRow, imageUrls);
                    String createdAt = reply.optString("created_at", "");
                    TextView timeText = (TextView) row.findViewById(R.id.replyTime);
                    // For a created_at of form YYYY-MM-DDTHH:MM:SS, characters 5 to 15 are kept
                    // and T becomes a space, giving MM-DD HH:MM; strings under 16 characters are
                    // kept whole with only T replaced.
                    if (createdAt.length() >= 16) {
                        createdAt = createdAt.substring(5, 16);
                        Checks.checkNotNullExpressionValue(createdAt, "substring(...)");
                    }
                    String timeLabel = createdAt.replace('T', ' ');
                    Checks.checkNotNullExpressionValue(timeLabel, "replace(...)");
                    timeText.setText(timeLabel);
                    // A tap on any row uses the floor id, while the long-press handler gets this
                    // reply's id, its JSON and its author's id.
                    row.setOnClickListener(new PostDetailClickListener(postDetailActivity, floorId, 0));
                    int replyId = reply.optInt("id", 0);
                    int authorId = user != null ? user.optInt("id", 0) : 0;
                    row.setOnLongClickListener(new PostLongClickListener(replyId, postDetailActivity, reply, authorId));
                    container.addView(row);
                }
                // Compares the total child count, which includes rows from earlier pages, against
                // the floor's reply count. The button is added when fewer children are present and
                // removed otherwise.
                if (container.getChildCount() < replyCount) {
                    // The button is created once and cached in moreButtonHolder, so later pages
                    // reuse the same view and its listener keeps the same holders.
                    if (moreButtonHolder.value == null) {
                        TextView newButton = new TextView(postDetailActivity);
                        newButton.setText("查看更多回复");
                        newButton.setTextSize(13.0f);
                        newButton.setPadding(0, 8, 0, 8);
                        newButton.setTextColor(-11890471);
                        newButton.setOnClickListener(new ClickDispatcher(5, newButton, moreLoadHolder, pageState));
                        moreButtonHolder.value = newButton;
                    }
                    TextView moreButton = (TextView) moreButtonHolder.value;
                    Checks.checkNotNull(moreButton);
                    // The reused button gets its default label and a null tag back each time,
                    // whatever was set on it before.
                    moreButton.setText("查看更多回复");
                    TextView sameMoreButton = (TextView) moreButtonHolder.value;
                    Checks.checkNotNull(sameMoreButton);
                    sameMoreButton.setTag(null);
                    container.addView((View) moreButtonHolder.value);
                } else if (moreButtonHolder.value != null) {
                    container.removeView((View) moreButtonHolder.value);
                }
                // Records the last page rendered; it is not updated when no reply list was found.
                pageState.value = page;
            }
            // A successful first page marks the list expanded and loaded and shows the container,
            // even when no reply list was present.
            if (page == 1) {
                expandedFlag.flag = true;
                loadingFlag.flag = true;
                container.setVisibility(View.VISIBLE);
                toggleButton.setText("收起回复");
                return;
            }
            return;
        }
        // A failure on page 1 turns the toggle into a retry prompt; failures on later pages change
        // nothing here.
        if (page == 1) {
            toggleButton.setText("加载失败,点击重试");
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception propagates
        // unchanged; the declared return type lets callers write throw.
        throw (T) thrown;
    }
}
