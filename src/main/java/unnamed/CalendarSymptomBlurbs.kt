/*
 * Holds the content blurb for an active audience and one for a minimal audience.
 */
package unnamed

data class CalendarSymptomBlurbs(
    val activeAudience: ContentBlurb,
    val minimalAudience: ContentBlurb,
) {
    override fun toString(): String =
        "AppCalendarSymptomContentBlurbs(activeAudience=$activeAudience, minimalAudience=$minimalAudience)"
}
