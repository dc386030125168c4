package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Passes each value of target through a ChecklistFlagStep. Kind 0 uses step variant 0, and every
 * other kind uses variant 2.
 */
public final class ChecklistFlagFlow implements Flow3 {
    public final int kind;
    public final Flow3 target;
    public final PregBabyApplication application;

    public ChecklistFlagFlow(int kind, Flow3 flow3, PregBabyApplication pregBabyApplication) {
        this.kind = kind;
        this.target = flow3;
        this.application = pregBabyApplication;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        PregBabyApplication pregBabyApplication = this.application;
        Flow3 flow3 = this.target;
        switch (kind) {
            case 0:
                Object collect = flow3.collect(new ChecklistFlagStep(flowCollector, pregBabyApplication, 0), continuation);
                // Coroutine contract: COROUTINE_SUSPENDED must pass through unchanged so the
                // caller suspends. Any other result becomes Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.a;
                }
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.a;
            default:
                Object collect2 = flow3.collect(new ChecklistFlagStep(flowCollector, pregBabyApplication, 2), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.a;
                }
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.a;
        }
    }
}
