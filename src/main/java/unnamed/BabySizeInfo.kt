/*
 * Immutable value pairing a week with its size text and fruit image URL.
 */
package unnamed

data class BabySizeInfo(val week: Int, val babySizeText: String, val fruitImageUrl:String)
