/*
 * Detects a leftward horizontal swipe on a message row and fires the adapter's reply callback at
 * most once per gesture. Touch-down records the start point and clears the swipe flag. Each move
 * compares the offset from that start against the threshold. Touch-up or cancel clears the flag
 * again. Every path returns false, so the view's other touch handling, such as clicks and
 * scrolling, still receives the events.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.veyra.GroupMsgAdapter;

import org.json.JSONObject;

public final class SwipeReplyTouchListener implements View.OnTouchListener {
    public final TimeValue startX;
    public final TimeValue startY;
    public final BooleanBox swipeState;
    public final float threshold;
    public final JSONObject message;
    public final GroupMsgAdapter adapter;

    public SwipeReplyTouchListener(TimeValue timeValue, TimeValue timeValue2, BooleanBox boolBox, float f, JSONObject jSONObject, GroupMsgAdapter groupMsgAdapter) {
        this.startX = timeValue;
        this.startY = timeValue2;
        this.swipeState = boolBox;
        this.threshold = f;
        this.message = jSONObject;
        this.adapter = groupMsgAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Resets state at the start of each gesture so a new swipe can fire again.
        if (action == MotionEvent.ACTION_DOWN) {
            startX.time = event.getX();
            startY.time = event.getY();
            swipeState.flag = false;
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - startX.time;
            float dy = event.getY() - startY.time;
            // A move counts as a swipe only when it is leftward beyond threshold and more than
            // twice as horizontal as vertical. With threshold 60 and dx −80, dy 30 passes (80 >
            // 60) but dy 45 fails (80 < 90).
            if (!swipeState.flag && dx < -threshold && Math.abs(dx) > Math.abs(dy) * 2f) {
                // System, recalled and still-pending messages cannot be replied to. A missing
                // "type" defaults to the empty string, which counts as non-system.
                if (!Intrinsics.areEqual(message.optString("type", ""), "system")
                        && !message.optBoolean("is_recalled", false)
                        && !GroupMsgAdapter.isPendingSend(message)) {
                    // Setting the flag before the callback stops later moves in the same gesture
                    // from firing it again.
                    swipeState.flag = true;
                    GroupChatCallback callback = adapter.replyCallback;
                    // The callback is optional, so a swipe with none set only marks the gesture as
                    // handled.
                    if (callback != null) {
                        callback.invoke(message);
                    }
                }
            }
            return false;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            swipeState.flag = false;
        }
        return false;
    }
}
