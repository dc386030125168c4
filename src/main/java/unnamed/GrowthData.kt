/*
 * Gson-mapped growth reference data: optional lists of monthly estimates for weight, height and
 * head size. Every field is nullable, so any missing JSON key leaves null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class GrowthData(
    @SerializedName("weight") val weight: List<Estimate>?,
    @SerializedName("height") val height: List<Estimate>?,
    @SerializedName("headSize") val headSize: List<Estimate>?
) {
    data class Estimate(
        @SerializedName("month") val month: Int?,
        @SerializedName("l") val large: Double?,
        @SerializedName("m") val medium: Double?,
        @SerializedName("s") val small: Double?
    )
}
