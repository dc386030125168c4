package com.fenvetix.pregbaby.ui.nav.home

import com.fenvetix.pregbaby.ui.nav.calendar.CalendarModel

/**
 * What the home screen's modules ask of its calendar: whether the calendar has run past its last
 * stage ([isActive]: the child has aged out, so the greeting counts years and no week range or
 * previous week is offered), whether a tracked stage is shown ([isPregnancyTrackingShown]) and
 * whether the pregnancy measurements have no stage to measure ([shouldHideMeasurements]).
 */
data class HomeCalendarState(
    val isActive: Boolean,
    val isPregnancyTrackingShown: Boolean,
    val shouldHideMeasurements: Boolean,
) {
    companion object {
        fun from(model: CalendarModel): HomeCalendarState = HomeCalendarState(
            isActive = model.isUserAgedOut,
            isPregnancyTrackingShown = model.isConfigured,
            shouldHideMeasurements = !model.isConfigured,
        )
    }
}
