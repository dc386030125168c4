/*
 * Resumption state for SharedHelper.applyDefaults, re-entering it with the stored owner when the
 * coroutine resumes.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyDefaultsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharedHelper owner;

    public ApplyDefaultsContinuation(SharedHelper owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, telling applyDefaults to reuse this object.
        this.label |= Integer.MIN_VALUE;
        return SharedHelper.applyDefaults(this.owner, this);
    }
}
