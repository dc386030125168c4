/*
 * Pairs a Bumpie2 value with the timestamp required by Timestamped.
 */
package unnamed

data class Bumpie(
        override val timestamp: Long,
        val bumpie: Bumpie2
) : Timestamped
