/*
 * A MutableLiveData that hands each value set to at most one observer callback and never replays
 * it on re-subscription. It also tracks a value posted from a background thread before the main
 * thread applies it.
 */
package com.fenvetix.authentication.viewModel;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * Raised by every setValue and cleared by the first wrapped observer that sees it. A lifecycle
     * restart replays the old value with the flag already down, so nothing fires.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final AtomicReference<T> latestValue = new AtomicReference<>();

    // Delivers each set value at most once.
    private void notifyIfPending(Observer<? super T> observer, T value) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @MainThread
    public void call() {
        setValue(null);
    }

    /**
     * Returns the current value, or, when that is null, the last value passed to postValue that
     * setValue has not yet applied. For example, after postValue(m) from a background thread,
     * futureValue gives m before observers get it.
     */
    @Nullable
    public T futureValue() {
        final T value = getValue();
        return value == null ? latestValue.get() : value;
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, t -> notifyIfPending(observer, t));
    }

    @Override
    public void postValue(T value) {
        latestValue.set(value);
        super.postValue(value);
    }

    @Override
    @MainThread
    public void setValue(@Nullable T t) {
        pending.set(true);
        super.setValue(t);
        latestValue.set(null);
    }
}
