/*
 * Holds the per-request state of an image load: model, size, options, target classes,
 * transformations and the shared component registry. From that state it derives the lists and
 * lookups a decode step needs. getLoadData asks each model loader for LoadData once and caches the
 * result, and getCacheKeys builds on that list, so the request fields must be set before the first
 * call to either. getLoadPath and getSourceEncoder search the registries in registration order,
 * and getLoadPath records both found paths and misses in a shared cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DecodeHelper {
    public DecodeOptions options;
    public Class transcodeClass;
    public boolean isTransformationRequired;
    public Object model;
    public Class resourceClass;
    public CacheKey2 sourceKey;
    public int width;
    public int height;
    public Priority priority;
    public EventTypeFilter decodeOptions;
    public Map transformations;
    public ImageContext glideContext;
    public LazyDiskCache signature;
    public final ArrayList loadData = new ArrayList();
    public boolean loadDataComputed;
    public final ArrayList cacheKeys = new ArrayList();
    public boolean cacheKeysComputed;
    public boolean hasLoaded;

    /**
     * Collects each distinct key across all LoadData in first-seen order: a LoadData's sourceKey,
     * then its alternateKeys, then the next LoadData. Duplicates are detected with contains, so
     * this relies on the keys' equals.
     */
    public final ArrayList getCacheKeys() {
        List list;
        if (!this.cacheKeysComputed) {
            this.cacheKeysComputed = true;
            this.cacheKeys.clear();
            List loadData = getLoadData();
            int size = loadData.size();
            for (int i = 0; i < size; i++) {
                LoadData loadData2 = (LoadData) loadData.get(i);
                CacheKey2 cacheKey2 = loadData2.sourceKey;
                list = loadData2.alternateKeys;
                if (!this.cacheKeys.contains(cacheKey2)) {
                    this.cacheKeys.add(loadData2.sourceKey);
                }
                for (int i2 = 0; i2 < list.size(); i2++) {
                    if (!this.cacheKeys.contains(list.get(i2))) {
                        this.cacheKeys.add(list.get(i2));
                    }
                }
            }
        }
        return this.cacheKeys;
    }

    /**
     * Tries an exact class match first, then the first entry whose key is cls or a supertype of
     * it, in the map's iteration order.
     */
    public final ResourceTransformer getTransformation(Class cls) {
        ResourceTransformer resourceTransformer = (ResourceTransformer) this.transformations.get(cls);
        if (resourceTransformer == null) {
            // Fall back to a transformation registered for a supertype
            Iterator it = this.transformations.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (((Class) entry.getKey()).isAssignableFrom(cls)) {
                    resourceTransformer = (ResourceTransformer) entry.getValue();
                    break;
                }
            }
        }
        if (resourceTransformer == null) {
            // Throws only when no transformations are registered at all and one is required; an
            // unmatched class in a non-empty map gets EmptyTransformation.INSTANCE.
            if (this.transformations.isEmpty() && this.isTransformationRequired) {
                throw new IllegalArgumentException("Missing transformation for " + cls + ". If you wish to ignore unknown resource types, use the optional transformation methods.");
            }
            return EmptyTransformation.INSTANCE;
        }
        return resourceTransformer;
    }

    /**
     * Scans encoders in registration order under the registry lock and returns the first whose
     * data class is obj's class or a supertype of it. obj must be non-null because its class is
     * read.
     */
    public final FileEncoder getSourceEncoder(Object obj) {
        TypeHandlerRegistry typeHandlerRegistry = this.glideContext.getComponent().encoderRegistry;
        Class<?> cls = obj.getClass();
        FileEncoder fileEncoder = null;
        synchronized (typeHandlerRegistry) {
            Iterator it = typeHandlerRegistry.handlers.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                EncoderEntry encoderEntry = (EncoderEntry) it.next();
                if (encoderEntry.dataClass.isAssignableFrom(cls)) {
                    fileEncoder = encoderEntry.encoder;
                    break;
                }
            }
        }
        if (fileEncoder != null) {
            return fileEncoder;
        }
        throw new MissingEncoderException("Failed to find source encoder for data class: " + String.valueOf(obj.getClass()));
    }

    /**
     * Finds or builds the LoadPath from data class cls through resourceClass to transcodeClass,
     * and returns null when no decode path exists for that combination.
     */
    public final LoadPath getLoadPath(Class cls) {
        ComponentRegistry component = this.glideContext.getComponent();
        Class cls2 = this.resourceClass;
        Class cls3 = this.transcodeClass;
        TypeCache typeCache = component.loadPathCache;
        // Borrows a spare key from lastValue so lookups usually avoid allocating; getAndSet(null)
        // stops two threads from filling the same key object at once.
        MultiClassKey multiClassKey = (MultiClassKey) typeCache.lastValue.getAndSet(null);
        if (multiClassKey == null) {
            multiClassKey = new MultiClassKey();
        }
        multiClassKey.first = cls;
        multiClassKey.second = cls2;
        multiClassKey.third = cls3;
        LoadPath cachedPath;
        synchronized (typeCache.cache) {
            cachedPath = (LoadPath) typeCache.cache.get(multiClassKey);
        }
        // The borrowed key goes back for reuse and may be overwritten by the next lookup, which is
        // why the put below builds a fresh key.
        typeCache.lastValue.set(multiClassKey);
        // ANY_TYPE marks a combination already found to have no path, so null is returned without
        // repeating the search.
        if (TypeCache.ANY_TYPE.equals(cachedPath)) {
            return null;
        }
        if (cachedPath == null) {
            ArrayList arrayList = new ArrayList();
            // Each class the decoder registry returns for cls and resourceClass is paired with
            // each class the transcoder registry returns for it and transcodeClass; every pair
            // adds one DecodePath.
            ArrayList collectMatchingTargets = component.decoderRegistry.collectMatchingTargets(cls, cls2);
            int size = collectMatchingTargets.size();
            int i = 0;
            while (i < size) {
                Class cls4 = (Class) collectMatchingTargets.get(i);
                i++;
                ArrayList collectTargets = component.transcoderRegistry.collectTargets(cls4, cls3);
                int size2 = collectTargets.size();
                int i2 = 0;
                while (i2 < size2) {
                    Class cls5 = (Class) collectTargets.get(i2);
                    i2++;
                    MixedEventHandler mixedEventHandler = component.decoderRegistry;
                    ArrayList decoders;
                    synchronized (mixedEventHandler) {
                        decoders = new ArrayList();
                        // Decoders are gathered bucket by bucket in bucket-name order. Only those
                        // whose data class accepts cls and whose resource class is cls4 or a
                        // subtype of it are kept.
                        ArrayList bucketNames = (ArrayList) mixedEventHandler.primary;
                        int size3 = bucketNames.size();
                        for (int i3 = 0; i3 < size3; i3++) {
                            String str = (String) bucketNames.get(i3);
                            List list = (List) ((HashMap) mixedEventHandler.secondary).get(str);
                            if (list != null) {
                                for (DecoderEntry decoderEntry : (List<DecoderEntry>) list) {
                                    if (decoderEntry.dataClass.isAssignableFrom(cls) && cls4.isAssignableFrom(decoderEntry.resourceClass)) {
                                        decoders.add(decoderEntry.decoder);
                                    }
                                }
                            }
                        }
                    }
                    TypeHandlerRegistry typeHandlerRegistry = component.transcoderRegistry;
                    ResourceTranscoder transcoder;
                    synchronized (typeHandlerRegistry) {
                        // When cls4 equals cls5 or is a subclass of it, no conversion is needed
                        // and the identity transcoder is used.
                        if (cls5.isAssignableFrom(cls4)) {
                            transcoder = MediaImageHelper.IDENTITY;
                        } else {
                            ArrayList handlers = typeHandlerRegistry.handlers;
                            int size3 = handlers.size();
                            int i3 = 0;
                            while (true) {
                                if (i3 >= size3) {
                                    // Reached after every registered transcoder fails to match,
                                    // which aborts the lookup before anything is cached.
                                    throw new IllegalArgumentException("No transcoder registered to transcode from " + cls4 + " to " + cls5);
                                }
                                ClassTriple classTriple = (ClassTriple) handlers.get(i3);
                                i3++;
                                if (classTriple.implementationClass.isAssignableFrom(cls4) && cls5.isAssignableFrom(classTriple.interfaceClass)) {
                                    transcoder = classTriple.factory;
                                    break;
                                }
                            }
                        }
                    }
                    arrayList.add(new DecodePath(cls, cls4, cls5, decoders, transcoder, component.listPool));
                }
            }
            // An empty path list yields null, which is stored as ANY_TYPE so the next call returns
            // null straight from the cache.
            LoadPath loadPath = !arrayList.isEmpty() ? new LoadPath(cls, cls2, cls3, arrayList, component.listPool) : null;
            TypeCache typeCache2 = component.loadPathCache;
            MultiClassKey multiClassKey2 = new MultiClassKey(cls, cls2, cls3);
            synchronized (typeCache2.cache) {
                typeCache2.cache.put(multiClassKey2, loadPath != null ? loadPath : TypeCache.ANY_TYPE);
            }
            return loadPath;
        }
        return cachedPath;
    }

    /**
     * Runs each model loader for the model with width, height and options and keeps only the
     * non-null LoadData. The list is computed on the first call and the same list is returned
     * afterwards.
     */
    public final ArrayList getLoadData() {
        if (!this.loadDataComputed) {
            this.loadDataComputed = true;
            this.loadData.clear();
            List modelLoaders = this.glideContext.getComponent().getModelLoaders(this.model);
            int size = modelLoaders.size();
            for (int i = 0; i < size; i++) {
                LoadData decode = ((ResourceDecoder2) modelLoaders.get(i)).decode(this.model, this.width, this.height, this.options);
                if (decode != null) {
                    this.loadData.add(decode);
                }
            }
        }
        return this.loadData;
    }
}
