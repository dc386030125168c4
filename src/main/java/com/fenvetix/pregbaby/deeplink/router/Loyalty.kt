/*
 * Routes loyalty links to enrollment, the rewards hub and the session-streak opt-in. The first two
 * use deferred blocks that ignore the router.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Loyalty {
    @DeepLink(DeepLinkRouter.PATH_LOYALTY_ENROLLMENT)
    @JvmStatic
    @Keep
    fun onDeeplinkLoyaltyEnrollment(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.loyaltyEnrollment()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_LOYALTY_REWARDS_HUB)
    @JvmStatic
    @Keep
    fun onDeeplinkLoyaltyRewardsHub(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.loyaltyRewardsHub()
        }
    }

    /**
     * Unlike the two handlers above, the opt-in destination is passed as a value.
     * loyaltySessionStreakOptIn() therefore runs before buildRouterResult is entered and is never
     * given the router.
     */
    @DeepLink(DeepLinkRouter.PATH_LOYALTY_SESSION_STREAK_OPTIN)
    @JvmStatic
    @Keep
    fun onDeeplinkLoyaltySessionStreakOptIn(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.loyaltySessionStreakOptIn())
    }
}
