/*
 * Registers the three-things-to-do path. Its block never reads the router, so every matching link
 * builds the same checklist destination.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Checklist {
    @DeepLink(DeepLinkRouter.PATH_THREE_THINGS_TO_DO)
    @JvmStatic
    @Keep
    fun onDeeplinkThreeThingsToDo(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.threeThingsToDo()
        }
    }
}
