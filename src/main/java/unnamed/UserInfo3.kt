/*
 * Pairs an untyped guesses list with BabbleGameInfo user stats.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.babble.BabbleGameInfo

data class UserInfo3(
    val guesses: List<Any>,
    val stats: BabbleGameInfo.UserInfo.Stats,
)
