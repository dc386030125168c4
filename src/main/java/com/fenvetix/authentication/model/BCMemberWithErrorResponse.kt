/*
 * Data class pairing an optional member with an optional error response string.
 */
package com.fenvetix.authentication.model

data class BCMemberWithErrorResponse(val bcMember: BCMember?, val errorResponse: String?)
