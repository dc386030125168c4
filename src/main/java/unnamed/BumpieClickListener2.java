/*
 * Handles taps on a home-screen bumpie promo and picks one of two flows by clickType. Both flows
 * read the promo from the holder's current item. Each sends one analytics event whose page name
 * comes from the holder's label provider and which carries three contexts: user state, an ad
 * context, and a context the caller supplies. Each then hands a target to navigator. Type 0 logs a
 * fixed view_bumpie event, also tags a second tracker, and navigates with a details Intent. Any
 * other type uses the tapped text as the action and passes the Bumpie itself. A null item or null
 * promo makes the click do nothing.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BumpieClickListener2 implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 opens bumpie details, and any other value tracks a promo
    * tap.
    */
   public final int clickType;
   public final HomeModuleViewHolder holder;
   /**
    * Invoked on every handled click; its result is cast to SnowplowContext and becomes the third
    * event context.
    */
   public final Function0 extraParamProvider;
   /**
    * Receives the navigation target, which is an Intent in the details branch and a Bumpie object
    * in the other branch.
    */
   public final Function1 navigator;

   public BumpieClickListener2(HomeModuleViewHolder holder, Function0 extraParamProvider, Function1 navigator, int clickType) {
      this.clickType = clickType;
      this.holder = holder;
      this.extraParamProvider = extraParamProvider;
      this.navigator = navigator;
   }

   // Tracks the bumpie image tap and opens the bumpie details screen.
   private void openBumpieDetails(View view) {
      HomeModuleViewHolder holder = this.holder;
      // The item is cast to KeyedValue, so a non-null item of another type throws
      // ClassCastException instead of being ignored.
      KeyedValue item = (KeyedValue) holder.item;
      if (item != null) {
         WithoutPreviousBumpie2 promo = item.getKey();
         if (promo != null) {
            String contentId = promo.getContentStageName();
            // A missing stage name becomes an empty string for the tap tag, but the raw value,
            // possibly null, still goes to the ad context below.
            String trackedId = contentId == null ? "" : contentId;
            String contentName = promo.getUserStageName();
            LocalyticsTracker.tagHomeScreenTap("Bumpie", "View bumpie image", trackedId, contentName == null ? "" : contentName, "Bumpie", "Bumpie", "Bumpie", "Bumpie");
            SnowplowManager snowplow = SnowplowManager.INSTANCE;
            Context context = CoroutineLauncher.getContext(holder);
            String pageName = (String) holder.labelProvider.invoke();
            List contexts = java.util.Collections.singletonList("bumpie_promo");
            // Context order is user state, then the ad context built from phase and stage names,
            // then the extra context from the provider.
            SnowplowContext[] params = new SnowplowContext[3];
            params[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
            params[1] = AdContextFactory.create(CoroutineLauncher.getContext(holder), promo.getContentPhaseName(), contentId, null);
            params[2] = (SnowplowContext) this.extraParamProvider.invoke();
            SnowplowManager.trackEvent(context, pageName, "native", "n/a", "view_bumpie", contexts, java.util.Arrays.asList(params));
            Context viewContext = view.getContext();
            Bumpie2 bumpie = promo.getBumpie();
            // The details intent is built from the bumpie's user id, child id and bumpie id, in
            // that order.
            this.navigator.invoke(BumpieDetailsActivity.createIntent(viewContext, bumpie.getUserId(), bumpie.getChildId(), bumpie.getId()));
         }
      }
   }

   // Tracks a tap on the promo, using the tapped text as the action name.
   private void trackPromoClick(View view) {
      HomeModuleViewHolder holder = this.holder;
      KeyedValue item = (KeyedValue) holder.item;
      if (item != null) {
         WithoutPreviousBumpie2 promo = item.getKey();
         if (promo != null) {
            SnowplowManager snowplow = SnowplowManager.INSTANCE;
            Context context = CoroutineLauncher.getContext(holder);
            String pageName = (String) holder.labelProvider.invoke();
            TextView textView;
            // Only a TextView with text yields a label; any other view, or null text, leaves the
            // label null before sanitizing.
            if (view instanceof TextView) {
               textView = (TextView) view;
            } else {
               textView = null;
            }

            CharSequence text;
            String label;
            if (textView != null && (text = textView.getText()) != null) {
               label = text.toString();
            } else {
               label = null;
            }

            // The event action is the sanitized button text, so the tracked action changes
            // whenever that text changes.
            String action = StringUtils.sanitizeName(label);
            List contexts = java.util.Collections.singletonList("bumpie_promo");
            SnowplowContext[] params = new SnowplowContext[3];
            params[0] = ParamFactory.buildUserContext(AppUtils5.getAppState());
            params[1] = AdContextFactory.create(CoroutineLauncher.getContext(holder), promo.getContentPhaseName(), promo.getContentStageName(), null);
            params[2] = (SnowplowContext) this.extraParamProvider.invoke();
            SnowplowManager.trackEvent(context, pageName, "native", "n/a", action, contexts, java.util.Arrays.asList(params));
            // Unlike the details branch, the navigator gets the Bumpie rather than an Intent.
            this.navigator.invoke(promo.getBumpie());
         }
      }
   }

   @Override
   public final void onClick(View view) {
      switch (this.clickType) {
         case 0:
            this.openBumpieDetails(view);
            return;
         default:
            this.trackPromoClick(view);
      }
   }
}
