package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON payload of a calendar appointment event: the appointment's type and its note (the
 * Appointments table's Type and Note).
 */
data class AppointmentPayload(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("note") val note: String?
)
