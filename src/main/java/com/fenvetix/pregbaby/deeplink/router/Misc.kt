package com.fenvetix.pregbaby.deeplink.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkWebUs

import kotlin.jvm.JvmStatic

object Misc {
    @DeepLink(DeepLinkRouter.PATH_DEEPLINK_WEB)
    @JvmStatic
    @Keep
    fun onDeepLinkWeb(context: Context, deeplinkData: Bundle): DeepLinkResult {
        val routerData = routerDataOf(deeplinkData) ?: return DeepLinkResult()
        // trim() makes a whitespace-only url count as empty.
        val url = DeepLinkRouterArgs(context, deeplinkData, routerData).queryParam("url")?.trim()
        if (url.isNullOrEmpty()) {
            return DeepLinkResult()
        }
        // Try to resolve the target URL against the registered deep links first.
        val resolver = DeepLinkResolver(AppLinkRegistry())
        // The context must be an Activity; any other Context throws ClassCastException here.
        val activity = context as Activity
        val intent = Intent().apply {
            data = Uri.parse(url)
            // The url is forwarded together with the source from the incoming router data.
            putExtra(
                "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input",
                DeepLinkRouterData(url, routerData.source)
            )
        }
        val resolved = resolver.resolve(activity, intent, resolver.findMatch(url))
        if (resolved.isSuccessful) {
            return resolved.methodResult
        }
        // If resolution fails, the error is logged at debug level and the url itself is sent to
        // search.
        Logger.d("Deeplink.Utils", DeepLinkRouterException("Cannot resolve deep link: $url", resolved.error))
        return buildRouterResult(context, deeplinkData) {
            context.search(url)
        }
    }

    @DeepLink(DeepLinkRouter.PATH_INBOX)
    @JvmStatic
    @Keep
    fun onDeeplinkInbox(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.inbox()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_PUSH_PERMISSIONS)
    @JvmStatic
    @Keep
    fun onDeeplinkPushPermissions(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.pushPermissions()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_SHARE_THE_APP)
    @JvmStatic
    @Keep
    fun onDeeplinkShareTheApp(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.shareApp()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_SEARCH)
    @JvmStatic
    @Keep
    fun onDeeplinkSearch(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.search()
        }
    }

    @DeepLinkWebUs
    @JvmStatic
    @Keep
    fun onWebDeepLinkUsMobileApps(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        // The tab is chosen by mapping the link through Tab.fromMobileAppRoute and opened through
        // dispatchTab.
        return buildRouterResult(context, deeplinkData) { router ->
            router.navigateToTab(
                routeFunction = Tab::fromMobileAppRoute,
                dispatchFunction = context::dispatchTab
            )
        }
    }
}
