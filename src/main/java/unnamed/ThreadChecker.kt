package unnamed

import android.os.Looper

/**
 * The thread checks of the Firebase executors (DetachedDispatchFunction3 and
 * ReceiverDispatchFunction3 kinds 27-29 reference them): Firebase names its background and blocking
 * executors' threads "Firebase Background Thread #n" and "Firebase Blocking Thread #n".
 */
class ThreadChecker {

    /** True on a thread of the Firebase background executor (a case-sensitive name prefix). */
    fun isBackgroundThread(): Boolean =
        Thread.currentThread().name.startsWith("Firebase Background Thread #", false)

    /** True on a thread of the Firebase blocking executor. */
    fun isBlockingThread(): Boolean =
        Thread.currentThread().name.startsWith("Firebase Blocking Thread #", false)

    /** True on any thread other than the main looper's. */
    fun isNotMainThread(): Boolean = !Looper.getMainLooper().isCurrentThread
}

/** The one [ThreadChecker] that the thread-check references are bound to. */
object ThreadCheckHolder {
    @JvmField
    val checker: ThreadChecker = ThreadChecker()
}
