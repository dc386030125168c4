/*
 * Holds a list of guesses and a stats value, either of which may be null.
 */
package unnamed

data class BabbleUserGame(val guesses: List<BabbleGuess>?, val stats: BabbleStats?)
