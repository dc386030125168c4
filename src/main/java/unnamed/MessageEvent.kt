package unnamed

/** A one-off message for the screen to show (the search's "no results found"). */
data class MessageEvent(val message: String)
