/*
 * Binds JSON timeline entries to rows showing a reply-or-floor label, a shortened created_at, the
 * post title, the content and an optional sticker image. Callers fill the public items list, and
 * the adapter reads it by position on each bind. Each bound row gets a fresh ActionClickListener
 * that captures that row's JSON object and holder.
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
import com.lookingpet.www.sl.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.AvatarUrls;
import unnamed.StringUtils;

public final class UserTimelineAdapter extends RecyclerView.Adapter<UserTimelineAdapter.VH> {
    /**
     * Public and mutable: callers add or remove entries directly and must notify the adapter
     * themselves, since getItemCount just returns this list's size.
     */
    public final List<JSONObject> items = new ArrayList<>();

    public UserTimelineAdapter() {
        this(0);
    }

    /**
     * The int argument is never read; the no-argument constructor passes 0.
     */
    public UserTimelineAdapter(int ignored) {
    }

    @Override
    public int getItemCount() { return items.size(); }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        JSONObject item = items.get(position);
        // A missing "type" defaults to "floor", and any value other than exactly "reply" is
        // labelled as a floor.
        String type = item.optString("type", "floor");
        // 区分展示楼层与回复条目。
        holder.getType().setText("reply".equals(type) ? "回复" : "楼层");
        // A missing created_at falls back to an empty string before StringUtils.takeFirst gets it
        // with 10.
        holder.timeView.setText(StringUtils.takeFirst(10, item.optString("created_at", "")));
        holder.postTitleView.setText(item.optString("post_title", ""));
        holder.contentView.setText(item.optString("content", ""));
        String stickerUrl = item.optString("sticker_url", "");
        // A non-empty sticker_url shows the image view; a sticker-only entry with empty content
        // gets a text label so the row is not blank.
        if (stickerUrl.length() > 0) {
            if (item.optString("content", "").length() == 0) {
                holder.contentView.setText("[表情包]");
            }
            holder.stickerView.setVisibility(View.VISIBLE);
            // Loads the URL after AvatarUrls.resolveUrl, scaled to fit, with a transparent
            // placeholder while loading.
            Glide.with(holder.stickerView).load(AvatarUrls.resolveUrl(stickerUrl)).fitCenter().placeholder(android.R.color.transparent).into(holder.stickerView);
        } else {
            // Rows are recycled, so the sticker must be hidden explicitly or a previous entry's
            // image would stay visible.
            holder.stickerView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new ActionClickListener(24, item, holder));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_timeline_row, parent, false);
        return new VH(v);
    }

    /**
     * Looks up the row's five child views once per inflated row so binding does not repeat
     * findViewById.
     */
    public final class VH extends RecyclerView.ViewHolder {
        public final TextView typeView, timeView, postTitleView, contentView;
        public final ImageView stickerView;
        public VH(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.utrType);
            timeView = itemView.findViewById(R.id.utrTime);
            postTitleView = itemView.findViewById(R.id.utrPostTitle);
            contentView = itemView.findViewById(R.id.utrContent);
            stickerView = itemView.findViewById(R.id.utrSticker);
        }

        public final TextView getType() {
            return typeView;
        }
    }
}
