package unnamed

/**
 * The consent SDK's list item diffs: type 1 compares its g items, any other value its l items. SDK
 * code that R8 had merged into DiffCallback (types 1 and 2); no app code reaches it, it stays out.
 */
class ConsentSdkDiffCallback(val type: Int) : DiffCallback2() {

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            1 -> (oldItem as com.onetrust.otpublishers.headless.UI.DataModels.g).a == (newItem as com.onetrust.otpublishers.headless.UI.DataModels.g).a
            else -> (oldItem as com.onetrust.otpublishers.headless.UI.DataModels.l).a == (newItem as com.onetrust.otpublishers.headless.UI.DataModels.l).a
        }
    }

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return when(type) {
            1 -> {
                val oldItem1 = oldItem as com.onetrust.otpublishers.headless.UI.DataModels.g
                val newItem1 = newItem as com.onetrust.otpublishers.headless.UI.DataModels.g

                oldItem1.b == newItem1.b && oldItem1.d == newItem1.d
            }

            else -> {
                val oldItem1 = oldItem as com.onetrust.otpublishers.headless.UI.DataModels.l
                val newItem1 = newItem as com.onetrust.otpublishers.headless.UI.DataModels.l

                oldItem1.b == newItem1.b && oldItem1.c == newItem1.c
            }
        }
    }
}
