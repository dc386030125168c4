package com.fenvetix.pregbaby.ui.nav.landing.leadgen.us.places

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
    context: Context, attrs: AttributeSet?,
) : AppCompatAutoCompleteTextView(context, attrs, androidx.appcompat.R.attr.autoCompleteTextViewStyle) {
    var filteringDelay = 0L

    // Coroutine scope, active while the view is attached to a window
    private var scope: CoroutineScope? = null

    // Atomic reference to the current active search job
    private val activeJob = AtomicReference<Deferred<Unit>?>(null)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope is made on each attach, since detaching cancels the previous one.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels any pending delayed filtering, so it never runs on a detached view.
        scope?.cancel()
        scope = null
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        // A negative delay turns filtering off entirely, while zero filters without waiting.
        if (filteringDelay < 0) return
        scope?.launch {
            // Cancel the previous job and wait for it
            activeJob.get()?.cancelAndJoin()
            coroutineScope {
                // Start the filtering after specified delay
                val job = async(start = CoroutineStart.LAZY) {
                    delay(filteringDelay)
                    // Skip the filtering if the job was cancelled meanwhile
                    if (isActive) super.performFiltering(text, 0)
                }
                // The clear is conditional so that a newer job already stored is never dropped.
                job.invokeOnCompletion {
                    // Remove the job if it's not replaced
                    activeJob.compareAndSet(job, null)
                }
                // Set this job to current
                while (!activeJob.compareAndSet(null, job)) {
                    // Another job is already running, cancel and wait for it
                    activeJob.get()?.cancelAndJoin()
                    yield() // Prevent busy-looping
                }
                // Await the job completion
                job.await()
            }
        }
    }
}
