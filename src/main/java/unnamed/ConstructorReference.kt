/*
 * A singleton function object that returns a new NativeAdViewFactory(0) on each call.
 */
package unnamed

object ConstructorReference : () -> NativeAdViewFactory {
    override fun invoke(): NativeAdViewFactory {
        return NativeAdViewFactory(0)
    }
}
