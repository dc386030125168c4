/*
 * Keeps each column of a date picker within its bounds and in step with the picker's current
 * value. Columns are visited from index 2 down to 0. A column's lower bound comes from y while
 * every column visited before it held the same value in A as in y; otherwise it is A's actual
 * minimum of that field. The upper bound works the same way with z and A's actual maximum.
 */
package unnamed

import android.graphics.Rect
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.leanback.widget.GridLayoutManager
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.picker.DatePicker
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ExpandableTextView
import com.google.android.gms.tasks.Tasks
import com.jwplayer.ui.views.PlaylistView
import java.lang.ref.ReferenceQueue
import java.util.Date

/**
 * Applies a date picker's minimum and maximum date to its day, month and year columns. It was
 * kind 5 of AutoScrollRunnable.
 */
class DatePickerRangeRunnable(@JvmField val target: Any) : Runnable {
    override fun run() {
        // The column positions held by u, t and v. A negative position means that column is
        // absent, and it is skipped.
        val columnIndices = IntArray(3)
        val params = this.target as DatePicker
        columnIndices[0] = params.u
        columnIndices[1] = params.t
        columnIndices[2] = params.v
        // Each flag stays true only while every field handled so far equals the matching bound's
        // field. Once a flag is false, the later columns use A's full range on that side.
        var allowSmoothing = true
        var setSmoothly = true
        for (index in 2 downTo 0) {
            val column = columnIndices[index]
            if (column >= 0) {
                val calendarField = DatePicker.C[index]
                val spinnerData = params.c?.get(column) as DateColumn?
                val minChanged: Boolean
                if (allowSmoothing) {
                    val minDate = params.y.get(calendarField)
                    if (minDate == spinnerData!!.minValue) {
                        minChanged = false
                    } else {
                        spinnerData.minValue = minDate
                        minChanged = true
                    }
                } else {
                    val minDate = params.A.getActualMinimum(calendarField)
                    if (minDate == spinnerData!!.minValue) {
                        minChanged = false
                    } else {
                        spinnerData.minValue = minDate
                        minChanged = true
                    }
                }
                val maxChanged: Boolean
                if (setSmoothly) {
                    val maxDate = params.z.get(calendarField)
                    if (maxDate == spinnerData.maxValue) {
                        maxChanged = false
                    } else {
                        spinnerData.maxValue = maxDate
                        maxChanged = true
                    }
                } else {
                    val maxDate = params.A.getActualMaximum(calendarField)
                    if (maxDate == spinnerData.maxValue) {
                        maxChanged = false
                    } else {
                        spinnerData.maxValue = maxDate
                        maxChanged = true
                    }
                }
                val prevChanged = minChanged or maxChanged
                // The flags are updated only after this column's bounds are set, so the field
                // being handled always takes y's or z's bound; a mismatch affects only the columns
                // after it. For example, if A holds 2024 at index 2 and y holds 2023, the columns
                // at 1 and 0 get A's actual minimum.
                allowSmoothing = allowSmoothing and (params.A.get(calendarField) == params.y.get(calendarField))
                setSmoothly = setSmoothly and (params.A.get(calendarField) == params.z.get(calendarField))
                // The column is passed to a only when one of its bounds changed.
                if (prevChanged) {
                    params.a(columnIndices[index], spinnerData)
                }
                val columnIndex = columnIndices[index]
                val currentDate = params.A.get(calendarField)
                val currentColumn = params.c[columnIndex] as DateColumn
                if (currentColumn.currentValue != currentDate) {
                    currentColumn.currentValue = currentDate
                    // The row to select is the value's offset from the column's minimum: a minimum
                    // of 1 and a value of 15 select position 14. When the view is missing, nothing
                    // is selected.
                    val view = params.b[columnIndex] as VerticalGridView?
                    view?.setSelectedPosition(currentDate - (params.c[columnIndex] as DateColumn).minValue)
                }
            }
        }
    }
}
