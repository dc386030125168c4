package unnamed

// Runs the block only when the coroutine context carries a transaction element
fun <T> requireTransactionBlock(block: suspend () -> T): suspend eh2.() -> T = {
    if (K().Q(f3a.b) != null) {
        block()
    } else {
        // error throws IllegalStateException, so this branch never returns a value.
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
}
