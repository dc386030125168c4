/*
 * Returns a new DefaultItem on each call, for use wherever a no-argument factory function is
 * expected.
 */
package unnamed

object NewDefaultItemFactory : Function0<DefaultItem> {
    override operator fun invoke(): DefaultItem = DefaultItem()
}
