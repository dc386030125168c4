package unnamed

/**
 * The tracker containers registered so far, by namespace; the first one registered is the default
 * [instance]. Callers lock on this class while they change it.
 */
object TrackerRegistry {
    @JvmField
    val trackers: MutableMap<String, DetachedSdkContainer> = HashMap()

    @JvmField
    var instance: DetachedSdkContainer? = null
}
