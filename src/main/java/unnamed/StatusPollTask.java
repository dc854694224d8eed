/*
 * Self-rescheduling polling task. Kind 0 starts a chat poll on a new thread every 5 seconds
 * through MessageSync.mainHandler, and kind 1 starts a group-watch thread every 10 seconds through
 * retryHandler. Each run goes ahead only while its own flag and MessageSync.running are both set,
 * and it clears its flag when no token is present.
 */
package unnamed;

public final class StatusPollTask implements Runnable {
    public final int kind;

    public StatusPollTask(int kind) {
        this.kind = kind;
    }

    private final void noop() {}

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (MessageSync.syncing && MessageSync.running) {
                    String token = MessageSync.token;
                    if (token == null) {
                        boolean running = MessageSync.running;
                        MessageSync.syncing = false;
                    } else {
                        new Thread(new ChatPollRunnable(token, 2)).start();
                        // Reposting this same instance keeps the loop going; it stops at the first
                        // run where a flag is off or the token is null.
                        MessageSync.mainHandler.postDelayed(this, 5000L);
                    }
                }
                return;
            case 1:
                if (MessageSync.retryScheduled && MessageSync.running) {
                    String token = MessageSync.token;
                    if (token == null) {
                        boolean running = MessageSync.running;
                        MessageSync.retryScheduled = false;
                    } else {
                        boolean running = MessageSync.running;
                        Intrinsics.startThread(23, "group-watch", new CallAction(token, 3));
                        MessageSync.retryHandler.postDelayed(this, 10000L);
                    }
                }
                return;
            default:
                return;
        }
    }
}
