/*
 * Links a child handle to its parent job. A cancellation reported by this child goes to the job
 * through childCancelled. When the node itself is cancelled, the delegate is told that its parent
 * job was cancelled. The node reports itself as completed from the start.
 */
package unnamed;

public final class CancellableResumeWrapper extends JobChildNode implements ChildHandle {
    public final ChildNodeHandle delegate;

    public CancellableResumeWrapper(ChildNodeHandle childNodeHandle) {
        this.delegate = childNodeHandle;
    }

    @Override
    public final boolean handleCancellation(Throwable th2) {
        return getJob().childCancelled(th2);
    }

    @Override
    public final boolean isCompleted() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable th2) {
        this.delegate.parentCancelled(getJob());
    }
}
