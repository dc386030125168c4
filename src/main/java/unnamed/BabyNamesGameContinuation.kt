/*
 * When invoked, suspends on the repository's loadGames call with a null argument.
 */
package unnamed

internal class BabyNamesGameContinuation(private val owner: BabyNamesGameRepository) {
    suspend operator fun invoke() = owner.loadGames(null)
}
