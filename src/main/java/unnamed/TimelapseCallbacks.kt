package unnamed

/** The timelapse player screen, as its delete dialog sees it: the user confirmed deleting the video. */
interface TimelapseCallbacks {
    fun onDeleteTimelapse()
}
