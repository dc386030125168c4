/*
 * Completion listener that resumes the continuation stored in value with a Play services task's
 * result or error.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.Result
import kotlin.coroutines.Continuation

/**
 * Resumes the held continuation with a Play services task's result or failure (TaggedHolder's
 * former task listener role).
 */
class TaskResumeListener : OnCompleteListener<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val continuation = this.value as Continuation<Any?>
        // Only a successful task reads task.result, which the task would not give for a failed or
        // cancelled run.
        if (successful) {
            continuation.resumeWith(Result.success(task.result))
            return
        }
        val exception: Exception? = task.exception
        // A task that ended without success and without an exception, as a cancelled one does,
        // still resumes the caller, with a CancellationException as the failure.
        val cause: Exception = exception ?: CancellationException()
        continuation.resumeWith(Result.failure(cause))
    }
}
