package unnamed

/**
 * BaseViewHolder's warning line for a bind over the time budget (3 ms): which holder bound which
 * item and how long it took in milliseconds; built only when the logger writes it.
 */
class SlowBindMessage(private val holder: BaseViewHolder, private val millis: Double, private val item: Any?) : () -> String {
    override fun invoke(): String = "${holder.javaClass.simpleName} bound ${item?.javaClass?.simpleName} slowly in $millis ms"
}
