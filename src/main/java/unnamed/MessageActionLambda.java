/*
 * A two-argument Kotlin callback for ChatActivity, split by tag. Tag 0 takes a boolean and a
 * device string and posts an ActivityUpdateTask built from them to the UI thread. Any other tag
 * builds the long-press menu for a message: copy for recalled-free text, and recall for the user's
 * own recent messages. It then shows the popup anchored at the given view.
 */
package unnamed;

import android.view.View;

import com.example.veyra.ChatActivity;
import com.example.veyra.MessageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class MessageActionLambda implements Function2 {
    public final int tag;
    public final ChatActivity activity;

    public MessageActionLambda(ChatActivity chatActivity, int i) {
        this.tag = i;
        this.activity = chatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                String str = (String) obj2;
                int i = ChatActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(str, "device");
                this.activity.runOnUiThread(new ActivityUpdateTask(0, this.activity, str, booleanValue));
                return Unit.INSTANCE;
            default:
                JSONObject msg = (JSONObject) obj;
                View view = (View) obj2;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Intrinsics.checkNotNullParameter(view, "anchor");
                ArrayList actions = new ArrayList();
                boolean recalled = msg.optBoolean("is_recalled", false);
                String stickerUrl = msg.optString("sticker_url", "");
                Intrinsics.checkNotNullExpressionValue(stickerUrl, "optString(...)");
                // Sticker messages get no copy action, even when content is set.
                boolean noSticker = StringUtils.isBlank(stickerUrl);
                String content = msg.optString("content", "");
                if (!recalled && noSticker) {
                    Intrinsics.checkNotNull(content);
                    if (content.length() > 0) {
                        // The label reads Copy; empty content adds nothing.
                        actions.add(new LabeledAction(-1, "复制", new TokenTask(this.activity, content, 2)));
                    }
                }
                MessageAdapter messageAdapter = this.activity.messageAdapter;
                messageAdapter.getClass();
                // Recall needs all of these: the current user is the sender, the message is not
                // already recalled, and it is not still pending.
                if (msg.optInt("sender_id", -1) == messageAdapter.currentUserId && !msg.optBoolean("is_recalled", false) && !MessageAdapter.isPending(msg)) {
                    SimpleDateFormat[] simpleDateFormatArr = DateParser.FORMATS;
                    String createdAt = msg.optString("created_at", "");
                    Intrinsics.checkNotNullExpressionValue(createdAt, "optString(...)");
                    Date sentAt = DateParser.parse(createdAt);
                    // If created_at cannot be parsed, the age check is skipped and recall is still
                    // offered.
                    if (sentAt != null) {
                        long elapsed = System.currentTimeMillis() - sentAt.getTime();
                        // recall is only offered within a minute of sending
                        if (0 > elapsed || elapsed >= 60001) {
                            MiscUtils.showActionPopup(view, actions);
                            return Unit.INSTANCE;
                        }
                    }
                    // The label reads Recall.
                    actions.add(new LabeledAction(-37009, "撤回", new DispatchTask(2, this.activity, msg)));
                }
                // The popup is shown even when no action was added.
                MiscUtils.showActionPopup(view, actions);
                return Unit.INSTANCE;
        }
    }
}
