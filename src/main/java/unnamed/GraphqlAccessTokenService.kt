/*
 * Hands out a GraphQL access token and renews it when it is near or past expiry.
 * getValidAccessToken reads tokenSupplier and checks the token with isTokenValid; if the check
 * fails, it calls renewAccessToken and reads the supplier again. Validity comes from decoding the
 * JWT body and comparing its exp claim with a UTC clock. Renewal goes through the inherited
 * runWithRetry with a cookie handler on tokenProvider, and both renewal failures and invalid
 * tokens are logged rather than thrown.
 */
package unnamed

import com.fenvetix.service.graphql.GraphqlApi
import com.fenvetix.service.graphql.authorization.TokenRefreshException2
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.time.Duration.Companion.milliseconds

/**
 * tokenSupplier is read again after renewal, so it must reflect the renewed token for the second
 * check to pass.
 */
class GraphqlAccessTokenService(
    val tokenProvider: FenvetixCookies,
    val tokenSupplier: () -> String,
    moltres: GraphqlApi.Moltres
) :
    StoreHelper(moltres, "Authorization.Graphql") {
    val clock: java.time.Clock = java.time.Clock.systemUTC()

    suspend fun getValidAccessToken(): String {
        val token = tokenSupplier()
        if (isTokenValid(token)) {
            return token
        } else {
            renewAccessToken()
            val newToken = tokenSupplier()
            // A renewed token that still fails the check is only logged and is then returned, so
            // callers can get an expired or empty token; diff shows whether renewal changed the
            // token at all.
            if (!isTokenValid(newToken)) {
                Logger2.c(
                    TAG,
                    TokenRefreshException2(
                        "Renewed token is not valid: diff=${newToken != token}, newToken.length=${newToken.length}",
                        null,
                    ),
                    ConfigValueSupplier(24),
                )
            }
            return newToken
        }
    }

    /**
     * Returns true if a token is valid (not expired).
     *
     * The token is a JWT; the "exp" claim of its body is checked.
     */
    @OptIn(ExperimentalEncodingApi::class)
    fun isTokenValid(token: String): Boolean {
        Logger2.h(TAG, ConfigValueSupplier(25))
        if (token.isEmpty()) {
            Logger2.c(TAG, TokenRefreshException2("Cannot validate access token: token is empty", null), ConfigValueSupplier(26))
            return false
        }
        try {
            val pieces = token.split(".")
            // A JWT is header.body.signature, and only the body is read, so two pieces are enough.
            if (pieces.size < 2) {
                Logger2.c(
                    TAG,
                    TokenRefreshException2("Cannot validate access token: is malformed", null),
                    ConfigValueSupplier(27),
                )
                return false
            }

            val body = pieces[1]
            if (body.isEmpty()) {
                Logger2.c(
                    TAG,
                    TokenRefreshException2("Cannot validate access token: token body is empty", null),
                    ConfigValueSupplier(28),
                )
                return false
            }

            // JWT segments are base64url and usually unpadded, so padding is accepted but not
            // required.
            val bodyBytes = Base64.UrlSafe.withPadding(Base64.PaddingOption.PRESENT_OPTIONAL).decode(body)
            val claims = Gson().fromJson(String(bodyBytes), JsonObject::class.java)

            // exp is in seconds, so exp=1700000000 becomes 1700000000000 ms before clock.millis()
            // is subtracted.
            val claimsExpiryTime = claims.get("exp").asLong * 1000
            val expiresIn = (claimsExpiryTime - clock.millis()).milliseconds
            // inWholeMinutes truncates toward zero, so a token with 59 seconds left gives 0 and
            // counts as expired, which makes renewal start once less than a minute remains.
            val isValid = expiresIn.inWholeMinutes > 0

            if (isValid) {
                Logger2.h(TAG) { "Access token expires in $expiresIn" }
            } else {
                Logger2.i(TAG) { "Access token expired at $claimsExpiryTime" }
            }

            return isValid
        } catch (e: Throwable) {
            Logger2.c(
                TAG,
                TokenRefreshException2("Cannot validate access token: token.length=${token.length}, msg=${e.message}", e),
            ) { "Cannot validate access token: token.length=${token.length}" }
            return false
        }
    }

    suspend fun renewAccessToken() {
        try {
            // The renewed token arrives as the auth cookie, which the handler stores in the cookie
            // store; the response's data is taken as is.
            runWithRetry(RenewTokenRequest(), TokenCookieHandler(tokenProvider)) { it }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the catch-all so that coroutine cancellation still
            // propagates; any other failure is only logged, and the caller then re-reads whatever
            // token the supplier holds.
            throw e
        } catch (e: Throwable) {
            Logger2.c(TAG, TokenRefreshException2("Cannot renew access token: ${e.message}", e), ConfigValueSupplier(29))
        }
    }

    companion object {
        private const val TAG = "AuthorizationAccessTokenServiceGraphql"
    }
}
