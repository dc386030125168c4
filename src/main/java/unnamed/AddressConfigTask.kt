package unnamed

/**
 * The UK and US address capture fragments' address configs (once SwitchTask kinds 0 and 2, R8
 * merged them there). Neither fragment is in the tree and no app code builds this task, so it
 * stays out (README).
 */
class AddressConfigTask(val payload: Any?, val taskId: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (taskId) {
            0 -> UkAddressFragment.createAddressConfig(payload as UkAddressFragment)

            else -> UsAddressFragment.createAddressConfig(payload as UsAddressFragment)
        }
    }
}
