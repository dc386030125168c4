/*
 * Event data that carries a single captured Bumpie2.
 */
package unnamed

internal data class FirstBumpieCaptured(
    val bumpie: Bumpie2,
)
