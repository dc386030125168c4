package com.fenvetix.service.cookies.internal

/**
 * Thrown when the cookies store is accessed on the main thread.
 */
class AccessCookiesStoreOnMainThreadException(message: String) : Exception(message)
