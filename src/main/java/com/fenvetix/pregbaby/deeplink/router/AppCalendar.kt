/*
 * Maps each calendar deep-link path to a calendar destination and wraps it with the incoming link
 * data through buildRouterResult. Every handler here uses the value form. The destination is
 * either a call such as calendarTab() or an extension property such as calendarLookAhead, and
 * Kotlin evaluates it from the Context before buildRouterResult is entered. No block is handed the
 * router, so nothing read from the link can change which screen is chosen.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object AppCalendar {
    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendar(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarTab())
    }

    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR_ADD_APPOINTMENT)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendarAddAppointment(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarAddAppointment())
    }

    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR_ADD_NOTE)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendarAddNote(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarAddNote())
    }

    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR_ADD_SYMPTOMS)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendarAddSymptoms(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarAddSymptoms())
    }

    /**
     * calendarLookAhead and calendarTimeline are extension properties, so their getters run anew
     * on every dispatch of these paths, just as the calls above do.
     */
    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR_LOOK_AHEAD)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendarLookAhead(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarLookAhead)
    }

    @DeepLink(DeepLinkRouter.PATH_APP_CALENDAR_TIMELINE)
    @JvmStatic
    @Keep
    fun onDeeplinkAppCalendarTimeline(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.calendarTimeline)
    }
}
