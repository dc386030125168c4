/*
 * Stops the request queue when destroyed and, on request, empties the queue's disk cache before
 * sending one uncached request to a URL built from a template.
 */
package unnamed;

import java.io.File;

public final class CacheClearer implements PlaybackStateListener {
    public RequestQueue requestQueue;

    @Override
    public final void onDestroy() {
        requestQueue.stop();
    }

    public final void clearCacheAndRetry(String message, int reason) {
        Cache2 cache = requestQueue.cache;
        // Locking the cache object keeps the file deletion, the entry map clear and the size reset
        // together for other code that locks it.
        synchronized (cache) {
            File[] files = cache.rootDirectorySupplier.get().listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            cache.entries.clear();
            cache.totalSize = 0L;
            RequestLog.debug("Cache cleared.");
        }
        // For example, reason 3 turns "...?r=[REASON]" into "...?r=3".
        String url = message.replace("[REASON]", String.valueOf(reason));
        RequestQueue queue = this.requestQueue;
        Request2 request = new SimpleRequest(url, new ErrorLog(), new ErrorLog());
        request.setShouldCache(false);
        queue.add(request);
    }
}
