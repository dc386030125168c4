package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2

import com.fenvetix.pregbaby.ui.nav.home.BannerAdFragment
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout


import java.util.ArrayList

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref


/**
 * Kinds of CaseRunnable that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedCaseRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    /**
     * Dispatches on caseId; other kinds do nothing (the library tasks R8 merged in here stand in
     * their own runnables). target must have the type its case casts to, or the cast throws
     * ClassCastException.
     */
    override fun run() {
        when (caseId) {
            5 -> {
                (target as BannerAdFragment).onScrollChanged()
                return
            }
            6 -> {
                (target as DeferredAction).invoke()
                return
            }
            14 -> {
                val holder = target as RunnableHolder
                val pending = holder.pendingRunnable
                if (pending != null) {
                    // Cleared only after it runs, so if run() throws, the runnable stays set.
                    pending.run()
                    holder.pendingRunnable = null
                }
                return
            }
            15 -> {
                PendingUpdate.apply(target as PendingUpdate)
                return
            }
            22 -> {
                val element = (target as Ref.ObjectRef<*>).element as Function0<*>?
                if (element != null) {
                    element.invoke()
                }
                return
            }
            23 -> {
                ListDispatcher.dispatch(4, target as ArrayList<*>)
                return
            }
            else -> throw IllegalStateException("DetachedCaseRunnable: no kind " + caseId)
        }
    }
}
