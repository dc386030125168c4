/*
 * Flattens a list of consents into indexed form-field keys such as consents[0].consentType, each
 * mapped to that consent's value.
 */
package com.fenvetix.authentication

import com.fenvetix.authentication.model.Consent

fun List<Consent>.toFieldMap() : Map<String, String> {
    val map = mutableMapOf<String, String>()
    this.forEachIndexed { index, consent ->
        map["consents[$index].consentType"] = consent.consentType
        map["consents[$index].consentText"] = consent.consentText
    }
    return map
}
