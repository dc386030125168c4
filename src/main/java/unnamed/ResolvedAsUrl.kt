package unnamed

/**
 * Resolve result that holds a resolved URL and the strategy used to get it.
 */
data class ResolvedAsUrl(val resolvedUrl: String, val strategy: ReferralData) :
    ResolveResult
