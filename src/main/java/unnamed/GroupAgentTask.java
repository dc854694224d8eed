/*
 * Runs one of two group-agent requests for a GroupChatActivity. Mode 0, set by the first
 * constructor, uploads the voice file at path and sends a group message carrying the returned url
 * and agentId. It then reports the result or the failure on the UI thread, and the file is deleted
 * afterward whatever happens. Mode 1, set by the second constructor, posts the text held in path
 * to the agent chat endpoint, passes content as postJson's second argument, and discards the
 * response. Checked exceptions escaping invoke are rethrown unchanged through rethrowUnchecked.
 */
package unnamed;

import com.example.veyra.GroupChatActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class GroupAgentTask implements Function0 {

    public final int mode;
    public final GroupChatActivity activity;
    public final int agentId;
    public final String path;
    public final String content;

    public GroupAgentTask(String path, String content, GroupChatActivity activity, int agentId) {
        this.mode = 0;
        this.path = path;
        this.content = content;
        this.activity = activity;
        this.agentId = agentId;
    }

    @Override
    public final Object invoke() {
        try {
            String url;
            switch (this.mode) {
                case 0:
                    try {
                        try {
                            ApiResponse uploadRes =
                                    VeyraApi.INSTANCE.uploadVoice(this.path, this.content);
                            JSONObject data = uploadRes.data;
                            // A missing data object and a missing url key both leave url empty,
                            // because optString falls back to ""; for example, a successful upload
                            // whose data lacks "url" still fails the next check.
                            if (data == null
                                    || (url = data.optString("url", "")) == null) {
                                url = "";
                            }
                            // Turns a failure into an IllegalStateException carrying the server
                            // message, so it reaches the same catch as network errors and ends in
                            // UiTaskRunnable.
                            if (!uploadRes.isSuccess() || url.length() == 0) {
                                throw new IllegalStateException(uploadRes.message);
                            }
                            ApiResponse apiResponse =
                                    VeyraApi.INSTANCE.sendGroupMessage(
                                            this.activity.groupId,
                                            2,
                                            url,
                                            "",
                                            this.content,
                                            "",
                                            this.agentId,
                                            0);
                            this.activity.runOnUiThread(
                                    new GroupChatResultTask(this.activity, apiResponse, 3));
                            return Unit.INSTANCE;
                        } catch (Exception e) {
                            this.activity.runOnUiThread(
                                    new UiTaskRunnable(22, this.activity, e));
                            return Unit.INSTANCE;
                        }
                    } finally {
                        // Runs after either return, so the voice file at path is removed on
                        // success and on failure alike.
                        new File(this.path).delete();
                    }
                default:
                    VeyraApi veyraApi = VeyraApi.INSTANCE;
                    int groupId = this.activity.groupId;
                    String messageContent = this.path;
                    Checks.checkNotNullParameter(messageContent, "content");
                    StringBuilder builder = new StringBuilder("/api/groups/")
                            .append(groupId).append("/agents/");
                    // The URL is /api/groups/<groupId>/agents/ followed by what appendSegment adds
                    // from agentId and "/chat"; the response is not inspected and no UI callback
                    // follows.
                    veyraApi.postJson(
                            JsonArrayUtil.appendSegment(this.agentId, builder, "/chat"),
                            this.content,
                            new JSONObject().put("content", messageContent));
                    return Unit.INSTANCE;
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public GroupAgentTask(GroupChatActivity activity, int agentId, String path, String content) {
        this.mode = 1;
        this.activity = activity;
        this.agentId = agentId;
        this.path = path;
        this.content = content;
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
