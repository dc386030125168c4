/*
 * Base view model that keeps two sets. One holds state holders, whose flows are merged into a
 * single flow. The other holds sources, whose events are forwarded in the view model's coroutine
 * scope. addSubscription registers an observer and tracks a job for the same sign-up source. When
 * the view model is cleared, it clears every holder and then empties both sets.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public abstract class BaseStatefulViewModel extends BaseViewModel {
   public final LinkedHashSet observers;
   public final LinkedHashSet activeJobs;

   public BaseStatefulViewModel(@NotNull final Application application) {
      super(application);
      // LinkedHashSet keeps insertion order, so onCleared visits holders and jobs in the order
      // they were added. Adding an element equal to one already present has no effect.
      this.observers = new LinkedHashSet<>();
      this.activeJobs = new LinkedHashSet<>();
   }

   // merges the state flows of all registered holders into one flow
   public final kotlinx.coroutines.flow.Flow combineStates() {
      Iterable observers = this.observers;
      ArrayList states = new ArrayList<>(CollectionUtils.sizeOrDefault(observers, 10));
      for (ViewStateHolder holder : (Iterable<ViewStateHolder>)observers) {
         states.add(holder.getState());
      }

      // kotlinx's merge of the holders' flows (a channel flow over all of them), run on the
      // default dispatcher.
      kotlinx.coroutines.flow.Flow merged = kotlinx.coroutines.flow.FlowKt.merge(states);
      return kotlinx.coroutines.flow.FlowKt.flowOn(merged, kotlinx.coroutines.Dispatchers.getDefault());
   }

   public final void addSubscription(final SignUpSource source) {
      SubscriptionObserver observer = new SubscriptionObserver(source);
      this.observers.add(observer);
      this.trackJob(new SubscriptionJob(source));
   }

   public final void trackJob(final SuggestionSource job) {
      // The job is recorded in the set before its forwarding coroutine is launched in the view
      // model scope.
      this.activeJobs.add(job);
      CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) SuspendSteps.forwardEvents(job, this), 3);
   }

   @Override
   public final void onCleared() {
      super.onCleared();
      Set observers = this.observers;
      for (ViewStateHolder holder : (Set<ViewStateHolder>)observers) {
         holder.clear();
      }

      // The sets are emptied only after their loops finish, so a second onCleared call finds
      // nothing left to clear.
      observers.clear();
      Set activeJobs = this.activeJobs;
      for (SuggestionSource job : (Set<SuggestionSource>)activeJobs) {
         job.getClass();
      }

      activeJobs.clear();
   }
}
