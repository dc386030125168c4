package com.fenvetix.service.graphql.authorization

/**
 * Constructible with a message and the underlying cause, which is null when the token itself is bad.
 */
class TokenRefreshException2 : Exception {

    constructor(message: String, cause: Throwable?) : super(message, cause)

}
