package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url's body as an InputStream over HttpURLConnection, with the given connect and read
 * timeout in milliseconds (Glide's HttpUrlFetcher role).
 */
public final class UrlFetcher implements DataFetcher {
    public final UrlModel url;
    public final int timeout;
    public HttpURLConnection connection;
    public InputStream stream;
    public volatile boolean cancelled;

    public UrlFetcher(UrlModel url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void loadData(Priority priority, ResultCallback2 callback) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(this.url.url).openConnection();
            this.connection = conn;
            conn.setConnectTimeout(this.timeout);
            conn.setReadTimeout(this.timeout);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.connect();
            if (this.cancelled) {
                // A cancelled load hands back no data.
                callback.onSuccess(null);
                return;
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Http request failed with status code: " + code);
            }
            this.stream = conn.getInputStream();
            callback.onSuccess(this.stream);
        } catch (IOException e) {
            callback.onError2(e);
        }
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }

    @Override
    public final void cleanup() {
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException ignored) {
            }
        }
        if (this.connection != null) {
            this.connection.disconnect();
        }
        this.connection = null;
    }

    /** REMOTE's ordinal plus one. */
    @Override
    public final int getDataSource() {
        return 2;
    }
}
