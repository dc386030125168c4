/*
 * Abstract base holding a parent link, with abstract attach(BlockNode) and detach.
 */
package unnamed;

public abstract class TransitionState {
    public TransitionState parent;

    public abstract void detach();

    public abstract void attach(BlockNode blockNode);
}
