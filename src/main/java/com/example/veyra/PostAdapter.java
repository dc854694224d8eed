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

/**
 * Shows one post row per JSONObject in posts. itemCallback is only stored here.
 */
public final class PostAdapter extends RecyclerView.Adapter {
    public Function2 itemCallback;
    public final List posts;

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
            View findViewById = view.findViewById(R.id.postUserAvatar);
            this.userAvatarText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postUserImage);
            this.userImage = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.postUserName);
            this.userNameText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postTime);
            this.timeText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postTitle);
            this.titleText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postContent);
            this.contentText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postViewCount);
            this.viewCountText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postFloorCount);
            this.floorCountText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postLikeCount);
            this.likeCountText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postDislikeCount);
            this.dislikeCountText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postTag);
            this.tagText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postThumb);
            this.thumbImage = (ImageView) findViewById;
            findViewById = view.findViewById(R.id.postVideoBadge);
            this.videoBadge = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postCircleName);
            this.circleNameText = (TextView) findViewById;
            findViewById = view.findViewById(R.id.postVoiceBar);
            this.voiceBar = findViewById;
            view = view.findViewById(R.id.postVoiceLen);
            this.voiceLengthText = (TextView) view;
        }
    }

    /**
     * The argument must be an ArrayList, or the cast throws after the items were already added.
     * Appending 20 posts to 20 existing ones reports an insert of positions 20 to 39.
     */
    public final void appendPosts(List list) {
        int size = this.posts.size();
        this.posts.addAll(list);
        notifyItemRangeInserted(size, ((ArrayList) list).size());
    }

    @Override
    public final int getItemCount() {
        return this.posts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VH vh = (VH) viewHolder;
        TextView textView = vh.userAvatarText;
        ImageView imageView = vh.userImage;
        TextView textView2 = vh.userNameText;
        TextView textView3 = vh.timeText;
        TextView textView4 = vh.titleText;
        TextView textView5 = vh.contentText;
        TextView textView6 = vh.viewCountText;
        TextView textView7 = vh.floorCountText;
        TextView textView8 = vh.likeCountText;
        TextView textView9 = vh.dislikeCountText;
        TextView textView10 = vh.tagText;
        ImageView imageView2 = vh.thumbImage;
        TextView textView11 = vh.videoBadge;
        TextView textView12 = vh.circleNameText;
        View view = vh.voiceBar;
        TextView textView13 = vh.voiceLengthText;
        JSONObject jSONObject = (JSONObject) this.posts.get(i);
        JSONObject optJSONObject = jSONObject.optJSONObject("user");
        String str = "";
        // A missing user yields null here, which is turned into "" below.
        String optString = optJSONObject != null ? optJSONObject.optString("nickname", str) : null;
        if (optString == null) {
            optString = str;
        }
        String optString2 = optJSONObject != null ? optJSONObject.optString("username", str) : null;
        String str2 = optString2 == null ? str : optString2;
        // The nickname wins over the username; with neither, the name is "".
        if (optString.length() > 0) {
            str2 = optString;
        }
        textView.setText(StringUtils.take(1, str2));
        optString = optJSONObject != null ? optJSONObject.optString("avatar", str) : null;
        // A null avatar is treated as blank, so resolveUrl is only called with a non-blank value.
        if (!StringUtils.isBlank(optString == null ? str : optString)) {
            optString2 = AvatarUrls.resolveUrl(optString);
            RequestManager requestManager = Glide.with(vh.itemView.getContext());
            RequestOptions requestOptions = new RequestOptions();
            CircleCrop circleCrop = new CircleCrop();
            ((RequestBuilder) ((RequestBuilder) requestManager.load(optString2).apply(requestOptions.transform(circleCrop)).placeholder(R.drawable.bg_avatar_circle)).error(R.drawable.bg_avatar_circle)).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Posts without a user pass id 0 to withBadge.
        int optInt = optJSONObject != null ? optJSONObject.optInt("id", 0) : 0;
        textView2.setText(BadgedTextFactory.withBadge(optInt, str2));
        optInt = jSONObject.optInt("heat", 0);
        StringBuilder stringBuilder = new StringBuilder();
        optString2 = jSONObject.optString("created_at", str);
        // Only the first 10 characters of created_at are kept. Shorter strings are shown whole.
        if (optString2.length() >= 10) {
            optString2 = optString2.substring(0, 10);
        }
        stringBuilder.append(optString2);
        // The heat suffix is added only when heat is above 0.
        stringBuilder.append(optInt > 0 ? JsonUtils.concatWithInt(optInt, " · 🔥") : str);
        textView3.setText(stringBuilder.toString());
        textView4.setText(jSONObject.optString("title", str));
        optString2 = jSONObject.optString("content", str);
        textView5.setText(MentionSpanParser.linkifyDefaults$default(optString2, null, null, 14));
        optString2 = jSONObject.optString("voice_url", str);
        // A voice post with empty content gets the "[语音]" placeholder. It must follow the content
        // setText above, or that call would overwrite it.
        if (optString2.length() > 0) {
            view.setVisibility(View.VISIBLE);
            textView13.setText(jSONObject.optInt("voice_seconds", 0) + "″");
            String content = jSONObject.optString("content", str);
            if (content.length() == 0) {
                textView5.setText("[语音]");
            }
        } else {
            view.setVisibility(View.GONE);
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("images");
        // Only the first entry of images is shown. An empty resolved URL hides both the thumbnail
        // and the video badge.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            str2 = AvatarUrls.resolveUrl(optJSONArray.optString(0, ""));
            if (str2 == null || str2.length() == 0) {
                imageView2.setVisibility(View.GONE);
                textView11.setVisibility(View.GONE);
            } else {
                imageView2.setVisibility(View.VISIBLE);
                JSONArray thumbArray = jSONObject.optJSONArray("images_t");
                String thumbPath = thumbArray != null ? thumbArray.optString(0, "") : null;
                if (thumbPath == null) {
                    thumbPath = "";
                }
                String thumbUrl = AvatarUrls.resolveUrl(thumbPath);
                RequestManager thumbRequestManager = Glide.with(vh.itemView.getContext());
                BaseRequestOptions thumbRequest;
                // A separate thumbnail is requested only when it is non-empty and differs from the
                // full image URL; otherwise only the full URL is requested.
                if (thumbUrl != null && thumbUrl.length() != 0 && !thumbUrl.equals(str2)) {
                    thumbRequest = thumbRequestManager.load(thumbUrl).error(thumbRequestManager.load(str2));
                } else {
                    thumbRequest = thumbRequestManager.load(str2);
                }
                ((RequestBuilder) ((RequestBuilder) thumbRequest.override(600, 400)).centerCrop()).into(imageView2);
                String videoUrl = jSONObject.optString("video_url", "");
                // The video badge can only appear alongside an image. Binding a video row also
                // preloads its video.
                if (videoUrl.length() > 0) {
                    textView11.setVisibility(View.VISIBLE);
                    textView11.setText("▶ " + jSONObject.optInt("video_seconds", 0) + "s");
                    Context context = vh.itemView.getContext();
                    PostDetailState.preloadVideo(context, videoUrl);
                } else {
                    textView11.setVisibility(View.GONE);
                }
            }
        } else {
            imageView2.setVisibility(View.GONE);
            textView11.setVisibility(View.GONE);
        }
        optString2 = jSONObject.optString("circle_name", "");
        // The circle label and the other optional views set visibility in both branches because
        // recycled holders keep the previous row's state.
        if (optString2.length() > 0) {
            textView12.setVisibility(View.VISIBLE);
            textView12.setText(optString2);
        } else {
            textView12.setVisibility(View.GONE);
        }
        textView6.setText("浏览 " + jSONObject.optInt("view_count", 0));
        textView7.setText("回复 " + jSONObject.optInt("floor_count", 0));
        textView8.setText("赞 " + jSONObject.optInt("like_count", 0));
        textView9.setText("踩 " + jSONObject.optInt("dislike_count", 0));
        // The dislike count is hidden when it is 0 or missing.
        textView9.setVisibility(jSONObject.optInt("dislike_count", 0) > 0 ? View.VISIBLE : View.GONE);
        // is_top takes precedence over is_essence; a post with both shows only 置顶.
        if (jSONObject.optBoolean("is_top")) {
            textView10.setVisibility(View.VISIBLE);
            textView10.setText("置顶");
        } else if (jSONObject.optBoolean("is_essence")) {
            textView10.setVisibility(View.VISIBLE);
            textView10.setText("精华");
        } else {
            textView10.setVisibility(View.GONE);
        }
        vh.itemView.setOnClickListener(new ActionClickListener(16, vh, jSONObject));
        vh.itemView.setOnLongClickListener(new PostLongClickListener(this, jSONObject, i));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_post, viewGroup, false);
        return new VH(inflate);
    }

    /**
     * Replaces all posts and rebinds every row, so no item animations run.
     */
    public final void setPosts(List list) {
        this.posts.clear();
        this.posts.addAll(list);
        notifyDataSetChanged();
    }

    public PostAdapter() {
        this(0);
    }

    public PostAdapter(int i) {
        this.posts = new ArrayList();
    }
}
