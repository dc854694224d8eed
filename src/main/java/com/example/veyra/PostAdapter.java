/*
 * Binds post JSON objects to feed rows. Each row shows the author's name and avatar, the date with
 * heat, the title, mention-linked content, an optional voice bar, a thumbnail of the first image
 * with a video badge, the circle name, the counters and a pinned or essence tag. The adapter owns
 * its list: setPosts replaces it and refreshes every row, while appendPosts adds to the end with a
 * range-insert notice. VH finds every row view once per inflated layout, and itemCallback is a
 * public two-argument function slot.
 */
package com.example.veyra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.ActionClickListener;
import unnamed.StringUtils;
import unnamed.PostDetailState;
import unnamed.MentionSpanParser;
import unnamed.BadgedTextFactory;
import unnamed.PostLongClickListener;
import unnamed.JsonUtils;
import unnamed.AvatarUrls;

public final class PostAdapter extends RecyclerView.Adapter {
    public Function2 itemCallback;
    public final List posts;

    /**
     * Caches sixteen row views. As an inner class, each holder keeps a reference to its adapter.
     */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView userAvatarText;
        public final ImageView userImage;
        public final TextView userNameText;
        public final TextView timeText;
        public final TextView titleText;
        public final TextView contentText;
        public final TextView viewCountText;
        public final TextView floorCountText;
        public final TextView likeCountText;
        public final TextView dislikeCountText;
        public final TextView tagText;
        public final ImageView thumbImage;
        public final TextView videoBadge;
        public final TextView circleNameText;
        public final View voiceBar;
        public final TextView voiceLengthText;

        public VH(View view) {
            super(view);
            View child = view.findViewById(R.id.postUserAvatar);
            this.userAvatarText = (TextView) child;
            child = view.findViewById(R.id.postUserImage);
            this.userImage = (ImageView) child;
            child = view.findViewById(R.id.postUserName);
            this.userNameText = (TextView) child;
            child = view.findViewById(R.id.postTime);
            this.timeText = (TextView) child;
            child = view.findViewById(R.id.postTitle);
            this.titleText = (TextView) child;
            child = view.findViewById(R.id.postContent);
            this.contentText = (TextView) child;
            child = view.findViewById(R.id.postViewCount);
            this.viewCountText = (TextView) child;
            child = view.findViewById(R.id.postFloorCount);
            this.floorCountText = (TextView) child;
            child = view.findViewById(R.id.postLikeCount);
            this.likeCountText = (TextView) child;
            child = view.findViewById(R.id.postDislikeCount);
            this.dislikeCountText = (TextView) child;
            child = view.findViewById(R.id.postTag);
            this.tagText = (TextView) child;
            child = view.findViewById(R.id.postThumb);
            this.thumbImage = (ImageView) child;
            child = view.findViewById(R.id.postVideoBadge);
            this.videoBadge = (TextView) child;
            child = view.findViewById(R.id.postCircleName);
            this.circleNameText = (TextView) child;
            child = view.findViewById(R.id.postVoiceBar);
            this.voiceBar = child;
            view = view.findViewById(R.id.postVoiceLen);
            this.voiceLengthText = (TextView) view;
        }
    }

    /**
     * Only the inserted range is notified, starting at the old size; for example, 10 existing
     * posts plus 5 more notifies positions 10 to 14. The argument must be an ArrayList for the
     * cast.
     */
    public final void appendPosts(List morePosts) {
        int size = this.posts.size();
        this.posts.addAll(morePosts);
        notifyItemRangeInserted(size, ((ArrayList) morePosts).size());
    }

    @Override
    public final int getItemCount() {
        return this.posts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VH vh = (VH) viewHolder;
        TextView avatarText = vh.userAvatarText;
        ImageView avatarImage = vh.userImage;
        TextView nameText = vh.userNameText;
        TextView timeText = vh.timeText;
        TextView titleText = vh.titleText;
        TextView contentText = vh.contentText;
        TextView viewCountText = vh.viewCountText;
        TextView floorCountText = vh.floorCountText;
        TextView likeCountText = vh.likeCountText;
        TextView dislikeCountText = vh.dislikeCountText;
        TextView tagText = vh.tagText;
        ImageView thumbImage = vh.thumbImage;
        TextView videoBadge = vh.videoBadge;
        TextView circleNameText = vh.circleNameText;
        View voiceBar = vh.voiceBar;
        TextView voiceLengthText = vh.voiceLengthText;
        JSONObject post = (JSONObject) this.posts.get(position);
        JSONObject user = post.optJSONObject("user");
        String empty = "";
        // The display name is the nickname when it is non-empty, otherwise the username, otherwise
        // "". The avatar label is its first character.
        String optString = user != null ? user.optString("nickname", empty) : null;
        if (optString == null) {
            optString = empty;
        }
        String optString2 = user != null ? user.optString("username", empty) : null;
        String str2 = optString2 == null ? empty : optString2;
        if (optString.length() > 0) {
            str2 = optString;
        }
        avatarText.setText(StringUtils.take(1, str2));
        optString = user != null ? user.optString("avatar", empty) : null;
        // A blank or missing avatar hides the image. Otherwise the resolved URL loads
        // circle-cropped, with the circle drawable as both placeholder and error image.
        if (!StringUtils.isBlank(optString == null ? empty : optString)) {
            optString2 = AvatarUrls.resolveUrl(optString);
            RequestManager requestManager = Glide.with(vh.itemView.getContext());
            RequestOptions requestOptions = new RequestOptions();
            CircleCrop circleCrop = new CircleCrop();
            ((RequestBuilder) ((RequestBuilder) requestManager.load(optString2).apply(requestOptions.transform(circleCrop)).placeholder(R.drawable.bg_avatar_circle)).error(R.drawable.bg_avatar_circle)).into(avatarImage);
            avatarImage.setVisibility(View.VISIBLE);
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        // The user id defaults to 0 when there is no user and is combined with the name to build
        // the badged name.
        int optInt = user != null ? user.optInt("id", 0) : 0;
        nameText.setText(BadgedTextFactory.withBadge(optInt, str2));
        optInt = post.optInt("heat", 0);
        StringBuilder timeLine = new StringBuilder();
        optString2 = post.optString("created_at", empty);
        // Only the leading 10 characters of created_at are kept, and shorter strings stay
        // unchanged. Heat above 0 then appends a part built from " · 🔥" and the number, while 0 or
        // a missing value appends nothing.
        if (optString2.length() >= 10) {
            optString2 = optString2.substring(0, 10);
        }
        timeLine.append(optString2);
        timeLine.append(optInt > 0 ? JsonUtils.concatWithInt(optInt, " · 🔥") : empty);
        timeText.setText(timeLine.toString());
        titleText.setText(post.optString("title", empty));
        optString2 = post.optString("content", empty);
        contentText.setText(MentionSpanParser.linkifyDefaults$default(optString2, null, null, 14));
        optString2 = post.optString("voice_url", empty);
        // A voice post shows the bar with voice_seconds followed by ″. If it has no text, [语音]
        // (voice) replaces the empty content.
        if (optString2.length() > 0) {
            voiceBar.setVisibility(View.VISIBLE);
            voiceLengthText.setText(post.optInt("voice_seconds", 0) + "″");
            String content = post.optString("content", empty);
            if (content.length() == 0) {
                contentText.setText("[语音]");
            }
        } else {
            voiceBar.setVisibility(View.GONE);
        }
        JSONArray images = post.optJSONArray("images");
        // Only the first image is used, and a resolved URL that is null or empty hides both the
        // thumbnail and the badge.
        if (images != null && images.length() > 0) {
            str2 = AvatarUrls.resolveUrl(images.optString(0, ""));
            if (str2 == null || str2.length() == 0) {
                thumbImage.setVisibility(View.GONE);
                videoBadge.setVisibility(View.GONE);
            } else {
                thumbImage.setVisibility(View.VISIBLE);
                JSONArray thumbArray = post.optJSONArray("images_t");
                String thumbPath = thumbArray != null ? thumbArray.optString(0, "") : null;
                if (thumbPath == null) {
                    thumbPath = "";
                }
                String thumbUrl = AvatarUrls.resolveUrl(thumbPath);
                RequestManager thumbRequestManager = Glide.with(vh.itemView.getContext());
                BaseRequestOptions thumbRequest;
                // A distinct images_t thumbnail loads first and falls back to the full image on
                // error; otherwise the full image loads directly. Either way it is sized to
                // 600×400 and centre-cropped.
                if (thumbUrl != null && thumbUrl.length() != 0 && !thumbUrl.equals(str2)) {
                    thumbRequest = thumbRequestManager.load(thumbUrl).error(thumbRequestManager.load(str2));
                } else {
                    thumbRequest = thumbRequestManager.load(str2);
                }
                ((RequestBuilder) ((RequestBuilder) thumbRequest.override(600, 400)).centerCrop()).into(thumbImage);
                String videoUrl = post.optString("video_url", "");
                // A non-empty video_url shows a badge such as "▶ 15s" from video_seconds and asks
                // PostDetailState to preload the video while the row binds.
                if (videoUrl.length() > 0) {
                    videoBadge.setVisibility(View.VISIBLE);
                    videoBadge.setText("▶ " + post.optInt("video_seconds", 0) + "s");
                    Context context = vh.itemView.getContext();
                    PostDetailState.preloadVideo(context, videoUrl);
                } else {
                    videoBadge.setVisibility(View.GONE);
                }
            }
        } else {
            thumbImage.setVisibility(View.GONE);
            videoBadge.setVisibility(View.GONE);
        }
        optString2 = post.optString("circle_name", "");
        if (optString2.length() > 0) {
            circleNameText.setVisibility(View.VISIBLE);
            circleNameText.setText(optString2);
        } else {
            circleNameText.setVisibility(View.GONE);
        }
        viewCountText.setText("浏览 " + post.optInt("view_count", 0));
        floorCountText.setText("回复 " + post.optInt("floor_count", 0));
        likeCountText.setText("赞 " + post.optInt("like_count", 0));
        dislikeCountText.setText("踩 " + post.optInt("dislike_count", 0));
        // The dislike text is always set but is visible only when the count is above 0.
        dislikeCountText.setVisibility(post.optInt("dislike_count", 0) > 0 ? View.VISIBLE : View.GONE);
        // is_top is checked first, so a post flagged both top and essence shows 置顶 (pinned);
        // essence alone shows 精华.
        if (post.optBoolean("is_top")) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("置顶");
        } else if (post.optBoolean("is_essence")) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("精华");
        } else {
            tagText.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on each bind so they capture this row's post, and the
        // long-press one also gets the adapter and position.
        vh.itemView.setOnClickListener(new ActionClickListener(16, vh, post));
        vh.itemView.setOnLongClickListener(new PostLongClickListener(this, post, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new VH(itemView);
    }

    /**
     * The list is cleared before copying, so newPosts must not be the adapter's own list;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public final void setPosts(List newPosts) {
        this.posts.clear();
        this.posts.addAll(newPosts);
        notifyDataSetChanged();
    }

    /**
     * Delegates to the int constructor, which ignores its argument; either way the adapter starts
     * with an empty ArrayList.
     */
    public PostAdapter() {
        this(0);
    }

    public PostAdapter(int i) {
        this.posts = new ArrayList();
    }
}
