/*
 * Declares a member-less marker annotation kept at runtime, so reflection can read it.
 */
package com.fenvetix.pregbaby.deeplink.annotation

@Retention(AnnotationRetention.RUNTIME)
annotation class DeepLinkWebUs
