package unnamed

/**
 * A home feed module's action callback (HomefeedModuleViewHolder hands it to the module's list as
 * its item factory; the symptom visualization's actions row runs it from its log-symptom button):
 * the feed's [handler] takes the item that the module's [holder] shows. R8 had merged this role
 * with the add-child screens' form presenter under the one name; that role stays with the
 * add-child screens.
 */
class ValidatorFactory(
    @JvmField val kind: Int,
    @JvmField val handler: FeedActionHandler,
    @JvmField val holder: Any?,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kind 1: the module's own item goes to the feed's action handler.
        else -> handler.invoke((holder as? BaseViewHolder)?.item)
    }
}
