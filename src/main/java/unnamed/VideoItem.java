package unnamed;

import android.net.Uri;

/**
 * A video picked for a new post (CreatePostActivity.pendingItems): its size and length, the upload
 * progress (-1 until the upload reports, then 0-100) or failure, and the uploaded url and cover.
 */
public final class VideoItem {
    public final Uri uri;
    public int seconds;
    public int width;
    public int height;
    public int progress = -1;
    public boolean failed;
    public String url;
    public String cover;

    public VideoItem(Uri uri) {
        this.uri = uri;
    }
}
