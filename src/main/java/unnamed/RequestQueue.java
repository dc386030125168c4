/*
 * Queues Request2 objects and runs the threads that serve them. add tags each request with this
 * queue and a sequence number, records it in currentRequests, and puts it on the cache queue or
 * the network queue according to shouldCache. start replaces any running threads with one
 * CacheDispatcher and one NetworkDispatcher per slot. All of them share the two
 * PriorityBlockingQueue instances, the cache and the delivery object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    public final AtomicInteger sequenceNumber = new AtomicInteger();
    /**
     * Holds every added request; access is synchronized on the set itself.
     */
    public final HashSet currentRequests = new HashSet();
    public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue();
    public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();
    public final ArrayList eventListeners = new ArrayList();
    public final ArrayList finishedListeners = new ArrayList();
    public final Cache2 cache;
    public final NodeParser network;
    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers;
    public final StreamFetcher delivery;

    public RequestQueue(Cache2 cache, NodeParser network) {
        // delivery is created around a handler on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        this.delivery = new StreamFetcher(handler);
        this.cache = cache;
        this.network = network;
        // Four slots, all null until start fills them.
        this.networkDispatchers = new NetworkDispatcher[4];
    }

    public final void add(Request2 request) {
        request.setRequestQueue(this);
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }

        // incrementAndGet numbers requests from 1 and keeps the numbers unique even when add runs
        // on several threads.
        request.setSequence(this.sequenceNumber.incrementAndGet());
        request.addMarker("add-to-queue");
        // Runs on every add. If it throws, the request stays in currentRequests but reaches
        // neither queue.
        this.notifyFinishedListeners();
        if (request.shouldCache()) {
            this.cacheQueue.add(request);
        } else {
            this.networkQueue.add(request);
        }
    }

    public final void notifyFinishedListeners() {
        synchronized(this.finishedListeners) {
            Iterator iterator = this.finishedListeners.iterator();
            // Any entry in the list fails the cast to the listener type.
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw new NullPointerException();
                }
                throw new ClassCastException();
            }
        }
    }

    public final void start() {
        // Stopping first keeps a second start from leaving the previous threads running next to
        // the new ones.
        this.stop();
        this.cacheDispatcher = new CacheDispatcher(this.cacheQueue, this.networkQueue, this.cache, this.delivery);
        this.cacheDispatcher.start();

        for (int i = 0; i < this.networkDispatchers.length; ++i) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(this.networkQueue, this.network, this.cache, this.delivery);
            this.networkDispatchers[i] = dispatcher;
            dispatcher.start();
        }

    }

    public final void stop() {
        CacheDispatcher cacheDispatcher = this.cacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.e = true;
            cacheDispatcher.interrupt();
        }

        // Stopped dispatchers stay in the array until the next start overwrites each slot.
        NetworkDispatcher[] dispatchers = this.networkDispatchers;

        for (byte i = 0; i < dispatchers.length; ++i) {
            NetworkDispatcher dispatcher = dispatchers[i];
            if (dispatcher != null) {
                dispatcher.e = true;
                dispatcher.interrupt();
            }
        }

    }
}
