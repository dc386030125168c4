/*
 * A continuation that records a result and re-enters PhotoEditActivity.saveEditedPhoto for its
 * activity.
 */
package unnamed

import com.fenvetix.photo.photoedit.PhotoEditActivity
import kotlin.Result
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PhotoEditContinuation(
    val activity: PhotoEditActivity,
    continuation: ContinuationImpl?,
) : ContinuationImpl(continuation) {
    var result: Result<Any?>? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit and keeps the low bits: label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        // The null second argument and this continuation are passed back with the same activity.
        return PhotoEditActivity.saveEditedPhoto(activity, null, this)
    }
}
