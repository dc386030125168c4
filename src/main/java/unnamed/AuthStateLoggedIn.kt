/*
 * Represents the signed-in AuthState, holding the user and optional install referrer data, with
 * its own string form.
 */
package unnamed

data class AuthStateLoggedIn(
    val user: User2,
    val installReferrerData: InstallReferrer?
) : AuthState
{
    override fun toString(): String {
        val auth = this.user
        return "LoggedIn(user=$auth, installReferrerData=${this.installReferrerData})"
    }
}
