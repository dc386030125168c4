package unnamed

/**
 * What the ads configuration takes from the app graph (LazyValueFactory case 10): the app's debug and
 * feature settings.
 */
class AdsDependencies {
    lateinit var featureFlags: AppFeatureFlags
}
