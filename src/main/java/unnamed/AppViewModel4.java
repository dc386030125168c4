/*
 * Builds a screen view model's state from a set of stores, choosing which ones to create by a
 * market flag computed once in the constructor. The flag is true when the device is in the US or
 * on the en-US market. Each store or job is registered with the base class through
 * addSubscription, the observers list or trackJob before it is stored in a field. The US path adds
 * the content store and a tagged fetch job; the other path launches a coroutine in the view model
 * scope instead. Last, the base states are combined with the flag and a mapper into the state flow
 * that getScope returns.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import android.app.Application;

import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.LazyKt;
import com.fenvetix.abtests.BcRemoteConfig;

public final class AppViewModel4 extends BaseStatefulViewModel {
    public final ConsentSelectionState repository;
    public final ScreenStore dataSource;
    public final SessionStore sessionStore;
    /**
     * Null outside the US market, so every reader must check it before use.
     */
    public final ScreenContentStore notifier;
    public final SignUpController syncManager;
    public final SuggestionEmitter analytics;

    @Override
    public final LiveData getScope() {
        // Returns the flow built as the final constructor step.
        return scope;
    }

    public final LiveData scope;
    public AppViewModel4(PregBabyApplication application, ProfileRepository profileRepository, ResourceHelper resourceHelper, TaggedHolder2 taggedHolder, AsyncOperationOwner owner, WeekRangeResolver resolver, BcRemoteConfig tracker, androidx.lifecycle.SavedStateHandle savedState) {
        super(application);
        ScreenStore screen;
        boolean isUsMarket;
        ScreenContentStore content;
        kotlinx.coroutines.flow.Flow combined;

        // Calling getClass on a null argument throws NullPointerException here, before any store
        // is created.
        profileRepository.getClass();
        resolver.getClass();
        tracker.getClass();

        this.repository = new ConsentSelectionState(savedState);
        // False only when both checks fail; for example, a US device on a non-US market still
        // counts as true.
        if (!DeviceHelpers.isUsCountry(application) && !DeviceHelpers.isEnUsMarket(application)) {
            isUsMarket = false;
        } else {
            isUsMarket = true;
        }
        Application localApplication = this.getApplication();
        localApplication.getClass();
        tracker.getClass();
        resolver.getClass();
        screen = new ScreenStore();
        screen.application = localApplication;
        screen.tracker = tracker;
        screen.resolver = resolver;
        screen.lazyHelper = LazyKt.lazy(new LogMessageSupplier(screen, 22));
        // The state starts at 0L. Because mapLatest is used, a new state value cancels the mapping
        // still running for the previous one.
        StateFlowImpl wrapped = AppUtils7.wrapNullable(0L);
        screen.state = wrapped;
        screen.stateFlow = FlowKt.mapLatest(wrapped, new CollectStageLambda(null, screen, 5));
        // The same events channel is cast and then wrapped by the collector, so both fields share
        // one flow.
        kotlinx.coroutines.flow.MutableSharedFlow events = (kotlinx.coroutines.flow.MutableSharedFlow) (screen.events = CommonUtils2.createChannel(null, 6));
        screen.collector = new CollectorAdapter2(events, 13);
        this.addSubscription(screen);
        this.dataSource = screen;

        Application localApplication2 = this.getApplication();

        SessionStore session = new SessionStore(localApplication2, resourceHelper);
        this.addSubscription(session);
        this.sessionStore = session;

        // The content store is only created for the US market.
        if (isUsMarket) {
            localApplication2 = this.getApplication();
            content = new ScreenContentStore(localApplication2);
            // Registered through the observers list rather than addSubscription.
            this.observers.add(content);
        } else {
            content = null;
        }
        this.notifier = content;

        localApplication2 = this.getApplication();
        // Mode 1 of the fetch lambda goes to the sign-up controller; the US branch below uses mode
        // 0.
        ContentFetchLambda fetch = new ContentFetchLambda(this, null, 1);

        SignUpController profile = new SignUpController(localApplication2, profileRepository, fetch, 0);
        this.addSubscription(profile);
        this.syncManager = profile;

        SuggestionEmitter emitter = new SuggestionEmitter(owner, 0);
        this.trackJob(emitter);
        this.analytics = emitter;

        if (isUsMarket) {
            ContentFetchLambda marketFetch = new ContentFetchLambda(this, null, 0);
            this.trackJob(new TaggedFlowLambda(taggedHolder, marketFetch));
        }
        // Exactly one of this branch and the one above runs for a given device.
        if (!isUsMarket) {
            CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, new CoroutineTaskLambda(this, null, 0), 3);
        }

        combined = this.combineStates();

        FlagHolder holder = new FlagHolder(isUsMarket);

        ResultMapper mapper = new ResultMapper(3, null, 1);

        // The combined base states are paired with the market flag and the mapper, then turned
        // into a state flow on the default dispatcher.
        FlowOperator operator = new FlowOperator(holder, 1, combined, mapper);
        this.scope = BaseViewModel.stateIn(this, FlowKt.toStateFlow(new ActionStep(operator, 7), DefaultDispatcher.DEFAULT), null, 7);

    }
}
