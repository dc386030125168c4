/*
 * Decides whether two calendar cards show the same content. It compares the scalar card fields and
 * the first artifact entry, then compares that entry's ad info as keyword-to-values maps.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card

class CardComparator {
    /**
     * Returns true only when every listed field matches. Only the first element of artifactData is
     * examined, so later artifacts never affect the result. A null artifactData on both sides
     * compares equal, because each ?. chain yields null.
     */
    fun compare(old: Card, new: Card): Boolean =
            if (old.title == new.title
                    && old.imageUrl == new.imageUrl
                    && old.csw == new.csw
                    && old.artifactUrl == new.artifactUrl
                    && old.sortOrder == new.sortOrder
                    && old.artifactData?.firstOrNull()?.id == new.artifactData?.firstOrNull()?.id
                    && old.artifactData?.firstOrNull()?.topic == new.artifactData?.firstOrNull()?.topic
                    && old.artifactData?.firstOrNull()?.subtopic == new.artifactData?.firstOrNull()?.subtopic
                    && old.artifactData?.firstOrNull()?.doNotTrack == new.artifactData?.firstOrNull()?.doNotTrack
                    && old.artifactData?.firstOrNull()?.jwVideoId == new.artifactData?.firstOrNull()?.jwVideoId
                    && old.artifactData?.firstOrNull()?.videoLength == new.artifactData?.firstOrNull()?.videoLength) {
                //only compare ad info entries with non-empty keyword and values
                val oldAds = old.artifactData?.firstOrNull()?.adInfo?.associateBy({ it.keyword
                        ?: "" }, {
                    // A null keyword becomes an empty key and null values become an empty list.
                    // associateBy keeps the last entry for a repeated keyword, and entries with an
                    // empty keyword or an empty values list are dropped.
                    it.values?.toList()
                            ?: listOf<String>()
                })?.filter { it.key.isNotEmpty() && it.value.isNotEmpty() } ?: mapOf()
                val newAds = new.artifactData?.firstOrNull()?.adInfo?.associateBy({ it.keyword
                        ?: "" }, {
                    it.values?.toList()
                            ?: listOf<String>()
                })?.filter { it.key.isNotEmpty() && it.value.isNotEmpty() } ?: mapOf()
                // Map equality ignores entry order, but value lists compare in order: {k=[a,b]}
                // differs from {k=[b,a]}.
                oldAds == newAds
            } else false
}
