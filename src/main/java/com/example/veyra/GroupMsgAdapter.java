/*
 * Renders a group chat as a RecyclerView list whose rows are raw JSONObject messages held in one
 * mutable list. Rows are appended through addMessage, which may first insert a time separator row.
 * Optimistic rows are later swapped by replaceMessage, flagged by markSendFailed, or flipped to
 * recalled by markRecalled, and each change is followed by the matching notify call.
 * getItemViewType picks one of three layouts: separator, system and recalled rows; the current
 * user's rows; and everyone else's. onBindViewHolder fills each holder through static helpers that
 * read names, avatars, replies, media and mentions either from top-level fields or from a nested
 * sender or user object. The voice label depends on the static playingUrl, which every adapter
 * instance shares.
 */
package com.example.veyra;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.AppUtils;
import unnamed.AvatarLongClickListener;
import unnamed.AvatarUrls;
import unnamed.BooleanBox;
import unnamed.CircleCrop;
import unnamed.ClickActionListener;
import unnamed.ClickHandler;
import unnamed.ContextActionFunction;
import unnamed.DateParser;
import unnamed.FadeOutRunnable;
import unnamed.GroupChatCallback;
import unnamed.LongClickForwarder;
import unnamed.MediaClickListener;
import unnamed.MessageLongClickListener;
import unnamed.RequestOptions;
import unnamed.ResponseHandler;
import unnamed.StringUtils;
import unnamed.SwipeReplyTouchListener;
import unnamed.TimeValue;
import unnamed.UrlBuilder;
import unnamed.VoiceClickListener;
import unnamed.VoiceViewHolder;

/**
 * Row views are rebuilt from the JSON on every bind, and listeners are reassigned each time, so a
 * recycled holder keeps no state from the row it showed before.
 */
public final class GroupMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type value used for the separator rows that addMessage creates; getItemViewType matches the
     * same value for system rows from any source.
     */
    private static final String SYSTEM = "system";
    /**
     * Layout for separators, system messages and recalled messages alike; the fixed values are the
     * ones returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_SYSTEM = 0;
    private static final int TYPE_MINE   = 1;
    private static final int TYPE_OTHER  = 2;
    /**
     * Display order, newest last. Code that changes this list directly must make its own notify
     * call to keep RecyclerView positions in step.
     */
    public final List<JSONObject> messages = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int lastTappedId = 0;
    public long lastTimestamp = 0;

    public GroupMsgAdapter() {
        this(0);
    }

    public GroupMsgAdapter(int unused) {
    }

    /**
     * Marks matching rows as recalled in place. Only rows not already recalled count as a change,
     * and a single notifyDataSetChanged covers the whole batch. A full refresh is needed because a
     * recalled row switches to TYPE_SYSTEM. Example: ids {7} with row 7 not yet recalled sets the
     * flag and refreshes; calling again with {7} changes nothing and does not refresh.
     */
    public void markRecalled(Collection<Integer> msgIds) {
        if (msgIds.isEmpty()) return;
        boolean changed = false;
        for (JSONObject message : messages) {
            if (SYSTEM.equals(message.optString("type", ""))) continue;
            // Rows without an id read as -1, so they match only if the collection itself holds -1.
            int id = message.optInt("id", -1);
            if (msgIds.contains(id) && !message.optBoolean("is_recalled", false)) {
                try {
                    message.put("is_recalled", true);
                    changed = true;
                } catch (JSONException e) {
                    // put with a non-null key and a boolean value does not fail in practice, so
                    // the checked exception is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }
        if (changed) notifyDataSetChanged();
    }

    /**
     * Appends m and may put a separator row in front of it. A separator is added only when m has a
     * non-empty created_at, the last row is not a system row, and either the list is empty or the
     * gap is at least 5 minutes. If either time fails to parse, gapMin stays at Long.MAX_VALUE and
     * a separator is added.
     */
    public void addMessage(JSONObject m) {
        String timestamp = m.optString("created_at", "");
        if (!timestamp.isEmpty()) {
            JSONObject lastMessage = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            // Checking the last row's type keeps two separators from ever being adjacent.
            boolean lastIsSystem = lastMessage != null && SYSTEM.equals(lastMessage.optString("type", ""));
            long gapMin = Long.MAX_VALUE;
            if (lastMessage != null) {
                String lastTime = lastMessage.optString("created_at", "");
                Date a = DateParser.parse(lastTime);
                Date b = DateParser.parse(timestamp);
                // Boxing into Long lets null stand for a time that could not be parsed.
                Long at = a != null ? a.getTime() : null;
                Long bt = b != null ? b.getTime() : null;
                if (at != null && bt != null) {
                    // Uses integer minutes with the absolute difference. Example: 299999 ms gives
                    // 4, so no separator; 300000 ms gives 5, so a separator. Out-of-order
                    // timestamps are measured the same way.
                    gapMin = Math.abs(bt - at) / 60000;
                }
            }
            // Insert a time separator when the previous message is at least 5 minutes older
            if (!lastIsSystem && (lastMessage == null || gapMin >= 5)) {
                try {
                    // Takes characters 5 to 15. For a yyyy-MM-dd HH:mm layout that is MM-dd HH:mm.
                    // Strings shorter than 16 characters are shown whole.
                    String display = timestamp.length() >= 16
                            ? timestamp.substring(5, 16) : timestamp;
                    JSONObject systemMessage = new JSONObject()
                            .put("type", SYSTEM)
                            .put("content", display);
                    messages.add(systemMessage);
                    // The separator is announced on its own, before m is added, so each insert
                    // reports its own final position.
                    notifyItemInserted(messages.size() - 1);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        messages.add(m);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Resolves an optimistic row once the server copy arrives. If no row has tempId, real is
     * appended through addMessage, which may add a separator. If real's positive id is already in
     * the list, the temporary row is dropped. Otherwise real takes the temporary row's slot and
     * that position is refreshed.
     */
    public void replaceMessage(int tempId, JSONObject real) {
        int idx = -1;
        for (int i = 0; i < messages.size(); i++) {
            // Rows without an id read as 0, so a tempId of 0 matches the first such row. Only the
            // first match is used.
            if (messages.get(i).optInt("id", 0) == tempId) { idx = i; break; }
        }
        if (idx < 0) { addMessage(real); return; }

        int realId = real.optInt("id", -1);
        if (realId > 0) {
            // The scan covers every row, including the one at idx.
            for (JSONObject existing : messages) {
                if (existing.optInt("id", -1) == realId) {
                    // The real message already arrived, drop the temporary one
                    messages.remove(idx);
                    notifyItemRemoved(idx);
                    return;
                }
            }
        }
        messages.set(idx, real);
        notifyItemChanged(idx);
    }

    /**
     * Changes the status fields in place, so the next bind shows the failed state. indexOf relies
     * on JSONObject equality, which is identity, so the row refreshes only if m is the same
     * instance stored in messages. Otherwise the flags still change but nothing is redrawn.
     */
    public void markSendFailed(JSONObject m) throws JSONException {
        m.remove("sending");
        m.put("send_failed", true);
        int idx = messages.indexOf(m);
        if (idx >= 0) notifyItemChanged(idx);
    }

    @Override public int getItemCount() { return messages.size(); }

    /**
     * sender_id wins. Otherwise the nested sender or user id is used, and 0 if neither exists. The
     * result is compared with the stored user_id, which is also 0 when absent, so a row with no
     * sender id counts as the user's own when no user_id is stored.
     */
    @Override
    public int getItemViewType(int pos) {
        JSONObject m = messages.get(pos);
        String type = m.optString("type", "");
        if ("system".equals(type) || m.optBoolean("is_recalled", false)) return TYPE_SYSTEM;

        JSONObject sender = getSender(m);
        int senderId = m.optInt("sender_id", sender != null ? sender.optInt("id", 0) : 0);
        return senderId == AppUtils.prefs.getInt("user_id", 0)
                ? TYPE_MINE : TYPE_OTHER;
    }

    /**
     * Prefers the sender object and falls back to user. Returns null when neither key holds a JSON
     * object.
     */
    public static JSONObject getSender(JSONObject m) {
        JSONObject s = m.optJSONObject("sender");
        if (s == null) s = m.optJSONObject("user");
        return s;
    }

    /**
     * Any view type other than the first two inflates the other-user layout.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SYSTEM:
                return new SystemVH(inflater.inflate(R.layout.item_group_msg_system, parent, false));
            case TYPE_MINE:
                return new MineVH(inflater.inflate(R.layout.item_group_msg_mine, parent, false));
            default:
                return new OtherVH(inflater.inflate(R.layout.item_group_msg_other, parent, false));
        }
    }

    /**
     * Every listener is set again on each bind because holders are recycled. The long-click set
     * here is cleared again for system rows further down.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        JSONObject m = messages.get(pos);
        String content  = m.optString("content", "");

        holder.itemView.setOnLongClickListener(new MessageLongClickListener(0, m, this));
        if (holder instanceof OtherVH) {
            View itemView = holder.itemView;
            // New state boxes on each bind keep drag progress from leaking between rows that share
            // a recycled view.
            TimeValue startX = new TimeValue();
            TimeValue startY = new TimeValue();
            BooleanBox isDragging = new BooleanBox();
            // Converts 56 dp to pixels. Example: at density 3.0 a drag must pass 168 px.
            final float threshold = 56 * itemView.getResources().getDisplayMetrics().density;

            itemView.setOnTouchListener(new SwipeReplyTouchListener(startX, startY, isDragging, threshold, m, this));
        }
        if (holder instanceof SystemVH) {
            TextView tv = ((SystemVH) holder).systemText;
            // A recalled row reuses the system layout. Its text tells the current user apart from
            // others by the same sender-id rule as getItemViewType.
            if (m.optBoolean("is_recalled", false)) {
                JSONObject sender = getSender(m);
                int sid = m.optInt("sender_id",
                        sender != null ? sender.optInt("id", 0) : 0);
                int myId = AppUtils.prefs.getInt("user_id", 0);
                content = (sid == myId) ? "你撤回了一条消息"
                        : getSenderName(m) + "撤回了一条消息";
            }
            tv.setText(content);
            // System rows get no long-click menu, which undoes the listener attached above.
            holder.itemView.setOnLongClickListener(null);
        } else if (holder instanceof MineVH) {
            bindReply(holder, m);
            // Avatar source order: the message's own avatar fields first, then the avatar stored
            // in preferences. A null from preferences becomes empty.
            String myAvatar = getSenderAvatar(m);
            if (StringUtils.isBlank(myAvatar)) {
                myAvatar = AppUtils.prefs.getString("avatar", "");
                if (myAvatar == null) myAvatar = "";
            }
            final MineVH vh = (MineVH) holder;
            ImageView avatarImg   = vh.avatarImage;
            TextView contentView = vh.contentText;
            vh.nameText.setText(StringUtils.take(1, getSenderName(m)));
            // When there is no avatar URL, the image is hidden and the name text view stands in.
            if (!StringUtils.isBlank(myAvatar)) {
                Glide.with(holder.itemView.getContext())
                        .load(AvatarUrls.resolve(myAvatar))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.drawable.bg_avatar_circle)
                        .error(R.drawable.bg_avatar_circle)
                        .into(avatarImg);
                avatarImg.setVisibility(View.VISIBLE);
            } else {
                avatarImg.setVisibility(View.GONE);
            }
            bindActions(vh.avatarImage, vh.nameText, m, getSenderName(m), myAvatar);
            // Recalled rows hide media and voice and show a dimmed notice. The other branch sets
            // alpha back to 1 because a reused view may still be dimmed.
            if (m.optBoolean("is_recalled", false)) {
                vh.mediaWrap.setVisibility(View.GONE);
                vh.voiceBar.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText("消息已撤回");
                contentView.setAlpha(0.55f);
            } else {
                contentView.setAlpha(1f);
                // Text is shown only when bindMedia reports that the row is plain text.
                boolean mediaShown = bindMedia(holder, m);
                if (mediaShown) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(highlightMentions(content, m, true));
                }
            }
            // Status states: recalled rows hide the status. Pending rows show either a sending
            // label or a failed label whose row tap runs action 11. Freshly sent rows show a
            // success label. All other rows keep the view visible with empty text. The click
            // listener is set or cleared in every branch.
            TextView status = vh.statusText;
            if (m.optBoolean("is_recalled", false)) {
                status.setVisibility(View.GONE);
                vh.itemView.setOnClickListener(null);
            } else if (isPendingSend(m)) {
                status.setVisibility(View.VISIBLE);
                if (m.optBoolean("send_failed", false)) {
                    status.setTag(null);
                    status.setText("发送失败 点击重发");
                    status.setTextColor(0xFFFF5A5A);
                    status.setAlpha(1f);
                    vh.itemView.setOnClickListener(new ActionClickListener(11, this, m));
                } else {
                    status.setTag(null);
                    status.setText("发送中");
                    status.setTextColor(0xFF999999);
                    status.setAlpha(1f);
                    vh.itemView.setOnClickListener(null);
                }
            } else if (m.optBoolean("just_sent", false)) {
                status.setVisibility(View.VISIBLE);
                status.setText("发送成功");
                status.setTextColor(0xFF999999);
                status.setAlpha(1f);
                vh.itemView.setOnClickListener(null);
                // The tag is a one-shot guard: rebinding a just-sent row does not schedule a
                // second fade after 1200 ms. Every other branch clears the tag, so a later
                // just-sent bind schedules again.
                if (status.getTag() == null) {
                    status.setTag(Boolean.TRUE);
                    status.postDelayed(new FadeOutRunnable(status, m, 0), 1200);
                }
            } else {
                status.setVisibility(View.VISIBLE);
                // Clears the tag, text and alpha left from an earlier bind of this recycled view.
                status.setTag(null);
                status.setText("");
                status.setAlpha(1f);
                vh.itemView.setOnClickListener(null);
            }
        } else if (holder instanceof OtherVH) {
            // Other users' rows always show the name label. The text avatar is filled even when an
            // image avatar loads, and the image is hidden when there is no avatar URL.
            String name   = getSenderName(m);
            bindReply(holder, m);
            OtherVH vh = (OtherVH) holder;
            ImageView avatarImage = vh.avatarImage;
            TextView contentView = vh.contentText;
            vh.nickText.setText(name);
            vh.avatarText.setText(StringUtils.take(1, name));
            String senderAvatar = getSenderAvatar(m);
            if (!StringUtils.isBlank(senderAvatar)) {
                Glide.with(holder.itemView.getContext())
                        .load(AvatarUrls.resolve(senderAvatar))
                        .apply(new RequestOptions().transform(new CircleCrop()))
                        .placeholder(R.drawable.bg_avatar_circle)
                        .error(R.drawable.bg_avatar_circle)
                        .into(avatarImage);
                avatarImage.setVisibility(View.VISIBLE);
            } else {
                avatarImage.setVisibility(View.GONE);
            }
            // The text avatar view is passed as the name view, so taps and long-presses on either
            // avatar go to the same handlers.
            bindActions(vh.avatarImage, vh.avatarText, m, name, senderAvatar);
            if (m.optBoolean("is_recalled", false)) {
                vh.mediaWrap.setVisibility(View.GONE);
                vh.voiceBar.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                contentView.setText("消息已撤回");
                contentView.setAlpha(0.55f);
            } else {
                contentView.setAlpha(1f);
                boolean mediaShown = bindMedia(holder, m);
                if (mediaShown) {
                    contentView.setVisibility(View.GONE);
                } else {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.setText(highlightMentions(content, m, false));
                }
            }
        }
    }

    /**
     * One text view serves separators, system messages and recalled notices.
     */
    public static final class SystemVH extends RecyclerView.ViewHolder {
        public final TextView systemText;

        public SystemVH(@NonNull View v) {
            super(v);
            systemText = v.findViewById(R.id.gmSystemText);
        }
    }

    /**
     * Implementing VoiceViewHolder lets bindMedia drive both chat layouts through the same four
     * getters. nameText is read from the same view id that OtherVH stores as avatarText.
     */
    public static final class MineVH extends RecyclerView.ViewHolder implements VoiceViewHolder {
        public final TextView contentText;
        public final TextView nameText;
        public final ImageView avatarImage;
        public final TextView replyBar;
        public final TextView statusText;
        public final View mediaWrap;
        public final ImageView mediaImage;
        public final TextView videoTag;
        public final TextView voiceBar;

        public MineVH(@NonNull View v) {
            super(v);
            contentText = v.findViewById(R.id.gmContent);
            nameText = v.findViewById(R.id.gmAvatar);
            avatarImage = v.findViewById(R.id.gmAvatarImg);
            replyBar = v.findViewById(R.id.gmReplyBar);
            statusText = v.findViewById(R.id.gmStatus);
            mediaWrap = v.findViewById(R.id.gmMediaWrap);
            mediaImage = v.findViewById(R.id.gmMediaImage);
            videoTag = v.findViewById(R.id.gmVideoTag);
            voiceBar = v.findViewById(R.id.gmVoiceBar);
        }

        @Override public View getMediaWrap() {
            return mediaWrap;
        }

        @Override public ImageView getMediaImage() {
            return mediaImage;
        }

        @Override public TextView getVideoTag() {
            return videoTag;
        }

        @Override public TextView getVoiceBar() {
            return voiceBar;
        }

    }
    /**
     * Same media views as MineVH, with a nick label added and no send-status view.
     */
    public static final class OtherVH extends RecyclerView.ViewHolder implements VoiceViewHolder {
        public final TextView contentText;
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final TextView nickText;
        public final TextView replyBar;
        public final View mediaWrap;
        public final ImageView mediaImage;
        public final TextView videoTag;
        public final TextView voiceBar;

        @Override public View getMediaWrap() {
            return mediaWrap;
        }

        @Override public ImageView getMediaImage() {
            return mediaImage;
        }

        @Override public TextView getVideoTag() {
            return videoTag;
        }

        @Override public TextView getVoiceBar() {
            return voiceBar;
        }

        public OtherVH(@NonNull View v) {
            super(v);
            avatarText = v.findViewById(R.id.gmAvatar);
            avatarImage = v.findViewById(R.id.gmAvatarImg);
            nickText = v.findViewById(R.id.gmNick);
            contentText = v.findViewById(R.id.gmContent);
            replyBar = v.findViewById(R.id.gmReplyBar);
            mediaWrap = v.findViewById(R.id.gmMediaWrap);
            mediaImage = v.findViewById(R.id.gmMediaImage);
            videoTag = v.findViewById(R.id.gmVideoTag);
            voiceBar = v.findViewById(R.id.gmVoiceBar);
        }

    }

    /**
     * Reply bars are hidden for pending or recalled rows and for rows without a reply object.
     * Otherwise the bar shows "user: summary", and a tap passes the replied-to id on. Example: a
     * reply with an empty sender_name and an empty summary shows the default user label and
     * "[消息]". A recalled reply always shows the recalled notice.
     */
    public void bindReply(RecyclerView.ViewHolder holder, JSONObject m) {
        TextView replyBar = null;
        if (holder instanceof MineVH) replyBar = ((MineVH) holder).replyBar;
        else if (holder instanceof OtherVH) replyBar = ((OtherVH) holder).replyBar;
        // System holders have no reply bar, so nothing is bound for them.
        if (replyBar == null) return;
        JSONObject reply = (isPendingSend(m) || m.optBoolean("is_recalled", false))
                ? null
                : m.optJSONObject("reply");
        if (reply == null) {
            replyBar.setVisibility(View.GONE);
            replyBar.setOnClickListener(null);
        } else {
            int replyId = reply.optInt("id", 0);
            String replyUser = reply.optString("sender_name", "");
            String replyContent = reply.optString("summary", "");
            if (replyUser.isEmpty()) replyUser = "消息";
            if (reply.optBoolean("is_recalled", false)) replyContent = "消息已撤回";
            else if (replyContent.isEmpty()) replyContent = "[消息]";
            replyBar.setVisibility(View.VISIBLE);
            replyBar.setText(replyUser + ": " + replyContent);
            replyBar.setOnClickListener(new ClickActionListener(replyId, this));
        }
    }

    /** Shows image, voice, video or sticker content; returns false when the message is plain text. */
    public static boolean bindMedia(RecyclerView.ViewHolder holder, JSONObject m) {
        if (!(holder instanceof MineVH) && !(holder instanceof OtherVH)) return false;
        VoiceViewHolder media = (VoiceViewHolder) holder;
        // Long-press handlers are set again on each bind, with 0 marking the image and 1 the voice
        // bar.
        media.getMediaImage().setOnLongClickListener(new LongClickForwarder(holder, 0));
        media.getVoiceBar().setOnLongClickListener(new LongClickForwarder(holder, 1));
        // A pending row with a local file or sticker counts as media: the wrap shows the local
        // file, else the sticker. A pending row with neither hides the wrap and reports plain text.
        if (isPendingSend(m)) {
            media.getMediaWrap().setVisibility(View.VISIBLE);
            media.getVoiceBar().setVisibility(View.GONE);
            // During a pending send the video tag appears only for msg_type 3. The voice bar is
            // always hidden on this path.
            media.getVideoTag().setVisibility(m.optInt("msg_type", 0) != 3 ? View.GONE : View.VISIBLE);
            String localUri = m.optString("local_uri", "");
            if (!StringUtils.isBlank(localUri)) {
                Glide.with(media.getMediaImage().getContext())
                        .load(Uri.parse(localUri))
                        .centerCrop()
                        .into(media.getMediaImage());
                return true;
            }
            String pendingSticker = m.optString("sticker_url", "");
            if (!StringUtils.isBlank(pendingSticker)) {
                Glide.with(media.getMediaImage().getContext())
                        .load(AvatarUrls.resolve(m.optString("sticker_url", "")))
                        .fitCenter()
                        .into(media.getMediaImage());
                return true;
            }
            media.getMediaImage().setImageDrawable(null);
            media.getMediaWrap().setVisibility(View.GONE);
            return false;
        }
        // Sent rows dispatch on msg_type: 0 is text, 1 an image, 2 voice and 3 video. Type 4, or
        // any non-text row carrying a sticker_url, goes to the image branch at the end.
        int msgType = m.optInt("msg_type", 0);
        if (msgType == 0) {
            media.getMediaWrap().setVisibility(View.GONE);
            media.getVoiceBar().setVisibility(View.GONE);
            return false;
        }
        String stickerUrl = m.optString("sticker_url", "");
        if (StringUtils.isBlank(stickerUrl) && msgType != 4) {
            // A null resolved URL becomes empty, so the loaders and listeners below never receive
            // null.
            String mediaUrl = AvatarUrls.resolve(m.optString("media_url", ""));
            if (mediaUrl == null) mediaUrl = "";
            if (msgType == 1) {
                media.getMediaWrap().setVisibility(View.VISIBLE);
                media.getVideoTag().setVisibility(View.GONE);
                media.getVoiceBar().setVisibility(View.GONE);
                Glide.with(media.getMediaImage().getContext())
                        .load(mediaUrl)
                        .placeholder(R.drawable.bg_img_round)
                        .error(R.drawable.bg_img_round)
                        .into(media.getMediaImage());
                media.getMediaImage().setOnClickListener(new ActionClickListener(10, media, mediaUrl));
                return true;
            }
            if (msgType == 2) {
                media.getMediaWrap().setVisibility(View.GONE);
                media.getVoiceBar().setVisibility(View.VISIBLE);
                int seconds = m.optInt("media_seconds", 0);
                // The label follows the shared static playingUrl: the row whose URL is playing
                // shows a stop label, and the others show play with their length. Example:
                // media_seconds 7 shows "▶ 语音 7″".
                media.getVoiceBar().setText(playingUrl.equals(mediaUrl) ? "■ 停止" : "▶ 语音 " + seconds + "″");
                media.getVoiceBar().setOnClickListener(new VoiceClickListener(mediaUrl, media, seconds, 2));
                return true;
            }
            if (msgType == 3) {
                media.getMediaWrap().setVisibility(View.VISIBLE);
                media.getVoiceBar().setVisibility(View.GONE);
                // The video URL is stored on the image view's tag, while the cover comes from
                // content.
                media.getMediaImage().setTag(mediaUrl);
                // For videos the content field carries the cover image
                String cover = AvatarUrls.resolve(m.optString("content", ""));
                if (cover == null) cover = "";
                // Without a cover, the video tag and a placeholder background mark the tile as a
                // video.
                if (!StringUtils.isBlank(cover)) {
                    media.getVideoTag().setVisibility(View.GONE);
                    Glide.with(media.getMediaImage().getContext())
                            .load(cover)
                            .placeholder(R.drawable.bg_video_thumb)
                            .into(media.getMediaImage());
                } else {
                    media.getVideoTag().setVisibility(View.VISIBLE);
                    media.getMediaImage().setImageDrawable(null);
                    media.getMediaImage().setBackgroundResource(R.drawable.bg_video_thumb);
                }
                // The click listener's second argument is 1 for videos and 0 for images or
                // stickers below.
                media.getMediaImage().setOnClickListener(new MediaClickListener(mediaUrl, 1));
                return true;
            }
            return true;
        }
        media.getMediaWrap().setVisibility(View.VISIBLE);
        media.getVideoTag().setVisibility(View.GONE);
        media.getVoiceBar().setVisibility(View.GONE);
        // sticker_url is preferred over media_url, so a sticker row with both fields shows the
        // sticker.
        String imageUrl = AvatarUrls.resolve(StringUtils.isBlank(stickerUrl) ? m.optString("media_url", "") : stickerUrl);
        if (imageUrl == null) imageUrl = "";
        Glide.with(media.getMediaImage().getContext())
                .load(imageUrl)
                .placeholder(R.drawable.bg_img_round)
                .error(R.drawable.bg_img_round)
                .into(media.getMediaImage());
        media.getMediaImage().setOnClickListener(new MediaClickListener(imageUrl, 0));
        return true;
    }

    /** Colors and bolds "@name" tokens when the message carries mention ids. */
    public static CharSequence highlightMentions(String text, JSONObject m, boolean mine) {
        // Highlighting runs only when mention_ids is a comma-separated string with at least one
        // non-blank entry, or a non-empty JSONArray. Any other value, including null or a number,
        // returns the text unchanged.
        Object mentionIds = m.opt("mention_ids");
        if (mentionIds == null) return text;
        if (mentionIds instanceof String) {
            boolean hasId = false;
            // A value such as "," has only blank entries, so the text comes back plain.
            for (Object id : StringUtils.split((CharSequence) mentionIds, new char[]{','})) {
                if (!StringUtils.isBlank((String) id)) {
                    hasId = true;
                    break;
                }
            }
            if (!hasId) return text;
        } else if (!(mentionIds instanceof JSONArray) || ((JSONArray) mentionIds).length() <= 0) {
            return text;
        }
        // Empty text skips span building and is returned as is.
        if (text.length() == 0) return text;
        int color = mine ? 0xFFFFE082 : 0xFF0E9384;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Marks every "@" followed by a run of non-space, non-@ characters, not only names in
        // mention_ids. Example: "hi @a1 @b2!" marks "@a1" and "@b2!".
        Matcher matcher = Pattern.compile("@[^@\\s]+").matcher(text);
        while (matcher.find()) {
            // Color and bold cover the same range. Own rows use a different color than other
            // users' rows.
            builder.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Name order: a row with sender_type 1 gets agent_name plus a suffix. Otherwise it is the
     * top-level nickname. With no sender object it is the top-level username, then the default.
     * With a sender object it is the sender's nickname, then the sender's username, then the
     * default. Example: {nickname:"", sender:{nickname:"", username:"u1"}} gives "u1".
     */
    public static String getSenderName(JSONObject m) {
        if (m.optInt("sender_type", 0) == 1) {
            return UrlBuilder.concatTwo(m.optString("agent_name", "机器人"), " · 机器人");
        }
        String name = m.optString("nickname", "");
        String fallback = (name.length() > 0 ? name : null);
        if (fallback != null) return fallback;
        else {
            JSONObject s = getSender(m);
            if (s == null) {
                name = m.optString("username", "成员");
                return name.length() != 0 ? name : "成员";
            }
            String nn = s.optString("nickname", "");
            if (nn.length() != 0)
                name = nn;
            else
                name = s.optString("username", "");
            if (name.length() != 0) return name;
        }
        return "成员";
    }

    /**
     * Avatar order: agent_avatar for sender_type 1, which may be empty. Otherwise the top-level
     * avatar, then the nested sender's avatar, then an empty string.
     */
    public static String getSenderAvatar(JSONObject m) {
        if (m.optInt("sender_type", 0) == 1) {
            return m.optString("agent_avatar", "");
        }
        String avatar = m.optString("avatar", "");
        if (avatar.length() > 0) return avatar;
        JSONObject sender = getSender(m);
        if (sender != null) {
            String senderAvatar = sender.optString("avatar", "");
            if (senderAvatar != null) return senderAvatar;
        }
        return "";
    }

    public static boolean isPendingSend(JSONObject m) {
        // A failed send still counts as pending, so it keeps the pending layout (no reply bar,
        // local media or sticker in the wrap) until send_failed is removed.
        return m.optBoolean("sending", false) || m.optBoolean("send_failed", false);
    }

    /**
     * Uses the same sender-id rule as getItemViewType. One click handler and one long-click
     * handler are shared by the avatar image and, when it is non-null, the name view.
     */
    public void bindActions(ImageView avatarImage, TextView nameText,
                            JSONObject m, String senderName, String senderAvatar) {
        JSONObject sender = getSender(m);
        int senderId = m.optInt("sender_id",
                sender != null ? sender.optInt("id", 0) : 0);
        ResponseHandler tap = new ResponseHandler(senderId, avatarImage,
                senderName, senderAvatar);
        ClickHandler click2 = new ClickHandler(senderId, 1, m, this, tap);
        avatarImage.setOnClickListener(click2);
        if (nameText != null) nameText.setOnClickListener(click2);
        AvatarLongClickListener longClick = new AvatarLongClickListener(senderId, m, this);
        avatarImage.setOnLongClickListener(longClick);
        if (nameText != null) nameText.setOnLongClickListener(longClick);
    }

    // URL of the voice message currently playing and its player
    public static String playingUrl = "";
    /**
     * Static, so one player is shared by every adapter instance, together with playingUrl.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The callback and holder fields start null and are public, so they are assigned from outside
     * the adapter.
     */
    public GroupChatCallback recallCallback;
    public ContextActionFunction clickCallback;
    public ResponseHandler dialogHolder;
    public GroupChatCallback replyCallback;
    public GroupChatCallback scrollToMsgCallback;
    public GroupChatCallback retryCallback;
    public GroupChatCallback avatarLongClickCallback;
}
