package com.fenvetix.service.graphql.authorization

/**
 * Only constructible with both a message and the underlying cause.
 */
class TokenRefreshException2 : Exception {

    constructor(message: String, cause: Throwable) : super(message, cause)

}
