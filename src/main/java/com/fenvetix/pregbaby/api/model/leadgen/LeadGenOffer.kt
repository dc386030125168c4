/*
 * Holds one offer as an immutable value: its identity, version and sort position, display texts,
 * image URLs, custom fields, optional user-data disclosure, consent text, button label and legal
 * links. equals, hashCode and toString all cover the same thirteen properties in the same order. A
 * null property adds 0 to the hash, which keeps the hash consistent with equals treating two nulls
 * as equal. The nested UserData follows the same pattern.
 */
package com.fenvetix.pregbaby.api.model.leadgen

import com.fenvetix.pregbaby.api.model.ClickableText

class LeadGenOffer(
    val id: Long,
    val version: Int,
    val sortOrder: Int,
    val title: String,
    val logoUrl: String,
    val body: String?,
    val thumbnailUrl: String,
    val customFields: List<OfferCustomField>,
    val userData: UserData?,
    val consentDisclosureText: String?,
    val buttonText: String,
    val termsOfUse: ClickableText?,
    val privacyPolicy: ClickableText
) {
    /**
     * All thirteen properties must match. customFields is compared element by element through List
     * equality, so each element's own equals decides the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeadGenOffer) return false

        if (id != other.id) return false
        if (version != other.version) return false
        if (sortOrder != other.sortOrder) return false
        if (title != other.title) return false
        if (logoUrl != other.logoUrl) return false
        if (body != other.body) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (customFields != other.customFields) return false
        if (userData != other.userData) return false
        if (consentDisclosureText != other.consentDisclosureText) return false
        if (buttonText != other.buttonText) return false
        if (termsOfUse != other.termsOfUse) return false
        return privacyPolicy == other.privacyPolicy
    }

    /**
     * version and sortOrder are Ints and are added directly. A null body adds 0, and so does an
     * empty body, because "".hashCode() is 0. Those two offers then share a hash while still being
     * unequal, which is allowed.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + version
        result = 31 * result + sortOrder
        result = 31 * result + title.hashCode()
        result = 31 * result + logoUrl.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + customFields.hashCode()
        result = 31 * result + (userData?.hashCode() ?: 0)
        result = 31 * result + (consentDisclosureText?.hashCode() ?: 0)
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + (termsOfUse?.hashCode() ?: 0)
        result = 31 * result + privacyPolicy.hashCode()
        return result
    }

    /**
     * Nullable properties print as "null", and lists print with their elements' own toString.
     */
    override fun toString(): String {
        return "LeadGenOffer(" +
                "id=$id, " +
                "version=$version, " +
                "sortOrder=$sortOrder, " +
                "title=$title, " +
                "logoUrl=$logoUrl, " +
                "body=$body, " +
                "thumbnailUrl=$thumbnailUrl, " +
                "customFields=$customFields, " +
                "userData=$userData, " +
                "consentDisclosureText=$consentDisclosureText, " +
                "buttonText=$buttonText, " +
                "termsOfUse=$termsOfUse, " +
                "privacyPolicy=$privacyPolicy)"
    }

    /**
     * Both parts are optional: an explanation and the list of items to share. A null list and an
     * empty list are not equal here.
     */
    class UserData(
        val explanation: String?,
        val infoToShare: List<String>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserData) return false

            if (explanation != other.explanation) return false
            if (infoToShare != other.infoToShare) return false

            return true
        }

        /**
         * If both parts are null the result is 0. If explanation is null and infoToShare is an
         * empty list, the result is 31*0 + 1 = 1, since an empty list hashes to 1.
         */
        override fun hashCode(): Int {
            var result = explanation?.hashCode() ?: 0
            result = 31 * result + (infoToShare?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "UserData(" +
                    "explanation=$explanation, " +
                    "infoToShare=$infoToShare)"
        }
    }
}
