/*
 * Singleton factory that returns a new WeekPage with the default resource provider on each call.
 */
package unnamed

internal object WeekFactory : () -> WeekPage {
    override fun invoke(): WeekPage = WeekPage(ResourceProvider.DEFAULT, 2)
}
