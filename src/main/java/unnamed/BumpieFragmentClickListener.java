/*
 * Handles clicks on the bumpie row: mode 0 is the previous week's photo, mode 1 this week's, and
 * any other mode is the share button. Every mode first reads the host's bound item as a
 * BumpieState2 and takes its WithPreviousBumpie2. If either is null, the click does nothing. The
 * two photo modes tag a Localytics home-screen tap and a Snowplow "view_bumpie" event, then hand
 * an intent for BumpieDetailsActivity to the callback. The share mode tracks a Snowplow event
 * named after the clicked view's text and hands this week's bumpie to the callback.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The bumpie screen's buttons (on BumpieFragment); the home module's bumpie buttons use BumpieClickListener. */
public final class BumpieFragmentClickListener implements View.OnClickListener {
    /**
     * The view holder whose bound item is read on each click, and whose screenNameProvider gives
     * the Snowplow screen name.
     */
    public final BumpieFragment host;
    /**
     * Invoked on every click; its result is cast to SnowplowContext and sent as the third context
     * of the Snowplow event.
     */
    public final Function0 argsProvider;
    /**
     * Receives an Intent in modes 0 and 1, and a Bumpie in every other mode.
     */
    public final Function1 resultCallback;
    /**
     * Fixed at construction: 0 is the previous photo, 1 is the current photo, anything else is
     * share.
     */
    public final int mode;

    public BumpieFragmentClickListener(BumpieFragment bumpieFragment, Function0 argsProvider, Function1 resultCallback, int mode) {
        this.mode = mode;
        this.host = bumpieFragment;
        this.argsProvider = argsProvider;
        this.resultCallback = resultCallback;
    }

    /**
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        Function1 resultCallback = this.resultCallback;
        Function0 provider = this.argsProvider;
        BumpieFragment bumpieFragment = this.host;
        // The item is read at click time, so a click before the holder is bound returns without
        // tracking or calling back.
        switch (this.mode) {
            case 0:
                BumpieState2 state = (BumpieState2) bumpieFragment.item;
                if (state == null) {
                    return;
                }
                WithPreviousBumpie2 currentItem = state.currentItem;
                if (currentItem == null) {
                    return;
                }
                // Null stage names become empty strings for Localytics only; the ad context below
                // gets the raw getContentStageName value.
                String contentStageName = currentItem.getContentStageName();
                if (contentStageName == null) {
                    contentStageName = "";
                }
                String userStageName = currentItem.getUserStageName();
                if (userStageName == null) {
                    userStageName = "";
                }
                LocalyticsTracker.tagHomeScreenTap("Bumpie", "View bumpie image", contentStageName, userStageName, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                BumpieFragment bumpieFragment2 = this.host;
                // The events carry three contexts in this order: the user context from the app
                // state, the ad context for the content phase and stage, and the provider's
                // context.
                SnowplowManager.trackEvent(CoroutineLauncher.contextOf(bumpieFragment2), (String) bumpieFragment2.screenNameProvider.invoke(), "native", "", "view_bumpie", java.util.Collections.singletonList("bumpie_promo"), java.util.Arrays.asList(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), AdContextFactory.create(CoroutineLauncher.contextOf(this.host), currentItem.getContentPhaseName(), currentItem.getContentStageName(), null), (SnowplowContext) provider.invoke()}));
                Bumpie bumpie = currentItem.getBumpieForPreviousWeek();
                Context context = view.getContext();
                // Dereferences the context, so a null one fails here rather than inside
                // createIntent.
                context.getClass();
                // The details screen is given the bumpie's user id, child id and own id, not the
                // Bumpie object.
                resultCallback.invoke(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity.createIntent(context, bumpie.getBumpie().getUserId(), bumpie.getBumpie().getChildId(), bumpie.getBumpie().getId()));
                return;
            case 1:
                BumpieState2 state2 = (BumpieState2) bumpieFragment.item;
                if (state2 == null) {
                    return;
                }
                WithPreviousBumpie2 currentItem2 = state2.currentItem;
                if (currentItem2 == null) {
                    return;
                }
                String contentStageName2 = currentItem2.getContentStageName();
                if (contentStageName2 == null) {
                    contentStageName2 = "";
                }
                String userStageName2 = currentItem2.getUserStageName();
                if (userStageName2 == null) {
                    userStageName2 = "";
                }
                LocalyticsTracker.tagHomeScreenTap("Bumpie", "View bumpie image", contentStageName2, userStageName2, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                BumpieFragment bumpieFragment3 = this.host;
                SnowplowManager.trackEvent(CoroutineLauncher.contextOf(bumpieFragment3), (String) bumpieFragment3.screenNameProvider.invoke(), "native", "", "view_bumpie", java.util.Collections.singletonList("bumpie_promo"), java.util.Arrays.asList(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), AdContextFactory.create(CoroutineLauncher.contextOf(this.host), currentItem2.getContentPhaseName(), currentItem2.getContentStageName(), null), (SnowplowContext) provider.invoke()}));
                // Same steps as mode 0, but for this week's bumpie instead of the previous week's.
                Bumpie bumpie2 = currentItem2.getBumpieForCurrentWeek();
                Context context2 = view.getContext();
                context2.getClass();
                resultCallback.invoke(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity.createIntent(context2, bumpie2.getBumpie().getUserId(), bumpie2.getBumpie().getChildId(), bumpie2.getBumpie().getId()));
                return;
            default:
                BumpieState2 state3 = (BumpieState2) bumpieFragment.item;
                if (state3 == null) {
                    return;
                }
                WithPreviousBumpie2 currentItem3 = state3.currentItem;
                if (currentItem3 == null) {
                    return;
                }
                BumpieFragment bumpieFragment4 = this.host;
                String screenName = (String) bumpieFragment4.screenNameProvider.invoke();
                // The event name comes from the clicked view's text; for a view that is not a
                // TextView, sanitizeName is given null.
                TextView textView = view instanceof TextView ? (TextView) view : null;
                CharSequence text = textView == null ? null : textView.getText();
                SnowplowManager.trackEvent(CoroutineLauncher.contextOf(bumpieFragment4), screenName, "native", "", StringUtils.sanitizeName(text == null ? null : text.toString()), java.util.Collections.singletonList("bumpie_promo"), java.util.Arrays.asList(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), AdContextFactory.create(CoroutineLauncher.contextOf(this.host), currentItem3.getContentPhaseName(), currentItem3.getContentStageName(), null), (SnowplowContext) provider.invoke()}));
                // Unlike the photo modes, no Localytics tap is tagged, and the callback gets this
                // week's Bumpie itself rather than an intent.
                resultCallback.invoke(currentItem3.getBumpieForCurrentWeek());
                return;
        }
    }
}
