package com.fenvetix.service.graphql.loyalty

import unnamed.LoyaltyRewardAction

/** The loyalty program's reward actions (what a member earns points for). */
interface LoyaltyRewardActionsApi {

    /** The reward actions, or null when no source holds readable ones. */
    suspend fun loadRewardActions(): List<LoyaltyRewardAction>?
}
