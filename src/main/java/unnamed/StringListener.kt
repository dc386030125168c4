package unnamed

/** Told the string that was selected (FeedCache's poll role: the answer voted for). */
interface StringListener {
    fun onSelected(`object`: String)
}
