package unnamed

/**
 * The last screen view Snowplow accepted: its generated [id], [name] and [type]. The next screen
 * view reports them as its previous screen.
 */
data class FlagsHelper(val id: String, val name: String, val type: String)
