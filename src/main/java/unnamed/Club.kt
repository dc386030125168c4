package unnamed

/** A community club a member belongs to (a birth club of a birth month and year). */
interface Club
