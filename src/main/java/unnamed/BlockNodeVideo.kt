package unnamed

/** Whether this block of an article's body is a video, or a container holding one (the "Content viewed" event's video flag). */
fun BlockNode.isVideo(): Boolean = when (this) {
    is Video2 -> true
    is Container -> content.any { it.isVideo() }
    else -> false
}
