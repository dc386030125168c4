/*
 * View model exposing two sticker collections, each loaded from its own raw resource by a
 * StickerLoader. Each loader is wrapped in a flow and moved onto the default dispatcher. The flow
 * is held as state in the view-model scope, starting from an empty list, and exposed as a deferred
 * task.
 */
package unnamed;

import android.app.Application;

import com.fenvetix.pregnancytracker.R;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class StickersViewModel extends ApplicationViewModel {
   @NotNull
   public final DeferredCallTask bumpieStickers;
   @NotNull
   public final DeferredCallTask memoriesStickers;

   public StickersViewModel(@NotNull Application application) {
      super((Application)Objects.requireNonNull(application));
      Application app = this.getApplication();
      // getClass throws NullPointerException if getApplication returned null.
      app.getClass();
      StickerLoader loader = new StickerLoader(app, R.raw.bumpie_stickers, null, 2);
      FlowBuilder flow = new FlowBuilder(loader);
      SchedulerDispatcher defaultScheduler = AppDispatchers.DEFAULT;
      DefaultDispatcher dispatcher = DefaultDispatcher.INSTANCE;
      this.bumpieStickers = DeferredTasks.toStateDeferred(FlowOps.stateIn(FlowOps.flowOn(flow, dispatcher), ViewModelScopes.getViewModelScope(this), SharingPolicies.DEFAULT, EmptyList.a), null, 3);
      app = this.getApplication();
      app.getClass();
      // The memories list repeats the bumpie steps with its own resource and a new loader and
      // flow, sharing the same dispatcher.
      loader = new StickerLoader(app, R.raw.memories_stickers, null, 2);
      flow = new FlowBuilder(loader);
      this.memoriesStickers = DeferredTasks.toStateDeferred(FlowOps.stateIn(FlowOps.flowOn(flow, dispatcher), ViewModelScopes.getViewModelScope(this), SharingPolicies.DEFAULT, EmptyList.a), null, 3);
   }
}
