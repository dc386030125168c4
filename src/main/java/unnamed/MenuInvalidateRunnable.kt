package unnamed

/** androidx activity's menu host invalidation, split from CaseRunnable by role; no app caller. */
class MenuInvalidateRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            13 -> {
                (target as androidx.activity.ComponentActivity).invalidateMenu()
                return
            }
        }
    }
}
