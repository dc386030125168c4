/*
 * Wraps one flag as a request value: equals compares only that flag, and hashCode shifts the
 * flag's hash by a fixed offset, so equal requests still hash alike.
 */
package unnamed

data class GetTopicsRequest2(
  val shouldRecordObservation: Boolean
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetTopicsRequest2) return false
    return shouldRecordObservation == other.shouldRecordObservation
  }

  // the offset stands for the fixed SDK name
  override fun hashCode(): Int = shouldRecordObservation.hashCode() + 1169068184

  override fun toString(): String =
    "GetTopicsRequest: adsSdkName=$ADS_SDK_NAME, shouldRecordObservation=$shouldRecordObservation"

  companion object {
    private const val ADS_SDK_NAME = "com.google.android.gms.ads"
  }
}
