/*
 * Fetches up to 50 group messages before beforeId and hands the response, with the load mode and
 * position, to a runnable on the UI thread.
 */
package unnamed;

import com.example.veyra.GroupChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadMessagesTask implements Function0 {
    public final GroupChatActivity activity;
    public final Integer beforeId;
    public final String token;
    public final int loadMode;
    public final int position;

    public LoadMessagesTask(GroupChatActivity activity, Integer beforeId, String token, int loadMode, int position) {
        this.activity = activity;
        this.beforeId = beforeId;
        this.token = token;
        this.loadMode = loadMode;
        this.position = position;
    }

    /**
     * Performs the request on whichever thread calls invoke and posts only the result handling to
     * the UI thread; a null beforeId appears in the query as "null".
     */
    @Override
    public final Object invoke() {
        ApiResponse response = VeyraApi.getRequest("/api/groups/" + activity.groupId + "/messages?before_id=" + beforeId + "&limit=50", token);
        activity.runOnUiThread(new ChatMessageRunnable(activity, response, beforeId, loadMode, position));
        return Unit.INSTANCE;
    }
}
