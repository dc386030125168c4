/*
 * Debounces autocomplete filtering. Each request starts a coroutine that cancels the one before
 * it, waits filteringDelay, then runs the normal filtering. The scope lives only while the view is
 * attached to a window, so calls made before attaching or after detaching do nothing.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.us.places

import android.content.Context
import android.util.AttributeSet
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class DelayedAutoCompleteTextView(
    context: Context,
    attributeSet: AttributeSet?) : AppCompatAutoCompleteTextView(context, attributeSet) {

    var filteringDelay: Long = 0
    private val pendingRequest = AtomicReference<Job?>(null)
    private var scope: CoroutineScope? = null

    /**
     * A negative [filteringDelay] disables filtering.
     */
    override fun performFiltering(sequence: CharSequence?, keyCode: Int) {
        if (filteringDelay < 0) {
            return
        }
        scope?.launch {
            // Main.immediate runs this swap at once when the call comes from the main thread. A
            // newer keystroke therefore cancels the pending delay, and only the last text gets
            // filtered.
            pendingRequest.getAndSet(coroutineContext[Job])?.cancel()
            delay(filteringDelay)
            super.performFiltering(sequence, 0)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh scope is made on each attach because detaching cancels and drops the old one.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }
}
