/*
 * Groups stories under category keys, where null is itself a valid key.
 */
package unnamed

data class Carousel(
    val storiesByCategory: Map<String?, List<Story>>
)
