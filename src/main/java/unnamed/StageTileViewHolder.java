/*
 * Base view holder for home feed stage tiles. It reports impressions and handles taps on a stage
 * tab. Subclasses decide through isBigTile whether the tile is big or small, which changes the
 * impression and tracking labels. trackTabClick reads the bound header item and may store in
 * preferences that the dashboard was clicked this week. It then sends a home screen tap and an
 * event through SnowplowManager, and finally hands a stage details intent to onIntentClick.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsIntentFactory;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class StageTileViewHolder extends BaseViewHolder implements ContentRenderer
{
    /**
     * Supplies the id used in impressions and is invoked on every getImpression call.
     */
    public final Function0 idProvider;
    /**
     * Receives the stage details intent built at the end of trackTabClick; the holder does not
     * start it itself.
     */
    public final Function1 onIntentClick;
    public final AppPreferences preferences;
    
    public StageTileViewHolder(final View view, final Function1 onIntentClick, final Function0 idProvider, final AppPreferences preferences) {
        // The getClass calls act as null checks and throw NullPointerException on a null argument.
        view.getClass();
        onIntentClick.getClass();
        idProvider.getClass();
        preferences.getClass();
        super(view, null);
        this.onIntentClick = onIntentClick;
        this.idProvider = idProvider;
        this.preferences = preferences;
    }
    
    @Override
    public final Impression getImpression() {
        final String s = (String)this.idProvider.invoke();
        String s2;
        // A big tile gives the variant stage_tiles_big, and a small one gives stage_tiles_small.
        if (this.isBigTile()) {
            s2 = "stage_tiles_big";
        }
        else {
            s2 = "stage_tiles_small";
        }
        return new Impression("stage_tiles", s, "stage_tiles", s2, new ImpressionContext("tiles_old"));
    }
    
    @Override
    public final String getName() {
        return "stage_tiles";
    }
    
    public abstract boolean isBigTile();
    
    public final void trackTabClick(final StageDetailsActivity.StageTab stageTab) {
        stageTab.getClass();
        final HeaderItem headerItem = (HeaderItem)this.item;
        // With no item bound yet, the method does nothing: no tracking and no intent.
        if (headerItem == null) {
            return;
        }
        final FeedMetadata label = headerItem.label;
        final StageDay contentSegment = label.contentSegment;
        final StageDay contentSegment2 = label.contentSegment;
        final StageDay userSegment = label.userSegment;
        // The dashboard-clicked flag and the week are stored only when the tile's content week
        // equals the user's current week.
        if (contentSegment.weekNumber == userSegment.weekNumber) {
            final ConsentValues preferences = (ConsentValues)this.preferences;
            CoroutineLauncher.setValue(preferences.stageDetailsDashboardClicked, Boolean.TRUE, null, 6);
            CoroutineLauncher.setValue(preferences.stageDetailsDashboardClickedWeek, userSegment.weekNumber, null, 6);
        }
        final int[] switchMap = StageTabMapping.$SwitchMap$com$fenvetix$pregbaby$ui$nav$home$stagedetails$StageDetailsActivity$StageTab;
        final String s3;
        // Looks up the tab's case number in the ordinal table to pick a display label. A slot
        // outside 1 to 4 calls noBranchMatched and returns before any tracking or navigation.
        switch (switchMap[stageTab.ordinal()]) {
            default: {
                ErrorThrower.noBranchMatched();
                return;
            }
            case 4: {
                s3 = "Your body";
                break;
            }
            case 3: {
                s3 = "Your baby";
                break;
            }
            case 2: {
                s3 = "Baby size";
                break;
            }
            case 1: {
                s3 = "Highlights";
                break;
            }
        }
        String s4;
        if (this.isBigTile()) {
            s4 = "Stage hero expanded";
        }
        else {
            s4 = "Stage hero collapsed";
        }
        final String key = contentSegment2.key;
        final String key2 = userSegment.key;
        final String title = headerItem.section.title;
        // A missing section title is sent as an empty string.
        String s5 = "";
        if (title != null) {
            s5 = title;
        }
        LocalyticsTracker.trackHomeScreenTap(s4, s3, key, key2, s3, s4, s4, s5);
        final SnowplowManager instance = SnowplowManager.INSTANCE;
        final Context l = CoroutineLauncher.contextOf(this);
        final String eventAction;
        // Repeats the same tab lookup to get the snake_case event action. For example, the tab in
        // slot 2 gives Baby size above and baby_size here.
        switch (switchMap[stageTab.ordinal()]) {
            default: {
                ErrorThrower.noBranchMatched();
                return;
            }
            case 4: {
                eventAction = "your_body";
                break;
            }
            case 3: {
                eventAction = "your_baby";
                break;
            }
            case 2: {
                eventAction = "baby_size";
                break;
            }
            case 1: {
                eventAction = "highlights";
                break;
            }
        }
        String s7;
        if (this.isBigTile()) {
            s7 = "stage_tiles_big";
        }
        else {
            s7 = "stage_tiles_small";
        }
        final List c = kotlin.collections.d.c(s7);
        final AppRepository reference = AppUtils.appReference;
        final SnowplowContext userContext = ParamFactory.buildUserContext(AppUtils5.getAppState());
        final Context platformContext = CoroutineLauncher.contextOf(this);
        final String userKey = userSegment.key;
        final String description = userSegment.description;
        platformContext.getClass();
        // A null description or key is replaced by an empty string before it goes into the
        // platform context.
        final String s8 = description == null ? "" : description;
        final String s9 = userKey == null ? "" : userKey;
        // Light mode is read from a boolean resource, so it follows the resource configuration in
        // effect.
        final boolean lightMode = platformContext.getResources().getBoolean(R.bool.is_light_mode);
        // The event carries the user context and a homescreen platform context built from the
        // user's segment.
        SnowplowManager.trackEvent(l, "1e384f54acc440478bebd74ff24d92d4", "native", "n/a", eventAction, c,
                kotlin.collections.e.i(new SnowplowContext[] { userContext,
                new PlatformContext(platformContext, "homescreen", "", s8, "feed", "", "", "tiles_old", s9, lightMode) }));
        final int requestCode = StageDetailsActivity.REQUEST_CODE;
        // The intent uses the tile's content segment rather than the user's, so it opens the stage
        // the tile shows.
        final Intent intent = StageDetailsIntentFactory.createIntent(CoroutineLauncher.contextOf(this), stageTab, contentSegment2, "tiles_old");
        this.onIntentClick.invoke(intent);
    }
}
