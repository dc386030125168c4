/*
 * Gson-mapped record of a calendar timestamp, checksum, location and a list of per-stage
 * locations, with structural equality. The fetch time sits beside the mapped fields but is not
 * part of the JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName

public class CalendarTimestamp() {
  public companion object

  /**
   * Transient, so Gson neither reads nor writes it; it is still compared in equals and hashed, so
   * two records parsed from the same JSON differ once their fetch times differ.
   */
  @Transient
  public var lastTimeFetchedMillis: Long? = null

  /**
   * One stage entry of the list; both fields stay null when the JSON omits them.
   */
  public class WeeklyContentLocation {
    @field:SerializedName("stageName")
    public val stageName: String? = null

    @field:SerializedName("location")
    public val location: String? = null

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WeeklyContentLocation) return false

      if (stageName != other.stageName) return false
      if (location != other.location) return false

      return true
    }

    override fun hashCode(): Int {
      var result = stageName?.hashCode() ?: 0
      result = 31 * result + (location?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "WeeklyContentLocations(stageName=$stageName, location=$location)"
  }

  @field:SerializedName("timestamp")
  public var timestamp: Long? = null

  @field:SerializedName("checksum")
  public var checksum: String? = null

  @field:SerializedName("location")
  public var location: String? = null

  @field:SerializedName("weeklyContentLocations")
  public var weeklyContentLocations: List<WeeklyContentLocation>? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CalendarTimestamp) return false

    if (timestamp != other.timestamp) return false
    if (checksum != other.checksum) return false
    if (location != other.location) return false
    // List equality compares entries pairwise in order through WeeklyContentLocation.equals, and
    // two null lists count as equal.
    if (weeklyContentLocations != other.weeklyContentLocations) return false
    if (lastTimeFetchedMillis != other.lastTimeFetchedMillis) return false

    return true
  }

  override fun hashCode(): Int {
    // Each null field contributes 0 to the hash.
    var result = timestamp?.hashCode() ?: 0
    result = 31 * result + (checksum?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + (weeklyContentLocations?.hashCode() ?: 0)
    result = 31 * result + (lastTimeFetchedMillis?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "CalendarTimestamp(timestamp=$timestamp, checksum=$checksum, location=$location, " +
          "weeklyContentLocations=$weeklyContentLocations, lastTimeFetchedMillis=$lastTimeFetchedMillis)"
}
