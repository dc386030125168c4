/*
 * Builds Snowplow self-describing events from SnowplowContext objects and hands them to the shared
 * tracker. Each public track method wraps its arguments in one context class and calls sendEvent.
 * sendEvent drops the event if its data fails isValid, logs and removes invalid attached contexts,
 * and then tracks the result through SnowplowTracker.getTracker. trackScreenView also keeps the
 * id, name and type it last sent, so each screen view reports the screen before it;
 * resetPreviousScreenData restores the UNDEFINED placeholders.
 */
package com.fenvetix.analytics.snowplow

import android.content.Context
import android.util.Log

import com.fenvetix.analytics.snowplow.context.ContextAddressCapture
import com.fenvetix.analytics.snowplow.context.ContextFormImpression
import com.fenvetix.analytics.snowplow.context.ContextLinkClick
import com.fenvetix.analytics.snowplow.context.ContextPregnancyCreate
import com.fenvetix.analytics.snowplow.context.ContextPregnancyDelete
import com.fenvetix.analytics.snowplow.context.ContextPregnancyUpdate
import com.fenvetix.analytics.snowplow.context.ContextRegistration
import com.fenvetix.analytics.snowplow.context.ContextScreenView
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.snowplowanalytics.snowplow.event.SelfDescribing

object SnowplowManager {

    /**
     * These placeholders are reported as the previous screen for the first screen view after
     * startup or after a reset.
     */
    private val defaultScreenData = ScreenViewData(
        id = "UNDEFINED",
        name = "UNDEFINED",
        type = "UNDEFINED"
    )
    /**
     * Lives for the whole process because it belongs to an object. Only trackScreenView replaces
     * it, and only resetPreviousScreenData restores the default.
     */
    private var previousScreenData = defaultScreenData

    /**
     * Validates first and only then reaches the tracker, so invalid data never creates or touches
     * the controller.
     */
    private fun sendEvent(
        context: Context,
        eventData: SnowplowContext,
        eventContexts: List<SnowplowContext>
    ) {
        // An invalid event is dropped whole, and its contexts are not even checked. The caller
        // gets no error, only this log line.
        if (!eventData.isValid()) {
            Log.e("SnowplowTracker", "Invalid event: $eventData")
            return
        }

        // Invalid contexts are logged and left out of the event
        val validContexts = eventContexts.mapNotNull { context ->
            when {
                context.isValid() -> context.asSelfDescribingJson()
                else -> {
                    Log.e("SnowplowTracker", "Event: $eventData has invalid context: $context")
                    null
                }
            }
        }

        // The contexts are attached to the event after build(). If every context was invalid, the
        // list is empty and the event is sent bare.
        val event = SelfDescribing.builder()
            .eventData(eventData.asSelfDescribingJson())
            .build()
            .contexts(validContexts)

        SnowplowTracker.getTracker(context)
            .track(event)
    }

    @JvmStatic
    fun resetPreviousScreenData() {
        previousScreenData = defaultScreenData
    }

    @JvmStatic
    fun trackScreenView(
        context: Context,
        id: String,
        name: String,
        type: String,
        eventContexts: List<SnowplowContext> = emptyList()
    ) {
        // The previous values are read before the event is built and replaced only after
        // sendEvent. For calls for screen A and then screen B, B's event reports A as previous.
        // The stored screen is updated even when sendEvent dropped the event as invalid.
        val previousId = previousScreenData.id
        val previousName = previousScreenData.name
        val previousType = previousScreenData.type

        sendEvent(
            context = context,
            eventData = ContextScreenView(
                id,
                name,
                type,
                previousId,
                previousName,
                previousType,
                "",
            ),
            eventContexts = eventContexts
        )

        previousScreenData = ScreenViewData(
            id = id,
            name = name,
            type = type
        )

    }

    /**
     * Optional address parts default to empty strings and isNew defaults to true. The contexts
     * argument has no default and must always be passed.
     */
    fun trackAddressCapture(
        context: Context,
        firstName: String,
        lastName: String,
        address1: String,
        address2: String = "",
        city: String,
        state: String = "",
        stateCode: String,
        postalCode: String,
        postalZipPlus4: String = "",
        country: String = "",
        countryCode: String,
        isNew: Boolean = true,
        contexts: List<SnowplowContext>
    ) {

        sendEvent(
            context,
            ContextAddressCapture(
                firstName,
                lastName,
                address1,
                address2,
                city,
                state,
                stateCode,
                postalCode,
                postalZipPlus4,
                country,
                countryCode,
                isNew
            ),
            contexts
        )
    }

    fun trackFormImpression(
        context: Context,
        url: String = "",
        screen: String,
        formId: String,
        formPage: String,
        formType: String,
        contexts: List<SnowplowContext> = emptyList()
    ) =
        sendEvent(
            context,
            ContextFormImpression(
                url,
                screen,
                formId,
                formPage,
                formType
            ),
            contexts
        )

    /**
     * The numeric id is sent as its decimal string, for example 42L becomes "42". The same applies
     * to delete and update.
     */
    fun trackPregnancyCreate(context: Context, pregnancyId: Long, contexts: List<SnowplowContext>) =
        sendEvent(context, ContextPregnancyCreate(pregnancyId.toString()), contexts)

    fun trackPregnancyDelete(context: Context, pregnancyId: Long, contexts: List<SnowplowContext>) =
        sendEvent(context, ContextPregnancyDelete(pregnancyId.toString()), contexts)

    fun trackPregnancyUpdate(context: Context, pregnancyId: Long, contexts: List<SnowplowContext>) =
        sendEvent(context, ContextPregnancyUpdate(pregnancyId.toString()), contexts)

    /**
     * A carousel tap is reported as a link click. Element id, target URL and content pass through
     * unchanged, while an empty string and an empty list fill the other two arguments.
     */
    fun trackProductCarouselEvent(
        context: Context,
        elementId: String,
        targetUrl: String,
        elementContent: String,
        contexts: List<SnowplowContext>
    ) {
        sendEvent(
            context,
            ContextLinkClick(elementId, "", targetUrl, elementContent, emptyList()),
            contexts,
        )
    }

    /**
     * The registration context takes no arguments, so any details must come from the attached
     * contexts.
     */
    fun trackRegistrationEvent(context: Context, contexts: List<SnowplowContext>) =
        sendEvent(context, ContextRegistration(), contexts)

    /**
     * equals, hashCode and toString are written out by hand. They compare, hash and print all
     * three fields, as a data class would.
     */
    private class ScreenViewData(
        val id: String,
        val name: String,
        val type: String
    ) {
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is ScreenViewData -> false
            id != other.id -> false
            name != other.name -> false
            type != other.type -> false
            else -> true
        }

        // The hash is built as ((id.hashCode() * 31) + name.hashCode()) * 31 + type.hashCode(), so
        // equal fields always give equal hashes.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "ScreenViewData(id=$id, name=$name, type=$type)"
        }
    }
}
