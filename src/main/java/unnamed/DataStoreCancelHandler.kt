/*
 * Fails an update message's ack with the throwable it receives, or with a CancellationException
 * when that throwable is null.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class DataStoreCancelHandler(arity: Int) : Lambda<Unit>(arity), Function2<UpdateMessage, Throwable?, Unit> {
    override fun invoke(message: UpdateMessage, throwable: Throwable?) {
        message.ack.completeWith(
            FailedCompletion(
                throwable ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                ),
                false
            )
        )
    }

    /**
     * A single stateless instance of arity 2 that callers share.
     */
    companion object {
        @JvmField
        val instance = DataStoreCancelHandler(2)
    }
}
