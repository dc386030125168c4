package unnamed

import android.view.View

/**
 * A click that runs its [listener] (a no-argument callback): the clear icon and the field of a
 * clearable text input (kinds 26 and 27, AppHelpers3.bindClearIconAction), the create-username
 * button of the invalid-profile row (kind 20).
 */
class ViewClickListener(val kind: Int, val listener: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        (listener as Function0<*>).invoke()
    }
}
