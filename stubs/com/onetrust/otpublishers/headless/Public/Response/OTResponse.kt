// Stand-in for the OneTrust consent SDK's request outcome, which no registry here serves.
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseMessage: String) {
    override fun toString(): String = responseMessage
}
