package com.fenvetix.pregbaby.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions

object FirebaseUtil {

    const val KEY_LOCALE_USER_PROPERTY = "PregBabyLocale"

    /**
     * These strings are the event names sent to Analytics, so changing one reports under a
     * different event.
     */
    const val WELCOME_BUTTON_TAPPED = "welcome_button_tapped"
    const val DATE_PICKER_TAPPED = "date_picker_tapped"
    const val DATE_COMPLETED = "date_completed"
    const val FIRST_NATIVE_CELL_VIEWED = "first_native_ad_cell_viewed"
    const val SECOND_NATIVE_CELL_AD_VIEWED = "second_native_ad_cell_viewed"
    const val THIRD_NATIVE_CELL_AD_VIEWED = "third_native_ad_cell_viewed"
    const val MREC_AD_CELL_VIEWED = "mrec_ad_cell_viewed"

    /**
     * Firebase event name used when a user provides an address.
     */
    const val EVENT_ADDRESS_CAPTURE = "leadGen_page_submit_tapped"

    /**
     * Firebase event name when the registration address page is displayed.
     */
    const val EVENT_ADDRESS_VIEW = "leadGen_page_loaded"

    @JvmStatic
    fun indexAppUrl(context: Context, title: String, shareUrl: String) {
        Actions.newView(title, shareUrl)
        val indexable = Indexable.Builder()
            .setName(title)
            .setUrl(shareUrl)
            .build()
        FirebaseAppIndex.getInstance(context).update(indexable)
    }

    /**
     * eventName is meant to be EVENT_ADDRESS_CAPTURE or EVENT_ADDRESS_VIEW. The event is logged
     * with no parameters.
     */
    fun sendFirebaseRegistrationAddressEvent(context: Context, eventName: String) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent(eventName, null)
    }

    fun sendHideTooltipEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent("tooltip_dismissed", null)
    }

    fun sendShowTooltipEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent("tooltip_viewed", null)
    }

    fun sendSignUpEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent("android_reg_cta", null)
    }

    @JvmStatic
    fun sendWelcomeTappedEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent(WELCOME_BUTTON_TAPPED, null)
    }

    @JvmStatic
    fun sendDateTappedEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent(DATE_PICKER_TAPPED, null)
    }

    @JvmStatic
    fun sendDateCompletedEvent(context: Context) {
        FirebaseAnalytics
            .getInstance(context)
            .logEvent(DATE_COMPLETED, null)
    }

    /**
     * Notify FireBase Analytics when an ad cell has been loaded
     *
     * @param context Calling context
     * @param eventName - the metric event name to be sent to Firebase Analytics
     * @param phase - Phase
     * @param stage - Stage
     * @param contentStage - Content stage
     */
    @JvmStatic
    fun sendAdCellViewedEvent(
        context: Context,
        eventName: String,
        phase: String?,
        stage: String?,
        contentStage: String?
    ) {
        // Null values are still put under their keys here. Unlike sendContentViewedEvent, an empty
        // or null stage is not filtered out.
        val bundle = Bundle()
        bundle.putString("Phase", phase)
        bundle.putString("Stage", stage)
        bundle.putString("content_stage", contentStage)
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
    }

    /**
     * Notify Firebase Analytics event when a content has been tapped or loaded
     *
     * @param context Calling context
     * @param screen - Screen name
     * @param phase Phase
     * @param stage - Stage, sent only when not empty
     * @param contentStage - Content stage
     */
    @JvmStatic
    fun sendContentViewedEvent(
        context: Context,
        screen: String,
        phase: String?,
        stage: String?,
        contentStage: String?
    ) {
        val bundle = Bundle()
        bundle.putString("Phase", phase)

        // Only stage is skipped when null or empty. Null phase and contentStage are still put.
        if (!stage.isNullOrEmpty()) {
            bundle.putString("Stage", stage)
        }
        bundle.putString("content_stage", contentStage)
        bundle.putString("Screen", screen)
        // Every screen logs the same event name, so screen is the only field that tells screens
        // apart.
        FirebaseAnalytics.getInstance(context).logEvent("content_viewed", bundle)
    }

    @JvmStatic
    fun sendHomeScreenTapEvent(
        context: Context,
        tapArea: String,
        contentStage: String,
        stage: String
    ) {
        val bundle = Bundle()
        // All three parameters are non-null, so every key is always present on this event.
        bundle.putString("Stage", stage)
        bundle.putString("content_stage", contentStage)
        bundle.putString("tap_area", tapArea)
        FirebaseAnalytics.getInstance(context).logEvent("Home_Screen_Tap", bundle)
    }

    @JvmStatic
    fun sendDailyReadsCtaInteractionEvent(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("daily_reads_cta_interaction", null)
    }

    /**
     * These are plain text values for Analytics parameters. Changing one splits reporting between
     * the old and new value.
     */
    const val STAGE_PAGE = "stage page"
    const val MARBLE = "marble"
    const val DAILY_READS = "daily reads"

}
