package unnamed

/**
 * A prompt the main screen may show when it starts fresh: report birth, app rater and the others
 * it picks between.
 */
interface RaterState
