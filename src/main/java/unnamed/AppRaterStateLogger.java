/*
 * Builds a one-line log message about the app-rating state captured at construction: the open
 * count, the upgrade date and the visit and day flags. The string is built only when invoke is
 * called.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class AppRaterStateLogger implements Function0 {
   public final int appOpensCounter;
   public final Date appUpgradeDate;
   public final boolean twoPlusAppVisits;
   public final boolean twoPlusDaysPassed;

   public AppRaterStateLogger(
      final int appOpensCounter, final Date appUpgradeDate, final boolean twoPlusAppVisits, final boolean twoPlusDaysPassed
   ) {
      super();
      this.appOpensCounter = appOpensCounter;
      this.appUpgradeDate = appUpgradeDate;
      this.twoPlusAppVisits = twoPlusAppVisits;
      this.twoPlusDaysPassed = twoPlusDaysPassed;
   }

   @Override
   public final Object invoke() {
      // A null upgrade date prints as the text null; any other Date prints through its toString.
      return "- AppRater: appOpensCounter="
         + this.appOpensCounter
         + ", appUpgradeDate="
         + this.appUpgradeDate
         + ", twoPlusAppVisits="
         + this.twoPlusAppVisits
         + ", twoPlusDaysPassed="
         + this.twoPlusDaysPassed;
   }
}
