/*
 * Runtime-retained annotation listing path patterns, used on DeepLinkRouter.WebUrl.handleUrlEmail.
 */
package com.fenvetix.pregbaby.ui.deeplink

@Retention(AnnotationRetention.RUNTIME)
annotation class EmailDeepLink(
    vararg val value: String
)
