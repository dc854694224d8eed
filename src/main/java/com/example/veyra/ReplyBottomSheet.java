/*
 * Bottom-sheet dialog that lists the replies to a post and offers an input area for a new reply,
 * with attachments and a voice mode. onCreate inflates the layout, binds the views, and wires
 * ReplyTargetClickListener indices plus a VoiceTalkTouchListener; it then calls loadReplies.
 * Replies sit in the shared replies list, which the inner ReplyAdapter renders row by row. All
 * rows share one MediaPlayer and one playing icon, and releaseVoicePlayer resets them from onStop
 * or when the adapter detaches. replyTargetId holds the reply being answered, and clearReplyTarget
 * returns to no target.
 */
package com.example.veyra;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lookingpet.www.sl.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AvatarUrls;
import unnamed.BooleanBox;
import unnamed.ClickDispatcher;
import unnamed.CommonUtils;
import unnamed.MediaClickListener;
import unnamed.MentionTextWatcher;
import unnamed.PostDetailAction;
import unnamed.ReplyListScroller;
import unnamed.ReplyLongClickListener;
import unnamed.ReplyTargetClickListener;
import unnamed.VoiceTalkTouchListener;

/** 回复面板（带输入框）。 */
public final class ReplyBottomSheet extends BottomSheetDialog {
    public static final int ZERO_CODE = 0;
    public static final int classInit = 0;

    public final int postId;
    public final boolean showAll;
    public final PostDetailAction replyListener;
    /**
     * The adapter reads this list directly for size and items, so any change needs an adapter
     * notify call before it shows on screen.
     */
    public final java.util.ArrayList<JSONObject> replies = new java.util.ArrayList<>();
    public final ReplyAdapter adapter = new ReplyAdapter();

    public TextView titleView;
    public EditText inputField;
    public TextView sendButton;
    public TextView replyTargetHint;
    public RecyclerView replyList;
    public TextView emptyView;

    public ImageView voiceModeButton;
    public TextView voiceTalkButton;
    public View voiceHintOverlay;
    public ImageView voiceHintIcon;
    public TextView voiceHintText;

    /**
     * A single player is shared across all rows. playIcon is the row button tied to it, and it is
     * switched back to the play image on release.
     */
    public MediaPlayer mediaPlayer;
    public ImageView playIcon;
    public PostDetailAction pendingAction;
    public PostDetailAction extraAction;

    /**
     * Null means no specific reply is targeted; clearReplyTarget restores that state and the
     * default hint.
     */
    public Integer replyTargetId = null;
    public boolean expanded = false;
    public boolean voiceMode;
    public float dragOffset = 0f;
    public StickerPickerDialog stickerPicker;

    public ReplyBottomSheet(PostDetailActivity activity, int postId, boolean showAll, PostDetailAction listener) {
        super(activity);
        this.postId = postId;
        this.showAll = showAll;
        this.replyListener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_reply, null);
        super.setContentView(view);

        titleView = view.findViewById(R.id.replyTitle);
        replyList = view.findViewById(R.id.replyList);
        inputField = view.findViewById(R.id.replyInput);
        // The mention watcher is attached only when the dialog context is itself an
        // AppCompatActivity instance; otherwise typing gets no mention handling.
        AppCompatActivity activity = getContext() instanceof AppCompatActivity ? (AppCompatActivity) getContext() : null;
        if (activity != null) {
            BooleanBox guard = new BooleanBox();
            inputField.addTextChangedListener(new MentionTextWatcher(guard, inputField, activity));
        }
        sendButton = view.findViewById(R.id.replySendBtn);
        replyTargetHint = view.findViewById(R.id.replyTargetHint);
        emptyView = view.findViewById(R.id.replyEmpty);

        replyList.setLayoutManager(new LinearLayoutManager(getContext()));
        replyList.setAdapter(adapter);

        view.findViewById(R.id.replyCloseBtn).setOnClickListener(new ReplyTargetClickListener(this, 0));

        inputField.setOnClickListener(new ReplyTargetClickListener(this, 2));

        sendButton.setOnClickListener(new ReplyTargetClickListener(this, 3));

        view.findViewById(R.id.attachImgBtn).setOnClickListener(new ReplyTargetClickListener(this, 4));

        view.findViewById(R.id.inputExpandBtn).setOnClickListener(new ReplyTargetClickListener(this, 5));

        voiceModeButton = view.findViewById(R.id.voiceModeBtn);
        voiceTalkButton = view.findViewById(R.id.voiceTalkBtn);
        voiceHintOverlay = view.findViewById(R.id.voiceHintOverlay);
        voiceHintIcon = view.findViewById(R.id.voiceHintIcon);
        voiceHintText = view.findViewById(R.id.voiceHintText);

        voiceModeButton.setOnClickListener(new ReplyTargetClickListener(this, 6));

        voiceTalkButton.setOnTouchListener(new VoiceTalkTouchListener(this, 2));

        // Called last because loadReplies writes to emptyView, which must already be bound.
        loadReplies(false);
    }


    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
    }

    /** Dismissing the sheet stops any voice playback and releases the player. */
    @Override
    protected void onStop() {
        releaseVoicePlayer();
        super.onStop();
    }

    /**
     * Errors from release are swallowed so that the field and icon are still reset. Because of the
     * null checks, a second call does nothing beyond clearing already-null fields.
     */
    public final void releaseVoicePlayer() {
        try {
            if (mediaPlayer != null) mediaPlayer.release();
        } catch (Exception ignored) {}
        mediaPlayer = null;
        if (playIcon != null) playIcon.setImageResource(R.drawable.ic_voice_play);
        playIcon = null;
    }

    public final void loadReplies(boolean scrollToEnd) {
        emptyView.setText("加载中…");
        // Shows the loading text first, then launches task code 31 with a ReplyListScroller that
        // carries the scrollToEnd flag.
        CommonUtils.launchTask(31, null, new ReplyListScroller(this, scrollToEnd));
    }

    public final void clearReplyTarget() {
        replyTargetId = null;
        replyTargetHint.setVisibility(View.GONE);
        inputField.setHint("说点什么…");
    }


    /**
     * Binds each JSONObject in replies to an item_reply row.
     */
    public final class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.VH> {
        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            holder.bind(replies.get(position));
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            // Stops and releases playback when the list drops the adapter, so audio does not
            // outlive the rows that show it.
            releaseVoicePlayer();
            super.onDetachedFromRecyclerView(recyclerView);
        }

        public final class VH extends RecyclerView.ViewHolder {
            public final TextView userNameView;
            public final TextView contentView;
            public final TextView timeView;

            public VH(View itemView) {
                super(itemView);
                userNameView = itemView.findViewById(R.id.replyUserName);
                contentView = itemView.findViewById(R.id.replyContent);
                timeView = itemView.findViewById(R.id.replyTime);
            }

            /**
             * The display name falls back to username when the nickname is empty. For example,
             * nickname "" with username "u1" shows "u1".
             */
            void bind(JSONObject reply) {
                JSONObject user = reply.optJSONObject("user");
                String nickname = user != null ? user.optString("nickname", "") : "";
                String username = user != null ? user.optString("username", "") : "";
                String displayName = nickname.length() > 0 ? nickname : username;

                JSONObject replyToUser = reply.optJSONObject("reply_to_user");
                int replyToId = reply.optInt("reply_to_id", 0);
                // The "回复 @" suffix appears only when reply_to_id is positive and reply_to_user
                // carries a positive id; otherwise only the author's name is shown.
                if (replyToId > 0 && replyToUser != null && replyToUser.optInt("id", 0) > 0) {
                    String ptn = replyToUser.optString("nickname", "");
                    String ptu = replyToUser.optString("username", "");
                    String pn = ptn.length() > 0 ? ptn : ptu;
                    userNameView.setText(displayName + " 回复 @" + pn);
                } else {
                    userNameView.setText(displayName);
                }

                String content = reply.optString("content", "");
                contentView.setText(content);
                // Hidden when empty, such as for a voice-only or sticker-only reply.
                contentView.setVisibility(content.length() == 0 ? View.GONE : View.VISIBLE);

                String voiceUrl = reply.optString("voice_url", "");
                // Rows are recycled, so each media view is set to visible or GONE on every bind.
                // Without that, a reused row would keep the previous reply's media.
                View voiceBar = itemView.findViewById(R.id.replyVoiceBar);
                if (voiceUrl.length() > 0) {
                    voiceBar.setVisibility(View.VISIBLE);
                    ((TextView) itemView.findViewById(R.id.replyVoiceLen)).setText(reply.optInt("voice_seconds", 0) + "″");
                    final ImageView playBtn = itemView.findViewById(R.id.replyVoicePlay);
                    voiceBar.setOnClickListener(new ClickDispatcher(6, ReplyBottomSheet.this, voiceUrl, playBtn));
                } else {
                    voiceBar.setVisibility(View.GONE);
                }

                String videoUrl = reply.optString("video_url", "");
                View videoBar = itemView.findViewById(R.id.replyVideoBar);
                if (videoUrl.length() > 0) {
                    videoBar.setVisibility(View.VISIBLE);
                    int vs = reply.optInt("video_seconds", 0);
                    ((TextView) itemView.findViewById(R.id.replyVideoLen)).setText(vs > 0 ? "视频 " + vs + "″" : "视频");
                    videoBar.setOnClickListener(new MediaClickListener(ReplyBottomSheet.this, videoUrl, 0));
                } else {
                    videoBar.setVisibility(View.GONE);
                }

                String stickerUrl = reply.optString("sticker_url", "");
                ImageView stickerView = itemView.findViewById(R.id.replySticker);
                if (stickerUrl.length() > 0) {
                    stickerView.setVisibility(View.VISIBLE);
                    // The stored URL is resolved through AvatarUrls before loading, while the
                    // click listener gets the raw stored value.
                    Glide.with(stickerView).load(AvatarUrls.resolve(stickerUrl)).fitCenter().into(stickerView);
                    stickerView.setOnClickListener(new MediaClickListener(ReplyBottomSheet.this, stickerUrl, 1));
                } else {
                    stickerView.setVisibility(View.GONE);
                }

                java.util.ArrayList<String> replyImgUrls = new java.util.ArrayList<>();
                JSONArray ia = reply.optJSONArray("images");
                // Empty entries are skipped, so only non-empty image URLs reach loadImagesInto.
                if (ia != null) for (int ii = 0; ii < ia.length(); ii++) {
                    String u = ia.optString(ii, "");
                    if (u != null && u.length() != 0) replyImgUrls.add(u);
                }
                CommonUtils.loadImagesInto(getContext(), (LinearLayout) itemView.findViewById(R.id.replyImgs), replyImgUrls);

                String created = reply.optString("created_at", "");
                // For a timestamp of the form "YYYY-MM-DD hh:mm:ss", characters 5 to 15 give
                // "MM-DD hh:mm". Strings shorter than 16 characters are shown whole.
                timeView.setText(created.length() >= 16 ? created.substring(5, 16) : created);

                itemView.setOnClickListener(new ClickDispatcher(7, reply, ReplyBottomSheet.this, displayName));

                // Missing ids default to 0, both for the reply and for its author.
                final int rid = reply.optInt("id", 0);
                final int ruid = user != null ? user.optInt("id", 0) : 0;
                // Reads the current user's id from prefs, or 0 if it is absent, and hands it to
                // the long-click listener together with the reply id and the author id.
                int myUid = AppUtils.prefs.getInt("user_id", 0);
                itemView.setOnLongClickListener(new ReplyLongClickListener(ReplyBottomSheet.this, reply, rid, ruid, myUid));
            }
        }
    }

}
