/*
 * Updates the presenter scheduler's state by handing its current list to an ItemReplacer built
 * from the stored person.
 */
package unnamed

class CollectSuspendLambda(
    private val presenter: Presenter,
    private val friendBirthday: BirthPreferences.Person,
) {
    suspend fun invoke(state: CoroutineContextProvider) {
        presenter.scheduler.updateState { list: List<Pair<Long?, ReminderItem1>> ->
            ItemReplacer(friendBirthday).replace(list)
        }
    }
}
