package unnamed

// Holds several two-argument transforms; [variant] selects which one runs. As a combine's
// transform (FlowOperator kind 2) it is called with the two values and the continuation, which no
// transform here suspends on. Kind 0, which no file builds, stands in DetachedCombineLambda.
class CombineLambda(private val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /** The form the view models build it in: the lambda's arity, no continuation yet, and the kind. */
    constructor(@Suppress("UNUSED_PARAMETER") arity: Int, @Suppress("UNUSED_PARAMETER") continuation: Any?, variant: Int) : this(variant)

    override operator fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        when (variant) {
            1 -> {
                a as UserChild?
                b as Boolean
                // With no child, the result is the initial state. Otherwise the boolean is
                // inverted before it is stored.
                return if (a != null) LazyResult(UserChildItem(a), !b) else InitialUiState()
            }
            2 -> {
                a as Boolean
                b as List<NotificationSettingsSection>
                return LazyResult(NotificationsSettingsData(a, b), true)
            }
            else -> {
                a as LazyResult
                b as Boolean
                return LazyResult(a.data, !b)
            }
        }
    }
}
