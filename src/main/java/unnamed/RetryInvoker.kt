/*
 * When invoked, calls retry on the handler with two null arguments.
 */
package unnamed

internal class RetryInvoker(private val owner: RetryHandler) {
    suspend operator fun invoke() = owner.retry(null, null)
}
