package unnamed

import kotlin.coroutines.Continuation

/**
 * The quiz pager's state from its saved pages and page index, which StoryPagerViewModel combines with it
 * (FlowOperator kind 2): the pages with the current index, as the quiz fragment renders them (QuizUiData).
 * [arity] and [completion] are the suspend lambda's, as the caller passes them; [kind] 1 is the pager's.
 */
@Suppress("UNUSED_PARAMETER")
class PagesTransform(arity: Int, completion: Any?, private val kind: Int) : Function3<Any?, Any?, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(pages: Any?, index: Any?, continuation: Continuation<Any?>): Any? =
        QuizUiData(pages as List<QuizPage>, (index as Number).toInt())
}
