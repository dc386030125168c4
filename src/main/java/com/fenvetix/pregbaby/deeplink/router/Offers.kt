/*
 * Registers the offers path. Its block ignores the router, so every matching link builds the
 * offers destination from context.offers().
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Offers {
    @DeepLink(DeepLinkRouter.PATH_OFFERS)
    @JvmStatic
    @Keep
    fun onDeeplinkOffers(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.offers()
        }
    }
}
