/*
 * When invoked, calls resolveAddress on the owner with a null argument.
 */
package unnamed

internal class ResolveAddressContinuation(private val owner: DependencyHolder) {
    suspend operator fun invoke() = owner.resolveAddress(null)
}
