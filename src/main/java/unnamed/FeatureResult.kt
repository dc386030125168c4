package unnamed

/**
 * What a feature screen shows from its latest load: still loading (EmptyFeatureResult), nothing
 * to show (EmptyState), content (FeatureResultWrapper), or a failed page (PagerEventError).
 */
interface FeatureResult
