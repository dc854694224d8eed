package unnamed;

import android.content.DialogInterface;

import com.example.veyra.GroupChatActivity;

/** Closing the "@" member picker lets the next "@" open it again. */
public final class MentionDismissListener implements DialogInterface.OnDismissListener {
    public final GroupChatActivity activity;
    public final int kind;

    public MentionDismissListener(GroupChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.initialized = false;
    }
}
