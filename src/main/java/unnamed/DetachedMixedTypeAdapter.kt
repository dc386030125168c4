package unnamed

/**
 * Roles of MixedTypeAdapter that no file builds or registers (an attach listener and a release
 * callback that do nothing, the database provider marker, and the provider of the kinds other than 8,
 * which returns DefaultValue), kept apart, unchanged, so that they may stay out of the build.
 */
class DetachedMixedTypeAdapter(
    @JvmField val kind: Int
) : AttachListener,
    Provider3,
    ReleaseCallback,
    DatabaseProvider {

    override fun attach(target: androidx.fragment.app.s?) {
    }

    override fun release(value: Any?) {
    }

    override fun get(): Any {
        // Every kind other than 8 (which MixedTypeAdapter keeps) returns DefaultValue.
        return DefaultValue
    }
}
