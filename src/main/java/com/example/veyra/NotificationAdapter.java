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

/**
 * Binds each JSONObject in items to one notification row. A row's text, time, avatar and unread
 * dot come from that object alone.
 */
public final class NotificationAdapter extends RecyclerView.Adapter {
    public UiActionHandler onLoadMore;
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VH vh = (VH) holder;
        ImageView imageView = vh.avatarImage;
        TextView textView = vh.avatarText;
        JSONObject jSONObject = (JSONObject) this.items.get(i);
        // A missing type reads as 5. Like any type other than 1, 2 or 3, it falls through to the
        // plain "content" text.
        int type = jSONObject.optInt("type", 5);
        JSONObject optJSONObject = jSONObject.optJSONObject("actor");
        // A missing actor, a missing nickname and an empty nickname all end up as "", so later
        // checks only need to test the length.
        String optString = optJSONObject != null ? optJSONObject.optString("nickname") : null;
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
        String stringBuilder;
        // Type 1 is a like and type 2 a favourite; both quote post_title inside 《》. Type 3 is a
        // follow.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    stringBuilder = jSONObject.optString("content", "");
                } else {
                    stringBuilder = optString.concat("关注了你");
                }
            } else {
                StringBuilder favoriteText = JsonUtils.concatToBuilder(optString, "收藏了你的帖子《");
                favoriteText.append(jSONObject.optString("post_title"));
                favoriteText.append('》');
                stringBuilder = favoriteText.toString();
            }
        } else {
            StringBuilder likeText = JsonUtils.concatToBuilder(optString, "赞了你的帖子《");
            likeText.append(jSONObject.optString("post_title"));
            likeText.append('》');
            stringBuilder = likeText.toString();
        }
        vh.contentText.setText(stringBuilder);
        TextView textView2 = vh.timeText;
        SimpleDateFormat[] simpleDateFormatArr = DateParser.FORMATS;
        String optString2 = jSONObject.optString("created_at", "");
        Date parseDate = DateParser.parseDate(optString2);
        // When parseDate returns null, the raw created_at string is shown unchanged.
        if (parseDate != null) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(parseDate);
            Calendar instance2 = Calendar.getInstance();
            String format = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(parseDate);
            // Fields 1, 6, 2 and 5 are YEAR, DAY_OF_YEAR, MONTH and DAY_OF_MONTH. Today shows only
            // "HH:mm". Another day this year prepends month and day, and another year also
            // prepends the year.
            if (instance.get(1) != instance2.get(1) || instance.get(6) != instance2.get(6)) {
                if (instance.get(1) == instance2.get(1)) {
                    // MONTH is zero-based, so index 2 prints as 3月.
                    format = (instance.get(2) + 1) + "月" + instance.get(5) + "日 " + format;
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(instance.get(1));
                    stringBuilder2.append('年');
                    stringBuilder2.append(instance.get(2) + 1);
                    stringBuilder2.append('月');
                    stringBuilder2.append(instance.get(5));
                    optString2 = UrlBuilder.appendTwoStrings(stringBuilder2, "日 ", format);
                    format = optString2;
                }
            }
            optString2 = format;
        }
        textView2.setText(optString2);
        if (optString.length() > 0) {
            textView.setText(StringUtils.take(1, optString));
            textView.setTextSize(15.0f);
        } else {
            // Without a nickname the avatar text is "!" for type 4 and "知" otherwise, drawn at a
            // larger size.
            textView.setText(type == 4 ? "!" : "知");
            textView.setTextSize(18.0f);
        }
        optString = "";
        if (optJSONObject != null) {
            optString = optJSONObject.optString("avatar");
            if (optString == null) {
                optString = "";
            }
        }
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's state.
        if (optString.length() > 0) {
            imageView.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(imageView).load(optString).apply(RequestOptions.hyc(new CircleCrop())).placeholder(R.drawable.bg_avatar_circle)).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A missing is_read counts as read, so the dot shows only when the server sends false.
        vh.unreadDot.setVisibility(jSONObject.optBoolean("is_read", true) ^ true ? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener(new ActionClickListener(15, this, jSONObject));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notification, viewGroup, false);
        return new VH(inflate);
    }

    public static final class VH extends RecyclerView.ViewHolder {
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final View unreadDot;
        public final TextView contentText;
        public final TextView timeText;

        public VH(View view) {
            super(view);
            View view1 = view.findViewById(R.id.notifyAvatar);
            this.avatarText = (TextView) view1;
            View view2 = view.findViewById(R.id.notifyAvatarImg);
            this.avatarImage = (ImageView) view2;
            View view3 = view.findViewById(R.id.notifyUnreadDot);
            this.unreadDot = view3;
            View view4 = view.findViewById(R.id.notifyText);
            this.contentText = (TextView) view4;
            View view5 = view.findViewById(R.id.notifyTime);
            this.timeText = (TextView) view5;
        }
    }
}
