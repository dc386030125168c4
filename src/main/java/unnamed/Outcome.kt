package unnamed

/** The result of an operation that can end in an [Abort] (with its cause, if any). */
interface Outcome
