/*
 * Opens community destinations: one for the birth-club path and one for any link matched by the
 * custom community annotation. Neither block reads the router, so each builds one fixed
 * destination.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkCommunity

import kotlin.jvm.JvmStatic

object Community {
    @DeepLink(DeepLinkRouter.PATH_BIRTH_CLUB)
    @JvmStatic
    @Keep
    fun onDeeplinkBirthClub(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.birthClub()
        }
    }

    /**
     * The community tab is also where the AppsFlyer handler sends links whose host it does not
     * recognise.
     */
    @DeepLinkCommunity
    @JvmStatic
    @Keep
    fun onDeeplinkCommunityPosts(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.communityTab()
        }
    }
}
