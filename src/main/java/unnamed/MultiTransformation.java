/*
 * Composite transformer that runs a non-empty list of transformers in order, feeding each output
 * into the next and returning the last result. Intermediate results are recycled once they are
 * replaced. Equality, hashing and the disk-cache key all derive from the ordered list, so two
 * chains with the same steps in the same order match.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements ResourceTransformer {
    public final List<ResourceTransformer> transformations;

    public MultiTransformation(ResourceTransformer... transformers) {
        if (transformers.length != 0) {
            // Arrays.asList keeps the caller's order, and that order decides both the output and
            // the cache key.
            this.transformations = Arrays.asList(transformers);
            return;
        }
        throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }

    @Override
    public final Poolable transform(Context context, Poolable resource, int outWidth, int outHeight) {
        Poolable poolable = resource;
        Iterator<ResourceTransformer> it = this.transformations.iterator();
        while (it.hasNext()) {
            Poolable transformed = it.next().transform(context, poolable, outWidth, outHeight);
            // Recycle intermediate results that are neither the input nor the new output
            if (poolable != null && !poolable.equals(resource) && !poolable.equals(transformed)) {
                poolable.recycle();
            }
            poolable = transformed;
        }
        return poolable;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) o).transformations);
        }
        return false;
    }

    public final int hashCode() {
        return this.transformations.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator<ResourceTransformer> it = this.transformations.iterator();
        // Each step writes its own part of the key in chain order, so reordering the steps changes
        // the digest.
        while (it.hasNext()) {
            it.next().updateDiskCacheKey(messageDigest);
        }
    }
}
