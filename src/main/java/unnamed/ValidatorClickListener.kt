package unnamed

import android.view.View

/**
 * A click listener that runs a view holder's action ([kind] 28: the symptom visualization's
 * log-symptom button runs its [ValidatorFactory]).
 */
class ValidatorClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            else -> (target as ValidatorFactory).invoke()
        }
    }
}
