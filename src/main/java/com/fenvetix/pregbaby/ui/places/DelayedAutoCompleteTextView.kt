/*
 * Delays autocomplete filtering by filteringDelay milliseconds, so only the latest input in a
 * burst reaches the filter. A coroutine scope lives from attach to detach, and filtering requested
 * while the view is detached is dropped. A negative delay disables filtering entirely. Each
 * request cancels the task waiting in pendingTask before it registers its own.
 */
package com.fenvetix.pregbaby.ui.places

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
    @Suppress("MemberVisibilityCanBePrivate")
    var filteringDelay = 0L
    private var scope: CoroutineScope? = null
    private val pendingTask = AtomicReference<Deferred<*>?>()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Main.immediate keeps the superclass filtering on the main thread; SupervisorJob stops
        // one cancelled task from cancelling the scope.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
        scope = null
    }

    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        if (filteringDelay < 0) return
        val scope = scope ?: return
        scope.launch {
            pendingTask.get()?.cancelAndJoin()
            coroutineScope {
                val flag = CoroutineStart.LAZY
                // LAZY start means the delay begins only at await, after the task has been stored
                // in pendingTask.
                val t = async(start = flag) {
                    delay(filteringDelay)
                    if (isActive)
                        // The original keyCode is replaced by 0 here.
                        super@DelayedAutoCompleteTextView.performFiltering(text, 0)
                }
                t.invokeOnCompletion {
                    // Clears the slot only if it still holds this task, so a newer task stays
                    // registered.
                    pendingTask.compareAndSet(t, null)
                }
                // Another request may fill the slot between the earlier cancel and this point;
                // keep cancelling until this task is stored.
                while (!pendingTask.compareAndSet(null, t)) {
                    pendingTask.get()?.cancelAndJoin()
                    yield()
                }
                t.await()
            }
        }
    }
}
