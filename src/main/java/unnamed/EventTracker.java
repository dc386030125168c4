/*
 * Keeps a tracking session tied to an Android lifecycle and reports daily-read card views and
 * clicks within it. onStart opens a session and onDestroy closes it; sessionId is null in between,
 * and the card methods do nothing then. Card views are counted once per session through sentCards
 * and queued as CardViewTask items on dispatcher. Clicks and daily-read events go straight to
 * LocalyticsTracker and SnowplowManager. buildCardContext turns a card into the context attached
 * to recommendation clicks.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class EventTracker implements androidx.lifecycle.DefaultLifecycleObserver {
    public final String namespace;

    public final boolean recommendationsEnabled;
    public final boolean trackingEnabled;
    /**
     * Cards already reported in the current session; flushSession clears it so a new session
     * reports cards again.
     */
    public final Set sentCards;
    public final kotlinx.coroutines.flow.MutableSharedFlow dispatcher;

    /**
     * Null when no session is open; the card tracking methods skip all work then.
     */
    public String sessionId;
    public final boolean dailyReadsEnabled;
    public final Context context;
    /**
     * Starts as "TrackingSession", but the constructor overwrites it with namespace, so logs use
     * the namespace.
     */
    public String tag;

    public EventTracker(PregBabyApplication babyApp, androidx.lifecycle.Lifecycle lifecycle, String withSessionId, boolean dailyReadsEnabled, boolean recommendationsEnabled, boolean trackingEnabled) {

        tag = "TrackingSession";
        this.context = babyApp;
        this.dailyReadsEnabled = dailyReadsEnabled;
        this.recommendationsEnabled = recommendationsEnabled;
        this.trackingEnabled = trackingEnabled;
        // For example "home" gives the namespace "home.Tracking".
        this.namespace = withSessionId.concat(".Tracking");
        // The card views queue here, unbounded, for the collector launched below to send them.
        this.dispatcher = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow$default(0, Integer.MAX_VALUE, null, 4, null);
        String namespace = this.namespace;
        this.tag = namespace;
        // addObserver replays events up to the lifecycle's current state, so an already started
        // lifecycle opens a session at once.
        lifecycle.addObserver(this);
        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle), null, null, new ActionSuspendLambda(lifecycle, this, null, 22), 3, null);
        LinkedHashSet cards = new LinkedHashSet<>();
        // The synchronized wrapper around a LinkedHashSet keeps insertion order while guarding
        // each call.
        this.sentCards = Collections.synchronizedSet(cards);
    }

    /**
     * Override cards get isOverride true with null rank and score. Recommended cards keep their
     * rank as a Float (rank 3 becomes 3.0f) and their score narrowed from double to float, each
     * null if the card has none. Any other source reports an unmatched branch and returns null.
     */
    public static TrackingEvent$Companion buildCardContext(int i, DailyReads indexedValue, String str) {
        String url = indexedValue.getUrl();
        CardSource source = indexedValue.source;
        boolean isOverride;
        switch (source) {
            case OVERRIDE:
                isOverride = true;
                break;
            case RECOMMENDED:
                isOverride = false;
                break;
            default:
                Checks.noWhenBranchMatched();
                return null;
        }
        Float rank;
        switch (source) {
            case OVERRIDE:
                rank = null;
                break;
            case RECOMMENDED:
                Integer rankValue = indexedValue.getRank();
                rank = rankValue != null ? Float.valueOf(rankValue.intValue()) : null;
                break;
            default:
                Checks.noWhenBranchMatched();
                return null;
        }
        Float score = null;
        switch (source) {
            case OVERRIDE:
                break;
            case RECOMMENDED:
                Double scoreValue = indexedValue.getScore();
                if (scoreValue != null) {
                    score = (float) scoreValue.doubleValue();
                }
                break;
            default:
                Checks.noWhenBranchMatched();
                return null;
        }
        return new TrackingEvent$Companion(i, url, isOverride, rank, score, indexedValue.getArtifactId(), str, indexedValue.category);
    }

    /**
     * Sets the session id to null and clears the set of cards seen
     */
    public static void flushSession(EventTracker trackingSession) {
        // Without an open session there is nothing to log or clear.
        String sessionId = trackingSession.sessionId;
        if (sessionId == null) {
            return;
        } else {
            Logger2.log(trackingSession.tag, new LogMessageProvider(sessionId, 19));
            // Clearing before dropping the id lets the next session report every card again.
            trackingSession.sentCards.clear();
            trackingSession.sessionId = null;
        }
    }

    /**
     * With force true, an open session is kept and only logged. Otherwise any open session is
     * flushed first and a new id from StringUtils.newId() replaces it, so a call with force false
     * always starts a fresh session.
     */
    public final void startSession(boolean force) {
        String currentId = this.sessionId;
        String tag = this.tag;
        if (currentId != null && force) {
            String existingId = this.sessionId;
            Logger2.log(tag, new LogMessageProvider(existingId, 17));
        } else {
            if (currentId != null) {
                flushSession(this);
            }

            String newId = StringUtils.newId();
            this.sessionId = newId;
            Logger2.log(tag, new LogMessageProvider(newId, 18));
        }

    }

    public final void trackDailyReads(String phase, StageDay stage) {
        SnowplowManager tracker = SnowplowManager.INSTANCE;
        List screens = kotlin.collections.CollectionsKt.listOf("daily_reads");
        SafeLazy percentContext = AppRepository.lazyDefault;
        SnowplowContext userContext = ParamFactory.buildUserContext(AppUtils5.getAppState());
        String weekLabel;
        // A null stage sends a null week label and a null due-date key to AdContextFactory.
        if (stage == null) {
            weekLabel = null;
        } else {
            weekLabel = stage.getDescription();
        }

        String formattedDueDate;
        if (stage == null) {
            formattedDueDate = null;
        } else {
            formattedDueDate = stage.getKey();
        }

        Context context = this.context;
        SnowplowContext adContext = AdContextFactory.buildContext(context, weekLabel, formattedDueDate, null);
        String appId = "YOUR_APP_ID";
        // Sends one event with phase, the daily_reads screen list and three contexts: user state,
        // ad targeting built from the stage, and a homescreen screen entity.
        SnowplowManager.trackEvent(context, appId, "native", "n/a", phase, screens, kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{userContext, adContext, new ScreenEntity(appId, "homescreen", "homescreen", "", "", "", "")}));
    }

    /**
     * Tracks the card once per session; cards already sent are skipped.
     */
    public final void trackCardViewOnce(DailyReads card, int cardOrder, String cardTitle, String cardTitleSource, Function1 customerId) {

        // getClass() throws NullPointerException for a null card before any state is touched.
        card.getClass();
        String sessionId = this.sessionId;
        // Nothing is recorded unless a session is open, tracking is enabled and the card allows
        // tracking; skipped cards are not added to sentCards, so they can still be reported later.
        if (sessionId != null && this.trackingEnabled && !card.getDoNotTrack()) {
            // Membership uses the set's equality on DailyReads, so equal cards count as one view
            // per session.
            if (!this.sentCards.contains(card)) {
                this.sentCards.add(card);
                CardViewTask cardViewTask = new CardViewTask(this, sessionId, card, cardOrder, cardTitle, cardTitleSource, customerId);
                // The buffer is unbounded, so the offer never fails.
                this.dispatcher.tryEmit(cardViewTask);
            }
        }
    }

    /**
     * Needs an open session and a trackable card. The daily reads and recommendations branches
     * then run independently, so both fire when both flags are set and neither fires when both are
     * clear.
     */
    public final void trackCardClick(DailyReads card, int cardOrder, String cardTitle, String cardTitleSource, String recommenderName, String eventLabel, Function1 contextsFactory) {
        card.getClass();
        boolean doNotTrack = card.getDoNotTrack();
        String sessionId = this.sessionId;
        if (sessionId != null) {
            if (!doNotTrack) {
                boolean recommendationsEnabled = this.recommendationsEnabled;
                boolean dailyReadsEnabled = this.dailyReadsEnabled;
                if (dailyReadsEnabled || recommendationsEnabled) {
                    String namespace = this.namespace;
                    if (dailyReadsEnabled) {
                        LogCardSupplier dailyReadsLog = new LogCardSupplier(1, card, sessionId);
                        Logger2.debug(namespace, (Throwable) null, dailyReadsLog);
                        if (!doNotTrack) {
                            // Null titles are sent as empty strings, and the artifact id is sent
                            // in its string form.
                            LocalyticsTracker.trackHomeScreenTap("Daily reads", "Card", cardTitle == null ? "" : cardTitle, cardTitleSource == null ? "" : cardTitleSource, card.getTitle(), "", String.valueOf(card.getArtifactId()), card.getUrl());
                        }
                    }

                    if (recommendationsEnabled) {
                        Context context = this.context;
                        // contextsFactory supplies the Snowplow contexts for this click from the
                        // app context.
                        List contexts = (List) contextsFactory.invoke(context);
                        LogCardSupplier recommendationLog = new LogCardSupplier(0, card, sessionId);
                        Logger2.debug(namespace, (Throwable) null, recommendationLog);
                        SnowplowManager tracker = SnowplowManager.INSTANCE;
                        // cardOrder becomes the index in the click context; a null from an unknown
                        // source is passed on unchanged.
                        TrackingEvent$Companion cardContext = buildCardContext(cardOrder, card, recommenderName);
                        List fields = kotlin.collections.CollectionsKt.listOf(new String[]{"recommender_name", "index", "url", "is_override"});
                        MultiPurposeFunction payload = new MultiPurposeFunction("", eventLabel, 3, cardContext);
                        // Sends a recommendation click built from the schema URI, the field names
                        // and the card payload, together with the factory's contexts.
                        SnowplowManager.send(context, new PlatformContext("iglu:com.ehg-pp/recommendationclick/jsonschema/1-0-1", fields, payload, 14), contexts);
                    }
                }
            }
        }

    }

    /**
     * Ends the current session when the lifecycle owner is destroyed.
     */
    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner2) {
        flushSession(this);
    }

    /**
     * Passing force false means each start of the owner replaces an open session with a new id.
     */
    @Override
    public final void onStart(LifecycleOwner lifecycleOwner2) {
        startSession(false);
    }
}
