package com.fenvetix.pregbaby.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes a LiveData (a work's progress, a request's result) until the observer itself unsubscribes. */
object LiveDataUtils {

    /**
     * Calls [onChanged] with each value [liveData] gives while [owner] is active, and with a function
     * that removes this observer (the caller calls it once it has the result it waits for).
     */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T, () -> Unit) -> Unit) {
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                onChanged(value) { liveData.removeObserver(this) }
            }
        }
        liveData.observe(owner, observer)
    }
}
