package unnamed

/** The feature is still loading and has nothing to show yet. */
class EmptyFeatureResult : FeatureResult
