/*
 * Builds a view-state flow from three sources: the given metadata flow, a flow made from a field
 * of the preferences, and an internal mutable state flow. The three are combined by a suspend
 * lambda bound to this provider and wrapped in an adapter that getState returns.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.Function;
import kotlin.coroutines.Continuation;
import com.fenvetix.abtests.BcRemoteConfig;

public final class FlowProvider implements ViewStateHolder {
    public final PregBabyApplication application;
    public final BcRemoteConfig repository;
    public final FeedCache settings;
    public final MutableStateFlow scope;
    public final FlowAdapter flow;
    public CachedState cachedState;

    public FlowProvider(final PregBabyApplication application, final BcRemoteConfig repository, final FeedCache settings, final AppPreferences prefs, final kotlinx.coroutines.flow.Flow metadataState) {
        super();
        // Created before the combined flow because it is passed in as that flow's third source.
        this.scope = DispatcherSource.newState();
        // prefs must be a ConsentValues at runtime, otherwise this cast throws ClassCastException.
        final kotlinx.coroutines.flow.Flow homeFeedRegistries = CoroutineLauncher.asFlow(((ConsentValues) prefs).homeFeedShowRegistryBuilderModule);
        this.application = application;
        this.repository = repository;
        this.settings = settings;
        // The lambda holds this provider, so it can reach the application, repository and settings
        // fields assigned just above.
        final FeedSuspendLambda2 feedSuspendLambda2 = new FeedSuspendLambda2(this, null, 0);
        final kotlinx.coroutines.flow.Flow combined = FlowUtils.wrap(new BlockFlow(new AsyncTaskRunner(new kotlinx.coroutines.flow.Flow[]{metadataState, homeFeedRegistries, this.scope},
                        (Continuation) null, (Function) feedSuspendLambda2, 21))
        );
        this.flow = new FlowAdapter(combined, 17);
    }

    @Override
    public kotlinx.coroutines.flow.Flow getState() {
        // Returns the same adapter instance on every call, so all collectors share one flow
        // object.
        return this.flow;
    }
}
