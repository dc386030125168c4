package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class JobCanceller implements Function1 {
    public final int mode;
    public final Job job;

    public JobCanceller(Job job, int i) {
        this.mode = i;
        this.job = job;
    }

    /**
     * Any failure value, even null, cancels the job. The cast only checks the type.
     */
    @Override
    public final Object invoke(Object failure) {
        Throwable th = (Throwable) failure;
        this.job.cancel();
        return Unit.INSTANCE;
    }
}
