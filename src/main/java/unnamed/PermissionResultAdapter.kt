/*
 * Forwards a permission-request result to a handler chosen by variant: 0 targets BaseActivity, 1
 * BaseDialogFragment, and any other value BaseFragment. target must have the type its variant
 * expects, or the cast throws ClassCastException. getFunctionDelegate describes the same handler
 * as a three-argument function reference. equals and hashCode both go through that reference.
 */
package unnamed

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class PermissionResultAdapter(val target: Any, val variant: Int) : FunctionAdapter {
    private fun onRequestPermissionsResultStub(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    fun dispatchRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (variant) {
            0 -> (target as BaseActivity).onPermissionsResult(requestCode, permissions, grantResults)
            1 -> {}
            else -> (target as BaseFragment).handlePermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Arity 3 matches the (Int, Array<String>, IntArray) parameters. The string is the handler's
     * JVM descriptor, with a void return.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (variant) {
            0 -> FunctionReferenceImpl(3, target as BaseActivity, BaseActivity::class.java, "onPermissionsResult", "onPermissionsResult(I[Ljava/lang/String;[I)V", 0)
            1 -> FunctionReferenceImpl(3, target as BaseDialogFragment, BaseDialogFragment::class.java, "onRequestPermissionsResultCompat", "onRequestPermissionsResultCompat(I[Ljava/lang/String;[I)V", 0)
            else -> FunctionReferenceImpl(3, target as BaseFragment, BaseFragment::class.java, "handlePermissionsResult", "handlePermissionsResult(I[Ljava/lang/String;[I)V", 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        // Two adapters are equal when their references name the same method on the same receiver.
        return other is PermissionResultAdapter && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
