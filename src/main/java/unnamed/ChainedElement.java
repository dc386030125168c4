/*
 * TransitionState whose attach adds itself to the handler's elements and then attaches each
 * ancestor through parent; detach does nothing.
 */
package unnamed;

public abstract class ChainedElement extends TransitionState {
    @Override
    public final void detach() {
    }

    @Override
    public final void attach(BlockNode handler) {
        handler.elements.add(this);
        TransitionState reduction = this.parent;
        if (reduction != null) {
            reduction.attach(handler);
        }

    }
}
