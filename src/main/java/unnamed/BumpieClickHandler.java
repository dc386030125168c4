/*
 * Handles taps on a bumpie promotion view owned by a ModuleViewHolder. On each tap it reads the
 * WithoutPreviousBumpie key of the holder's current ListItem, records the tap with
 * LocalyticsTracker and SnowplowManager, then passes the item's week to the onTaken callback. The
 * kind value picks between two variants that differ only in the Localytics action text and the
 * Snowplow event name. When the holder has no item or the item has no key, nothing is tracked and
 * the callback is not called.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BumpieClickHandler implements View.OnClickListener {
    /**
     * Selects the variant: 0 sends a fixed take_bumpie event, and any other value names the
     * Snowplow event after the clicked view's text.
     */
    public final int kind;
    public final ModuleViewHolder host;
    /**
     * Invoked on each click; its result is cast to SnowplowContext and appended as the last
     * Snowplow context.
     */
    public final Function0 labelProvider;
    /**
     * Receives the tapped item's week once both trackers have been called.
     */
    public final Function1 onTaken;

    public BumpieClickHandler(ModuleViewHolder host, Function0 labelProvider, Function1 onTaken, int kind) {
        this.kind = kind;
        this.host = host;
        this.labelProvider = labelProvider;
        this.onTaken = onTaken;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The item is read at click time rather than bind time, so a rebound holder
                // reports its current item; a null item or key skips tracking and the callback.
                ListItem listItem = (ListItem) this.host.item;
                if (listItem != null) {
                    WithoutPreviousBumpie withoutPreviousBumpie = (WithoutPreviousBumpie) listItem.getKey();
                    if (withoutPreviousBumpie != null) {
                        String stageName = withoutPreviousBumpie.getContentStageName();
                        // A missing content stage goes to Localytics as an empty string, but the
                        // Snowplow ad context below still gets the raw, possibly null, value.
                        if (stageName == null) {
                            stageName = "";
                        }
                        String userStageName = withoutPreviousBumpie.getUserStageName();
                        LocalyticsTracker.tagHomeScreenTap("Bumpie", "Take bumpie image", stageName, userStageName != null ? userStageName : "", "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                        SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                        Context requireContext = CoroutineLauncher.getContext(this.host);
                        // The delegate's result is cast to String and passed as the second
                        // trackEvent argument.
                        String providedText = (String) this.host.getDelegate().invoke();
                        String phase = withoutPreviousBumpie.getContentPhaseName();
                        String stage = withoutPreviousBumpie.getContentStageName();
                        // Contexts are listed in order: user context from the current app state,
                        // ad context from phase and stage, then the provider's context.
                        SnowplowManager.trackEvent(requireContext, providedText, "native", "", "take_bumpie", java.util.Collections.singletonList("bumpie_promo"), java.util.Arrays.asList(ParamFactory.buildUserContext(AppUtils5.getAppState()), AdContextFactory.create(CoroutineLauncher.getContext(this.host), phase, stage, null), (com.fenvetix.analytics.snowplow.context.SnowplowContext) this.labelProvider.invoke()));
                        this.onTaken.invoke(withoutPreviousBumpie.getWeek());
                        break;
                    }
                }
                break;
            default:
                ListItem listItem2 = (ListItem) this.host.item;
                if (listItem2 != null) {
                    WithoutPreviousBumpie withoutPreviousBumpie2 = (WithoutPreviousBumpie) listItem2.getKey();
                    if (withoutPreviousBumpie2 != null) {
                        String stageName2 = withoutPreviousBumpie2.getContentStageName();
                        if (stageName2 == null) {
                            stageName2 = "";
                        }
                        String userStageName2 = withoutPreviousBumpie2.getUserStageName();
                        LocalyticsTracker.tagHomeScreenTap("Bumpie", "Take bumpie", stageName2, userStageName2 != null ? userStageName2 : "", "Bumpie", "Bumpie", "Bumpie", "Bumpie");
                        SnowplowManager snowplowManager2 = SnowplowManager.INSTANCE;
                        Context requireContext2 = CoroutineLauncher.getContext(this.host);
                        String providedText2 = (String) this.host.getDelegate().invoke();
                        // A view that is not a TextView yields null text, so sanitizeName receives
                        // null.
                        TextView textView = view instanceof TextView ? (TextView) view : null;
                        CharSequence text = textView != null ? textView.getText() : null;
                        String sanitizeName = StringUtils.sanitizeName(text != null ? text.toString() : null);
                        String phase2 = withoutPreviousBumpie2.getContentPhaseName();
                        String stage2 = withoutPreviousBumpie2.getContentStageName();
                        // Matches the kind 0 call except that the event name is the sanitized view
                        // text instead of take_bumpie.
                        SnowplowManager.trackEvent(requireContext2, providedText2, "native", "", sanitizeName, java.util.Collections.singletonList("bumpie_promo"), java.util.Arrays.asList(ParamFactory.buildUserContext(AppUtils5.getAppState()), AdContextFactory.create(CoroutineLauncher.getContext(this.host), phase2, stage2, null), (com.fenvetix.analytics.snowplow.context.SnowplowContext) this.labelProvider.invoke()));
                        this.onTaken.invoke(withoutPreviousBumpie2.getWeek());
                        break;
                    }
                }
                break;
        }
    }
}
