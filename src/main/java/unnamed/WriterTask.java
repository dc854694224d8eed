/*
 * Background task on a WebSocket that does its work inside getDelay and returns 0 to run again at
 * once, or -1 otherwise. The constructor chosen fixes the mode.
 */
package unnamed;

import java.io.IOException;

public final class WriterTask extends AbstractTask {
    public final WebSocketImpl writer;
    public final int mode;

    public WriterTask(String threadName, WebSocketImpl ws) {
        super(threadName, true);
        mode = 1;
        writer = ws;
    }

    public WriterTask(WebSocketImpl ws) {
        // The thread name is the socket URL followed by " writer".
        super(ws.url + " writer", true);
        mode = 0;
        writer = ws;
    }

    // Mode 0 writes pending frames and runs again at once while more remain; other modes cancel the socket.
    @Override
    public final long getDelay() {
        if (mode == 0) {
            try {
                return writer.writePending() ? 0L : -1L;
            } catch (IOException e) {
                // A write IOException goes to the socket's error handler with a null second
                // argument, and the task returns -1, as it does when nothing remains to write.
                writer.handleWriteError(e, null);
                return -1L;
            }
        } else {
            WebSocketImpl w = writer;
            w.cancel();
            return -1L;
        }
    }
}
