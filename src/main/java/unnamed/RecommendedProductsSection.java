/*
 * Builds list rows for a recommended-products carousel: one card per slide, an optional native ad
 * among the cards and an optional "show all" hero card at the end. Both extras are gated by
 * boolean resources, and the ad's position comes from remote config. registerFactories maps each
 * of the three layouts to a ViewFactoryFunction built with this section and its own index. Nothing
 * is added when there are no slides.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.calendar.model.RecommendedProductsData;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Slide;
import com.fenvetix.pregnancytracker.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;
import com.fenvetix.abtests.BcRemoteConfig;

public final class RecommendedProductsSection extends AdsAwareAdapter {
   public final ViewHolderFactory2 cache;
   public final Function1 cardState;
   public final BcRemoteConfig config;
   public final Function1 heroState;

   public RecommendedProductsSection(Context context, LifecycleOwner parent, BcRemoteConfig config, Function1 cardState, Function1 heroState) {
      super(context, parent);
      this.config = config;
      this.cardState = cardState;
      this.heroState = heroState;
      this.cache = new ViewHolderFactory2(25);
   }

   @Override
   public final void buildItems(List listBuilder, Object data) {
      RecommendedProductsData productsData = (RecommendedProductsData)data;
      if(!productsData.getSlides().isEmpty()) {
         Iterator iterator = ((Iterable)productsData.getSlides()).iterator();

         while(iterator.hasNext()) {
            Slide slide = (Slide)iterator.next();
            // The label is read from config once per slide, so each card gets the value current at
            // build time.
            String label = this.config.itemLabel.getValue();
            listBuilder.add(new ProductCarouselItem(label, slide));
         }

         if(this.context.getResources().getBoolean(R.bool.feature_flag__recommended_product__ad)) {
            // adPosition must hold a Number; it is read only when the ad flag is on.
            int position = ((Number)this.config.adPosition.getValue()).intValue();
            String csw = productsData.getCsw();
            // At this point the listBuilder holds only slide cards. The ad goes in only when the
            // position indexes an existing card and csw is non-empty; for example, 3 slides allow
            // positions 0 to 2. Otherwise the ad is skipped without error.
            if(position >= 0 && position <= listBuilder.size() - 1 && csw != null && csw.length() != 0) {
               boolean doNotTrack = productsData.getArtifactDoNotTrack();
               String pageViewId = productsData.getPageViewId();
               // The same "carousel1" and "carousel" pair is passed for format, layout and the
               // ContentHeader, so all three describe one slot.
               List templateIds = java.util.Collections.singletonList("11975236");
               String adFormat = AppUtils8.getNativeAdFormat("carousel1", "carousel");
               String layoutName = AppUtils8.getNativeLayoutName("carousel1", "carousel");
               // Only csw is non-null among the four arguments, so the base targeting carries just
               // that value.
               Map targeting = AdConfigUtils.buildAdTargeting(null, csw, null, null);
               Map extraTargeting;
               // A page-view id adds a "pageviewid" entry; without one an empty map is used, so
               // plusMap always receives a map.
               if(pageViewId != null) {
                  extraTargeting = FormatUtils.mapOf("pageviewid", java.util.Collections.singletonList(pageViewId));
               } else {
                  extraTargeting = null;
               }

               if(extraTargeting == null) {
                  extraTargeting = EmptyMap.INSTANCE;
               }

               LinkedHashMap mergedTargeting = MapUtilsKt.plusMap(targeting, extraTargeting);
               String trackingId;
               // With doNotTrack set, no tracking id (the publisher-provided id) is passed.
               if(doNotTrack) {
                  trackingId = null;
               } else {
                  trackingId = AdRequestFactory2.emptyConfig.trackingId;
               }

               // Inserting at position shifts that card and all later ones right by one; position
               // 1 with 3 cards gives card, ad, card, card. The ad uses its own container layout
               // and a NativeAdViewFactory.
               listBuilder.add(position, createAdItemWithDefaults(R.layout.view_holder_product_carousel_native_ad_container, new ContentHeader(templateIds, "", "carousel1", "carousel", adFormat, layoutName, mergedTargeting, null, trackingId, new AdRequestBuilder(null)), new NativeAdViewFactory(4), null));
            }
         }

         // The hero item goes last, after any inserted ad.
         if(this.context.getResources().getBoolean(R.bool.feature_flag__recommended_product__show_all)) {
            listBuilder.add(new ProductCarouselHeroItem(productsData.getShareUrl(), productsData.getImageUrl()));
         }
      }
   }

   @Override
   public final void registerFactories(ViewFactoryMap factories) {
      // The second argument tells the three registrations apart inside ViewFactoryFunction: 0 for
      // cards, 1 for the ad container and 2 for the hero.
      factories.register(new int[]{R.layout.view_holder_product_carousel_item_card}, new ViewFactoryFunction(this, 0));
      factories.register(new int[]{R.layout.view_holder_product_carousel_native_ad_container}, new ViewFactoryFunction(this, 1));
      factories.register(new int[]{R.layout.view_holder_product_carousel_hero_item_card}, new ViewFactoryFunction(this, 2));
   }
}
