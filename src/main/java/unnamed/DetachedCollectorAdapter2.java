/*
 * Exposes a delegate flow through a kind-specific wrapper around the downstream collector. Each
 * case casts the delegate to the type expected for that kind, wraps the collector in an adapter
 * built with its own number, and collects the delegate through it. collect returns Unit once
 * collection finishes, or passes on the suspension marker, and any unlisted kind throws
 * IllegalStateException.
 */
package unnamed;


import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

/**
 * Kinds of CollectorAdapter2 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
public final class DetachedCollectorAdapter2 implements Flow {
   public final int kind;
   public final Object delegate;

   /**
    * The constructor takes the delegate before the kind, the opposite of the field order.
    */
   public DetachedCollectorAdapter2(final Object delegate, final int kind) {
      super();
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final Object collect(final FlowCollector collector, final Continuation continuation) {
      // The fields are copied into locals once, and the switch works on those copies.
      var kind = this.kind;
      Object delegate = this.delegate;
      Object result;
      // each kind wraps the collector in its own way before collecting the delegate
      switch (kind) {
         case 2:
            result = ((FlowTransformWrapper)delegate).collect(new CaseDispatcher(collector, 8), continuation);
            // Any result except COROUTINE_SUSPENDED means collection has finished and becomes
            // Unit, while the marker itself is returned unchanged so that the caller suspends and
            // is resumed later.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 3:
            result = ((FlowAdapter)delegate).collect(new DetachedCaseDispatcher(collector, 10), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 4:
            result = ((FlowBuilder)delegate).collect(new DetachedCaseDispatcher(collector, 18), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 5:
            // Unlike the other cases, kind 5 collects a SharedFlowSource, wrapped in a
            // BabyNamesGameRepository adapter with number 16.
            result = ((SharedFlowSource)delegate).collect(new BabyNamesGameRepository(collector, 16), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 10:
            result = ((FlowAdapter)delegate).collect(new FlowStep2(collector, 17), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 11:
            result = ((FlowAdapter)delegate).collect(new FlowStep2(collector, 18), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 12:
            result = ((CollectorAdapter)delegate).collect(new FlowStep2(collector, 20), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         case 14:
            result = ((SuspendingFlowSource)delegate).collect(new PayloadProcessor(collector, 10), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
         default:
             throw new IllegalStateException("DetachedCollectorAdapter2: no kind " + kind);
      }
   }
}
