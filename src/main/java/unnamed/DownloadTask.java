/*
 * Holds the data for one download: the context, download id, URL, destination and status listener.
 * Everything is set once in the constructor except the active and enabled flags. Both flags start
 * true and stay writable.
 */
package unnamed;

import android.content.Context;

public final class DownloadTask {
    public final String url;
  public final Context context;
   public final long downloadId;
  public final DownloadStatusUpdater listener;
  /**
   * Starts true and is not final, unlike the request fields.
   */
  public boolean active;
    public boolean enabled;
    public final DownloadDestination destination;

    public DownloadTask(
            Context context,
            long downloadId,
            String url,
            DownloadDestination destination,
            DownloadStatusUpdater listener) {
        this.context = context;
        this.downloadId = downloadId;
        this.url = url;
        this.destination = destination;
        this.listener = listener;
        this.active = true;
        this.enabled = true;
    }

    public final Context getContext() {
        return this.context;
    }
}
