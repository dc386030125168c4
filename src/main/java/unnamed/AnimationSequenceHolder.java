/*
 * Each createSequence call builds a new animation object over the held list, and kind picks both
 * the class and its mode.
 */
package unnamed;

import java.util.List;

public final class AnimationSequenceHolder extends TypedHolder {
    public final int kind;

    public AnimationSequenceHolder(List list, int i) {
        super(list, 1);
        this.kind = i;
    }

    @Override
    public final Animation2 createSequence() {
        // Kinds 0 and 2 give ShadowColorProperty modes 0 and 1, and any value outside 0 to 5 gives
        // mode 2. Kinds 1, 3 and 4 give ViewAnimationGroup modes 0 to 2.
        switch (this.kind) {
            case 0:
                return new ShadowColorProperty((List) this.target, 0);
            case 1:
                return new ViewAnimationGroup((List) this.target, 0);
            case 2:
                return new ShadowColorProperty((List) this.target, 1);
            case 3:
                return new ViewAnimationGroup((List) this.target, 1);
            case 4:
                return new ViewAnimationGroup((List) this.target, 2);
            case 5:
                return new SequentialAnimation((List) this.target);
            default:
                return new ShadowColorProperty((List) this.target, 2);
        }
    }
}
