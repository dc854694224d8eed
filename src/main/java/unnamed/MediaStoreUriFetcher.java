/*
 * Loads a media store uri by first building a delegate DataFetcher and then handing the load,
 * cancel and cleanup calls to it. On legacy external storage, the entry's file path is read from
 * the media store and passed to the file factory. Otherwise the uri itself goes to the stream
 * factory, upgraded to the original-file uri when media location access is granted. The delegate
 * is created inside loadData, so cancel and cleanup have nothing to forward to before then.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

/** Fetches data from a uri pointing to a media store entry. */
public final class MediaStoreUriFetcher implements DataFetcher {
  /**
   * Only the data column is queried, since it holds the file path used on the legacy branch.
   */
  public static final String[] PROJECTION = new String[] {MediaStore.Images.ImageColumns.DATA};
  public final Context context;
  public final ResourceDecoder2 fileFetcherFactory;
  public final ResourceDecoder2 streamFetcherFactory;
  public final Uri uri;
  public final int height;
  public final int width;
  public final DecodeOptions options;
  public final Class<?> dataClass;
  public volatile DataFetcher delegate;
  public volatile boolean cancelled;

  public MediaStoreUriFetcher(
          Context context,
          ResourceDecoder2 fileFetcherFactory,
          ResourceDecoder2 streamFetcherFactory,
          Uri uri,
          int width,
          int height,
          DecodeOptions options,
          Class<?> dataClass) {
    // Keeps the application context rather than the one passed in, so the fetcher does not hold a
    // shorter-lived context.
    this.context = context.getApplicationContext();
    this.fileFetcherFactory = fileFetcherFactory;
    this.streamFetcherFactory = streamFetcherFactory;
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.options = options;
    this.dataClass = dataClass;
  }

  @Override
  public Class<?> getDataClass() {
    return dataClass;
  }

  @Override
  public void loadData(Priority priority, ResultCallback2 callback) {
    try {
      DataFetcher result = buildFetcher();
      if (result == null) {
        callback.onError2(
                new IllegalArgumentException("Failed to build fetcher for: " + uri));
      } else {
        // Assigning delegate before reading cancelled closes a race with cancel: a cancel that
        // came earlier is seen here and forwarded, and one that comes later finds delegate already
        // set.
        delegate = result;
        if (cancelled) {
          cancel();
        } else {
          result.loadData(priority, callback);
        }
      }
    } catch (FileNotFoundException e) {
      callback.onError2(e);
    }
  }

  public final DataFetcher buildFetcher() throws FileNotFoundException {
    LoadData result;
    if (Environment.isExternalStorageLegacy()) {
      String path;
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(uri, PROJECTION, null /*selection */, null /*selectionArgs*/,
                null /*sortOrder*/);
        // An absent cursor and an empty result both mean the entry was not found, and the error
        // surfaces through loadData as onError2.
        if (cursor != null && cursor.moveToFirst()) {
          path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
        } else {
          throw new FileNotFoundException(
                  "Failed to media store entry for: " + uri);
        }
        if (TextUtils.isEmpty(path)) {
          throw new FileNotFoundException(
                  "File path was empty in media store for: " + uri);
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
      File file = new File(path);
      result = fileFetcherFactory.decode(file, width, height, options);
    } else {
      // Picker image uris are passed through unchanged and never get setRequireOriginal.
      if (MediaStoreUtil.isMediaStoreImageUri(uri) && uri.getPathSegments().contains("picker")) {
        result = streamFetcherFactory.decode(uri, width, height, options);
      } else {
        Uri normalizedArtUri;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
          normalizedArtUri = MediaStore.setRequireOriginal(uri);
        } else {
          normalizedArtUri = uri;
        }
        result = streamFetcherFactory.decode(normalizedArtUri, width, height, options);
      }
    }
    // A factory returning null leads loadData to report an IllegalArgumentException.
    return result != null ? result.fetcher : null;
  }

  @Override
  public void cancel() {
    cancelled = true;
    DataFetcher local = delegate;
    if (local != null) {
      local.cancel();
    }
  }

  @Override
  public int getDataSource() {
    return 1;
  }

  @Override
  public void cleanup() {
    DataFetcher local = delegate;
    if (local != null) {
      local.cleanup();
    }
  }
}
