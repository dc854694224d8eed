/*
 * Sends a group chat message as a Kotlin Function0, then hands the result to the UI thread. It
 * builds a JSON body from the non-empty content, sticker URL and mention ids, plus the reply id
 * when it is positive. It posts that body with the auth token to the group's messages endpoint.
 * Then it passes the response, the pending message and the content to UiUpdateTask2 kind 4 through
 * runOnUiThread. Any exception, JSONException included, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import com.example.veyra.GroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class SendGroupMessageTask implements Function0 {
    public final GroupChatActivity activity;
    public final String content;
    public final String authToken;
    public final String stickerUrl;
    public final String mentionUserIds;
    public final int replyId;
    public final JSONObject pendingMessage;

    public SendGroupMessageTask(GroupChatActivity activity, String content, String authToken, String stickerUrl,
            String mentionUserIds, int replyId, JSONObject pendingMessage) {
        this.activity = activity;
        this.content = content;
        this.authToken = authToken;
        this.stickerUrl = stickerUrl;
        this.mentionUserIds = mentionUserIds;
        this.replyId = replyId;
        this.pendingMessage = pendingMessage;
    }

    @Override
    public final Object invoke() {
        try {
            GroupChatActivity activity = this.activity;
            String content = this.content;
            String stickerUrl = this.stickerUrl;
            // Only non-empty fields are sent
            JSONObject body = new JSONObject();
            // content, stickerUrl and mentionUserIds must be non-null. An empty one is left out,
            // so a sticker-only message has no content key.
            if (content.length() > 0) {
                body.put("content", content);
            }
            if (stickerUrl.length() > 0) {
                body.put("sticker_url", stickerUrl);
            }
            String mentionUserIds = this.mentionUserIds;
            if (mentionUserIds.length() > 0) {
                body.put("mention_user_ids", mentionUserIds);
            }
            int replyId = this.replyId;
            // A reply id of zero or less means the message is not a reply, and reply_id is left
            // out.
            if (replyId > 0) {
                body.put("reply_id", replyId);
            }
            // For example, groupId 12 posts to /api/groups/12/messages.
            ApiResponse resp = VeyraApi.post("/api/groups/" + activity.groupId + "/messages", this.authToken, body);
            activity.runOnUiThread(new UiUpdateTask2(activity, resp, this.pendingMessage, content, 4));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw exists only for the compiler; the original
            // Throwable reaches the caller.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs and any Throwable
        // passes through.
        throw (T) thrown;
    }
}
