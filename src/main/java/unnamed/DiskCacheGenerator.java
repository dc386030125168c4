/*
 * Searches the disk cache for an already transformed resource and starts loading the first hit.
 * isRunning finds the resource classes that the model can reach, caching them per model, resource
 * and transcode class triple. It then walks each source key with each resource class, builds a
 * CacheEntryKey and looks it up in the disk cache. On a hit it tries the file's model loaders
 * until one yields load data with a load path, and starts that fetcher with this object as
 * callback. The indices live in fields, so each call resumes where the last one stopped. The fetch
 * callbacks report to GeneratorCallback with origin RESOURCE_DISK_CACHE.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DiskCacheGenerator implements CacheGenerator, FetchCallback {
    public final GeneratorCallback callback;
    public DigestKey currentKey;
    public File cacheFile;
    /**
     * Starts at -1 so the first increment selects resource class 0.
     */
    public int loadPathIndex = -1;
    public final DecodeSession helper;
    public CacheEntryKey cacheKey;
    /**
     * Volatile so that cancel, possibly on another thread, sees the latest request written by
     * isRunning.
     */
    public volatile LoadRequest loadData;
    public List modelLoaders;
    public int modelLoaderIndex;
    /**
     * Index into the helper's cacheKeys list, moved forward once all resource classes for the
     * current key are used up.
     */
    public int sourceIndex;

    public DiskCacheGenerator(DecodeSession decodeHelper, GeneratorCallback callback) {
        this.helper = decodeHelper;
        this.callback = callback;
    }

    @Override
    public final boolean isRunning() {
        // With no source keys there is nothing to look up, so the result is false.
        ArrayList listA = this.helper.cacheKeys();
        boolean z = false;
        if (listA.isEmpty()) {
            return false;
        }
        DecodeSession decodeHelper = this.helper;
        RegistryHolder registryHolder = decodeHelper.context.registry();
        Class cls = decodeHelper.model.getClass();
        Class cls2 = decodeHelper.resourceClass;
        Class cls3 = decodeHelper.transcodeClass;
        TaggedHolder2 taggedHolder2 = registryHolder.resourceClassCache;
        // reuse a pooled lookup key when one is available
        ClassTripleKey andSet = (ClassTripleKey) ((AtomicReference) taggedHolder2.first).getAndSet(null);
        if (andSet == null) {
            andSet = new ClassTripleKey(cls, cls2, cls3);
        } else {
            andSet.first = cls;
            andSet.second = cls2;
            andSet.third = cls3;
        }
        List cached;
        // Only the caller that took the pooled key holds it at a time, because getAndSet left null
        // behind. It is returned after the lookup so later lookups can reuse it.
        synchronized ((LookupMap) taggedHolder2.second) {
            cached = (List) ((LookupMap) taggedHolder2.second).get(andSet);
        }
        ((AtomicReference) taggedHolder2.first).set(andSet);
        List list = cached;
        // On a cache miss the list is built as follows. For each model class the loader registry
        // supports, take each resource class decodable to resourceClass and keep it if a
        // transcoder to transcodeClass exists and it is not already listed. The stored key is a
        // new object because the pooled key is mutated by later lookups.
        if (list == null) {
            ArrayList arrayList = new ArrayList();
            TaggedHolder2 taggedHolder22 = registryHolder.loaderRegistry;
            ArrayList supportedTypes;
            synchronized (taggedHolder22) {
                supportedTypes = ((SharedHelper) taggedHolder22.first).getSupportedTypes(cls);
            }
            for (Class modelClass : (ArrayList<Class>) supportedTypes) {
                for (Class cls4 : (ArrayList<Class>) registryHolder.decoderRegistry.resourceClassesFor(modelClass, cls2)) {
                    if (!registryHolder.transcoderRegistry.transcodersFor(cls4, cls3).isEmpty() && !arrayList.contains(cls4)) {
                        arrayList.add(cls4);
                    }
                }
            }
            TaggedHolder2 taggedHolder23 = registryHolder.resourceClassCache;
            List listUnmodifiableList = Collections.unmodifiableList(arrayList);
            synchronized (((LookupMap) taggedHolder23.second)) {
                ((LookupMap) taggedHolder23.second).put(new ClassTripleKey(cls, cls2, cls3), listUnmodifiableList);
            }
            list = arrayList;
        }
        // No usable resource class: a File transcode target simply yields false, and any other
        // target throws.
        if (list.isEmpty()) {
            if (File.class.equals(this.helper.transcodeClass)) {
                return false;
            }
            throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.helper.model.getClass()) + " to " + this.helper.transcodeClass);
        }
        while (true) {
            List list2 = this.modelLoaders;
            // Moves to the next (source, class) pair when there are no loaders left. Example with
            // 2 keys and 3 classes: pairs run (0,0) (0,1) (0,2) (1,0) (1,1) (1,2), and the next
            // step sets sourceIndex to 2 and returns false.
            if (list2 == null || this.modelLoaderIndex >= list2.size()) {
                int i = this.loadPathIndex + 1;
                this.loadPathIndex = i;
                if (i >= list.size()) {
                    int i2 = this.sourceIndex + 1;
                    this.sourceIndex = i2;
                    if (i2 >= listA.size()) {
                        return false;
                    }
                    this.loadPathIndex = 0;
                }
                DigestKey key = (DigestKey) listA.get(this.sourceIndex);
                Class cls5 = (Class) list.get(this.loadPathIndex);
                DigestBuilder transformation = this.helper.transformationFor(cls5);
                DecodeSession decodeHelper2 = this.helper;
                this.cacheKey = new CacheEntryKey(decodeHelper2.context.arrayPool, key, decodeHelper2.signature, decodeHelper2.width, decodeHelper2.height, transformation, cls5, decodeHelper2.options);
                File fileA = decodeHelper2.diskCacheProvider.getDiskCache().get(this.cacheKey);
                this.cacheFile = fileA;
                // A miss leaves modelLoaders and its index unchanged. The exhausted list fails the
                // check above, so the loop goes on to the next pair.
                if (fileA != null) {
                    this.currentKey = key;
                    this.modelLoaders = this.helper.context.registry().getModelLoaders(fileA);
                    this.modelLoaderIndex = 0;
                }
            } else {
                // Loaders are tried in order, and the index is advanced before each use so a
                // rejected loader is not tried again. If every loader for this file fails, the
                // result is false; the next call then continues with the next pair.
                this.loadData = null;
                while (!z && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List list3 = this.modelLoaders;
                    int i3 = this.modelLoaderIndex;
                    this.modelLoaderIndex = i3 + 1;
                    FileLoader modelLoader = (FileLoader) list3.get(i3);
                    File file = this.cacheFile;
                    DecodeSession decodeHelper4 = this.helper;
                    this.loadData = modelLoader.buildData(file, decodeHelper4.width, decodeHelper4.height, decodeHelper4.options);
                    if (this.loadData != null && this.helper.loadPathFor(this.loadData.fetcher.dataClass()) != null) {
                        this.loadData.fetcher.load(this.helper.priority, this);
                        z = true;
                    }
                }
                return z;
            }
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        // Reports currentKey, the source key of the cache hit, together with the fetcher and the
        // CacheEntryKey that was found.
        this.callback.onReady(this.currentKey, obj, this.loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE, this.cacheKey);
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        this.callback.onFailed(this.cacheKey, exc, this.loadData.fetcher, DataOrigin.RESOURCE_DISK_CACHE);
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once into a local, so the null check and the cancel call act on
        // the same request.
        LoadRequest request = this.loadData;
        if (request != null) {
            request.fetcher.cancel();
        }
    }

}
