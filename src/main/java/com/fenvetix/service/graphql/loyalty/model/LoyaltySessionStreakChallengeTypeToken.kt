package com.fenvetix.service.graphql.loyalty.model

import com.google.gson.reflect.TypeToken

import unnamed.LoyaltySessionStreakChallengeJson

/**
 * Defines a [TypeToken] for use with Gson to deserialize a JSON string into a
 * [LoyaltySessionStreakChallengeJson].
 *
 * @see LoyaltySessionStreakChallengeJson
 */
class LoyaltySessionStreakChallengeTypeToken : TypeToken<LoyaltySessionStreakChallengeJson>()
