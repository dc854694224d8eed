/*
 * Holds a Wrv connection, a stream id, a code and a mode. Each Ipw call runs one of three actions
 * picked by mode: 0 calls mzh.Onr(true, streamId, code), 1 removes streamId from Wbi while holding
 * the connection's lock, and any other value calls mzh.tcd(streamId, code).
 */
package unnamed;

import java.io.IOException;

public final class ConnectionOpTask extends j2e {
    public final int mode;
    public final Wrv connection;
    public final int streamId;
    public final int code;

    public ConnectionOpTask(String str, Wrv connection, int i, int i2, int i3) {
        super(str, true);
        this.mode = i3;
        this.connection = connection;
        this.streamId = i;
        this.code = i2;
    }

    @Override
    public final long Ipw() {
        Wrv http2Connection;
        int i;
        int i2;
        switch (this.mode) {
            case 0:
                http2Connection = this.connection;
                i = this.streamId;
                i2 = this.code;
                try {
                    http2Connection.mzh.Onr(true, i, i2);
                    break;
                } catch (IOException e) {
                    // An IOException from either mzh call is passed to the connection's Ipw with 2
                    // and 2 rather than propagated. The task still returns -1 afterwards, as it
                    // does in every mode.
                    http2Connection.Ipw(2, 2, e);
                    break;
                }
            case 1:
                synchronized (this.connection) {
                    this.connection.Wbi.remove(this.streamId);
                }
                break;
            default:
                http2Connection = this.connection;
                try {
                    i = this.streamId;
                    i2 = this.code;
                    http2Connection.mzh.tcd(i, i2);
                    break;
                } catch (IOException e2) {
                    http2Connection.Ipw(2, 2, e2);
                    break;
                }
        }
        return -1L;
    }
}
