/*
 * Immutable value holding two collection states and a session sampling rate; equals compares all
 * three fields and hashCode combines the same three, so the two stay consistent.
 */
package unnamed;

public final class DataCollectionStatus {
  public final CollectionState crashlytics;
  public final CollectionState performance;
  public final double sessionSamplingRate;

  public DataCollectionStatus(CollectionState performance, CollectionState crashlytics, double sessionSamplingRate) {
    // getClass() is called only to fail fast with a NullPointerException when either state is
    // null, so equals, hashCode and toString can later dereference both fields.
    performance.getClass();
    crashlytics.getClass();
    this.performance = performance;
    this.crashlytics = crashlytics;
    this.sessionSamplingRate = sessionSamplingRate;
  }

  @Override
  public boolean equals(Object other) {
    boolean isEqual = false;
    if(this == other) {
      return true;
    }
    else if(other instanceof DataCollectionStatus) {
      if(this.performance != ((DataCollectionStatus)other).performance) {
        return isEqual;
      }
      else if(this.crashlytics != ((DataCollectionStatus)other).crashlytics) {
        return isEqual;
      }
      // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
      // Double.hashCode used below.
      return Double.compare(this.sessionSamplingRate, ((DataCollectionStatus)other).sessionSamplingRate) == 0 ? true : false;
    }
    return isEqual;
  }

  @Override
  public int hashCode() {
    return (this.performance.hashCode() * 0x1F + this.crashlytics.hashCode()) * 0x1F + Double.hashCode(this.sessionSamplingRate);
  }

  @Override
  public String toString() {
    return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ')';
  }
}
