package unnamed

/** kotlinx.coroutines' job completion handler attach, R8 merged into CommonUtils; split by role, a library internal that no app code calls. */
object JobCleanup {
    @JvmStatic
    fun attachJobCleanup(disposable: l25, callback: r25): n63 {
        // A z25 gets callback directly. Any other job gets callback.j() and a reference to invoke.
        return if (disposable is z25) {
            disposable.J(true, callback)
        } else {
            disposable.A(callback.j(), true, callback::invoke)
        }
    }

}
