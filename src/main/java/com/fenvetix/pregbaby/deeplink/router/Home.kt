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

    /**
     * A home-screen widget's tap (the link BaseAppWidgetProvider's launch intent carries): the
     * tool, card or daily insight the widget put on the launch intent opens.
     */
    @DeepLink("http://www.widget-host.example/mobile-apps")
    @JvmStatic
    @Keep
    fun onDeeplinkAppWidget(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.appWidgetClick()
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
