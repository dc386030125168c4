/*
 * Successful consent result: each consent's answer, kept in insertion order, plus the granted
 * ones.
 */
package unnamed

data class ConsentSuccess(val userInput: LinkedHashMap<Consent, Boolean>, val grantedConsents: List<Consent>) :
    ConsentResult {

    override fun toString() = "Success(userInput=$userInput, grantedConsents=$grantedConsents)"
}
