/*
 * Singleton function object that builds a fresh AdViewFactory on every call.
 */
package unnamed

object NewInstanceRef : Function0<AdViewFactory> {
    override fun invoke(): AdViewFactory = AdViewFactory()
}
