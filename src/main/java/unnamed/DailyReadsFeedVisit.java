/*
 * Immutable value pairing a visit id with its timestamp, compared, hashed and printed by both
 * fields together.
 */
package unnamed;

public final class DailyReadsFeedVisit {

  public final long visitId;
  public final long visitTimestamp;

  public DailyReadsFeedVisit(long visitId, long visitTimestamp) {
    this.visitId = visitId;
    this.visitTimestamp = visitTimestamp;
  }

  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof DailyReadsFeedVisit)) return false;

    DailyReadsFeedVisit visit = (DailyReadsFeedVisit) obj;

    // Two visits are equal only when both the id and the timestamp match.
    if (visitId != (visit.visitId)) return false;
    if (visitTimestamp != visit.visitTimestamp) return false;

    return true;
  }

  public int hashCode() {
    int result = Long.hashCode(visitId);

    // Mixes both fields, id first; for id 1 and timestamp 2 the result is 1 * 31 + 2 = 33.
    return result * 31 + Long.hashCode(visitTimestamp);
  }

  public String toString() {
    return StringUtils.concatLong(
        StringUtils.startBuilder("DailyReadsFeedVisit(id=", visitId, ", visitTimestamp="),
        visitTimestamp, ")");
  }
}
