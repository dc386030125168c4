package tour

import unnamed.NativeTourPage

/**
 * The pages of the sign-up native tour and how often, in milliseconds, the carousel moves on by
 * itself ([autoScrollInterval]).
 */
data class PagesState(
    val pages: List<NativeTourPage>,
    val autoScrollInterval: Long,
)

/** The number of pages the carousel and its indicator show. */
fun PagesState.pageCount(): Int = pages.size
