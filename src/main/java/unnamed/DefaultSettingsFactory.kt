/*
 * A singleton supplier that returns a new StoriesFeedFactory on each call.
 */
package unnamed

object DefaultSettingsFactory : () -> StoriesFeedFactory {
    override fun invoke(): StoriesFeedFactory =
        StoriesFeedFactory(DefaultSettings, 2)
}
