/*
 * Gson-mapped chart data holding three series of x/y points for weight, height and head
 * circumference, compared and hashed by the contents of all three lists.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal class ChartDataSummary(
  @field:SerializedName("weightLogs")
  private val weightLogs: List<Log>,
  @field:SerializedName("heightLogs")
  private val heightLogs: List<Log>,
  @field:SerializedName("headCircumferenceLogs")
  private val headCircumferenceLogs: List<Log>
) {
  internal class Log(
    @field:SerializedName("x")
    val x: Double,
    @field:SerializedName("y")
    private val y: Double
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Log) return false
      // compareTo instead of == gives total ordering: NaN equals NaN and 0.0 differs from -0.0,
      // matching how Double.hashCode treats those values, so equal logs hash alike.
      if (x.compareTo(other.x) != 0) return false
      return y.compareTo(other.y) == 0
    }

    override fun hashCode(): Int {
      var result = x.hashCode()
      result = 31 * result + y.hashCode()
      return result
    }

    override fun toString(): String = "Log(x=$x, y=$y)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChartDataSummary) return false
    // List equality is ordered, so the same points in another order make two summaries unequal.
    if (weightLogs != other.weightLogs) return false
    if (heightLogs != other.heightLogs) return false
    if (headCircumferenceLogs != other.headCircumferenceLogs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = weightLogs.hashCode()
    result = 31 * result + heightLogs.hashCode()
    result = 31 * result + headCircumferenceLogs.hashCode()
    return result
  }

  override fun toString(): String =
      "ChartDataSummaryChart(weightLogs=$weightLogs, heightLogs=$heightLogs, headCircumferenceLogs=$headCircumferenceLogs)"
}
