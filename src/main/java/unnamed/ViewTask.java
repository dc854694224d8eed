/*
 * Runs one of four small UI actions on a target object with an int value, chosen by taskType. The
 * actions are fading a group chat row at an adapter position, showing a number on a post's share
 * button, reporting a font retrieval failure reason, or setting a side sheet state. The target's
 * type must match the task type, or run throws ClassCastException; a task type outside 0 to 3 does
 * nothing.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.veyra.GroupChatActivity;
import com.example.veyra.PostDetailActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final int value;

    public ViewTask(Object target, int value, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                GroupChatActivity chat = (GroupChatActivity) this.target;
                // Skipped once the activity is destroyed or finishing, and also when no view
                // holder is bound at that position, for example when the row is off screen.
                if (!chat.isDestroyed && !chat.isFinishing()) {
                    RecyclerView list = chat.messageList;
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("groupMsgList");
                        throw null;
                    }
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(this.value);
                    if (holder != null) {
                        // Fades the row to 25% opacity over 180 ms, then runs a TaskDispatcher
                        // built with the holder and 14.
                        holder.itemView.animate().alpha(0.25f).setDuration(180L).withEndAction(new TaskDispatcher(holder, 14)).start();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TextView shareButton = ((PostDetailActivity) this.target).shareButton;
                if (shareButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("postShareBtn");
                    throw null;
                }
                // The value is shown as plain decimal text; for example, 12 becomes "12".
                shareButton.setText(String.valueOf(this.value));
                return;
            case 2:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;
            case 3:
                ((SideSheetBehavior) this.target).setState(this.value);
                return;
        }
    }
}
