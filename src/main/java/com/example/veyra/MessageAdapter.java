package com.example.veyra;

import android.net.Uri;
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

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.ChatMessageHandler;
import unnamed.MessageActionLambda;
import unnamed.MessageLongClickListener;
import unnamed.StringUtils;

/**
 * The rows of a 1:1 chat (the group chat's row layouts): text, image, video cover, sticker or
 * voice label, a recalled note, and under my own messages the send state or the read mark. A
 * long press hands the message to listener; a tap on a failed send hands it to clickListener.
 */
public final class MessageAdapter extends RecyclerView.Adapter {
    public final List<JSONObject> messages = new ArrayList<>();
    public String peerAvatarUrl = "";
    public String peerName = "";
    public int currentUserId;
    public MessageActionLambda listener;
    public ChatMessageHandler clickListener;

    public MessageAdapter(int flags) {
    }

    /** A row still being sent, or whose send failed. */
    public static boolean isPending(JSONObject m) {
        return m.optBoolean("sending", false) || m.optBoolean("send_failed", false);
    }

    /** Appends a message unless one with the same id is shown; true when it was added. */
    public final boolean addMessage(JSONObject m) {
        int id = m.optInt("id", 0);
        for (JSONObject old : messages) {
            if (id != 0 && old.optInt("id", 0) == id) return false;
        }
        messages.add(m);
        notifyItemInserted(messages.size() - 1);
        return true;
    }

    /**
     * Replaces the pending row with this id by the server's message; when a poll already added
     * that message, the pending row is dropped instead.
     */
    public final void replaceMessage(int pendingId, JSONObject m) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).optInt("id", 0) != pendingId) continue;
            for (JSONObject other : messages) {
                if (other.optInt("id", 0) == m.optInt("id", 0)) {
                    messages.remove(i);
                    notifyItemRemoved(i);
                    return;
                }
            }
            messages.set(i, m);
            notifyItemChanged(i);
            return;
        }
        addMessage(m);
    }

    public final void markSendFailed(JSONObject m) {
        try {
            m.remove("sending");
            m.put("send_failed", true);
        } catch (Exception e) {
            e.getMessage();
        }
        int i = messages.indexOf(m);
        if (i >= 0) notifyItemChanged(i);
    }

    /** My messages up to lastReadId have been read by the peer. */
    public final void markReadUpTo(int lastReadId) {
        boolean changed = false;
        for (JSONObject m : messages) {
            int id = m.optInt("id", 0);
            if (id > 0 && id <= lastReadId && m.optInt("sender_id", 0) == currentUserId && !m.optBoolean("is_read", false)) {
                try {
                    m.put("is_read", true);
                } catch (Exception e) {
                    e.getMessage();
                }
                changed = true;
            }
        }
        if (changed) notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return messages.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return messages.get(position).optInt("sender_id", 0) == currentUserId ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_group_msg_mine : R.layout.item_group_msg_other;
        return new VH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        JSONObject m = messages.get(position);
        boolean mine = getItemViewType(position) == 1;
        String name = mine ? AppUtils.prefs.getString("nickname", "") : peerName;
        String avatar = AvatarUrls.resolve(mine ? AppUtils.prefs.getString("avatar", "") : peerAvatarUrl);
        vh.avatarText.setText(StringUtils.take(1, name == null ? "" : name));
        if (avatar != null && avatar.length() > 0) {
            vh.avatarImage.setVisibility(View.VISIBLE);
            Glide.with(vh.avatarImage).load(avatar).circleCrop().into(vh.avatarImage);
        } else {
            vh.avatarImage.setVisibility(View.GONE);
        }
        if (vh.nick != null) vh.nick.setVisibility(View.GONE);
        vh.replyBar.setVisibility(View.GONE);
        vh.voiceBar.setVisibility(View.GONE);
        vh.mediaWrap.setVisibility(View.GONE);
        vh.videoTag.setVisibility(View.GONE);
        vh.content.setVisibility(View.VISIBLE);
        int type = m.optInt("msg_type", 0);
        String sticker = m.optString("sticker_url", "");
        String localUri = m.optString("local_uri", "");
        if (m.optBoolean("is_recalled", false)) {
            vh.content.setText(mine ? "你撤回了一条消息" : "对方撤回了一条消息");
        } else if (sticker.length() > 0 || type == 1 || type == 3 || localUri.length() > 0) {
            vh.content.setVisibility(View.GONE);
            vh.mediaWrap.setVisibility(View.VISIBLE);
            vh.videoTag.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
            // A video's content is its cover image.
            Object image = localUri.length() > 0 ? Uri.parse(localUri)
                    : AvatarUrls.resolve(sticker.length() > 0 ? sticker : type == 3 ? m.optString("content", "") : m.optString("media_url", ""));
            Glide.with(vh.mediaImage).load(image).placeholder(R.drawable.bg_img_round).into(vh.mediaImage);
        } else if (type == 2) {
            vh.content.setVisibility(View.GONE);
            vh.voiceBar.setVisibility(View.VISIBLE);
            vh.voiceBar.setText("▶ 语音 " + m.optInt("media_seconds", 0) + "″");
        } else {
            vh.content.setText(m.optString("content", ""));
        }
        vh.itemView.setOnClickListener(null);
        if (vh.status != null) {
            vh.status.setVisibility(View.VISIBLE);
            if (m.optBoolean("is_recalled", false)) {
                vh.status.setText("");
            } else if (m.optBoolean("send_failed", false)) {
                vh.status.setText("发送失败 点击重发");
                vh.itemView.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.invoke(m);
                });
            } else if (isPending(m)) {
                vh.status.setText("发送中");
            } else {
                vh.status.setText(m.optBoolean("is_read", false) ? "已读" : "未读");
            }
        }
        vh.itemView.setOnLongClickListener(new MessageLongClickListener(1, m, this));
    }

    public static final class VH extends RecyclerView.ViewHolder {
        public final TextView avatarText;
        public final ImageView avatarImage;
        public final TextView nick;
        public final TextView replyBar;
        public final TextView content;
        public final View mediaWrap;
        public final ImageView mediaImage;
        public final TextView videoTag;
        public final TextView voiceBar;
        public final TextView status;

        public VH(View view) {
            super(view);
            avatarText = view.findViewById(R.id.gmAvatar);
            avatarImage = view.findViewById(R.id.gmAvatarImg);
            nick = view.findViewById(R.id.gmNick);
            replyBar = view.findViewById(R.id.gmReplyBar);
            content = view.findViewById(R.id.gmContent);
            mediaWrap = view.findViewById(R.id.gmMediaWrap);
            mediaImage = view.findViewById(R.id.gmMediaImage);
            videoTag = view.findViewById(R.id.gmVideoTag);
            voiceBar = view.findViewById(R.id.gmVoiceBar);
            status = view.findViewById(R.id.gmStatus);
        }
    }
}
