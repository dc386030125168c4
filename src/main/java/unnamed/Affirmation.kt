/*
 * Data class carrying one affirmation string as a BabyNamesGamePage.
 */
package unnamed

data class Affirmation(
    @JvmField val affirmation: String
) : BabyNamesGamePage
