/*
 * Membership states for a Group, which parcels them by constant name.
 */
package com.fenvetix.pregbaby.api.model.community

enum class JoinStatus {
    Approved,
    Pending,
    Unknown
}
