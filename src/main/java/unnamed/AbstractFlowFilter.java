/*
 * Abstract flow source over an AddressCaptureRepository; subclasses supply count and matches, and
 * asFlow wraps a suspend task built around this instance into a Flow.
 */
package unnamed;

public abstract class AbstractFlowFilter implements FlowSource {
    public final AddressCaptureRepository source;

    public abstract int count();

    public abstract boolean matches(Object node);

    @Override
    public final kotlinx.coroutines.flow.Flow asFlow(FlowContext executor) {
        executor.getClass();
        return AnalyticsHelper.wrapFlow(new SuspendTaskLambda5(this, null, 28));
    }

    public AbstractFlowFilter(AddressCaptureRepository repository) {
        // getClass() throws NullPointerException on null, so a null repository fails here.
        repository.getClass();
        this.source = repository;
    }
}
