/*
 * Long-click handler for three kinds of items, picked by mode. Mode 0 is a group chat message,
 * mode 1 is a direct message, and any other mode is a video in a post detail. In modes 0 and 1,
 * owner is the message JSONObject and payload is the adapter. In the last mode, owner is a
 * PostDetailActivity and payload is a VideoPlayerController. The return value tells Android
 * whether the long click was consumed.
 */
package unnamed;

import android.view.View;

import com.example.veyra.GroupMsgAdapter;
import com.example.veyra.MessageAdapter;
import com.example.veyra.PostDetailActivity;

import org.json.JSONObject;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public MessageLongClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.mode;
        boolean z = false;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj2;
                GroupMsgAdapter groupMsgAdapter = (GroupMsgAdapter) obj;
                // System messages, recalled messages and messages still being sent get no action.
                // Returning false for them leaves the long click unconsumed.
                if (!RuntimeHelpers.areEqual(jSONObject.optString("type", ""), "system") && !jSONObject.optBoolean("is_recalled", false) && !GroupMsgAdapter.isPendingSend(jSONObject)) {
                    ContextActionFunction contextActionFunction = groupMsgAdapter.clickCallback;
                    if (contextActionFunction != null) {
                        // The view must not be null before it is passed to the callback, or this
                        // throws.
                        RuntimeHelpers.checkNotNull(view);
                        contextActionFunction.invoke(jSONObject, view);
                    }
                    // The click counts as consumed only when a callback is registered. Without one
                    // this returns false even for a message that qualifies.
                    if (groupMsgAdapter.clickCallback != null) {
                        z = true;
                    }
                }
                break;
            case 1:
                JSONObject jSONObject2 = (JSONObject) obj2;
                MessageAdapter messageAdapter = (MessageAdapter) obj;
                // Direct messages skip the type check and are filtered only by the recalled and
                // pending state.
                if (!jSONObject2.optBoolean("is_recalled", false) && !MessageAdapter.isPending(jSONObject2)) {
                    MessageActionLambda messageActionLambda = messageAdapter.listener;
                    if (messageActionLambda != null) {
                        RuntimeHelpers.checkNotNull(view);
                        messageActionLambda.invoke(jSONObject2, view);
                    }
                    if (messageAdapter.listener != null) {
                        z = true;
                    }
                }
                break;
            default:
                PostDetailActivity postDetailActivity = (PostDetailActivity) obj2;
                String videoUrl = ((VideoPlayerController) obj).videoUrl;
                PostDetailState sharedHelper = PostDetailActivity.sharedHelper;
                // A video long click always opens the action sheet and is always consumed.
                postDetailActivity.showVideoActionsSheet(videoUrl);
                z = true;
                break;
        }
        return z;
    }
}
