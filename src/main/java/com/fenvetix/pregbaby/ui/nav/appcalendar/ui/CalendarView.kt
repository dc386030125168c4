/*
 * Builds a month calendar from a title, previous and next buttons, a weekday header and a
 * ViewPager2 of month pages fed by CalendarMonthsAdapter. Paging to a month updates the title and
 * calls monthSelectedListener. Day taps in the adapter go through the private onDaySelected method
 * to daySelectedListener. The companion object builds fixed analytics descriptors for the calendar
 * tool.
 */
package com.fenvetix.pregbaby.ui.nav.appcalendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import unnamed.CalendarMonthsAdapter
import unnamed.CalendarNavClickListener
import unnamed.Logger
import unnamed.SpacingItemDecoration
import unnamed.ScreenEntity
import unnamed.SnowplowHelper
import com.fenvetix.pregbaby.util.dp

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * The adapter gets a reference to the private onDaySelected method, so day taps reach whatever
     * daySelectedListener holds at the time of the tap.
     */
    val monthsAdapter = CalendarMonthsAdapter(context, ::onDaySelected)

    /**
     * The pattern gives a short month name and a four-digit year, using the first configured
     * locale with its extensions stripped.
     */
    private val monthFormat: SimpleDateFormat =
        SimpleDateFormat(
            "MMM yyyy",
            Objects.requireNonNull(context.resources.configuration.locales[0].stripExtensions())
        )

    /**
     * The same field is read and written through onMonthSelected below, so setting either one
     * replaces the other.
     */
    var monthSelectedListener: ((Calendar) -> Unit)? = null
    private var daySelectedListener: ((Calendar) -> Unit)? = null

    private val titleView: TextView
    private val prevMonthButton: View
    private val nextMonthButton: View
    @JvmField val monthsPager: ViewPager2


    init {
        // Must run before the findViewById calls, which would otherwise find no views to assign to
        // the non-null fields.
        View.inflate(context, R.layout.view_calendar, this)

        titleView = findViewById(R.id.title)
        prevMonthButton = findViewById(R.id.prev_month)
        nextMonthButton = findViewById(R.id.next_month)
        monthsPager = findViewById(R.id.months_view)
        findViewById<LinearLayout>(R.id.days_header_layout).apply {
            val locale: Locale = context.resources.configuration.locales[0].stripExtensions()
            val dayNames = DateFormatSymbols.getInstance(locale).shortWeekdays
            val dayOfFirstWeek = Calendar.getInstance(locale).firstDayOfWeek
            // SUNDAY..SATURDAY is 1..7. With MONDAY (2) as the first day, start is 1 and the list
            // becomes 2..7 followed by 1.
            var weekDays = (Calendar.SUNDAY..Calendar.SATURDAY).toList()
            // Rotate the week so that it starts at the locale's first day
            if (Calendar.SUNDAY != dayOfFirstWeek) {
                val start = weekDays.indexOf(dayOfFirstWeek)
                weekDays = weekDays.slice(start until weekDays.size) + weekDays.slice(0 until start)
            }
            // shortWeekdays is indexed by Calendar day constants, so each day value picks its own
            // name directly.
            val dayNamesByPosition = weekDays.map { dayNames[it] }
            val dayLabels = children.filterIsInstance<TextView>()
            var pos = 0
            // Header TextViews are filled in child order, one per weekday, with the uppercased
            // first character of the short name.
            for (label in dayLabels) {
                label.text = dayNamesByPosition[pos++].first().toString().uppercase(locale)
            }
        }

        // Both buttons use the same listener class. They are told apart only by the third
        // argument.
        prevMonthButton.setOnClickListener(CalendarNavClickListener(this, context, 0))
        nextMonthButton.setOnClickListener(CalendarNavClickListener(this, context, 1))


        monthsPager.apply {
            adapter = monthsAdapter
            // This is registered before setCurrentItem below, so the jump to midOffset goes
            // through this callback and sets the title, as long as midOffset is not the current
            // page.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val selectedMonthCalendar =
                        monthsAdapter.getCalendarAtPosition(position)

                    monthSelectedListener?.invoke(selectedMonthCalendar)
                    titleView.text = monthFormat.format(selectedMonthCalendar.time)
                }
            })
            addItemDecoration(SpacingItemDecoration(16.dp(context)))
            setCurrentItem(monthsAdapter.midOffset, false)
        }

        Logger.logLazy("AppCalendarView.INIT", null as Throwable?) { "" }
    }

    private fun onDaySelected(selectedDay: Calendar) {
        daySelectedListener?.invoke(selectedDay)
    }

    /**
     * Public alias for monthSelectedListener.
     */
    var onMonthSelected: ((Calendar) -> Unit)?
        get() = monthSelectedListener
        set(value) {
            monthSelectedListener = value
        }

    /**
     * The only way to set daySelectedListener from outside, because that field is private.
     */
    var onDaySelected: ((Calendar) -> Unit)?
        get() = daySelectedListener
        set(value) {
            daySelectedListener = value
        }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun createCalendarTrackingEvent() = ScreenEntity(
            "d06ae02002a84964951c59a1e126a829",
            "calendar",
            "tool",
            "",
            "",
            "",
            ""
        )


        @JvmStatic
        fun Context.buildCalendarTool() = SnowplowHelper.buildSnowplowContext(
            this,
            /* toolType = */ "calendar",
            /* entityId = */ "",
            /* property = */ "calendar",
            /* name = */ "calendar",
            /* category = */ "",
            /* parentToolName = */ "",
            /* parentToolType = */ ""
        )
    }
}
