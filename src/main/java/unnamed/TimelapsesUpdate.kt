package unnamed

data class TimelapsesUpdate(val timelapses: List<Timelapse>) : ViewEvent {
    /**
     * Leaves out the list so logs never print its contents.
     */
    override fun toString(): String = "TimelapsesUpdate()"
}
