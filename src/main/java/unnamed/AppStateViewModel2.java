/*
 * Builds the view model's state once, at construction: a suspend task becomes a flow run on the
 * background dispatcher, each value is mapped using the application, and the result is wrapped as
 * deferred state that getState returns as LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

import org.jetbrains.annotations.NotNull;

public final class AppStateViewModel2 extends BaseViewModel {
   public final DeferredCallTask state;

   public AppStateViewModel2(@NotNull Application application) {
      super(application);
      SuspendTaskLambda5 task = new SuspendTaskLambda5(this, null, 29);
      kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.asFlow((kotlin.jvm.functions.Function1) task);
      AppDispatcher dispatcher = AppDispatchers.instance;
      FlowSource source = FlowOps.flowOn(flow, DispatcherHolder.background);
      ApplicationSuspendLambda mapper = new ApplicationSuspendLambda(application, null, 4);
      this.state = CommonUtils2.toStateDeferred(new FlowOperator2(24, source, mapper), null, 3);
   }

   @Override
   public final LiveData getState() {
      return this.state;
   }
}
