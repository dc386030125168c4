package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The contraction timer's info article (ContractionInfoActivity.InfoFragment): the text of the
 * string resource contraction_informational_text, as GrowthTrackerInfoResource is the growth
 * tracker's bundled html. It has no state, so every instance equals every other.
 */
class ArticleRenderer : ArticleRepo {

    override fun equals(other: Any?): Boolean = other is ArticleRenderer

    override fun hashCode(): Int = Integer.hashCode(R.string.contraction_informational_text)

    override fun toString(): String = "StringResource(resId=${R.string.contraction_informational_text})"
}
