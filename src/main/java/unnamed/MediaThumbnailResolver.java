/*
 * Looks up an image's thumbnail row by using the last path segment of the given URI as image_id
 * and filtering on kind = 1. The returned cursor holds only the _data column.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaThumbnailResolver implements ContentQuery {
    public static final String[] projection = {"_data"};
    public final ContentResolver resolver;

    public MediaThumbnailResolver(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public Cursor query(Uri uri) {
        return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }
}
