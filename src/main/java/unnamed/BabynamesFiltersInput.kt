/*
 * Holds an optional gender filter and prints it under a fixed label.
 */
package unnamed

data class BabynamesFiltersInput(val gender: Optional2<BabyNameGender?>) {
    override fun toString(): String {
        val s = "RecommendedBabynamesFiltersInput(gender=$gender)"
        return s
    }

}
