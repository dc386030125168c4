/*
 * Runtime-retained annotation listing path patterns, used on DeepLinkRouter.WebUrl.handleUrlUs.
 */
package com.fenvetix.pregbaby.ui.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class WebDeepLinkUs(
    vararg val value: String
)
