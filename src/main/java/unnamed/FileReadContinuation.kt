/*
 * Holds the paused state of FileBackedStore.read. On resume it stores the result, sets the sign
 * bit of label to mark a resumed call, and re-enters read with itself.
 */
package unnamed

import java.io.FileInputStream
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FileReadContinuation(
    val owner: FileBackedStore<Any?>,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var state: Any? = null
    var inputStream: FileInputStream? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FileBackedStore.read(owner, this)
    }
}
