/*
 * Glide LocalUriFetcher that opens a content URI for reading through the ContentResolver. It hands
 * back either the AssetFileDescriptor itself or the ParcelFileDescriptor inside it, depending on
 * the variant fixed at construction.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * variant 0 yields AssetFileDescriptor and any other value ParcelFileDescriptor. loadResource,
 * getDataClass and close must agree on that split.
 */
public final class FileDescriptorFetcher extends LocalUriFetcher {
    /**
     * Read by all three overrides; because it is final, the class a fetcher reports cannot change
     * between loading and closing.
     */
    public final int variant;

    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri, int variant) {
        super(contentResolver, uri);
        this.variant = variant;
    }

    /**
     * Both branches open in mode "r", so the descriptors are read-only. A null result from the
     * resolver becomes a FileNotFoundException naming the URI, so a null data object is never
     * returned.
     */
    @Override
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        switch (this.variant) {
            case 0:
                AssetFileDescriptor assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (assetFileDescriptor != null) {
                    return assetFileDescriptor;
                }
                throw new FileNotFoundException(StringHelper.concatUri("FileDescriptor is null for: ", uri));
            default:
                AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(uri, "r");
                if (fd != null) {
                    // Only the parcel descriptor is returned, and close later closes that one.
                    return fd.getParcelFileDescriptor();
                }
                throw new FileNotFoundException(StringHelper.concatUri("FileDescriptor is null for: ", uri));
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.variant) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void close(Object data) throws IOException {
        // The cast must match what loadResource returned for this variant; a mismatch would throw
        // ClassCastException here instead of closing the descriptor.
        switch (this.variant) {
            case 0:
                ((AssetFileDescriptor) data).close();
                return;
            default:
                ((ParcelFileDescriptor) data).close();
                return;
        }
    }
}
