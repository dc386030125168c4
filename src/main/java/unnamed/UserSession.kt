package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.MemberViewModel
import kotlinx.coroutines.flow.SharedFlow

/**
 * The signed-in user for code that has no view model to ask: the user record as the profile
 * store last emitted it (null when signed out or before the first load), its active child, and
 * the application's member.
 */
object UserSession {

    /** The signed-in user, or null. */
    @JvmStatic
    fun currentUser(): User2? {
        val repository = App.appComponent.providerP.get() as ProfileRepository
        // userState replays the latest user to each new collector; its replay cache holds it.
        val state = repository.userState as? SharedFlow<*> ?: return null
        return state.replayCache.lastOrNull() as? User2
    }

    /** The same as [currentUser]. */
    @JvmStatic
    fun getCurrentUser(): User2? = currentUser()

    /** The same as [currentUser]. */
    @JvmStatic
    fun member(): User2? = currentUser()

    /** The same as [currentUser]. */
    @JvmStatic
    fun get(): User2? = currentUser()

    /** The same as [currentUser]. */
    @JvmStatic
    fun current(): User2? = currentUser()

    /** The signed-in user's active child, or null. */
    @JvmStatic
    fun child(): UserChild? = currentUser()?.currentChild

    /** The application's member, as the older screens keep it. */
    @JvmStatic
    fun getMember(): MemberViewModel? = PregBabyApplication.getInstance()?.member
}
