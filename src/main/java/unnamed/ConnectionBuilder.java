/*
 * Holds the settings for one connection: a name, okio source and sink, socket, port and listener,
 * with a required task runner.
 */
package unnamed;

import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;

public final class ConnectionBuilder {
    public String connectionName;
    public BufferedSource source;
    public BufferedSink sink;
    public Socket socket;
    public final AppLogger taskRunner;
    public int port;
    /**
     * Defaults to ConfigurableWriter.NO_OP, so the listener is not null unless a caller sets it to
     * null.
     */
    public ConfigurableWriter listener = ConfigurableWriter.NO_OP;

    public ConnectionBuilder(AppLogger appLogger) {
        NullChecks.checkNotNullParameter(appLogger, "taskRunner");
        this.taskRunner = appLogger;
    }
}
