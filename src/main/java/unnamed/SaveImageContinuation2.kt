/*
 * Resumes the suspended PhotoEditorView.a call. invokeSuspend stores the result, sets the sign bit
 * of label and calls a again with this object as the continuation, so the call picks up from the
 * state kept here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for PhotoEditorView.a.
class SaveImageContinuation2(
    val view: PhotoEditorView,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var editorViewRef: PhotoEditorView? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        label = label or Int.MIN_VALUE
        this.result = result
        @Suppress("UNCHECKED_CAST")
        return (PhotoEditorView::a as (PhotoEditorView, Continuation<Any?>) -> Any?)(view, this)
    }
}
