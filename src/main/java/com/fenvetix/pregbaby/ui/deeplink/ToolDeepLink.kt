/*
 * Runtime-retained annotation listing path patterns, used on DeepLinkRouter.AppUrl.handleUrlTools.
 */
package com.fenvetix.pregbaby.ui.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class ToolDeepLink(
    vararg val value: String
)
