/*
 * Builds one loyalty screen state from the login state, the reward-actions state, the push and
 * purchase flags and the consent settings. It works out whether points and an error show from the
 * loaded account, keeps only the loaded actions that fit the flags, and wraps the state with true.
 */
package unnamed

class CombineFilterLambda(
    private val repository : LoyaltyRepository
) : suspend (ViewState<*>, ViewState<*>, Boolean, Boolean, ConsentSettings) -> FeatureResultWrapper<LoyaltyScreenState> {

    override suspend fun invoke(
        loginState: ViewState<*>,
        actionsState: ViewState<*>,
        pushEnabled: Boolean,
        ignorePurchase: Boolean,
        consentSettings: ConsentSettings
    ): FeatureResultWrapper<LoyaltyScreenState> {
        // True only when ignorePurchase is false and the loaded account is eligible; a null
        // account gives false.
        val points = !ignorePurchase && (loginState.dataOrNull() as FirstAccount?)?.isEligible() == true

        // Only a loaded but ineligible account flags an error, so a login ErrorEvent still yields
        // false here.
        val error = when (loginState) {
            is ContentState -> !(loginState.data as FirstAccount).isEligible()
            is LoadingState, is ErrorEvent, is ConnectivityState -> false
        }

        // Only loaded actions are filtered; any other state is passed on unchanged
        val actions = when (actionsState) {
            is LoadingState, is ErrorEvent, is ConnectivityState -> actionsState
            is ContentState -> {
                @Suppress("UNCHECKED_CAST")
                val actions = actionsState.data as List<RewardAction>
                // Asked once per loaded list, before filtering, so every AddressCapture action
                // gets the same answer.
                val sessionStreakAwarded = repository.loyaltyApi.awardSessionStreak()
                ContentState(
                    actions.filter {
                        when (it.type) {
                            FeatureType.Checklist,
                            FeatureType.BabyNameShuffle,
                            FeatureType.DailyReads,
                            FeatureType.KickTracker,
                            FeatureType.SymptomTracker,
                            FeatureType.Bumpie -> true
                            // AddressCapture stays only while no session streak was awarded.
                            FeatureType.AddressCapture -> !sessionStreakAwarded
                            // The push action is offered only while push is disabled.
                            FeatureType.Push -> !pushEnabled
                            FeatureType.AeroflowSurvey -> true
                        }
                    }
                )
            }
        }

        return FeatureResultWrapper(
            LoyaltyScreenState(
                loginState,
                points,
                error,
                MyPointsRewardActionsData(
                    consentSettings,
                    actions
                )
            ),
            true
        )
    }
}
