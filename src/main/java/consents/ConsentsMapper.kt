package consents

import com.fenvetix.authentication.model.ConsentFeed

/**
 * The consents a member gave on a consent feed, as the profile requests send them: each consent
 * type the user's choice stands for, with the text the user agreed to. A checkbox gives its
 * consent types when checked and its not-checked types otherwise (as the sign-up does); the
 * submit button's types always go in.
 */
object ConsentsMapper {

    @JvmStatic
    fun toPayload(feed: ConsentFeed, state: ConsentFeed.State): Map<String, String> {
        val granted = state.userInput.associate { it.consentName to it.isGranted }
        val payload = LinkedHashMap<String, String>()
        for (checkbox in feed.checkboxes) {
            val types = if (granted[checkbox.name] == true) checkbox.consentTypes else checkbox.consentTypesIfNotChecked
            types.forEach { payload[it] = checkbox.text.text }
        }
        feed.submit?.let { submit -> submit.consentTypes.forEach { payload[it] = submit.text.text } }
        return payload
    }
}
