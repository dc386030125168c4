package unnamed

/**
 * Takes one value: the callback that the player, session and preload code hand around. Each
 * implementation casts the value to the type its source delivers.
 */
fun interface Consumer2 {
    fun accept(value: Any?)
}
