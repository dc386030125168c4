/*
 * Holds a consent text together with its consent type string.
 */
package com.fenvetix.authentication.model

data class Consent (
        val consentText: String,
        val consentType: String)
