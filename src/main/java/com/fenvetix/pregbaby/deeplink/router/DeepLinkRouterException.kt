/*
 * Wraps a nullable message and cause in a plain Exception subclass.
 */
package com.fenvetix.pregbaby.deeplink.router

class DeepLinkRouterException(message: String?, throwable: Throwable?) :
    Exception(message, throwable)
