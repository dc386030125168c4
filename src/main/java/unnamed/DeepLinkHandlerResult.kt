/*
 * Pairs a DeepLinkHandler of any argument type with an untyped argument value.
 */
package unnamed

import com.airbnb.deeplinkdispatch.handler.DeepLinkHandler

data class DeepLinkHandlerResult(
        val deepLinkHandler: DeepLinkHandler<*>,
        val deepLinkHandlerArgs: Any
)
