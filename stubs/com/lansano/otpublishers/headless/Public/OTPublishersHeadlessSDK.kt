// Stand-in for the OneTrust consent SDK's entry point, which no registry here serves: it has no consent
// UI to show and fetches no consent data.
package com.lansano.otpublishers.headless.Public

import android.content.Context

class OTPublishersHeadlessSDK(val context: Context) {

    /**
     * The consent status of a group (1 consented, 0 declined, -1 not collected): no consent data is
     * fetched here, so every group reads as not collected.
     */
    fun getConsentStatusForGroupId(groupId: String): Int = -1
}
