/*
 * Binds a list of circle JSON objects to item_circle rows: name, a text initial, an optional round
 * icon, description, tags, post and follow counts and a follow button. Callers fill it with
 * setItems or replace one row with updateItem, and each notifies RecyclerView. A row counts as
 * followed when its own is_followed flag is true or its id is in the shared followedIds set, so a
 * caller can mark rows followed without editing the JSON.
 */
package com.example.veyra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.AvatarUrls;
import unnamed.ClickHandler2;
import unnamed.EmptyValues;
import unnamed.ListUtils;
import unnamed.StringUtils;

public final class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.VH> {

    /**
     * Backing list for every row; getItemCount and onBindViewHolder read it directly, so changes
     * made outside setItems and updateItem need their own notify call.
     */
    public final List<JSONObject> items = new ArrayList<>();
    @Nullable
    public Function2<? super JSONObject, ? super Integer, Unit> onItemClick;

    /** 当前用户已关注的圈子ID集合 */
    public Set<Integer> followedIds = EmptyValues.EMPTY_SET;

    public CircleAdapter() {
        this(0);
    }

    // The argument is ignored.
    public CircleAdapter(int ignored) {
    }

    public final class VH extends RecyclerView.ViewHolder {
        public final TextView iconText, nameText, descText, tagsText, postCountText, followCountText, followButton;
        public final ImageView iconImage;

        public VH(@NonNull View itemView) {
            super(itemView);
            iconText = itemView.findViewById(R.id.circleIconText);
            iconImage = itemView.findViewById(R.id.circleIconImage);
            nameText = itemView.findViewById(R.id.circleName);
            descText = itemView.findViewById(R.id.circleDesc);
            tagsText = itemView.findViewById(R.id.circleTags);
            postCountText = itemView.findViewById(R.id.circlePostCount);
            followCountText = itemView.findViewById(R.id.circleFollowCount);
            followButton = itemView.findViewById(R.id.circleFollowBtn);
        }
    }

    /**
     * The caller's list is not kept; its elements are added to the adapter's own list and every
     * row is redrawn, so an empty list clears the view.
     */
    public final void setItems(@NonNull List<JSONObject> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public final void updateItem(int position, @NonNull JSONObject item) {
        // Out-of-range positions are dropped without error; a valid one replaces just that element
        // and rebinds only that row.
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final VH vh = holder;
        TextView iconText = vh.iconText;
        ImageView iconImage = vh.iconImage;
        TextView nameText = vh.nameText;
        TextView descText = vh.descText;
        TextView tagsText = vh.tagsText;
        TextView postCountText = vh.postCountText;
        TextView followCountText = vh.followCountText;
        TextView followButton = vh.followButton;
        JSONObject item = items.get(position);

        // Set name and icon letter
        String name = item.optString("name", "");
        nameText.setText(name);
        // An empty name falls back to 圈 so the icon text is never blank.
        iconText.setText(name.length() > 0 ? StringUtils.takeFirst(1, name) : "圈");

        // Set icon image via Glide
        String iconUrl = item.optString("icon", "");
        // Visibility is set in both branches because holders are recycled, and a row without an
        // icon must hide an image view that may still hold a previous row's picture. The URL goes
        // through AvatarUrls.resolve, and the same drawable serves as placeholder and error image.
        if (!StringUtils.isNullOrBlank(iconUrl)) {
            String resolvedUrl = AvatarUrls.resolve(iconUrl);
            Glide.with(vh.itemView.getContext())
                    .load(resolvedUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.drawable.bg_avatar_circle)
                    .error(R.drawable.bg_avatar_circle)
                    .into(iconImage);
            iconImage.setVisibility(View.VISIBLE);
        } else {
            iconImage.setVisibility(View.GONE);
        }

        // Description
        descText.setText(item.optString("description", "暂无描述"));

        // Tags - show only if non-empty
        JSONArray tagsArr = item.optJSONArray("tags");
        // A missing tags array and an empty one are treated alike and hide the tags line.
        if (tagsArr != null && tagsArr.length() > 0) {
            List<String> tags = new ArrayList<>();
            for (int i = 0, len = tagsArr.length(); i < len; i++) {
                String tag = tagsArr.optString(i);
                tags.add(tag);
            }
            String joined = ListUtils.joinToString(tags, " · ", null, null, null, 62);
            tagsText.setText(joined);
            tagsText.setVisibility(View.VISIBLE);
        } else {
            tagsText.setVisibility(View.GONE);
        }

        // Counts
        postCountText.setText(item.optInt("post_count", 0) + "帖");
        followCountText.setText(item.optInt("follow_count", 0) + "关注");

        // Follow button
        boolean isFollowed = item.optBoolean("is_followed", false);
        // A true JSON flag wins; otherwise the id is looked up in followedIds, and a missing id is
        // looked up as 0. Example: is_followed false, id 7, followedIds holding 7 gives 已关注 and a
        // selected button.
        if (!isFollowed && followedIds.contains(item.optInt("id", 0))) {
            isFollowed = true;
        }
        followButton.setText(isFollowed ? "已关注" : "+ 关注");
        followButton.setSelected(isFollowed);
        // Listeners are replaced on every bind; otherwise a recycled holder would keep the item
        // and position of the row it showed before.
        followButton.setOnClickListener(new ClickHandler2(this, item, position, 0));

        // Item click
        vh.itemView.setOnClickListener(new ActionClickListener(2, vh, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
