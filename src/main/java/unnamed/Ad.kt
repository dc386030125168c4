/*
 * Wraps a Waterfall ad request as one page of a BabyNamesGamePage sequence.
 */
package unnamed

data class Ad(val adRequest: Waterfall) : BabyNamesGamePage
