/*
 * Merges several loaders into one. handles() is true when any member loader accepts the model.
 * decode() asks every loader that accepts the model and gathers each returned fetcher. It wraps
 * those fetchers in one MultiDataFetcher that shares listPool, or returns null when no loader
 * produced data.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class MultiModelLoader implements ResourceDecoder2 {

    public final ArrayList loaders;
    public final Pools.Pool listPool;

    public MultiModelLoader(ArrayList arrayList, FactoryPool factoryPool) {
        this.loaders = arrayList;
        this.listPool = factoryPool;
    }

    @Override // unnamed.ResourceDecoder2
    public final boolean handles(Object obj) {
        Iterator it = this.loaders.iterator();
        while (it.hasNext()) {
            if (((ResourceDecoder2) it.next()).handles(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ResourceDecoder2
    public final LoadData decode(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        CacheKey2 sourceKey = null;
        ArrayList arrayList = this.loaders;
        int size = arrayList.size();
        ArrayList fetchers = new ArrayList(size);
        for (int i3 = 0; i3 < size; i3++) {
            ResourceDecoder2 modelLoader = (ResourceDecoder2) arrayList.get(i3);
            LoadData loadData;
            // A loader is decoded only after handles() accepts the model. A later success
            // overwrites sourceKey, so the key comes from the last loader that returned data,
            // while all fetchers are kept in loader order.
            if (modelLoader.handles(obj) && (loadData = modelLoader.decode(obj, i, i2, decodeOptions)) != null) {
                sourceKey = loadData.sourceKey;
                fetchers.add(loadData.fetcher);
            }
        }
        // This covers zero loaders as well as every loader declining or returning null. For
        // example, two loaders that both return null leave fetchers empty, so the result is null
        // and no combined fetcher is built.
        if (fetchers.isEmpty() || sourceKey == null) {
            return null;
        }
        return new LoadData(sourceKey, new MultiDataFetcher(fetchers, this.listPool));
    }

    @Override
    public final String toString() {
        return "MultiModelLoader{modelLoaders=" + Arrays.toString(this.loaders.toArray()) + '}';
    }
}
