/*
 * BaseWrapper subclass that holds a WorkResult, fixed at construction, as its delegate.
 */
package unnamed;

public final class ForwardingWrapper extends BaseWrapper {

    public final WorkResult delegate;

    public ForwardingWrapper(WorkResult workResult) {
        this.delegate = workResult;
    }
}
