/*
 * Base type for ratings that can be rebuilt from a Bundle. fromBundle reads an int type under
 * typeKey and picks one of four subclasses, each of which falls back to its unrated form when its
 * stored value is missing.
 */
package unnamed;

import android.os.Bundle;

public abstract class Rating {
   public static final String typeKey;

   public Rating() {
   }

   public static Rating fromBundle(Bundle bundle) {
      String key = typeKey;
      // A missing type reads as -1 and lands in the default branch, which reports a failure built
      // from the type and returns null.
      int type = bundle.getInt(key, -1);
      boolean mismatch = false;
      boolean matches = true;
      switch(type) {
      case 0:
         String flagsRatedKey = ConstraintFlags.KEY_RATED;
         // Each branch re-reads the type and passes the comparison to AppUtils4.checkArgument
         // before reading its own keys.
         if (bundle.getInt(key, -1) == 0) {
            matches = true;
         } else {
            matches = false;
         }

         AppUtils4.checkArgument(matches);
         if (bundle.getBoolean(ConstraintFlags.KEY_RATED, false)) {
            return new ConstraintFlags(bundle.getBoolean(ConstraintFlags.KEY_VALUE, false));
         }

         return new ConstraintFlags();
      case 1:
         String percentKey = PercentageValue.PERCENT_KEY;
         if (bundle.getInt(key, -1) == 1) {
            matches = true;
         } else {
            matches = false;
         }

         AppUtils4.checkArgument(matches);
         // -1 marks a missing percent, so a bundle without PERCENT_KEY gives an unrated
         // PercentageValue.
         float percent = bundle.getFloat(PercentageValue.PERCENT_KEY, -1.0F);
         if (percent == -1.0F) {
            return new PercentageValue();
         }

         return new PercentageValue(percent);
      case 2:
         String maxKey = ScaleRating.KEY_MAX;
         boolean scaleMatches = mismatch;
         if (bundle.getInt(key, -1) == 2) {
            scaleMatches = true;
         }

         AppUtils4.checkArgument(scaleMatches);
         // The maximum defaults to 5; for example, a bundle holding only type 2 yields new
         // ScaleRating(5).
         type = bundle.getInt(ScaleRating.KEY_MAX, 5);
         float value = bundle.getFloat(ScaleRating.KEY_VALUE, -1.0F);
         if (value == -1.0F) {
            return new ScaleRating(type);
         }

         return new ScaleRating(type, value);
      case 3:
         String toggleRatedKey = ToggleRating.KEY_RATED;
         if (bundle.getInt(key, -1) == 3) {
            matches = true;
         } else {
            matches = false;
         }

         AppUtils4.checkArgument(matches);
         if (bundle.getBoolean(ToggleRating.KEY_RATED, false)) {
            return new ToggleRating(bundle.getBoolean(ToggleRating.KEY_VALUE, false));
         }

         return new ToggleRating();
      default:
         Logger3.fail(AppUtils6.concatInt(type, "Unknown RatingType: "));
         return null;
      }
   }

   public abstract boolean isRated();

   public abstract Bundle toBundle();

   static {
      String resolverTag = ContentTypeResolver.TAG;
      // Integer.toString(0, 36) is "0", so the type is stored under key "0".
      typeKey = Integer.toString(0, 36);
   }
}
