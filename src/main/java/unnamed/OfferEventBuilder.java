/*
 * Fills an OrderedMapHolder's map with the fields of one offer interaction, using snake_case keys.
 * The offer id, visibility, sort order, version, opt-in flag, the tap flags and the data-entered
 * flag come from the constructor. Scroll depth, time spent in view and opt-out link tapped are
 * always written as null. It returns Unit, so it can be applied as a builder block to a holder.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OfferEventBuilder implements Function1 {
   public final long offerId;
   public final boolean visible;
   public final int sortOrder;
   public final int offerVersion;
   public final boolean optIn;
   public final boolean hideTapped;
   public final boolean closeTapped;
   public final boolean termsLinkTapped;
   public final boolean privacyLinkTapped;
   public final boolean clientDataEntered;

   public OfferEventBuilder(long offerId, boolean visible, int sortOrder, int offerVersion, boolean optIn, boolean hideTapped, boolean closeTapped, boolean termsLinkTapped, boolean privacyLinkTapped, boolean clientDataEntered) {
      this.offerId = offerId;
      this.visible = visible;
      this.sortOrder = sortOrder;
      this.offerVersion = offerVersion;
      this.optIn = optIn;
      this.hideTapped = hideTapped;
      this.closeTapped = closeTapped;
      this.termsLinkTapped = termsLinkTapped;
      this.privacyLinkTapped = privacyLinkTapped;
      this.clientDataEntered = clientDataEntered;
   }

   @Override
   public final Object invoke(Object argument) {
      OrderedMapHolder holder = (OrderedMapHolder)argument;
      holder.getClass();
      // The primitive id is boxed explicitly to Long, while the other values are autoboxed by put.
      Long offerIdValue = this.offerId;
      // Writes go straight into the holder's map, so values already stored under these keys are
      // replaced.
      Map map = holder.map;
      map.put("offer_id", offerIdValue);
      map.put("visible", this.visible);
      map.put("sort_order", this.sortOrder);
      map.put("offer_version", this.offerVersion);
      map.put("opt_in", this.optIn);
      // These keys are put with null values so they are still written; the map must accept null
      // values.
      map.put("scroll_depth_in_view", null);
      map.put("time_spent_in_view", null);
      map.put("hide_tapped", this.hideTapped);
      map.put("close_tapped", this.closeTapped);
      map.put("terms_link_tapped", this.termsLinkTapped);
      map.put("privacy_link_tapped", this.privacyLinkTapped);
      map.put("optout_link_tapped", null);
      map.put("client_data_entered", this.clientDataEntered);
      return Unit.INSTANCE;
   }
}
