package unnamed

/**
 * BaseViewHolder's verbose line for a bind within the time budget: which holder bound and how
 * long it took in milliseconds; built only when the logger writes it.
 */
class BindTimeMessage(private val holder: BaseViewHolder, private val millis: Double) : () -> String {
    override fun invoke(): String = "${holder.javaClass.simpleName} bound in $millis ms"
}
