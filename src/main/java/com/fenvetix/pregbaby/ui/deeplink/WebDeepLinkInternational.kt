/*
 * Runtime-retained annotation listing path patterns, used on
 * DeepLinkRouter.WebUrl.handleUrlInternational.
 */
package com.fenvetix.pregbaby.ui.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class WebDeepLinkInternational(
    vararg val value: String
)
