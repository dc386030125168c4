/*
 * Orders versions by the numbers and comparator characters parsed from suffix. The parsed parts
 * are computed lazily and cached, with -1 for any missing part, and a wildcard-match helper sits
 * alongside.
 */
package unnamed

import kotlin.math.min
import kotlin.text.Regex

abstract class SemanticVersion : Comparable<SemanticVersion> {

    // region Fields

    abstract val name: String
    abstract val suffix: String

    val identifiersLazy = lazy { analyseVersionPrefix2(suffix) }
    /**
     * The label is the whole suffix only when nothing parses, and empty otherwise.
     */
    val labelLazy = lazy { if (identifiersLazy.value.isEmpty()) suffix else "" }
    val major = lazy { identifiersLazy.value.firstOrNull()?.first ?: -1 }
    val minor = lazy { identifiersLazy.value.elementAtOrNull(1)?.first ?: -1 }
    val patch = lazy { identifiersLazy.value.elementAtOrNull(2)?.first ?: -1 }
    val build = lazy {
        identifiersLazy.value.elementAtOrNull(3)?.first ?: -1
    }
    val classLazy = lazy { mainClass }

    val targetClass: Class<*> by classLazy
    val major2: Int by major
    val minor2: Int by minor
    val patch2: Int by patch
    
    val build2 by (build)

    // endregion Fields

    // Higher majors sort first; a negative major sorts before any other major.
    fun compareWith(other: SemanticVersion): Int {
        // Example: majors 3 and 5 fall through to the next checks, where 3 < 5 returns 1, so 5
        // sorts before 3.
        if (major2 < 0 && major2 != other.major2) return -1
        if (other.major2 < 0 && other.major2 != major2) return 1
        if (major2 < other.major2) return 1
        if (major2 != other.major2) return -1
        if (major2 == -1) return 0

        // Unlike major, build compares in ascending order.
        if (build2 != other.build2) return build2.compareTo(other.build2)

        val identifiersResult = identifiersLazy.value
        val otherIdentifiers = other.identifiersLazy.value
        val minSize = min(identifiersResult.size, otherIdentifiers.size)
        (0 until minSize).forEach { i ->
            val minorNum = identifiersResult[i].first
            val otherMinorNum = otherIdentifiers[i].first
            val thisComparator = identifiersResult[i].second
            val otherComparator = otherIdentifiers[i].second
            // Differing comparator characters decide first, and '<' sorts ahead of any other
            // character.
            if (thisComparator != otherComparator) return if (thisComparator == '<') -1 else 1
            if (minorNum != otherMinorNum)
                return if (minorNum > otherMinorNum) -1 else 1
        }

        // Last tie-breaker is label length, negated so that the longer label sorts first.
        return -labelLazy.value.length.compareTo(other.labelLazy.value.length)
    }

    override fun compareTo(other: SemanticVersion): Int {
        return compareWith(other)
    }
    
    companion object {
        @JvmField
        val BRACE_REGEX = Regex("\\{.*?\\}")
        
        @JvmStatic
        fun matchesWildcard(wildcardString: String, input: String): Boolean {
            // Without "..*" the match must be exact.
            if ("..*" !in wildcardString) return wildcardString == input

            // Each literal part is escaped and each "..*" becomes ".+", so "a..*b" matches "axyzb"
            // but not "ab".
            val p = wildcardString.split("..*").joinToString(".+") { Regex.escape(it) }
            val regex = Regex("^$p$")
            return regex.matches(input)
        }
    }
}
