package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregnancytracker.R;
import com.google.android.gms.ads.AdSize;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import com.fenvetix.abtests.BcRemoteConfig;

public final class CalendarRepository2 implements ViewStateHolder {
    /** The debounce of the ad list; the timeout selector's value is not in the tree. */
    public static final long AD_DEBOUNCE_MILLIS = 500L;
    public final int variant;
    public final PregBabyApplication app;
    public final Object dependency;
    public final MutableStateFlow stateFlow;
    public final Flow flow;

    public CalendarRepository2(PregBabyApplication app, BcRemoteConfig tracker, Flow toolPositionFlow) {
        variant = 0;
        this.app = app;
        this.dependency = tracker;
        MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

        this.stateFlow = state;
        HomeFeedStateReducer reducerLambda = new HomeFeedStateReducer(this, null, 0);
        Flow reducer = FlowOps.distinctUntilChanged(new FlowOperator(toolPositionFlow, 2, this.stateFlow, reducerLambda));
        // kotlinx's debounce (R8 had inlined its scoped body and timeout selector): the ad list is
        // built again only once the tool position and the ad target have held for AD_DEBOUNCE_MILLIS.
        this.flow = kotlinx.coroutines.flow.FlowKt.debounce(reducer, AD_DEBOUNCE_MILLIS);
    }

    @Override
    public final Flow getState() {
        switch (this.variant) {
            case 0:
                return this.flow;
            default:
                return (FlowTransformWrapper) this.flow;
        }
    }

    public Ad2 buildCalendarAd(FeedMetadata metadata, AdSize adSize, String position, String tracePath) {
        Map map;
        String string = this.app.getString(R.string.endpoint__fenvetix__prod);
        String amoKeyword = AppUtils8.getAmoFormat(adSize, position);
        String adUnitId = AppUtils8.getAdSizeSlot(adSize, position);
        String targeting = AdConfigUtils.getSegmentLabel(metadata.contentSegment);
        Map buildAdTargeting = AdConfigUtils.buildAdTargeting(null, targeting, null, null);
        if (tracePath != null) {
            map = FormatUtils.mapOf(
           "pageviewid", kotlin.collections.CollectionsKt.listOf(tracePath));
        } else {
            map = null;
        }
        if (map == null) {
            map = EmptyMap.INSTANCE;
        }

        LinkedHashMap map2 = MapUtilsKt.plusMap(buildAdTargeting, map);
        AdRequestBuilder adRequest = new AdRequestBuilder("");
        return new Ad2(adSize, null, string, "calendar", position, amoKeyword, adUnitId, null, map2, null, adRequest, false);
    }

    public ContentHeader buildCalendarNative(FeedMetadata feedMetadata, String position, String pageViewId) {
        Map map;
        List strings = kotlin.collections.CollectionsKt.listOf(new String[]{"", ""});
        String string = this.app.getString(R.string.endpoint__fenvetix__prod);
        String nativeAdUnitId = AppUtils8.getNativeAdFormat("calendar", position);
        String nativeLayoutName = AppUtils8.getNativeLayoutName("calendar", position);
        String segmentLabel = AdConfigUtils.getSegmentLabel(feedMetadata.contentSegment);
        Map buildAdTargeting = AdConfigUtils.buildAdTargeting(null, segmentLabel, null, null);
        if (pageViewId != null) {
            map = FormatUtils.mapOf(
           "pageviewid", kotlin.collections.CollectionsKt.listOf(pageViewId));
        } else {
            map = null;
        }
        if (map == null) {
            map = EmptyMap.INSTANCE;
        }
        LinkedHashMap map2 = MapUtilsKt.plusMap(buildAdTargeting, map);
        AdRequestBuilder adRequest = new AdRequestBuilder("");
        return new ContentHeader(strings, string, "calendar", position, nativeAdUnitId, nativeLayoutName, map2, null, null, adRequest);
    }

    public CalendarRepository2(PregBabyApplication app, DailyReadsRepository dailyReadsRepo, BcRemoteConfig appRepo, Flow toolPositionFlow) {
        variant = 1;
        this.app = app;
        this.dependency = dailyReadsRepo;
        MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0L);

        this.stateFlow = state;
        // The combine's transform makes the daily reads section's input (MultiCaseSuspendLambda kind 8) from the
        // content bundle; the state (a refresh count) only asks again.
        kotlin.jvm.functions.Function3<Object, Object, Object, Object> readsInput = (bundle, refresh, continuation) -> dailyReadsInput((ContentBundle) bundle);
        Flow combine = FlowOps.distinctUntilChanged(FlowUtils.mapLatest(new FlowOperator(toolPositionFlow, 2, this.stateFlow, readsInput), new MultiCaseSuspendLambda(null, this, appRepo, 8)));
        this.flow = new FlowTransformWrapper(combine, 16);
    }

    /**
     * The daily reads' request for today's visit of the bundle's member (visit id: the global id) at its stage
     * (the stage day's key, the Feed query's stage week): the mixed feed (ReadyFeedInput), fetched, as no stored
     * feed is known to be complete here.
     */
    static FeedInput dailyReadsInput(ContentBundle bundle) {
        ContentUserMetadata metadata = bundle.metadata;
        return new ReadyFeedInput(false, MiscHelpers.todayMillis(), metadata.user.getGlobalId(), metadata.userSegment.getKey(), null);
    }
}
