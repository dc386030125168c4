/*
 * Routes the address, more, notification-enable and settings paths, each through a block that
 * builds its destination when buildRouterResult runs it. The more path opens settingsTab(), while
 * the settings path opens settings(); these are two separate destinations.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object More {
    @DeepLink(DeepLinkRouter.PATH_ADDRESS)
    @JvmStatic
    @Keep
    fun onDeeplinkAddress(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.address()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_MORE)
    @JvmStatic
    @Keep
    fun onDeeplinkMore(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.settingsTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_NOTIFICATIONS_ENABLE)
    @JvmStatic
    @Keep
    fun onDeeplinkNotificationsEnable(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        // This is the only handler in this file that hands the raw link bundle onward.
        // notificationsEnable therefore sees the same, possibly null, deeplinkData that
        // buildRouterResult received.
        return buildRouterResult(context, deeplinkData) {
            context.notificationsEnable(deeplinkData)
        }
    }

    @DeepLink(DeepLinkRouter.PATH_SETTINGS)
    @JvmStatic
    @Keep
    fun onDeeplinkSettings(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.settings()
        }
    }
}
