package unnamed

/** Stage checks on the app's user state. */
object PregnancyStages {
    /** Whether the user is expecting: the user's mode is a pregnancy (PregnancyChildHolder). */
    @JvmStatic
    fun isPregnant(user: User2): Boolean = user.mode is PregnancyChildHolder
}
