package com.fenvetix.service.cookies

/**
 * Thrown for an invalid cookie.
 */
class InvalidCookieException(brief: String) : Exception(brief)
