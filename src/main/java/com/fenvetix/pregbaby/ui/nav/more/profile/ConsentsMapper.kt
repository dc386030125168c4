package com.fenvetix.pregbaby.ui.nav.more.profile

import com.fenvetix.authentication.model.ConsentFeed

/**
 * Turns the consents a user gave on a consent feed into the payload that the child save sends:
 * each consent type the answers select (a checkbox's types when granted, its "if not checked"
 * types otherwise, and the submit button's types) mapped to the text the user agreed to, as the
 * sign-up sends them.
 */
object ConsentsMapper {

    fun toPayload(feed: ConsentFeed, state: ConsentFeed.State): Map<String, String> {
        val granted = state.userInput.associate { it.consentName to it.isGranted }
        val payload = LinkedHashMap<String, String>()
        feed.checkboxes.forEach { checkbox ->
            val types = if (granted[checkbox.name] == true) checkbox.consentTypes else checkbox.consentTypesIfNotChecked
            types.forEach { payload[it] = checkbox.text.text }
        }
        feed.submit?.let { submit -> submit.consentTypes.forEach { payload[it] = submit.text.text } }
        return payload
    }
}
