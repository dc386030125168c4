/*
 * Flow that, when collected, collects its upstream flow through a ChecklistFlagStep built from the
 * downstream collector and the application. The kind fixes the step's mode: 0 gives mode 0 and
 * every other value gives mode 2. Each collect call starts a new collection of the upstream flow.
 */
package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChecklistFlagFlow implements Flow {
    public final int kind;
    public final Flow target;
    public final PregBabyApplication application;

    public ChecklistFlagFlow(int kind, Flow flow3, PregBabyApplication pregBabyApplication) {
        this.kind = kind;
        this.target = flow3;
        this.application = pregBabyApplication;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int kind = this.kind;
        PregBabyApplication pregBabyApplication = this.application;
        Flow flow3 = this.target;
        switch (kind) {
            case 0:
                // A suspended result is passed back unchanged so the coroutine machinery can
                // resume later. A finished result is always reported as Unit, never as the
                // upstream's own value.
                Object collect = flow3.collect(new ChecklistFlagStep(flowCollector, pregBabyApplication, 0), continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect = Unit.INSTANCE;
                }
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = flow3.collect(new ChecklistFlagStep(flowCollector, pregBabyApplication, 2), continuation);
                if (collect2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collect2 = Unit.INSTANCE;
                }
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
