package unnamed

/** A message to show the user once: its text and an id that tells two messages apart. */
interface InfoMessageContract {
    val message: String
    val id: String
}
