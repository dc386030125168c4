/*
 * Suspending shortcut that calls the repository's g with a null argument.
 */
package unnamed

internal suspend fun BabyNamesGameRepository.continuationState() = g(null)
