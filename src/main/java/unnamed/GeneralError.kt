package unnamed

/** The registration form failed for a reason that has no field of its own; the screen offers a retry. */
object GeneralError : StateErrorBase {
    override fun toString(): String = "GeneralError"
}
