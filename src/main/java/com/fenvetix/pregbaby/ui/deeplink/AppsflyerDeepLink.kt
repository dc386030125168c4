/*
 * Runtime-retained annotation listing path patterns, used on DeepLinkRouter.AppsFlyer.handleUrl.
 */
package com.fenvetix.pregbaby.ui.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class AppsflyerDeepLink(
    vararg val value: String
)
