/*
 * Resumes a suspended call to MediafileSyncWorker.uploadPhoto and calls it again with itself as
 * the continuation. Besides result and label, it holds an iterator and a Mediafile, so uploadPhoto
 * can keep them across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.media.MediafileSyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class MediafileSyncContinuation3(
    val owner: MediafileSyncWorker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var mediafile: Mediafile? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the top bit of label and keeps its lower bits.
        this.label = this.label or Integer.MIN_VALUE
        return owner.uploadPhoto(null, this)
    }
}
