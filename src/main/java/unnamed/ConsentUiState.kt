package unnamed

/**
 * The sign-up consent screen's state as OnboardingViewModel reduces it (ActionReducer kind 12) and
 * SignupConsentActivityValueExchange renders it: the US states offered in the state picker, the
 * consent feed, whether a submission runs and which sign-up button started it.
 */
data class ConsentUiState(
    val consents: List<Option2> = emptyList(),
    val feedState: ConsentFeedData = ConsentLoading(),
    val isProcessing: Boolean = false,
    val submitOption: SignUpOption? = null
) {
    companion object {
        /** copy with the arguments whose bits are set in [mask] kept from [state]. */
        @JvmStatic
        fun copyWith(
            state: ConsentUiState,
            consents: List<Option2>?,
            feedState: ConsentFeedData?,
            isProcessing: Boolean,
            submitOption: SignUpOption?,
            mask: Int
        ): ConsentUiState = ConsentUiState(
            if (mask and 1 != 0) state.consents else consents!!,
            if (mask and 2 != 0) state.feedState else feedState!!,
            if (mask and 4 != 0) state.isProcessing else isProcessing,
            if (mask and 8 != 0) state.submitOption else submitOption
        )
    }
}
