/*
 * Six constants naming reasons a redeem can fail. getEntries returns one EnumEntries list, built
 * once from values() in declaration order and shared by all callers.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RedeemError {
   UserSuspended,
   AlreadyClaimed,
   InsufficientPoints,
   MissingFulfillmentAddress,
   OutOfStock,
   Unavailable;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<RedeemError> getEntries() {
      return $ENTRIES;
   }
}
