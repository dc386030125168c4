/*
 * Exception subclass that adds nothing beyond a message, visible only inside this module.
 */
package com.fenvetix.authentication.cookies.internal

internal class AccessCookiesStoreOnMainThreadException(message: String) : Exception(message)
