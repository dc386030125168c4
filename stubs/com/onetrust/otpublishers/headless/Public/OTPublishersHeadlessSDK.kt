// Stand-in for the OneTrust consent SDK's entry point, which no registry here serves: it has no consent
// UI to show and fetches no consent data.
package com.onetrust.otpublishers.headless.Public

import android.content.Context

class OTPublishersHeadlessSDK(val context: Context) {

    /** The user's consent for the category [groupId]: -1, consent never collected (no consent data here). */
    fun getConsentStatusForGroupId(groupId: String): Int = -1
}
