/*
 * Gives a ViewBoundsCallback the vertical edges of a RecyclerView LayoutManager's children and of
 * its padded content area. Every method casts target to RecyclerView.LayoutManager, so target must
 * be one. Child edges use the decorated bounds widened by the child's RecyclerView.LayoutParams
 * margins. The parent's edges are the inner bounds left after top and bottom padding.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.ListView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import com.jwplayer.lifecycle.LifecycleEventDispatcher
import com.jwplayer.pub.view.JWPlayerView
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject
import com.fenvetix.abtests.BcRemoteConfig

/**
 * RecyclerView's vertical view-bounds callback (a LayoutManager's child and parent edges, margins
 * included), split out of MediaHelper, whose kind R8 merged it into; [target] is the LayoutManager.
 * A library internal (androidx.recyclerview): no app code calls it.
 */
class RecyclerViewBoundsCallback(@JvmField val target: Any?) : ViewBoundsCallback {
    /**
     * Moves the decorated top up by the top margin. For example, a decorated top of 100 with an
     * 8px margin gives 92. The layout params must be RecyclerView.LayoutParams, or the cast
     * throws.
     */
    override fun getChildTopWithMargin(view: View): Int {
        val layoutParams = view.getLayoutParams() as androidx.recyclerview.widget.RecyclerView.LayoutParams
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedTop(view) - layoutParams.topMargin
    }

    /**
     * The start is the top padding, not zero, so content drawn into the padding counts as outside
     * the parent.
     */
    override fun getParentStart(): Int = (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getPaddingTop()

    /**
     * For example, a height of 800 with 24px bottom padding gives an end of 776.
     */
    override fun getParentEnd(): Int {
        val layoutManager = target as androidx.recyclerview.widget.RecyclerView.LayoutManager
        return layoutManager.getHeight() - layoutManager.getPaddingBottom()
    }

    /**
     * The index counts currently attached child views, not adapter positions.
     */
    override fun getChildAt2(index: Int): View? {
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getChildAt(index)
    }

    /**
     * Extends the decorated bottom by the bottom margin. For example, a decorated bottom of 300
     * with an 8px margin gives 308.
     */
    override fun getChildBottomWithMargin(view: View): Int {
        val layoutParams = view.getLayoutParams() as androidx.recyclerview.widget.RecyclerView.LayoutParams
        return (target as androidx.recyclerview.widget.RecyclerView.LayoutManager).getDecoratedBottom(view) + layoutParams.bottomMargin
    }
}
