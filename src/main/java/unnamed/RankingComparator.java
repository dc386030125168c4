/*
 * Ranks EventModel items by a score from 0 to 2, favouring a given id and a given sync status, for
 * use in sorting.
 */
package unnamed;

import java.util.Comparator;

public final class RankingComparator implements Comparator {
   public final Long preferredId;
   public final EventSyncStatus preferredStatus;

   public RankingComparator(Long preferredId, EventSyncStatus preferredStatus) {
      this.preferredId = preferredId;
      this.preferredStatus = preferredStatus;
   }

   // Orders events by descending score: one point for the preferred id, one for the preferred status
   @Override
   public final int compare(Object first, Object second) {
      EventModel secondEvent = (EventModel)second;
      int secondScore;
      // A null preferredId never matches, so only the status can score.
      if (this.preferredId != null && secondEvent.id == this.preferredId.longValue()) {
         secondScore = 1;
      } else {
         secondScore = 0;
      }

      if (secondEvent.syncStatus == this.preferredStatus) {
         ++secondScore;
      }

      Integer boxedSecondScore = secondScore;
      EventModel firstEvent = (EventModel)first;
      EventSyncStatus status = this.preferredStatus;
      int firstScore;
      if (this.preferredId != null && firstEvent.id == this.preferredId.longValue()) {
         firstScore = 1;
      } else {
         firstScore = 0;
      }

      if (firstEvent.syncStatus == status) {
         ++firstScore;
      }

      // The arguments are swapped so higher scores sort first. Example: first matches both (2),
      // second matches only the status (1); compareValues(1, 2) is negative, so first comes before
      // second.
      return ComparatorFactory.compareValues(boxedSecondScore, firstScore);
   }
}
