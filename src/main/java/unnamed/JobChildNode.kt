/*
 * A node that sits in a job's state, either alone or inside a node list, and removes itself from
 * there when released. release reads the owner's state through ChildNodeHandle.stateUpdater and
 * repeats each compare-and-set while the state still matches what it read.
 */
package unnamed

abstract class JobChildNode : ListNode(), Releasable2, JobChildNode2 {
    
    lateinit var job: ChildNodeHandle
    
    fun requireJob(): ChildNodeHandle = job
    
    open val parent: CoroutineJob?
        get() = requireJob()
    
    abstract fun isOnCancelling(): Boolean

    abstract fun handle(cause: Throwable?)
    
    override fun release() {
        val owner = requireJob()
        while (true) {
            val stateUpdater = ChildNodeHandle.stateUpdater
            val state = stateUpdater.get(owner)
            // If the state holds a list, this node is unlinked by swapping its next link for a
            // RemovedMarker of the following node. A link that is already a marker, or that points
            // back to this node, ends the work.
            if (state !is JobChildNode) {
                // Another state holding a node list: unlink this node from it
                if (state is JobChildNode2 && state.nodeList() != null) {
                    while (true) {
                        val nextUpdater = ListNode.nextUpdater
                        val next = nextUpdater.get(this)
                        if (next is RemovedMarker) return
                        if (next === this) return
                        val nextNode = next as ListNode
                        val removedUpdater = ListNode.removedUpdater
                        var removed = removedUpdater.get(nextNode) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(nextNode)
                            removedUpdater.set(nextNode, removed)
                        }
                        do {
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.finishRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // When this node is itself the whole state, it is swapped for JobStates.emptyActive. A
            // change by another thread sends the outer loop round again.
            if (state !== this) return
            val emptyState = JobStates.emptyActive
            do {
                if (stateUpdater.compareAndSet(owner, state, emptyState)) return
            } while (stateUpdater.get(owner) === state)
        }
    }
    
    override fun nodeList(): NodeCollection? = null
    
    override val isActive: Boolean
        get() = true
    
    override fun toString(): String =
        "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(requireJob())}]"
}
