/*
 * Journal modes where AUTOMATIC is turned into a concrete mode for the current device. TRUNCATE
 * and WRITE_AHEAD_LOGGING resolve to themselves.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum JournalMode {

   AUTOMATIC,

   TRUNCATE,

   WRITE_AHEAD_LOGGING;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<JournalMode> getEntries() {
      return $ENTRIES;
   }

   @NotNull
   public final JournalMode resolve$room_runtime(@NotNull Context context) {
      // Throws NullPointerException when context is null.
      context.getClass();
      JournalMode mode;
      if (this != AUTOMATIC) {
         mode = this;
      } else {
         Object systemService = context.getSystemService("activity");
         ActivityManager manager;
         // If the activity service is absent or is not an ActivityManager, manager stays null and
         // the result falls to TRUNCATE.
         if (systemService instanceof ActivityManager) {
            manager = (ActivityManager)systemService;
         } else {
            manager = null;
         }

         // Write-ahead logging is chosen only when an ActivityManager exists and the device is not
         // low on RAM. For example, AUTOMATIC on a low-RAM device resolves to TRUNCATE.
         if (manager != null && !manager.isLowRamDevice()) {
            mode = WRITE_AHEAD_LOGGING;
         } else {
            mode = TRUNCATE;
         }
      }

      return mode;
   }
}
