/*
 * Renders each notification JSON object in items as one row. Each row shows a message built from
 * the numeric type and the actor's nickname, a timestamp whose format depends on how long ago it
 * was, a one-character avatar label with an optional circle-cropped Glide image, and an unread
 * dot. onCreateViewHolder inflates the row, and VH looks up its five views once, so
 * onBindViewHolder only reads cached fields and JSON. The public items list is filled by callers,
 * and getItemCount reports its size directly. onLoadMore is a handler slot that the owning
 * fragment fills.
 */
package com.example.veyra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lookingpet.www.sl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import com.bumptech.glide.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.DateParser;
import unnamed.JsonUtils;
import unnamed.UiActionHandler;
import unnamed.UrlBuilder;
import unnamed.StringUtils;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public UiActionHandler onLoadMore;
    /**
     * Holds raw entries that onBindViewHolder casts to JSONObject, so anything else stored here
     * fails when its row is bound.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        ImageView avatarImage = vh.avatarImage;
        TextView avatarText = vh.avatarText;
        JSONObject notification = (JSONObject) this.items.get(position);
        // A missing type defaults to 5, which matches none of the cases below and so falls through
        // to the content text.
        int type = notification.optInt("type", 5);
        JSONObject actor = notification.optJSONObject("actor");
        // A missing actor, an absent nickname and an empty nickname all end up as "", so later
        // checks only need length().
        String optString = actor != null ? actor.optString("nickname") : null;
        if (optString != null) {
            if (optString.length() <= 0) {
                optString = null;
            }
            if (optString == null) {
                optString = "";
            }
        } else {
            optString = "";
        }
        String message;
        // Type 1 starts from the nickname plus "liked your post 《" (赞了你的帖子《), type 2 does the same
        // with "favourited" (收藏), then both append post_title and 》. Type 3 gives "<name>关注了你"
        // (followed you), and any other type shows content as it is. For example, nickname "Ann",
        // type 3 gives "Ann关注了你".
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    message = notification.optString("content", "");
                } else {
                    message = optString.concat("关注了你");
                }
            } else {
                StringBuilder favoriteText = JsonUtils.concatToBuilder(optString, "收藏了你的帖子《");
                favoriteText.append(notification.optString("post_title"));
                favoriteText.append('》');
                message = favoriteText.toString();
            }
        } else {
            StringBuilder likeText = JsonUtils.concatToBuilder(optString, "赞了你的帖子《");
            likeText.append(notification.optString("post_title"));
            likeText.append('》');
            message = likeText.toString();
        }
        vh.contentText.setText(message);
        TextView timeText = vh.timeText;
        SimpleDateFormat[] dateFormats = DateParser.FORMATS;
        String timeString = notification.optString("created_at", "");
        // When parseDate yields null, the raw created_at text is shown unchanged.
        Date createdDate = DateParser.parseDate(timeString);
        if (createdDate != null) {
            Calendar created = Calendar.getInstance();
            created.setTime(createdDate);
            Calendar now = Calendar.getInstance();
            String formatted = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(createdDate);
            // Calendar field 1 is YEAR, 6 is DAY_OF_YEAR, 2 is the zero-based MONTH (hence +1) and
            // 5 is DAY_OF_MONTH. Today shows only "HH:mm". Another day this year shows "M月D日
            // HH:mm", such as "3月7日 14:05", and an earlier year puts the year and 年 in front.
            if (created.get(1) != now.get(1) || created.get(6) != now.get(6)) {
                if (created.get(1) == now.get(1)) {
                    formatted = (created.get(2) + 1) + "月" + created.get(5) + "日 " + formatted;
                } else {
                    StringBuilder fullDate = new StringBuilder();
                    fullDate.append(created.get(1));
                    fullDate.append('年');
                    fullDate.append(created.get(2) + 1);
                    fullDate.append('月');
                    fullDate.append(created.get(5));
                    timeString = UrlBuilder.appendTwoStrings(fullDate, "日 ", formatted);
                    formatted = timeString;
                }
            }
            timeString = formatted;
        }
        timeText.setText(timeString);
        // The label is the first character of the nickname at 15sp. With no nickname, type 4 shows
        // "!" and other types show "知", both at 18sp.
        if (optString.length() > 0) {
            avatarText.setText(StringUtils.take(1, optString));
            avatarText.setTextSize(15.0f);
        } else {
            avatarText.setText(type == 4 ? "!" : "知");
            avatarText.setTextSize(18.0f);
        }
        // optString is reused for the avatar URL and is reset first, so a null actor leaves it
        // empty and hides the image.
        optString = "";
        if (actor != null) {
            optString = actor.optString("avatar");
            if (optString == null) {
                optString = "";
            }
        }
        // An empty URL sets the image to GONE, so a recycled row does not keep showing the
        // previous row's avatar.
        if (optString.length() > 0) {
            avatarImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(avatarImage).load(optString).apply(RequestOptions.hyc(new CircleCrop())).placeholder(R.drawable.bg_avatar_circle)).into(avatarImage);
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        // is_read defaults to true, so rows without the field show no dot; XOR with true negates
        // the flag.
        vh.unreadDot.setVisibility(notification.optBoolean("is_read", true) ^ true ? View.VISIBLE : View.GONE);
        // A new listener is made on every bind with the current notification, so a recycled holder
        // acts on the row it now shows.
        vh.itemView.setOnClickListener(new ActionClickListener(15, this, notification));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new VH(itemView);
    }

    /**
     * The casts assume the ids in item_notification refer to views of these types.
     */
    public static final class VH extends RecyclerView.ViewHolder {
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final View unreadDot;
        public final TextView contentText;
        public final TextView timeText;

        public VH(View view) {
            super(view);
            View avatarTextView = view.findViewById(R.id.notifyAvatar);
            this.avatarText = (TextView) avatarTextView;
            View avatarImageView = view.findViewById(R.id.notifyAvatarImg);
            this.avatarImage = (ImageView) avatarImageView;
            View unreadDotView = view.findViewById(R.id.notifyUnreadDot);
            this.unreadDot = unreadDotView;
            View contentTextView = view.findViewById(R.id.notifyText);
            this.contentText = (TextView) contentTextView;
            View timeTextView = view.findViewById(R.id.notifyTime);
            this.timeText = (TextView) timeTextView;
        }
    }
}
