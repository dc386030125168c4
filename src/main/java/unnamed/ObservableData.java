/*
 * Holds a value like ObservableBase and links extra sources to it. Each source added with
 * addObserver is wrapped with its observer in a VersionGuardObserver and kept in mObservers.
 * onActive and onInactive pass the change on to each stored source, telling it to start or stop
 * feeding its wrapper.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class ObservableData extends ObservableBase {

    public EmptyState mObservers;

    public ObservableData() {
        mObservers = new EmptyState();
    }

    public ObservableData(Object value) {
        super(value);
        mObservers = new EmptyState();
    }

    @Override
    public void onActive() {
        Iterator iterator = mObservers.iterator();
        while (iterator.hasNext()) {
            VersionGuardObserver observer = (VersionGuardObserver) ((Map.Entry) iterator.next()).getValue();
            observer.source.notifyActive(observer);
        }
    }

    @Override
    public void onInactive() {
        Iterator iterator = mObservers.iterator();
        while (iterator.hasNext()) {
            VersionGuardObserver observer = (VersionGuardObserver) ((Map.Entry) iterator.next()).getValue();
            observer.source.notifyInactive(observer);
        }
    }

    public final void addObserver(ApiError source, Observer observer) {
        VersionGuardObserver wrapper = new VersionGuardObserver(source, observer);
        // putIfAbsent keys by source, so each source maps to one wrapper. Adding it again with the
        // same observer does nothing; adding it with a different observer reaches Checks.fail.
        VersionGuardObserver existing = (VersionGuardObserver) mObservers.putIfAbsent(source, wrapper);
        if (existing != null && existing.observer != observer) {
            Checks.fail("This source was already added with the different observer");
            return;
        }
        if (existing != null) {
            return;
        }
        // A source added while activeCount is above zero is started at once instead of waiting for
        // the next onActive.
        if (activeCount > 0) {
            source.notifyActive(wrapper);
        }
    }
}
