/*
 * Debounces autocomplete filtering: each performFiltering call launches a coroutine on a scope
 * that exists only while the view is attached, cancels any pending filter, then waits
 * filteringDelay milliseconds before running the base filtering. The atomic reference holds at
 * most one pending job, which the coroutines share.
 */
package com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.address.places

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView


import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class DelayedAutoCompleteTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatAutoCompleteTextView(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle) {

    private var scope: CoroutineScope? = null
    private val job = AtomicReference<Deferred<*>?>(null)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope is made on each attach; while the view is detached, scope is null and
        // performFiltering does nothing.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope cancels every pending delayed filter.
        scope?.let { it.cancel() }
        scope = null
    }

    var filteringDelay: Long = 0

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // A negative delay turns filtering off entirely.
        if (filteringDelay < 0L) return
        scope?.launch {
            // Cancel the pending filtering before scheduling a new one
            job.get()?.let { it.cancelAndJoin() }

            coroutineScope {
                val newJob = async(start = CoroutineStart.LAZY) {
                    // Throttle, only start the job after the delay is over
                    delay(filteringDelay)

                    if (isActive) {
                        super@DelayedAutoCompleteTextView.performFiltering(text, 0)
                    }
                }
                // Clears the slot only if it still holds this job, so a newer job is never
                // removed.
                newJob.invokeOnCompletion { job.compareAndSet(newJob, null) }

                // Another launch may have stored its job after the first cancel, so this loop
                // cancels it and retries until the slot is empty; the lazy start keeps the delay
                // from running until await.
                while (!job.compareAndSet(null, newJob)) {
                    job.get()?.let { it.cancelAndJoin() }
                    yield()
                }
                newJob.await()
            }
        }
    }
}
