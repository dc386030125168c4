/*
 * Handles links matched by the custom AppsFlyer annotation. The destination is chosen from the
 * router's host inside the block that buildRouterResult runs with the router.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkAppsflyer

import kotlin.jvm.JvmStatic
import unnamed.ToolsAnalyticsItem

object AppsFlyer {
    @DeepLinkAppsflyer
    @JvmStatic
    @Keep
    fun onDeeplink(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) { router ->
            when (router.host) {
                DeepLinkRouter.HOST_IT_IS_SAFE -> {
                    router.dispatchTool(context, ToolsAnalyticsItem.IsItSafe)
                }
                DeepLinkRouter.HOST_MIDWIFE -> {
                    context.midwifeTab()
                }
                DeepLinkRouter.HOST_MIDWIFE_QUERY -> {
                    // The block given to dispatchQuery receives the query and opens askMidwife
                    // with it.
                    router.dispatchQuery { query -> context.askMidwife(query) }
                }
                else -> {
                    context.communityTab()
                }
            }
        }
    }
}
