package unnamed

import com.google.gson.annotations.SerializedName

/** The JSON payload of a calendar note event: its text. */
data class NotePayload(@field:SerializedName("text") val text: String?)
