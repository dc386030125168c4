package unnamed

/**
 * RegistrationViewModel's start outside the US market (launched in its scope): with no state field
 * to wait for, the consent feed is requested at once, for no state of residence.
 */
class RegistrationLaunchContinuation(
    private val owner: RegistrationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        owner.registrationTask.load(null)
        return Unit
    }
}
