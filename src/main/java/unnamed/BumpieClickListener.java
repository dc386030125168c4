/*
 * Handles taps on a bumpie home module: each click reads the bound item's data, tags the tap
 * through LocalyticsTracker, sends a Snowplow event with three contexts, then hands a result to
 * the callback. The action fixed at construction picks the variant: 0 sends view_bumpie and passes
 * a details-screen intent, 1 sends take_bumpie and passes the week, and any other value passes the
 * week under an event named from the tapped view's text. When the holder has no item or the item
 * has no data, the click does nothing.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BumpieClickListener implements View.OnClickListener {
    /**
     * Holder whose bound item, label provider and context feed every event; it is read at click
     * time, so the item bound at that moment is used.
     */
    public final HomeModuleViewHolder host;
    /**
     * Invoked on every click to supply the third Snowplow context; its result is cast to
     * SnowplowContext.
     */
    public final Function0 extraProvider;
    /**
     * Receives the click's outcome: an Intent for action 0 and the week value otherwise, so it
     * must accept both.
     */
    public final Function1 callback;
    /**
     * 0, 1, or any other value for the third variant; fixed for the listener's lifetime.
     */
    public final int action;

    public BumpieClickListener(HomeModuleViewHolder homeModuleViewHolder, Function0 extraProvider, Function1 callback, int action) {
        this.action = action;
        this.host = homeModuleViewHolder;
        this.extraProvider = extraProvider;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Function1 callback = this.callback;
        Function0 extraProvider = this.extraProvider;
        HomeModuleViewHolder homeModuleViewHolder = this.host;
        switch (action) {
            case 0:
                // The cast expects a BumpieCreateWithPreviousItem; a null item returns silently,
                // while an item of another type throws ClassCastException.
                BumpieCreateWithPreviousItem bumpieItem = (BumpieCreateWithPreviousItem) homeModuleViewHolder.item;
                if (bumpieItem != null) {
                    WithPreviousBumpie withPreviousBumpie = bumpieItem.data;
                    if (withPreviousBumpie != null) {
                        String contentStageName = withPreviousBumpie.getContentStageName();
                        // The tracker gets empty strings for missing stage names, but
                        // createAdContext below still receives the raw, possibly null content
                        // stage.
                        String trackedContentStage = contentStageName == null ? "" : contentStageName;
                        String userStageName = withPreviousBumpie.getUserStageName();
                        LocalyticsTracker.tagHomeScreenTap("Bumpie", "View bumpie image", trackedContentStage, userStageName == null ? "" : userStageName, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                        Context context = CoroutineLauncher.contextOf(homeModuleViewHolder);
                        // Fetched from the holder's provider on each click and cast to String.
                        String label = (String) homeModuleViewHolder.labelProvider.invoke();
                        List<String> tags = java.util.Collections.singletonList("bumpie_promo");
                        // Context order is fixed: user context from the app state, then the ad
                        // context from phase and content stage, then the caller-supplied context.
                        SnowplowContext[] params = new SnowplowContext[3];
                        params[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
                        params[1] = AdContextFactory.createAdContext(CoroutineLauncher.contextOf(homeModuleViewHolder), withPreviousBumpie.getContentPhaseName(), contentStageName, null);
                        params[2] = (SnowplowContext) extraProvider.invoke();
                        SnowplowManager.trackEvent(context, label, "native", "n/a", "view_bumpie", tags, java.util.Arrays.asList(params));
                        Bumpie2 bumpie = withPreviousBumpie.getBumpie();
                        Context context2 = view.getContext();
                        // Throws NullPointerException if the view's context is null; by then the
                        // Snowplow event is already sent, but the callback never runs.
                        context2.getClass();
                        // The details intent is keyed by the bumpie's user, child and bumpie ids,
                        // so getBumpie() must not return null here.
                        callback.invoke(com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity.createIntent(context2, bumpie.getUserId(), bumpie.getChildId(), bumpie.getId()));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BumpieCreateWithPreviousItem bumpieItem2 = (BumpieCreateWithPreviousItem) homeModuleViewHolder.item;
                if (bumpieItem2 != null) {
                    WithPreviousBumpie withPreviousBumpie2 = bumpieItem2.data;
                    if (withPreviousBumpie2 != null) {
                        String contentStageName2 = withPreviousBumpie2.getContentStageName();
                        String trackedContentStage2 = contentStageName2 == null ? "" : contentStageName2;
                        String userStageName2 = withPreviousBumpie2.getUserStageName();
                        // Same tracker call as the view branch except the action text; the
                        // Snowplow event below is named take_bumpie.
                        LocalyticsTracker.tagHomeScreenTap("Bumpie", "Take bumpie", trackedContentStage2, userStageName2 == null ? "" : userStageName2, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                        SnowplowManager snowplowManager2 = SnowplowManager.INSTANCE;
                        Context context3 = CoroutineLauncher.contextOf(homeModuleViewHolder);
                        String label2 = (String) homeModuleViewHolder.labelProvider.invoke();
                        List<String> tags2 = java.util.Collections.singletonList("bumpie_promo");
                        SnowplowContext[] params2 = new SnowplowContext[3];
                        params2[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
                        params2[1] = AdContextFactory.createAdContext(CoroutineLauncher.contextOf(homeModuleViewHolder), withPreviousBumpie2.getContentPhaseName(), contentStageName2, null);
                        params2[2] = (SnowplowContext) extraProvider.invoke();
                        SnowplowManager.trackEvent(context3, label2, "native", "n/a", "take_bumpie", tags2, java.util.Arrays.asList(params2));
                        // Unlike action 0, the callback gets the week rather than an intent, and
                        // the clicked view is not used.
                        callback.invoke(withPreviousBumpie2.getWeek());
                        return;
                    }
                    return;
                }
                return;
            default:
                BumpieCreateWithPreviousItem bumpieItem3 = (BumpieCreateWithPreviousItem) homeModuleViewHolder.item;
                if (bumpieItem3 != null) {
                    WithPreviousBumpie withPreviousBumpie3 = bumpieItem3.data;
                    if (withPreviousBumpie3 != null) {
                        String contentStageName3 = withPreviousBumpie3.getContentStageName();
                        String trackedContentStage3 = contentStageName3 == null ? "" : contentStageName3;
                        String userStageName3 = withPreviousBumpie3.getUserStageName();
                        // Tracked with the same Take bumpie text as action 1; only the Snowplow
                        // event name differs.
                        LocalyticsTracker.tagHomeScreenTap("Bumpie", "Take bumpie", trackedContentStage3, userStageName3 == null ? "" : userStageName3, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                        SnowplowManager snowplowManager3 = SnowplowManager.INSTANCE;
                        Context context4 = CoroutineLauncher.contextOf(homeModuleViewHolder);
                        String label3 = (String) homeModuleViewHolder.labelProvider.invoke();
                        // The event name comes from the clicked view's text when it is a TextView;
                        // for any other view, sanitizeName receives null.
                        TextView textView = view instanceof TextView ? (TextView) view : null;
                        CharSequence text = textView != null ? textView.getText() : null;
                        String sanitizeName = StringUtils.sanitizeName(text != null ? text.toString() : null);
                        List<String> tags3 = java.util.Collections.singletonList("bumpie_promo");
                        SnowplowContext[] params3 = new SnowplowContext[3];
                        params3[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
                        params3[1] = AdContextFactory.createAdContext(CoroutineLauncher.contextOf(homeModuleViewHolder), withPreviousBumpie3.getContentPhaseName(), contentStageName3, null);
                        params3[2] = (SnowplowContext) extraProvider.invoke();
                        SnowplowManager.trackEvent(context4, label3, "native", "n/a", sanitizeName, tags3, java.util.Arrays.asList(params3));
                        // The callback gets the week, as in action 1.
                        callback.invoke(withPreviousBumpie3.getWeek());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
