package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the rows describing a content URI; the cursor may be null or empty.
 */
public interface ContentQuery {
    Cursor query(Uri uri);
}
