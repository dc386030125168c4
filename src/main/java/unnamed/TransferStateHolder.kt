package unnamed


/**
 * The current transfer state and its monotonic updates (TaggedHolder's former kind 18).
 */
class TransferStateHolder {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun currentState(): TransferState {
        return (this.value as MutableStateHolder).value as TransferState
    }

    /**
     * Replaces the current state with [state], except that a running progress is only
     * replaced by a higher one and a completed state is kept.
     */
    fun updateState(state: TransferState) {
        val holder = this.value as MutableStateHolder
        var current: Any?
        var next: TransferState
        // Compare-and-set loop: if another thread changes the state between the read and the
        // write, the loop rereads and decides again.
        do {
            val value = holder.value
            current = value
            next = value as TransferState
            if (if (next is FailedState) false else next != IdleState.INSTANCE) {
                if (next !is ProgressState) {
                    if (next is CompletedState) {
                        // In a do-while, continue jumps to the condition with next equal to
                        // current. The same state is written back, which ends the loop.
                        continue
                    }
                    Failures.noBranchMatched()
                    return
                }
                // Equal or lower progress keeps the current state.
                if (state.progress <= next.progress) {
                    continue
                }
            }
            next = state
        } while (!holder.compareAndSet(current, next))
    }
}
