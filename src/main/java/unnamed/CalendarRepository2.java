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
        StartupTask startupTask = new StartupTask(3, null);
        Flow combine = FlowOps.distinctUntilChanged(FlowUtils.mapLatest(new FlowOperator(toolPositionFlow, 2, this.stateFlow, startupTask), new MultiCaseSuspendLambda(null, this, appRepo, 8)));
        this.flow = new FlowTransformWrapper(combine, 16);
    }
}
