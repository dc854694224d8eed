/*
 * Binds circle JSON objects to small avatar tiles, each with a name, a text initial and an
 * optional round icon, and gives every tile a click listener built from the circle's id, this
 * adapter and the name.
 */
package com.example.veyra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ClickHandler2;
import unnamed.ContextActionFunction;
import unnamed.StringUtils;

/** 圈子头像适配器 */
public final class CircleAvatarAdapter extends RecyclerView.Adapter<CircleAvatarAdapter.VH> {

    /**
     * Rows come straight from this public list, and no method here changes it, so whoever fills it
     * must also notify the adapter.
     */
    public final ArrayList<JSONObject> items = new ArrayList<>();
    public ContextActionFunction listener;

    public final class VH extends RecyclerView.ViewHolder {
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final TextView nameText;

        public VH(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.circleAvatarImg);
            avatarText = itemView.findViewById(R.id.circleAvatarText);
            nameText = itemView.findViewById(R.id.circleAvatarName);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_avatar, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final VH vh = holder;
        ImageView avatarImage = vh.avatarImage;
        JSONObject item = items.get(position);
        // A missing id becomes 0 and a missing name the empty string; both are passed on to the
        // click listener.
        int id = item.optInt("id", 0);
        String name = item.optString("name", "");

        vh.nameText.setText(name);
        // When StringUtils.takeFirst returns an empty string for the name, the tile shows 圈
        // instead.
        vh.avatarText.setText(StringUtils.takeFirst(1, name).length() == 0 ? "圈" : StringUtils.takeFirst(1, name));

        String icon = item.optString("icon", "");
        // The icon string is loaded as given. An empty one hides the image, and visibility is set
        // in both branches so a recycled tile doesn't keep showing a previous image.
        if (icon.length() > 0) {
            avatarImage.setVisibility(View.VISIBLE);
            Glide.with(avatarImage)
                    .load(icon)
                    .apply(RequestOptions.hyc(new CircleCrop()))
                    .placeholder(R.drawable.bg_circle_soft)
                    .into(avatarImage);
        } else {
            avatarImage.setVisibility(View.GONE);
        }

        vh.itemView.setOnClickListener(new ClickHandler2(id, this, name));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
