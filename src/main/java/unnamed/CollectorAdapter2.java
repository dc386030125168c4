package unnamed;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A flow whose behaviour is chosen by kind at construction. delegate must have the type cast in
 * that kind's branch, or collect throws ClassCastException.
 */
public final class CollectorAdapter2 implements Flow {
   public final int kind;
   public final Object delegate;

   public CollectorAdapter2(final Object delegate, final int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object collect(final FlowCollector collector, final Continuation continuation) {
      var kind = this.kind;
      Object delegate = this.delegate;
      Object result;
      // each kind wraps the collector in its own way before collecting the delegate
      switch (kind) {
         case 0:
            result = ((Flow)delegate).collect(new CaseDispatcher(collector, 5), continuation);
            // Any result other than the suspension marker is replaced with Unit. The marker is
            // returned unchanged so the caller suspends and resumes later. Every branch follows
            // this rule.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 1:
            result = ((Flow)delegate).collect(new CaseDispatcher(collector, 6), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 6:
            // Runs the delegate three-argument function against the collector inside a scope built
            // from the caller's continuation and its context (kotlinx's coroutineScope).
            Function3 work = (Function3) delegate;
            result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope((Function2) (scope, scopeContinuation) -> work.invoke(scope, collector, scopeContinuation), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 7:
            // Emits the delegate itself as the single value instead of collecting it.
            result = collector.emit(delegate, continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 8:
            result = ((Flow)delegate).collect(new FlowStep2(collector, 4), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 9:
            // The delegate is the logged symptom dialog's saved-state flow of its event
            // (SavedStateHandle.getStateFlow, kotlinx's read-only StateFlow, which StateFlowAdapter copies).
            result = ((kotlinx.coroutines.flow.StateFlow)delegate).collect(new FlowStep2(collector, 13), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 13:
            // The delegate is a shared flow (EventChannel): the wrapped collector collects it.
            result = ((kotlinx.coroutines.flow.MutableSharedFlow)delegate).collect(new FlowStep2(collector, 28), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         default:
            // Kind 15 and any value outside 0..14 land here, so an unknown kind is treated as a
            // flow (the welcome screen test's variant source).
            result = ((kotlinx.coroutines.flow.Flow)delegate).collect(new DispatchingCollector(collector, 16), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
      }
   }
}
