/*
 * Runs a BaseComponentActivity's back press later as a Runnable, swallowing only an
 * IllegalStateException and a NullPointerException whose messages match exactly and rethrowing
 * anything else.
 */
package unnamed

import android.text.TextUtils

/**
 * The component activity's deferred back press. It was kind 3 of AutoScrollRunnable.
 */
class SuperBackPressRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        try {
            // A target that is not a BaseComponentActivity throws ClassCastException here, which
            // neither catch handles.
            BaseComponentActivity.superOnBackPressed(this.target as BaseComponentActivity)
        } catch (e: IllegalStateException) {
            // The match is exact text, so a null or reworded message is rethrown.
            if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                throw e
            }
        } catch (e: NullPointerException) {
            if (!TextUtils.equals(
                    e.message,
                    "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                )
            ) {
                throw e
            }
        }
    }
}
