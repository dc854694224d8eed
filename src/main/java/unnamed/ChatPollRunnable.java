package unnamed;

import com.example.veyra.VeyraApp;

import org.json.JSONObject;

/**
 * One sync step of MessageSync. Kind 0 runs on the main thread when new notices came in and shows
 * the newest unread one. Kinds 1 (startPolling) and 2 (the 5 s idle task) run on a worker thread:
 * GET /api/chat/sync from the three cursors, with the open chat's peer, handed to
 * handleSyncResponse as the envelope text. Kind 1 then schedules the next startPolling.
 */
public final class ChatPollRunnable implements Runnable {
    public final String token;
    public final int kind;

    public ChatPollRunnable(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            VeyraApp app = VeyraApp.instance;
            if (app != null) new ActionDispatcher(app, 12).invoke();
            return;
        }
        try {
            String path = "/api/chat/sync?after_id=" + MessageSync.lastChatAfterId + "&notice_after=" + MessageSync.lastNoticeId
                    + "&signal_after=" + MessageSync.lastCallSignalId;
            if (MessageSync.activePeerId > 0) path += "&peer_id=" + MessageSync.activePeerId;
            ApiResponse response = VeyraApi.getRequest(path, token);
            MessageSync.handleSyncResponse(new JSONObject().put("code", response.code).put("message", response.message)
                    .put("data", response.data).toString());
        } catch (Exception e) {
            e.getMessage();
        }
        if (kind == 1 && MessageSync.running) MessageSync.mainHandler.postDelayed(new MediaTaskRunnable(2), 5000L);
    }
}
