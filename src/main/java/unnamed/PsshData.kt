package unnamed

/**
 * The stage resolver that the home feed's view model hands to its content source (HomeViewModel2,
 * ContentDataSource): the app graph's [WeekRangeResolver], wrapped anew for each view model that
 * AppViewModelFactory builds.
 */
class PsshData(@JvmField val weekRangeResolver: WeekRangeResolver)
