package unnamed

/**
 * The lazy debug message of each step with which AppRepository applies a signed-in (or signed-out)
 * user; [kind] names the step, and the user is named by its global id (null when signed out).
 */
class UserLogMessage(private val user: User2?, private val kind: Int) : () -> String {

    override fun invoke(): String {
        val id = user?.globalId
        return when (kind) {
            0 -> "updateProfileAttributes: user=$id"
            1 -> "applyAuth: user=$id"
            2 -> "applyAuth: analytics identity set, user=$id"
            3 -> "applyAuth: scheduled work updated, user=$id"
            else -> "applyAuth: first user stage stored, user=$id"
        }
    }
}
