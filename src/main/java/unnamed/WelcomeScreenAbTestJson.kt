package unnamed

/**
 * Every property is nullable with a null default, so an instance can be built with nothing set.
 * Readers must null-check each level.
 */
data class WelcomeScreenAbTestJson(
    @hi8("welcomeScreenTestEnabled")
    val enabled: Boolean? = null,
    @hi8("variations")
    val variations: List<Variation>? = null,
    @hi8("variationsCustomStorePage")
    val variationsCustomStorePage: List<Variation>? = null,
) {
    /**
     * Each variation may carry a welcome screen, an email capture screen, both or neither.
     */
    data class Variation(
        @hi8("id")
        val id: String? = null,
        @hi8("type")
        val type: String? = null,
        @hi8("tactic")
        val tactic: String? = null,
        @hi8("welcomeScreen")
        val welcomeScreen: WelcomeScreen? = null,
        @hi8("emailCapture")
        val emailCapture: EmailCaptureScreen? = null,
    ) {
        data class WelcomeScreen(
            @hi8("shortText")
            val shortText: String? = null,
            @hi8("longText")
            val longText: String? = null,
            @hi8("ctaText")
            val ctaText: String? = null,
            @hi8("carousel")
            val carousel: Carousel? = null,
        ) {
            data class Carousel(
                @hi8("autoScrollInterval")
                val autoScrollInterval: Long? = null,
                @hi8("staticPage")
                val staticPage: StaticPage? = null,
                @hi8("dynamicPages")
                val dynamicPages: List<DynamicPage>? = null,
            ) {
                data class StaticPage(
                    @hi8("shortText")
                    val shortText: String? = null,
                    @hi8("longText")
                    val longText: String? = null,
                )

                /**
                 * The annotation string differs from the property name only here, where "alt" maps
                 * to altText.
                 */
                data class DynamicPage(
                    @hi8("title")
                    val title: String? = null,
                    @hi8("imageUrl")
                    val imageUrl: String? = null,
                    @hi8("alt")
                    val altText: String? = null,
                    @hi8("description")
                    val description: String? = null,
                )
            }
        }

        /**
         * Each card is optional on its own, so a screen may lack any of them.
         */
        data class EmailCaptureScreen(
            @hi8("headline")
            val headline: String? = null,
            @hi8("description")
            val description: String? = null,
            @hi8("personalizeExperienceCard")
            val personalize: PersonalizeExperience? = null,
            @hi8("createAccountCard")
            val createAccount: CreateAccount? = null,
            @hi8("consentCard")
            val consent: Consent? = null,
        ) {
            data class PersonalizeExperience(
                @hi8("headline")
                val headline: String? = null,
                @hi8("question")
                val question: String? = null,
            )

            data class CreateAccount(
                @hi8("headline")
                val headline: String? = null,
            )

            data class Consent(
                @hi8("headline")
                val headline: String? = null,
                @hi8("statePickerTooltipCta")
                val statePickerTooltipCta: String? = null,
                @hi8("statePickerTooltipText")
                val statePickerTooltipText: String? = null,
            )
        }
    }
}
