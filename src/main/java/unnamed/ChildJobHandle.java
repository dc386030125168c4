/*
 * Releasable handle that exposes its parent job and is told of a child's cancellation cause.
 */
package unnamed;

public interface ChildJobHandle extends Releasable2
{
    CoroutineJob getParent();
    
    boolean onChildCancelled(final Throwable cause);
}
