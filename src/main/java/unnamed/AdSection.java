/*
 * Builds ad rows for an adapter list. The constructor maps the four ad layouts to
 * createAdViewHolder. Each add method takes an ad from the optional ProviderSource, wraps it in a
 * view-holder item chosen by the ad's runtime type, and appends it. A null source or a null ad
 * adds no ad row, but addToolsTopAd still passes an empty-layout entry to the builder first.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

import java.util.List;

public abstract class AdSection extends AdsAwareAdapter {
   /**
    * May be null; the add methods then add no ad row.
    */
   public final ProviderSource adRequest;

   public AdSection(android.content.Context context, androidx.lifecycle.LifecycleOwner parent, ProviderSource adRequest) {
      super(context, parent);
      this.adRequest = adRequest;
      // Any of these four view types that addAd can produce gets its holder from
      // createAdViewHolder.
      viewFactories.register(new int[]{R.layout.view_holder_ad_banner, R.layout.view_holder_ad_banner_tools_top,
            R.layout.view_holder_ad_native, R.layout.view_holder_ad_waterfall}, view -> createAdViewHolder(view));
   }

   /**
    * Only Ad2 uses the caller's viewType. ContentHeader is always shown with the native layout and
    * Waterfall with the waterfall layout. HtmlAd, Interstitial and VideoAd go to throwIllegalState
    * with an "Unsupported ad request: " prefix, any other type goes to noWhenBranchMatched, and
    * neither path adds an item.
    */
   public final void addAd(List builder, AdItem ad, int viewType) {
      if(ad != null) {
         AdViewHolderItem item;
         if(ad instanceof Ad2) {
            item = createAdItem(viewType, (Ad2)ad);
         } else if(ad instanceof ContentHeader) {
            item = createAdItemWithDefaults(R.layout.view_holder_ad_native, (ContentHeader)ad);
         } else {
            if(!(ad instanceof Waterfall)) {
               if(!(ad instanceof HtmlAd) && !(ad instanceof Interstitial) && !(ad instanceof VideoAd)) {
                  Failures.noWhenBranchMatched();
                  return;
               }

               FunctionAdapter3.throwIllegalState(ad, "Unsupported ad request: ");
               return;
            }

            item = createAdItem(R.layout.view_holder_ad_waterfall, (Waterfall)ad);
         }

         builder.add(item);
      }

   }

   public final void addBannerAd(List builder) {
      ProviderSource source = this.adRequest;
      AdItem ad;
      if(source != null) {
         ad = source.getBannerAd();
      } else {
         ad = null;
      }

      this.addAd(builder, ad, R.layout.view_holder_ad_banner);
   }

   public final void addToolsTopAd(List builder) {
      AppUtils5.addEntry(R.layout.view_holder_empty, builder);
      ProviderSource source = this.adRequest;
      AdItem ad;
      if(source != null) {
         ad = source.getToolsTopAd();
      } else {
         ad = null;
      }

      this.addAd(builder, ad, R.layout.view_holder_ad_banner_tools_top);
   }
}
