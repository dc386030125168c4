package unnamed

/** A sign-up form event that asks the screen to do nothing (the form's "no event" value). */
object NoEffect : StateErrorBase {
    override fun toString(): String = "NoEffect"
}
