/*
 * Maps the four stage-experience paths to tab destinations built from the Context. Each is a
 * deferred block that ignores the router.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object StageDetails {
    @DeepLink(DeepLinkRouter.PATH_STAGE_EXPERIENCE_BABY_SIZE)
    @JvmStatic
    @Keep
    fun onDeeplinkStageExperienceBabySize(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.bodyTab()
        }
    }

    /**
     * The summary path is the only one here whose tab function name matches its path; the others
     * map to bodyTab, developmentTab and changesYourBodyGoesThroughTab.
     */
    @DeepLink(DeepLinkRouter.PATH_STAGE_EXPERIENCE_SUMMARY)
    @JvmStatic
    @Keep
    fun onDeeplinkStageExperienceSummary(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.summaryTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_STAGE_EXPERIENCE_YOUR_BABY)
    @JvmStatic
    @Keep
    fun onDeeplinkStageExperienceYourBaby(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.developmentTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_STAGE_EXPERIENCE_YOUR_BODY)
    @JvmStatic
    @Keep
    fun onDeeplinkStageExperienceYourBody(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.changesYourBodyGoesThroughTab()
        }
    }
}
