/*
 * Routes article, collection, web and email links to content screens. The calendar handler ignores
 * the router. The others use the router that buildRouterResult passes to the block. They call
 * dispatchArticle with a References.Kind that says how the content is identified (by id, by
 * collection id or by URI), or dispatchUrl with the search screen as its callback, or they check
 * the host first.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkEmail
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkWebInternational
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkWebUs

import kotlin.jvm.JvmStatic
import unnamed.ToolsAnalyticsItem

object Articles {
    @DeepLink(DeepLinkRouter.PATH_CALENDAR)
    @JvmStatic
    @Keep
    fun onDeeplinkCalendar(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        // This block ignores the router, so every calendar link builds the same calendar article
        // list destination.
        return buildRouterResult(context, deeplinkData) { _ ->
            context.calendarArticles()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_CALENDAR_ARTICLE)
    @JvmStatic
    @Keep
    fun onDeeplinkCalendarArticle(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) { router ->
            router.dispatchArticle(context, References.Kind.ArticleById)
        }
    }

    @DeepLink(DeepLinkRouter.PATH_CONTENT_COLLECTION)
    @JvmStatic
    @Keep
    fun onDeeplinkContentCollection(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) { router ->
            router.dispatchArticle(context, References.Kind.CollectionById)
        }
    }

    /**
     * Email links and international web links are handled identically: context::search is handed
     * to dispatchUrl as the callback it is given for a URL.
     */
    @DeepLinkEmail
    @JvmStatic
    @Keep
    fun onDeeplinkEmail(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) { router ->
            router.dispatchUrl(context::search)
        }
    }

    @DeepLinkWebInternational
    @JvmStatic
    @Keep
    fun onDeeplinkWebInternational(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) { router ->
            router.dispatchUrl(context::search)
        }
    }

    @DeepLinkWebUs
    @JvmStatic
    @Keep
    fun onDeeplinkWebUs(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        // For US web links, a host equal to HOST_IT_IS_SAFE opens the is-it-safe tool. Every other
        // host is treated as an article address and dispatched with ArticleByUri.
        return buildRouterResult(context, deeplinkData) { router ->
            when (router.host) {
                DeepLinkRouter.HOST_IT_IS_SAFE -> {
                    router.dispatchTool(context, ToolsAnalyticsItem.IsItSafe)
                }
                else -> {
                    router.dispatchArticle(context, References.Kind.ArticleByUri)
                }
            }
        }
    }
}
