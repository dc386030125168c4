/*
 * A resolve result holding the intent it resolved to and the referral data used, with equality and
 * hashing over both.
 */
package unnamed

import android.content.Intent

class ResolvedIntent(
    val resolvedIntent: Intent,
    val strategy: ReferralData
) : ResolveResult {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolvedIntent) return false

        if (resolvedIntent != other.resolvedIntent) return false
        if (strategy != other.strategy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resolvedIntent.hashCode()
        // Combines the two hashes with the usual multiplier 31, matching equals, which compares
        // both fields.
        result = 31 * result + strategy.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolvedAsIntent(resolvedIntent=$resolvedIntent, strategy=$strategy)"
    }
}
