/*
 * Builds load data for content URIs in three modes: 0 fetches any content URI directly, 1 serves
 * image thumbnails for URIs whose path has no "video" segment, and 2 serves video thumbnails for
 * URIs whose path has one. handles() picks the URIs a mode accepts. buildLoadData() keys its
 * result by an ObjectKey of the URI and returns null when a thumbnail mode can't serve the
 * requested size or options.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class MediaUriLoaderFactory implements DataLoader {

    public final Context context;
    public final int mode;

    public MediaUriLoaderFactory(Context context, int i) {
        this.mode = i;
        // Modes 1 and 2 keep the application context; every other mode keeps the context as passed
        // in.
        switch (i) {
            case 1:
            case 2:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.mode) {
            case 0:
                return SharedUtils.isContentUri((Uri) obj);
            case 1:
                Uri uri = (Uri) obj;
                return SharedUtils.isContentUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri uri2 = (Uri) obj;
                return SharedUtils.isContentUri(uri2) && uri2.getPathSegments().contains("video");
        }
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, DecodeOptions options) {
        switch (this.mode) {
            // Mode 0 ignores width, height and options.
            case 0:
                Uri uri = (Uri) obj;
                ObjectKey objectKey = new ObjectKey(uri);
                Object dataProjection = UriDataFetcher.DATA_PROJECTION;
                return new LoadData(objectKey, new UriDataFetcher(0, this.context, uri));
            case 1:
                Uri uri2 = (Uri) obj;
                LoadData loadData;
                // Thumbnails are only served for requests of at most 512x384.
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    ObjectKey objectKey1 = new ObjectKey(uri2);
                    Object thumbProjection = MediaThumbnailResolver.projection;
                    loadData = new LoadData(objectKey1, FileFetcher.build(this.context, uri2, new MediaThumbnailResolver(this.context.getContentResolver())));
                } else {
                    loadData = null;
                }
                return loadData;
            default:
                Uri uri3 = (Uri) obj;
                // Example: a 512x384 request passes this check, while 513x384 or any dimension
                // equal to Integer.MIN_VALUE returns null.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                }
                Long l = (Long) options.get(DecodeKeys.FRAME_TIME_KEY);
                // The frame-time option must be present and exactly -1; a missing value or any
                // other time yields null.
                if (l == null || l.longValue() != -1) {
                    return null;
                }
                ObjectKey objectKey2 = new ObjectKey(uri3);
                Object videoProjection = VideoThumbnailResolver.projection;
                return new LoadData(objectKey2, FileFetcher.build(this.context, uri3, new VideoThumbnailResolver(this.context.getContentResolver())));
        }
    }
}
