package unnamed

import com.google.gson.annotations.SerializedName

/** The JSON payload of a calendar note event: its text, under "note" (as in NotePayloadData). */
data class NotePayload(@field:SerializedName("note") val text: String?)
