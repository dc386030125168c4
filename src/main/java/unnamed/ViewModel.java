package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base view model that can hold closeables, which are closed when it is cleared.
 */
public abstract class ViewModel {

    @Nullable
    private final CloseableStore impl = new CloseableStore();

    /**
     * Called when the ViewModel is no longer used and will be destroyed.
     */
    public void onCleared() {
    }

    public final void clear$lifecycle_viewmodel() {
        CloseableStore savedIpl = this.impl;
        // impl is final and set at construction, so it is never null and only the closed flag
        // gates clearing.
        if (savedIpl != null && !savedIpl.closed) {
            // closed is set before the lock is taken; from then on, a keyed add closes its
            // argument at once and does not store it.
            savedIpl.closed = true;
            synchronized (savedIpl.lock) {
                // Keyed closeables are closed but stay in the map, while extras are closed and
                // then emptied.
                for (AutoCloseable closeable : (Collection<AutoCloseable>) savedIpl.closeables.values()) {
                    CloseableStore.closeQuietly(closeable);
                }
                Iterator iterator = savedIpl.extras.iterator();
                while (iterator.hasNext()) {
                    AutoCloseable element = (AutoCloseable) iterator.next();
                    CloseableStore.closeQuietly(element);
                }
                savedIpl.extras.clear();
                Unit unit = Unit.INSTANCE;
            }
        }
        // onCleared runs on every call, even when the store was already closed.
        onCleared();
    }

    /**
     * Add a new [AutoCloseable] field into ViewModel. After the view model has been cleared, the
     * [AutoCloseable] instances will be closed.
     *
     * @param closeable object to close when the view model is closed.
     */
    public void addCloseable(@NotNull AutoCloseable closeable) {
        closeable.getClass();
        CloseableStore savedIpl = this.impl;
        if (savedIpl != null) {
            savedIpl.addCloseable(closeable);
        }
    }

    @Deprecated
    public void addCloseable(Closeable closeable) {
        closeable.getClass();
        CloseableStore savedIpl = this.impl;
        if (savedIpl != null) {
            savedIpl.addCloseable(closeable);
        }
    }

    @Nullable
    public final <T extends AutoCloseable> T getCloseable(@NotNull String key) {
        key.getClass();
        CloseableStore savedIpl = this.impl;
        AutoCloseable versus = null;
        if (savedIpl != null) {
            synchronized (savedIpl.lock) {
                versus = (AutoCloseable) savedIpl.closeables.get(key);
            }
            return (T) versus;
        }
        return null;
    }

    /**
     * Add this [AutoCloseable] tagged with a String key to the set of closeables.
     * If a closeable with the same key is already present, the previous one is closed.
     * If the view model is already cleared then the new closeable will be closed immediately.
     *
     * @param key The key to identify the AutoCloseable.
     * @param closeable The object to close.
     */
    public final void addCloseable(@NotNull String key, @NotNull AutoCloseable closeable) {
        AutoCloseable previous;

        key.getClass();
        closeable.getClass();
        CloseableStore savedIpl = this.impl;

        if (savedIpl != null) {
            // After clearing, a new keyed closeable is closed immediately and never stored.
            if (savedIpl.closed) {
                CloseableStore.closeQuietly(closeable);
            } else {
                synchronized (savedIpl.lock) {
                    // put returns the closeable replaced under the same key, or null for a new
                    // key; it is closed after the lock is released.
                    previous = (AutoCloseable) savedIpl.closeables.put(key, closeable);
                }
                CloseableStore.closeQuietly(previous);
            }
        }
    }

}
