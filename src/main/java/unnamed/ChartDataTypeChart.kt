package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Serialized keys come from the JsonName annotations, so renaming a property leaves the JSON field
 * names unchanged.
 */
internal data class ChartDataTypeChart(

    @field:JsonName("readings")
    val readings: List<Reading>,

    @field:JsonName("gender")
    val gender: String,

    @field:JsonName("chartType")
    val chartType: String,

    @field:JsonName("measurementUnits")
    val measurementUnits: String,
) {
    data class Reading(

        @field:JsonName("x")
        val x: Double,

        @field:JsonName("y")
        val y: Double,

        @field:JsonName("logDate")
        val logDate: String,

        @field:JsonName("percentile")
        val percentile: Int,
    )
}
