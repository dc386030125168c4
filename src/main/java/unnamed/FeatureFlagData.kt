package unnamed

/**
 * The crash reporter's feature switches in its settings: whether reports, ANRs and build ids are
 * collected.
 */
data class FeatureFlagData(
    val collectReports: Boolean,
    val collectAnrs: Boolean,
    val collectBuildIds: Boolean,
)
