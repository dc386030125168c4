package unnamed

/**
 * All fields are nullable; callers must handle each being null.
 */
data class SymptomItemJson(
  @field:hi8("id") val id: Long?,
  @field:hi8("name") val name: String?,
  @field:hi8("order") val order: Int?,
  @field:hi8("url") val url: String?,
  @field:hi8("iconUrl") val iconUrl: String?,
  @field:hi8("severity") val severity: String?,
  @field:hi8("note") val note: String?,
)
