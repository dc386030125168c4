package unnamed;

/** Stores the system time at app startup, stored in different units. */
public final class StartupTime {

  /** The time since epoch, in {@linkplain System#currentTimeMillis() system clock millis}. */
  public final long epochMillis;

  /** The time since boot, in {@linkplain SystemClock#elapsedRealtime() elapsed realtime millis}. */
  public final long elapsedRealtime;

  /** The time since boot, in {@linkplain SystemClock#uptimeMillis() uptime millis}. */
  public final long uptimeMillis;

  public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
    this.epochMillis = epochMillis;
    this.elapsedRealtime = elapsedRealtime;
    this.uptimeMillis = uptimeMillis;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof StartupTime) {
      StartupTime other = (StartupTime) o;
      // All three fields take part, matching hashCode, so equal instances hash alike.
      return epochMillis == other.epochMillis
          && elapsedRealtime == other.elapsedRealtime
          && uptimeMillis == other.uptimeMillis;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each long is folded to an int by XOR-ing its high and low halves, then mixed in with a
    // multiply by 1000003. For example, 1L << 32 folds to 1.
    int h = 1;
    h *= 1000003;
    // The compound ^= narrows the long result to int implicitly, so only the low 32 bits of the
    // fold are kept.
    h ^= (epochMillis >>> 32) ^ epochMillis;
    h *= 1000003;
    h ^= (elapsedRealtime >>> 32) ^ elapsedRealtime;
    h *= 1000003;
    h ^= (uptimeMillis >>> 32) ^ uptimeMillis;
    return h;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("StartupTime{");
    sb.append("epochMillis=").append(epochMillis);
    sb.append(", elapsedRealtime=").append(elapsedRealtime);
    sb.append(", uptimeMillis=").append(uptimeMillis);
    sb.append("}");
    return sb.toString();
  }
}
