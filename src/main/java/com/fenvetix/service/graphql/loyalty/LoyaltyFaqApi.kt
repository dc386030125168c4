package com.fenvetix.service.graphql.loyalty

import model.FaqContent

/** The loyalty program's FAQ content. */
interface LoyaltyFaqApi {

    /** The FAQ's rows, or null when no source holds a readable FAQ. */
    suspend fun getSections(): List<FaqContent>?
}
