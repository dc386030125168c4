/*
 * Holds one guess text and its number, both nullable, with generated value equality.
 */
package unnamed

public data class Guess(public val guess: kotlin.String?, public val guessNumber: kotlin.Int?)
