/*
 * Shows a month-paged calendar: a month label, previous and next buttons and a weekday header
 * above a ViewPager2 whose pages come from CalendarPagerAdapter. Every page change goes through
 * updatePageState, which sets the button states and the label and then reports the month through
 * onMonthSelected. refresh hands new data to the adapter and moves to the selected date's page
 * only when the adapter reports a change. The init blocks and property initializers run in
 * declaration order, so the layout is inflated before the views are looked up.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar.ui

import ad.PageSpacingDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import eb.CalendarPagerAdapter
import fe.DayEventProvider
import gd.DimensionUtils
import unnamed.Logger
import unnamed.AnalyticsTracker
import j7.Ids
import j7.LayoutIds
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import k6.TrackingEvent
import k6.TrackingEventData
import unnamed.AnalyticsParams
import xc.LocaleHelper

/**
 * A calendar view built with ViewPager2. Each page displays all the days for a month
 */
class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var onDaySelected: ((Calendar) -> Unit)? = null
    var onMonthSelected: ((Calendar) -> Unit)? = null

    private val adapter = CalendarPagerAdapter(context, ::onDaySelected)

    init {
        // This must stay above the findViewById properties below, because those lookups run at
        // construction time and need the inflated views.
        inflate(context, LayoutIds.CALENDAR_VIEW, this)
    }

    private val monthLabel: TextView = findViewById(Ids.MONTH_LABEL)
    private val prevButton: View = findViewById(Ids.PREV_BUTTON)
    private val nextButton: View = findViewById(Ids.NEXT_BUTTON)
    private val pager: ViewPager2 = findViewById(Ids.PAGER)
    private val weekdayRow: LinearLayout = findViewById(Ids.WEEKDAY_ROW)

    private val monthFormat = SimpleDateFormat("MMM yyyy", LocaleHelper.getLocale(context))

    init {
        val locale = LocaleHelper.getLocale(context)
        val labels = weekdayLabels(locale)
        // Children are matched to labels by position, and each one shows only the first letter,
        // for example "M" for Monday. There can be at most seven TextView children, since labels
        // has seven entries.
        weekdayRow.children.filterIsInstance<TextView>().forEachIndexed { idx, textView ->
            textView.text = labels[idx].first().uppercase(locale)
        }

        prevButton.setOnClickListener {
            Logger.log("AppCalendarView.PREV") { "navigate to  ${pager.currentItem - 1}" }
            pager.setCurrentItem(pager.currentItem - 1, true)
            AnalyticsTracker.trackInteraction(
                context,
                "previous_month",
                listOf(
                    buildLandingParams(context),
                    buildTrackingParams(context),
                    buildTrackingEvent()
                )
            )
        }
        nextButton.setOnClickListener {
            Logger.log("AppCalendarView.NEXT") { "navigate to ${pager.currentItem + 1}" }
            pager.setCurrentItem(pager.currentItem + 1, true)
            AnalyticsTracker.trackInteraction(
                context,
                "next_month",
                listOf(
                    buildLandingParams(context),
                    buildTrackingParams(context),
                    buildTrackingEvent()
                )
            )
        }
        pager.adapter = adapter
        // The callback is registered before the initial jump below, so a page change caused by
        // that jump still reaches updatePageState.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updatePageState(position)
        })
        pager.addItemDecoration(
            PageSpacingDecoration(pageMarginPx = DimensionUtils.dpToPx(16, context))
        )
        // The calendar opens on the adapter's starting page without animation.
        pager.setCurrentItem(adapter.initialPosition(), false)

        Logger.log("AppCalendarView.INIT") { "navigate to ${adapter.initialPosition()}" }
    }

    /**
     * shortWeekdays is indexed by the Calendar day constants 1 to 7, and the order is rotated so
     * that it starts at the locale's first day of the week. For example, if the first day is
     * MONDAY (2), startIdx is 1 and the order becomes 2..7 followed by 1, which gives Mon through
     * Sat and then Sun.
     */
    private fun weekdayLabels(locale: Locale): List<String> {
        val labels = DateFormatSymbols.getInstance(locale).shortWeekdays
        val firstDow = Calendar.getInstance(locale).firstDayOfWeek
        val order = (Calendar.SUNDAY..Calendar.SATURDAY).toList()
        val reordered = if (firstDow != Calendar.SUNDAY) {
            val startIdx = order.indexOf(firstDow)
            order.slice(startIdx until order.size) + order.slice(0 until startIdx)
        } else order
        return reordered.map { labels[it] }
    }

    private fun updatePageState(position: Int) {
        // With three pages, position 0 disables previous and position 2 disables next, so the
        // buttons never ask for a page outside the pager.
        prevButton.isEnabled = position > 0
        nextButton.isEnabled = position < adapter.itemCount - 1
        val month = adapter.monthAt(position)
        monthLabel.text = monthFormat.format(month.time)
        onMonthSelected?.invoke(month)
    }

    fun resetToToday() {
        pager.setCurrentItem(adapter.initialPosition())
        Logger.log("AppCalendarView.RESET") { "navigate to ${adapter.initialPosition()}" }
    }

    fun refresh(
        currentDate: Calendar,
        selectedDate: Calendar,
        eventDates: Set<MacroDay>,
        dueDate: Calendar?,
        provider: DayEventProvider?
    ) {
        // The pager jumps without animation only when update returns true, so calling refresh
        // again with unchanged data does not move the page.
        if (adapter.update(currentDate, selectedDate, eventDates, dueDate, provider)) {
            val position = adapter.positionOf(selectedDate)
            pager.setCurrentItem(position, false)
            Logger.log("AppCalendarView.UPDATE") { "navigate to $position - ${selectedDate.time}" }
        }
    }

    /**
     * This forwards the tapped day to the public callback first and then records the selection,
     * formatted as MM/dd in the app's locale.
     */
    private fun onDaySelected(day: Calendar) {
        onDaySelected?.invoke(day)
        val formattedDate = SimpleDateFormat("MM/dd", LocaleHelper.getLocale(context)).format(day.time)
        AnalyticsTracker.trackDateSelected(
            context,
            formattedDate,
            listOf(
                buildLandingParams(context),
                buildTrackingParams(context),
                buildTrackingEvent()
            )
        )
    }

    /**
     * Each analytics call sends the same three items: the calendar landing parameters, these
     * default parameters and the fixed event data below.
     */
    private fun buildTrackingParams(context: Context): TrackingEvent =
        AnalyticsParams.defaultParams(context)

    private fun buildLandingParams(context: Context) = AnalyticsParams.pageParams(
        context, "calendar", "",
        "calendar", "tools_landing", "", "", ""
    )

    private fun buildTrackingEvent() = TrackingEventData(
        "d06ae02002a84964951c59a1e126a829", "calendar",
        "tool", "", "", "", ""
    )
}
