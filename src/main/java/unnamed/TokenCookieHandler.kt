package unnamed

/**
 * The response handler of the access token's renewal (GraphqlAccessTokenService.renewAccessToken,
 * over the token store [cookies]): the renewed token arrives as the auth cookie, which the GraphQL
 * client's cookie jar (AppCookieJar) writes into that store, so a failed renewal is all that is
 * left to map, as on any call on the app's GraphQL API.
 */
class TokenCookieHandler(@JvmField val cookies: FenvetixCookies) : MoltresResponseHandler(0)
