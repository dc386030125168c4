/*
 * Walks a file tree depth-first with a stack holding one walk state per open directory level.
 * computeNext takes files from the top state, pops exhausted states, and pushes new states for
 * subdirectories.
 */
package unnamed

import java.io.File
import java.util.ArrayDeque

class FileTreeWalkIterator(walk: FileTreeWalk) : AbstractIterator<File>() {
    val walk: FileTreeWalk
    val stack: ArrayDeque<WalkState>

    init {
        this.walk = walk
        val arrayDeque = ArrayDeque<WalkState>()
        stack = arrayDeque
        val root = walk.start
        if (root.isDirectory) {
            arrayDeque.push(newState(root))
        } else if (root.isFile) {
            arrayDeque.push(FileWalkNode(root))
        } else {
            // A root that is neither a directory nor a file yields no elements.
            done()
        }
    }

    override fun computeNext() {
        var file: File? = null
        while (true) {
            val peek = stack.peek() ?: break
            file = peek.step()
            if (file == null) {
                stack.pop()
                continue
            }
            // Stop at files, at a directory's own entry and at the depth limit; otherwise descend.
            if (file == peek.root || !file.isDirectory || stack.size >= walk.maxDepth) {
                break
            }
            // Example: with maxDepth 1 only the root state fits, so subdirectories are returned
            // but never entered.
            stack.push(newState(file))
        }
        if (file != null) {
            setNext(file)
        } else {
            done()
        }
    }

    fun newState(file: File): WalkNode {
        // Ordinal 0 gives a TopDownWalkNode, 1 gives a BottomUpWalkNode, and any other ordinal
        // throws.
        return when (walk.direction.ordinal) {
            0 -> TopDownWalkNode(this, file)
            1 -> BottomUpWalkNode(this, file)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
