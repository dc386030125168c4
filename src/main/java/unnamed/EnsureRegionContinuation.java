/*
 * Resumption state for TaggedHolder2.ensureRegion, re-entering it on the stored owner when the
 * coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnsureRegionContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Carries a TaggedHolder2 across a suspension point for the resumed step.
     */
    public TaggedHolder2 saved;
    public int label;
    public final TaggedHolder2 owner;

    public EnsureRegionContinuation(TaggedHolder2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureRegion(this);
    }
}
