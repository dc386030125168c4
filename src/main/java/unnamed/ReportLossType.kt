package unnamed

/**
 * Why a child leaves the profile: a reported pregnancy or baby loss, or a plain removal. The
 * report-loss screen returns the name, and the profile and no-child screens read it back.
 */
enum class ReportLossType {
    Loss,
    Removed,
}
