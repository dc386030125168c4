/*
 * Turns the three sources of a CompositeConfig into keyframe animations, registers each with the
 * render context, and subscribes itself to all three. When dispatch is called, it forwards the
 * call to every ShadowListener added through addListener, in the order they were added.
 * onListsChanged does nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeListener implements ChangeListener, ShadowListener {
    public final boolean enabled;
    public final FloatKeyframeAnimation sourceA;
    public final FloatKeyframeAnimation sourceB;
    public final FloatKeyframeAnimation sourceC;
    public final StateHolder state;
    public final ArrayList listeners = new ArrayList();

    public CompositeListener(RenderContext context, CompositeConfig config) {
        this.enabled = config.enabled;
        this.state = (StateHolder) config.state;
        FloatKeyframeAnimation keyframeAnimation = config.sourceA.toKeyframeAnimation();
        this.sourceA = keyframeAnimation;
        FloatKeyframeAnimation keyframeAnimation2 = ((AnimatableDimension) config.sourceB).toKeyframeAnimation();
        this.sourceB = keyframeAnimation2;
        FloatKeyframeAnimation keyframeAnimation3 = ((AnimatableDimension) config.sourceC).toKeyframeAnimation();
        this.sourceC = keyframeAnimation3;
        context.register(keyframeAnimation);
        context.register(keyframeAnimation2);
        context.register(keyframeAnimation3);
        keyframeAnimation.addListener(this);
        keyframeAnimation2.addListener(this);
        keyframeAnimation3.addListener(this);
    }

    public final void addListener(ShadowListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void dispatch() {
        // The size is read again on each pass, so a listener added during dispatch is still called
        // in the same pass, and no iterator is open to throw a ConcurrentModificationException.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ShadowListener) this.listeners.get(i)).dispatch();
        }
    }

    @Override
    public final void onListsChanged(List list, List previous) {
    }
}
