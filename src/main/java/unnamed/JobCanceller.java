/*
 * Failure callback that, when invoked, cancels the held coroutine job without a cause and returns
 * Unit; the argument must be a Throwable or null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JobCanceller implements Function1 {
    public final int mode;
    public final kotlinx.coroutines.Job job;

    public JobCanceller(kotlinx.coroutines.Job job, int mode) {
        this.mode = mode;
        this.job = job;
    }

    @Override
    public final Object invoke(Object failure) {
        Throwable th = (Throwable) failure;
        this.job.cancel((java.util.concurrent.CancellationException) null);
        return Unit.INSTANCE;
    }
}
