/*
 * Shared singleton handle that does nothing: release is a no-op, it reports no parent, and
 * childCancelled returns false.
 */
package unnamed;

public final class NonDisposableHandle implements Releasable2, ChildHandle {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public CoroutineJob getParent() {
        return null;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
