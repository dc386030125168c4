/*
 * Immutable pair of a timestamp and a date, both longs, with value equality over both fields and a
 * string form labelled Date.
 */
package unnamed;

public final class TimestampedDate implements Timestamped {
  public final long timestamp;
  
  public final long date;

  public TimestampedDate(long timestamp, long date) {
    this.timestamp = timestamp;
    this.date = date;
  }

  @Override
  public long getTimestamp() {
    return timestamp;
  }

  @Override
  public int hashCode() {
    // E.g. timestamp 1 and date 2 hash to 1 * 31 + 2 = 33; equal objects share both fields, so
    // they hash alike.
    return (Long.hashCode(getTimestamp()) * 31) + Long.hashCode(date);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other)
      return true; 
    if (!(other instanceof TimestampedDate))
      return false; 
    TimestampedDate that = (TimestampedDate) other;
    if (timestamp != that.timestamp)
      return false;
    return date == that.date;
  }

  @Override
  public String toString() {
    return "Date(timestamp=" + getTimestamp() + ", date=" + date + ')';
  }
}
