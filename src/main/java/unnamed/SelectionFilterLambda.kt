/*
 * Combines a consent feed value with a list without suspending, in one of two ways chosen by mode.
 * Mode 0 pulls a FirstAccount out of an ApiSuccess item. Any other mode reads a successful item as
 * Story values and the list as StoryHistory records. It syncs each story's completed flag with its
 * matching history and wraps the result in StoriesUpdate. invoke builds a new instance holding
 * both arguments and runs it at once.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SelectionFilterLambda(arity: Int, completion: Continuation<Any?>?, val mode: Int) : SuspendLambda(arity, completion), Function3<ConsentFeedData, List<*>, Continuation<Any?>, Any?> {
    lateinit var item: ConsentFeedData
    lateinit var items: List<*>

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val consentFeedData = this.item
                val list = this.items
                val success = consentFeedData as? ApiSuccess
                // When item isn't ApiSuccess, account is null, so null is returned whatever the
                // list holds.
                val account = success?.data as FirstAccount?
                // The account is only returned once any entry has finished loading
                for (element in list) {
                    if (element is ApiSuccess || element is ApiError) {
                        return account
                    }
                }
                return null
            }
            else -> {
                var consentFeedData = this.item
                val list = this.items
                // Loading, disabled and error values pass into StoriesUpdate unchanged. Only
                // ApiSuccess is rebuilt.
                if (consentFeedData !is ConsentLoading && consentFeedData !is ConsentDisabledState && consentFeedData !is ApiError) {
                    if (consentFeedData !is ApiSuccess) {
                        ErrorThrower.throwNoWhenBranch()
                        return null
                    }
                    val iterable = consentFeedData.data as Iterable<*>
                    val arrayList = ArrayList<Story>(CollectionUtils.collectionSizeOrDefault(iterable, 10))
                    for (element in iterable) {
                        var story = element as Story
                        var history: StoryHistory? = null
                        for (candidate in list) {
                            // Every list element must be a StoryHistory, or the cast throws. The
                            // first element with a matching storyId wins.
                            if ((candidate as StoryHistory).storyId == story.id) {
                                history = candidate
                                break
                            }
                        }
                        // A story with no history counts as not completed. For example, a story
                        // marked completed with no matching history is copied with the flag false.
                        val completed = history != null && history.isCompleted
                        if (completed != story.isCompleted) {
                            story = StoryMapper.copyWithFlag(story, completed)
                        }
                        arrayList.add(story)
                    }
                    consentFeedData = ApiSuccess(arrayList)
                }
                return StoriesUpdate(consentFeedData)
            }
        }
    }

    override fun invoke(p1: ConsentFeedData, p2: List<*>, p3: Continuation<Any?>): Any? {
        val lambda = SelectionFilterLambda(3, p3, mode)
        lambda.item = p1
        lambda.items = p2
        return lambda.invokeSuspend(Unit)
    }
}
