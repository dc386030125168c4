/*
 * Opens the stories tab through a deferred block, and the discover screen through a value computed
 * before buildRouterResult is called.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink

import kotlin.jvm.JvmStatic

object Stories {
    @DeepLink(DeepLinkRouter.PATH_STORIES)
    @JvmStatic
    @Keep
    fun onDeeplinkStories(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.storiesTab()
        }
    }

    /**
     * Because it is a plain argument, storiesDiscover() is called on every dispatch of this path,
     * whether or not the result ends up being used.
     */
    @DeepLink(DeepLinkRouter.PATH_STORIES_DISCOVER)
    @JvmStatic
    @Keep
    fun onDeeplinkStoriesDiscover(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.storiesDiscover())
    }
}
