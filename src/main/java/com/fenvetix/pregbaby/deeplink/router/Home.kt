package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Home {
    /**
     * Checklist and daily-reads links both open the home tab. The section that was asked for is
     * not passed on.
     */
    @DeepLink(DeepLinkRouter.PATH_HOME_CHECKLIST)
    @JvmStatic
    @Keep
    fun onDeeplinkHomeChecklist(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.homeTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_HOME_DAILY_READS)
    @JvmStatic
    @Keep
    fun onDeeplinkHomeDailyReads(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.homeTab()
        }
    }
}
