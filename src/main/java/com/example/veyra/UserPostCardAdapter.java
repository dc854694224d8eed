/*
 * Binds post JSON objects to item_user_post_card cards. VH caches five views. onBindViewHolder
 * fills the circle label, title, summary, counts and an optional cover from posts.get(position).
 * Each card gets a new ActionClickListener that holds the holder and the post. Binding and
 * getItemCount read the public posts list directly.
 */
package com.example.veyra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.AvatarUrls;
import unnamed.CenterCropTransform;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.RequestOptions;
import unnamed.StringUtils;

/**
 * 帖子卡片适配器。
 * <p>circle_name 非空时在卡片上显示圈子名称标签。
 */
public final class UserPostCardAdapter extends RecyclerView.Adapter<UserPostCardAdapter.VH> {

    /** JSON 数组列表：circle_name 字段可选 */
    public final List<JSONObject> posts = new ArrayList<>();

    public UserPostCardAdapter() {
        this(0);
    }

    /** 整数参数不参与初始化。 */
    public UserPostCardAdapter(int flags) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_post_card, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        JSONObject post = posts.get(position);
        String circleName = post.optString("circle_name", "");
        TextView circleText = holder.circleText;
        circleText.setText(circleName);
        // Holders are recycled, so a post with no circle_name hides the label again instead of
        // keeping an earlier card's label.
        circleText.setVisibility(circleName.length() > 0 ? View.VISIBLE : View.GONE);
        // A missing title shows "无标题"; a missing summary shows an empty line.
        holder.titleText.setText(post.optString("title", "无标题"));
        holder.summaryText.setText(post.optString("summary", ""));
        // Missing counts read as 0. For example, view_count 120 and comment_count 3 with no
        // like_count gives "浏览 120 · 评论 3 · 赞 0".
        holder.countsText.setText("浏览 " + post.optInt("view_count", 0) + " · 评论 " + post.optInt("comment_count", 0) + " · 赞 " + post.optInt("like_count", 0));

        String cover = post.optString("cover", "");
        if (!StringUtils.isBlank(cover)) {
            ImageView img = holder.coverImage;
            // Converts 8 dp to pixels and truncates the result: a density of 2.75 gives 22 and a
            // density of 1.5 gives 12, so the corner size scales with screen density.
            int radius = (int) (8 * holder.itemView.getResources().getDisplayMetrics().density);
            // override asks Glide for a 200 by 150 pixel target instead of the view's measured
            // size. RoundedCorners takes the pixel radius computed above.
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(AvatarUrls.toUrl(cover))
                    .apply(new RequestOptions().transform(new CenterCropTransform(), new RoundedCorners(radius)))
                    .override(200, 150)
                    .into(img);
            img.setVisibility(View.VISIBLE);
        } else {
            // Hiding the view stops a recycled card from showing an earlier post's cover, because
            // no placeholder is set for this image.
            holder.coverImage.setVisibility(View.GONE);
        }

        // A new listener on each bind keeps the captured post in step with the row.
        holder.itemView.setOnClickListener(new ActionClickListener(23, holder, post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /** ViewHolder。 */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView circleText;
        public final TextView titleText;
        public final TextView summaryText;
        public final TextView countsText;
        public final ImageView coverImage;

        public VH(@NonNull View item) {
            super(item);
            circleText = item.findViewById(R.id.upcCircle);
            titleText = item.findViewById(R.id.upcTitle);
            summaryText = item.findViewById(R.id.upcSummary);
            countsText = item.findViewById(R.id.upcCounts);
            coverImage = item.findViewById(R.id.upcCover);
        }
    }
}
