package unnamed

/**
 * Picks the main request of an ad group (a Waterfall): the first of its requests, or null for an
 * empty group. The groups are built with their leading request first.
 */
class AdGroupConfig(val kind: Int) : (List<AdItem>) -> AdItem? {
    override fun invoke(requests: List<AdItem>): AdItem? =
        requests.firstOrNull()
}
