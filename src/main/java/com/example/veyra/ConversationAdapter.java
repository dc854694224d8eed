/*
 * Turns the conversation JSON objects in items into list rows. Each bind works out a display name,
 * an avatar, a one-line last-message preview, a time label and an unread badge from the object's
 * keys. Group and one-to-one conversations, told apart by "is_group", take different paths for the
 * name fallback, the avatar and the preview. Row clicks go to an ActionClickListener holding the
 * row's object. onItemClick is a separate field that the owner sets, as ConversationListFragment
 * does.
 */
package com.example.veyra;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lookingpet.www.sl.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

import unnamed.ActionClickListener;
import com.bumptech.glide.RequestBuilder;
import unnamed.RequestOptions;
import unnamed.CircleCrop;
import unnamed.DateParser;
import unnamed.RuntimeUtils;
import unnamed.StringMatcher;
import unnamed.StringUtils;

public final class ConversationAdapter extends RecyclerView.Adapter {
    /**
     * Set by the owning fragment after construction, and null until then.
     */
    public Function1 onItemClick;
    /**
     * JSONObject rows read by position in onBindViewHolder; nothing in this class adds to the
     * list.
     */
    public final List items;

    public ConversationAdapter() {
        this(0);
    }

    public ConversationAdapter(int i) {
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RuntimeUtils.checkParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_conversation, viewGroup, false);
        RuntimeUtils.checkNotNull(viewInflate);
        return new VH(viewInflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VH vh = (VH) viewHolder;
        RuntimeUtils.checkParameter(vh, "holder");
        TextView lastMessageView = vh.lastMessageView;
        TextView unreadView = vh.unreadView;
        ImageView avatarImage = vh.avatarImage;
        JSONObject jSONObject = (JSONObject) this.items.get(i);
        // is_group defaults to false, so an object without it is treated as a one-to-one
        // conversation.
        boolean zOptBoolean = jSONObject.optBoolean("is_group", false);
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("user");
        String str;
        if (jSONObjectOptJSONObject == null || (str = jSONObjectOptJSONObject.optString("nickname")) == null) {
            str = "";
        }
        // Fallback when the nickname is empty: take username from user, defaulting to the group or
        // user placeholder. A group whose user object has neither nickname nor username shows 群聊.
        // With no user object at all, a group shows 群聊 and a one-to-one row shows 用户.
        if (str.length() == 0) {
            str = "用户";
            String username;
            if (jSONObjectOptJSONObject != null
                    && (username = jSONObjectOptJSONObject.optString("username", zOptBoolean ? "群聊" : "用户")) != null) {
                str = username;
            } else if (zOptBoolean) {
                str = "群聊";
            }
        }
        vh.nameView.setText(str);
        vh.avatarText.setText(StringUtils.take(1, str));
        String avatarUrl;
        // Groups never load an image avatar, even when user.avatar is set; only a one-to-one row
        // with a non-empty avatar is fetched.
        if (zOptBoolean || jSONObjectOptJSONObject == null || (avatarUrl = jSONObjectOptJSONObject.optString("avatar")) == null) {
            avatarUrl = "";
        }
        // Glide loads the URL with a circle crop and shows bg_avatar_circle until the image
        // arrives. An empty URL hides the image view, so a recycled row does not keep an old
        // picture.
        if (avatarUrl.length() > 0) {
            avatarImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) com.bumptech.glide.Glide.with(avatarImage).load(avatarUrl).apply(RequestOptions.hyc(new CircleCrop())).placeholder(R.drawable.bg_avatar_circle))
                    .into(avatarImage);
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        String strOptString = jSONObject.optString("last_message", "");
        CharSequence charSequence = strOptString;
        // Group previews are shown as sent, and only an empty one is replaced by 查看消息.
        if (zOptBoolean) {
            if (strOptString.length() == 0) {
                strOptString = "查看消息";
                charSequence = strOptString;
            }
            // The span covers characters 0 to 6, exactly the six characters of "[有人@我]", so only
            // that prefix is colored. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            if (jSONObject.optBoolean("mention_me", false)) {
                SpannableString spannableString = new SpannableString("[有人@我] ".concat(strOptString));
                spannableString.setSpan(new ForegroundColorSpan(-1031870), 0, 6, 33);
                charSequence = spannableString;
            }
            lastMessageView.setText(charSequence);
        } else {
            RuntimeUtils.checkNotNull(charSequence);
            // One-to-one previews are trimmed before testing, so whitespace-only text counts as
            // empty and shows 暂无消息.
            String strZhh = StringUtils.trim(strOptString).toString();
            if (strZhh.length() == 0) {
                strZhh = "暂无消息";
            } else if (StringMatcher.startsWith(strZhh, "http", false)) {
                String strToLowerCase = StringUtils.substringBefore(strZhh, '?').toLowerCase(Locale.ROOT);
                RuntimeUtils.checkExpression(strToLowerCase, "toLowerCase(...)");
                // File extension of the link, used to label media messages.
                String extension = StringUtils.substringAfterLastDot(strToLowerCase, strToLowerCase);
                switch (extension) {
                    case "aac":
                    case "amr":
                    case "mp3":
                    case "m4a":
                    case "wav":
                        strZhh = "[语音]";
                        break;
                    case "png":
                    case "jpeg":
                    case "bmp":
                    case "jpg":
                    case "webp":
                        strZhh = "[图片]";
                        break;
                    case "mp4":
                    case "mov":
                    case "m4v":
                        strZhh = "[视频]";
                        break;
                    case "gif":
                        strZhh = "[表情包]";
                        break;
                    default:
                        strZhh = "[链接]";
                        break;
                }
            }
            // is_mine adds the 你: prefix on one-to-one rows only; group previews never get it.
            lastMessageView.setText(jSONObject.optBoolean("is_mine", false) ? "你: ".concat(strZhh) : strZhh);
        }
        TextView timeView = vh.timeView;
        String strOptString2 = jSONObject.optString("last_message_at", "");
        RuntimeUtils.checkExpression(strOptString2, "optString(...)");
        // When DateParser cannot parse last_message_at, the raw string is shown unchanged, even
        // when it is empty.
        Date dateIpw = DateParser.parse(strOptString2);
        if (dateIpw != null) {
            Calendar calendarNow = Calendar.getInstance();
            Calendar calendarMessage = Calendar.getInstance();
            calendarMessage.setTime(dateIpw);
            RuntimeUtils.checkNotNull(calendarNow);
            // Calendar fields 1 and 6 are YEAR and DAY_OF_YEAR, so a message from today shows
            // HH:mm. Otherwise now is moved back one day, which also rolls the year. On the first
            // day of a year, a message from the previous year's last day still shows 昨天.
            if (calendarMessage.get(1) == calendarNow.get(1) && calendarMessage.get(6) == calendarNow.get(6)) {
                strOptString2 = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(dateIpw);
                RuntimeUtils.checkExpression(strOptString2, "format(...)");
            } else {
                calendarNow.add(6, -1);
                if (calendarMessage.get(1) == calendarNow.get(1) && calendarMessage.get(6) == calendarNow.get(6)) {
                    strOptString2 = "昨天";
                } else if (calendarMessage.get(1) == calendarNow.get(1)) {
                    strOptString2 = new SimpleDateFormat("M月d日", Locale.getDefault()).format(dateIpw);
                    RuntimeUtils.checkExpression(strOptString2, "format(...)");
                } else {
                    strOptString2 = new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(dateIpw);
                    RuntimeUtils.checkExpression(strOptString2, "format(...)");
                }
            }
        }
        timeView.setText(strOptString2);
        int iOptInt = jSONObject.optInt("unread", 0);
        // Counts above 99 are capped, so 150 shows 99+; a zero, negative or missing count hides
        // the badge.
        if (iOptInt > 0) {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(iOptInt > 99 ? "99+" : String.valueOf(iOptInt));
        } else {
            unreadView.setVisibility(View.GONE);
        }
        // The listener gets code 5, this adapter and the row's object, and it is replaced on every
        // bind.
        vh.itemView.setOnClickListener(new ActionClickListener(5, this, jSONObject));
    }

    /**
     * Looks up the six row views once per inflated item, so binding never searches for them again.
     */
    public static final class VH extends RecyclerView.ViewHolder {
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final TextView nameView;
        public final TextView lastMessageView;
        public final TextView timeView;
        public final TextView unreadView;

        public VH(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.convAvatar);
            RuntimeUtils.checkExpression(viewFindViewById, "findViewById(...)");
            this.avatarText = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.convAvatarImg);
            RuntimeUtils.checkExpression(viewFindViewById2, "findViewById(...)");
            this.avatarImage = (ImageView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.convName);
            RuntimeUtils.checkExpression(viewFindViewById3, "findViewById(...)");
            this.nameView = (TextView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.convLast);
            RuntimeUtils.checkExpression(viewFindViewById4, "findViewById(...)");
            this.lastMessageView = (TextView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.convTime);
            RuntimeUtils.checkExpression(viewFindViewById5, "findViewById(...)");
            this.timeView = (TextView) viewFindViewById5;
            View viewFindViewById6 = view.findViewById(R.id.convUnread);
            RuntimeUtils.checkExpression(viewFindViewById6, "findViewById(...)");
            this.unreadView = (TextView) viewFindViewById6;
        }
    }
}
