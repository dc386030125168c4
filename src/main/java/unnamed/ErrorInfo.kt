package unnamed

/** An error to show once: its text, its cause, and an id that tells two reports apart. */
interface ErrorInfo {
    val message: String
    val cause: Throwable?
    val id: String
}
