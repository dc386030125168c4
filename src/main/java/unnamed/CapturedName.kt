package unnamed

/**
 * A name captured from the user (FirstLastNameCaptured: the first and the last name).
 */
interface CapturedName
