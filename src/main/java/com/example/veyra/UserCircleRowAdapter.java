/*
 * Binds a list of circle JSON objects to item_user_circle_row rows. VH looks up the row's five
 * views once. onBindViewHolder then fills them from circles.get(position) and puts a new
 * ClickDispatcher on the whole row. getItemCount and onBindViewHolder both read the public circles
 * list directly, so code that changes the list must notify the adapter itself.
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

import unnamed.AvatarUrls;
import unnamed.ClickDispatcher;
import unnamed.StringUtils;
import unnamed.RequestOptions;
import unnamed.CircleCrop;

/**
 * 圈子列表适配器，适配 {@link #circles} 中的 JSONObject 列表。
 * 整行可点击。
 */
public final class UserCircleRowAdapter extends RecyclerView.Adapter<UserCircleRowAdapter.VH> {

    /** JSON 数组列表：每个元素包含 name、description、icon、follow_count、post_count 等 */
    public final List<JSONObject> circles = new ArrayList<>();

    public UserCircleRowAdapter() {
        this(0);
    }

    /** 整数参数不参与初始化。 */
    public UserCircleRowAdapter(int flags) {
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets RecyclerView attach the row itself, while the parent
        // still supplies the row's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_circle_row, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The opt getters fall back to defaults when a key is missing, so a sparse object still
        // binds: {"name":"Cats"} shows "Cats", the description "暂无简介" and the counts "0帖 · 0成员".
        JSONObject circle = circles.get(position);
        String name = circle.optString("name", "");
        holder.nameText.setText(name);
        // An empty name gets the fixed "圈" instead of going through StringUtils.take.
        holder.iconText.setText(name.length() > 0 ? StringUtils.take(1, name) : "圈");
        String desc = circle.optString("description", "");
        holder.descriptionText.setText(desc.isEmpty() ? "暂无简介" : desc);
        holder.countsText.setText(circle.optInt("post_count", 0) + "帖 · " + circle.optInt("follow_count", 0) + "成员");

        String iconUrl = circle.optString("icon", "");
        // Holders are reused, so both branches set the image's visibility. Without this, a circle
        // with a blank icon could keep an earlier circle's image showing. When the image is
        // hidden, iconText still carries the name-based text.
        if (!StringUtils.isBlank(iconUrl)) {
            ImageView img = holder.iconImage;
            com.bumptech.glide.Glide.with(holder.itemView.getContext())
                    .load(AvatarUrls.toUrl(iconUrl))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.drawable.bg_avatar_circle)
                    .error(R.drawable.bg_avatar_circle)
                    .into(img);
            img.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }

        // Each bind replaces the row's listener, so the captured holder, circle and name always
        // match the data last bound.
        holder.itemView.setOnClickListener(new ClickDispatcher(11, holder, circle, name));
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    /** ViewHolder */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView iconText;
        public final ImageView iconImage;
        public final TextView nameText;
        public final TextView descriptionText;
        public final TextView countsText;

        /**
         * Each view is looked up once per holder rather than on every bind. An id missing from the
         * layout leaves its field null.
         */
        public VH(@NonNull View item) {
            super(item);
            iconText = item.findViewById(R.id.ucrIconText);
            iconImage = item.findViewById(R.id.ucrIconImg);
            nameText = item.findViewById(R.id.ucrName);
            descriptionText = item.findViewById(R.id.ucrDesc);
            countsText = item.findViewById(R.id.ucrCounts);
        }
    }
}
