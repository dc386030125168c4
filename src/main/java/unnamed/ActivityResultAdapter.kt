package unnamed

import android.content.Intent
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class ActivityResultAdapter(val target: BaseActivity) : ActivityResultListener, FunctionAdapter {

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        target.handleActivityResult(requestCode, resultCode, intent)
    }

    // Two adapters are equal when they wrap the same function reference
    override fun equals(other: Any?): Boolean =
        other is ActivityResultListener && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Each call builds a fresh reference to target's handleActivityResult. References to the
     * same method on the same target compare equal, and equals and hashCode rely on that.
     */
    override fun getFunctionDelegate(): Function<*> =
        FunctionReferenceImpl(3, target, BaseActivity::class.java, "handleActivityResult",
            "handleActivityResult(IILandroid/content/Intent;)V", 0)

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
