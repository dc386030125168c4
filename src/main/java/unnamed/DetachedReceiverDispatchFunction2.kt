package unnamed

import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsArticleFragment
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * ReceiverDispatchFunction2's indices that no file builds (6 and up: the tools article screen's
 * item events), held unchanged; they need ArticleItemEvent and ToolsArticleFragment.handleItemEvent,
 * which the tree does not hold, and stay out until a caller needs them. ReceiverDispatchFunction2
 * keeps the profile screen's indices 0 to 5.
 */
class DetachedReceiverDispatchFunction2(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(`object`: Any?): Any? {
        val itemEvent = `object` as ArticleItemEvent
        (receiver as ToolsArticleFragment).handleItemEvent(itemEvent)
        return Unit
    }
}
