package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Serialized keys come from the SerializedName annotations, so renaming a property leaves the JSON field
 * names unchanged.
 */
internal data class ChartDataTypeChart(

    @field:SerializedName("readings")
    val readings: List<Reading>,

    @field:SerializedName("gender")
    val gender: String,

    @field:SerializedName("chartType")
    val chartType: String,

    @field:SerializedName("measurementUnits")
    val measurementUnits: String,
) {
    data class Reading(

        @field:SerializedName("x")
        val x: Double,

        @field:SerializedName("y")
        val y: Double,

        @field:SerializedName("logDate")
        val logDate: String,

        @field:SerializedName("percentile")
        val percentile: Int,
    )
}
