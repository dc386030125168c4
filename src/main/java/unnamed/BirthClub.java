/*
 * Value type for a club keyed by month and year: two instances are equal exactly when both fields
 * match, and hashCode and toString derive from the same two fields.
 */
package unnamed;

public final class BirthClub implements Club {
   public final int month;
   public final int year;

   public BirthClub(int month, int year) {
      this.month = month;
      this.year = year;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BirthClub)) {
         return false;
      } else {
         BirthClub club = (BirthClub)other;
         if(this.month != club.month) {
            return false;
         } else {
            return this.year == club.year;
         }
      }
   }

   @Override
   public final int hashCode() {
      int monthHash = Integer.hashCode(this.month);
      int yearHash = Integer.hashCode(this.year);
      // Standard 31-multiplier combine. For month 5 and year 2024 the hash is 5*31+2024 = 2179.
      return monthHash * 31 + yearHash;
   }

   @Override
   public final String toString() {
      return Helpers.formatPairs(this.month, this.year, "BirthClub(month=", ", year=", ")");
   }
}
