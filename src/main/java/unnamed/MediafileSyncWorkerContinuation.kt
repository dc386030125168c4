/*
 * Keeps the state of a suspended MediafileSyncWorker.doWork call and resumes it by calling doWork
 * again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.MediafileSyncWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MediafileSyncWorkerContinuation(@JvmField val worker: MediafileSyncWorker, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    @JvmField
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption rather than a first entry.
        this.label = this.label or Int.MIN_VALUE
        return worker.doWork(this)
    }
}
