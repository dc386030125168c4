/*
 * Carries out item work for the GridLayoutManager held in target, which every method casts to that
 * class, so target must be one before any call. restoreItemState lays out a newly created child
 * along both axes and reapplies any saved view state, attachItemView takes a child from the
 * recycler and adds it, detachItemView removes it again, and the other methods measure children
 * and count items. Adapter positions arriving here have gridLayoutManager.i subtracted before a
 * view is looked up, and getItemCount adds it back. Several steps branch on bits of
 * gridLayoutManager.n.
 */
package unnamed

import com.airbnb.lottie.network.FileExtension as FileType
import androidx.recyclerview.widget.GridLayoutManager as RecyclerGridLayoutManager
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.work.impl.WorkDatabase
import com.fenvetix.pregbaby.PregBabyApplication
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The leanback GridLayoutManager's item helper: restores, attaches and detaches item views and
 * measures them along the grid's axis ([target] is the GridLayoutManager; ResourceHelper's former
 * grid role, used by GridLinearLayoutHelper). Library code.
 */
class GridItemHelper(@JvmField var target: Any?) {

    /**
     * i keys the saved-state cache, i2 is added to the edge to give the child's extent, i3 goes to
     * m and r, and i4 is the edge. When i4 is Int.MIN_VALUE or Int.MAX_VALUE, the edge comes from
     * the main axis's padding instead: with G.c false, startPadding 16 and i2 100, start is 16 and
     * end is 116; with G.c true, size 1000 and endPadding 16, the edge is 984, so start is 884 and
     * end is 984.
     */
    fun restoreItemState(
        view: Any?,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ) {
        val gridLayoutManager = target as GridLayoutManager
        val state = gridLayoutManager.I
        val childView = view as View
        var edge = i4
        if (edge == Int.MIN_VALUE || edge == Int.MAX_VALUE) {
            if (!gridLayoutManager.G.c) {
                edge = (state.mainAxis as AxisAlignment).startPadding
            } else {
                val axis = state.mainAxis as AxisAlignment
                edge = axis.size - axis.endPadding
            }
        }
        val end: Int
        val start: Int
        if (!gridLayoutManager.G.c) {
            end = i2 + edge
            start = edge
        } else {
            start = edge - i2
            end = edge
        }
        // The secondary coordinate is m(i3) plus the secondary axis's start padding, minus u.
        val secondaryStart = gridLayoutManager.m(i3) + (state.secondaryAxis as AxisAlignment).startPadding - gridLayoutManager.u
        val stateSaver = gridLayoutManager.N
        // Saved state is keyed by the item index as a string and removed from the cache, so it is
        // applied at most once; when there is no cache, nothing is restored.
        if (stateSaver.cache != null) {
            val index = Integer.toString(i)
            val savedState =
                (stateSaver.cache as ChildStateCache).remove(index) as SparseArray<Parcelable>?
            if (savedState != null) {
                childView.restoreHierarchyState(savedState)
            }
        }
        gridLayoutManager.r(childView, i3, start, end, secondaryStart)

        if (!gridLayoutManager.h.g) {
            gridLayoutManager.M()
        }

        // This runs only when the low two bits of n are not 1. A deferred r first has its
        // pendingMoves recomputed through grid.x. e() is then called when no moves remain, when
        // moves are positive and grid.p() holds, or when moves are negative and the grid has no
        // items or K(0) is not null.
        if ((gridLayoutManager.n and 3) != 1) {
            val smoothScroller = gridLayoutManager.r
            if (smoothScroller != null) {
                val grid = smoothScroller.grid

                if (smoothScroller.deferred) {
                    val moves = smoothScroller.pendingMoves
                    if (moves != 0) {
                        smoothScroller.pendingMoves = grid.x(moves, true)
                    }
                }

                val pendingMoves = smoothScroller.pendingMoves
                if (pendingMoves == 0 || pendingMoves > 0 && grid.p() ||
                    smoothScroller.pendingMoves < 0 && (grid.getItemCount() == 0 || grid.d.K(0) != null)
                ) {
                    smoothScroller.a = grid.p

                    smoothScroller.e()
                }
            }
        }
    }

    /**
     * A child whose layout params report isRemoved is neither added nor focused, but it is still
     * returned through outChild and measured.
     */
    fun attachItemView(
        i: Int,
        isAppend: Boolean,
        outChild: Array<Any?>,
        didScroll: Boolean
    ): Int {
        val gridLayoutManager = target as GridLayoutManager

        val position = i - gridLayoutManager.i
        val child: View = gridLayoutManager.m.d(position)

        gridLayoutManager.d.O(child)
        if (!(child.layoutParams as GridChildParams).a.isRemoved) {
            // With didScroll the child is added as a disappearing view. Otherwise it is added
            // normally. isAppend puts it at the end, and anything else puts it at index 0, ahead
            // of the existing children.
            if (didScroll) {
                if (isAppend) {
                    gridLayoutManager.addDisappearingView(child)
                } else {
                    gridLayoutManager.addDisappearingView(
                        child,
                        0
                    )
                }
            } else {
                if (isAppend) {
                    gridLayoutManager.addView(child)
                } else {
                    gridLayoutManager.addView(child, 0)
                }
            }
            // t is applied as the child's visibility unless it equals View.NO_ID.
            val visibility = gridLayoutManager.t
            if (visibility != View.NO_ID) {
                child.setVisibility(visibility)
            }
            // For a non-deferred r with pending moves, positions are walked from grid.p in steps
            // of grid.E. Each visible candidate that is focusable, or any visible one when the
            // grid lacks focus, becomes grid.p and uses up one move. For example, with p 4, E 2
            // and two moves, positions 6 and 8 are checked and p ends at 8. The walk ends when the
            // moves run out or no view exists at the target.
            val scroller = gridLayoutManager.r
            if (scroller != null) {
                val grid = scroller.grid
                if (!scroller.deferred) {
                    val direction = scroller.pendingMoves
                    if (direction != 0) {
                        val focusPosition = grid.p
                        var targetPosition = if (direction > 0) {
                            focusPosition + grid.E
                        } else {
                            focusPosition - grid.E
                        }
                        var found: View? = null
                        while (scroller.pendingMoves != 0) {
                            val candidate = scroller.b.n.findViewByPosition(targetPosition) ?: break
                            if (candidate.getVisibility() == View.VISIBLE && (!grid.hasFocus() || candidate.hasFocusable())) {
                                grid.p = targetPosition
                                if (scroller.pendingMoves > 0) {
                                    scroller.pendingMoves--
                                } else {
                                    scroller.pendingMoves++
                                }
                                found = candidate
                            }
                            if (scroller.pendingMoves > 0) {
                                targetPosition += grid.E
                            } else {
                                targetPosition -= grid.E
                            }
                        }
                        // Bit 0x20 of grid.n is set only for the duration of requestFocus and
                        // cleared right after.
                        if (found != null && grid.hasFocus()) {
                            grid.n = grid.n or 0x20
                            found.requestFocus()
                            grid.n = grid.n and 0x20.inv()
                        }
                    }
                }
            }

            // When the low two bits of n are not 1, e() runs for i equal to p while r is null.
            // Otherwise, with bit 4 clear, bit 0x10 picks the case: clear means e() runs for i
            // equal to p; set means the first focusable child at or after p becomes p, bit 0x10 is
            // cleared and e() runs.
            val focusMode = gridLayoutManager.n
            if ((focusMode and 3) != 1) {
                if (i == gridLayoutManager.p && gridLayoutManager.r == null) {
                    gridLayoutManager.e()
                }
            } else if ((focusMode and 4) == 0) {
                val pendingFocus = focusMode and 0x10
                if (pendingFocus == 0 && i == gridLayoutManager.p) {
                    gridLayoutManager.e()
                } else if (pendingFocus != 0 && i >= gridLayoutManager.p && child.hasFocusable()) {
                    gridLayoutManager.p = i
                    gridLayoutManager.n = gridLayoutManager.n and 0x10.inv()
                    gridLayoutManager.e()
                }
            }

            gridLayoutManager.t(child)
        }
        // The returned value comes from j when e is 0 and from i otherwise.
        outChild[0] = child
        if (gridLayoutManager.e == 0) {
            return gridLayoutManager.j(child)
        } else {
            return gridLayoutManager.i(child)
        }
    }

    /**
     * The child is scrapped when the low two bits of n are 1 and recycled otherwise; the !! throws
     * when no view exists at the shifted position.
     */
    fun detachItemView(i: Int) {
        val gridLayoutManager = target as GridLayoutManager
        val view = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        val recycler = gridLayoutManager.m
        if ((gridLayoutManager.n and 3) == 1) {
            gridLayoutManager.detachAndScrapView(view!!, recycler)
        } else {
            gridLayoutManager.removeAndRecycleView(view!!, recycler)
        }
    }

    /**
     * Bounds include decorations and margins and are written into the shared Rect Q. The width is
     * returned when e is 0, and the height otherwise.
     */
    fun getDecoratedSize(i: Int): Int {
        val gridLayoutManager = target as GridLayoutManager
        val childView = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        val rect: Rect = GridLayoutManager.Q
        gridLayoutManager.getDecoratedBoundsWithMargins(childView!!, rect)
        return if (gridLayoutManager.e == 0) {
            rect.width()
        } else {
            rect.height()
        }
    }

    /**
     * When bit 0x40000 of n is set, the decorated end comes from f; otherwise the decorated start
     * is returned.
     */
    fun getDecoratedEnd(i: Int): Int {
        val gridLayoutManager = target as GridLayoutManager
        val childView = gridLayoutManager.findViewByPosition(i - gridLayoutManager.i)
        val reversed = gridLayoutManager.n and 0x40000
        val orientationHelper = gridLayoutManager.f
        return if (reversed != 0) {
            orientationHelper.getDecoratedEnd(childView)
        } else {
            orientationHelper.getDecoratedStart(childView)
        }
    }

    fun getItemCount(): Int {
        val gridLayoutManager = target as GridLayoutManager
        return gridLayoutManager.h.b() + gridLayoutManager.i
    }
}
