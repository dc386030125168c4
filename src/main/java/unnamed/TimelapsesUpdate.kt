/*
 * View event holding timelapse files; toString leaves the list out.
 */
package unnamed

data class TimelapsesUpdate(val timelapses: List<TimelapseFile>) : ViewEvent {
    override fun toString(): String = "TimelapsesUpdate()"
}
