package unnamed

/** The start screen has no prompt to show this time (no app rater, no loyalty streak). */
object NoPrompt
