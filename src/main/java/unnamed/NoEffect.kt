package unnamed

/** A sign-up form event that changes nothing on screen (the screen takes it and does nothing). */
object NoEffect : StateErrorBase
