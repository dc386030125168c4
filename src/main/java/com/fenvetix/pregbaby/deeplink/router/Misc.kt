/*
 * Holds handlers for general links: inbox, push permissions, app sharing, search, US mobile-app
 * tab links and a web wrapper link. The wrapper link carries a target address in its url query
 * parameter. onDeepLinkWeb re-dispatches that address through a fresh DeepLinkDelegate built over
 * the module registry, so the target can be any route the registry knows. It falls back to a
 * search for the address only when the delegate reports no success.
 */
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
// The registry of the app's routes, the app's link delegate over it, the router's input and the router (aliased: its simple name clashes with the DeepLinkRouter imported above).
import com.fenvetix.pregbaby.ui.deeplink.DeepLinkModuleRegistry
import com.fenvetix.pregbaby.ui.nav.landing.DeepLinkDelegate
import unnamed.DeepLinkInputData
import unnamed.DeepLinkRouter as DeepLinkRouterArgs
import unnamed.Logger
import unnamed.getDeepLinkInput

import kotlin.jvm.JvmStatic

object Misc {
    @DeepLink(DeepLinkRouter.PATH_DEEPLINK_WEB)
    @JvmStatic
    @Keep
    fun onDeepLinkWeb(context: Context, deeplinkData: Bundle): DeepLinkResult {
        // Without router input in the bundle there is nothing to read the query from, so an empty
        // DeepLinkResult is returned at once.
        val routerData = deeplinkData.getDeepLinkInput() ?: return DeepLinkResult()
        // The url parameter is trimmed before use, so surrounding spaces never reach Uri.parse. A
        // missing parameter, or one that is blank after trimming, returns an empty result.
        val url = DeepLinkRouterArgs.getQueryParameter(DeepLinkRouterArgs(context, deeplinkData, routerData), "url")?.trim()
        if (url.isNullOrEmpty()) {
            return DeepLinkResult()
        }
        // Try to resolve the target URL against the registered deep links first.
        val resolver = DeepLinkDelegate(DeepLinkModuleRegistry())
        // The cast requires the dispatching Context to be an Activity; any other Context throws
        // ClassCastException here.
        val activity = context as Activity
        val intent = Intent().apply {
            data = Uri.parse(url)
            // The inner intent carries a new DeepLinkInputData with the target URL and the outer
            // link's referrer, so whichever handler the target reaches keeps that referrer.
            putExtra(
                "com.fenvetix.pregbaby.ui.deeplink.EXTRA.deepLinkRouterData.input",
                DeepLinkInputData(url, routerData.referrer)
            )
        }
        val resolved = resolver.dispatchFrom(activity, intent)
        if (resolved.isSuccessful) {
            // A screen's own intent or task stack the delegate has started; a router's result is started by the caller.
            return resolved.methodResult as? DeepLinkResult ?: DeepLinkResult()
        }
        // An unresolved target is logged with the delegate's error. The full trimmed URL is then
        // passed to search inside a normal router block.
        Logger.d("Deeplink.Utils", DeepLinkRouterException("Cannot resolve deep link: $url, ${resolved.error}", null))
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
        // navigateToTab is given Tab::fromMobileAppRoute as its route function and
        // context::dispatchTab as its dispatch function, so the tab comes from the router and not
        // from a fixed call.
        return buildRouterResult(context, deeplinkData) { router ->
            router.navigateToTab(
                routeFunction = Tab::fromMobileAppRoute,
                dispatchFunction = context::dispatchTab
            )
        }
    }
}
