package unnamed

/** The feature loaded but has no content to show. */
class EmptyState : FeatureResult
