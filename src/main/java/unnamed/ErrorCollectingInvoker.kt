package unnamed

// Error collecting invoker.
object ErrorCollectingInvoker {

    // Gathers the actions through the runner, invokes every one of them and rethrows the first error,
    // with later errors attached as suppressed.
    @JvmStatic
    suspend fun invokeAll(list: List<suspend () -> Unit>, runner: BlockRunner) {
        val actions = mutableListOf<suspend () -> Unit>()
        (runner as BlockRunnerImpl).execute(AddressAutocompleteCoroutine(list, actions))

        var error: Throwable? = null
        for (action in actions) {
            try {
                // Every Throwable is caught, so a failing action never stops the later ones.
                action()
            } catch (t: Throwable) {
                if (error == null) {
                    error = t
                } else {
                    error.addSuppressed(t)
                }
            }
        }

        // Throw the first error if any.
        error?.let { throw it }
    }
}
