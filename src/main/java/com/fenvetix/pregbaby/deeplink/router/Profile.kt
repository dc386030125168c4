/*
 * Routes account and life-stage links: login, own profile, sign-up and two stage-transition
 * congratulations screens. Every block ignores the router, so each destination depends only on
 * which path matched.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Profile {
    @DeepLink(DeepLinkRouter.PATH_LOGIN)
    @JvmStatic
    @Keep
    fun onDeeplinkLogin(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.login()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_MY_PROFILE)
    @JvmStatic
    @Keep
    fun onDeeplinkMyProfile(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.myProfile()
        }
    }

    /**
     * The planning-to-pregnancy path is handled by the preconception-named method. It opens the
     * congratulations screen for the pregnant stage.
     */
    @DeepLink(DeepLinkRouter.PATH_PLANNING_TO_PREGNANCY_TRANSITION)
    @JvmStatic
    @Keep
    fun onDeeplinkPreconceptionToPregnancyTransition(
        context: Context,
        deeplinkData: Bundle?
    ): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.congratulationsPregnantStage()
        }
    }

    /**
     * The pregnancy-to-baby path opens the congratulations screen for the parent stage, which is
     * distinct from the pregnant-stage one above.
     */
    @DeepLink(DeepLinkRouter.PATH_PREGNANCY_TO_BABY_TRANSITION)
    @JvmStatic
    @Keep
    fun onDeeplinkPregnancyToBabyTransition(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.congratulationsParentStage()
        }
    }

    /**
     * Sign-up and login are separate routes with separate destinations; neither block reads any
     * parameter from the router.
     */
    @DeepLink(DeepLinkRouter.PATH_SIGNUP)
    @JvmStatic
    @Keep
    fun onDeeplinkSignup(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.signup()
        }
    }
}
