/*
 * Models the Gson-mapped JSON of the welcome-screen A/B test configuration: an on/off switch,
 * lists of variations, and for each variation a welcome screen with an optional carousel and an
 * email-capture screen. Every property is nullable with a null default, so keys missing from the
 * JSON stay null and readers must handle any level being absent. SerializedName fixes the JSON
 * keys, so the Kotlin properties can be renamed without changing the parsed format.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The JSON key welcomeScreenTestEnabled maps to enabled; variationsCustomStorePage is a separate
 * list with the same Variation shape.
 */
data class WelcomeScreenAbTestJson(
    @SerializedName("welcomeScreenTestEnabled")
    val enabled: Boolean? = null,
    @SerializedName("variations")
    val variations: List<Variation>? = null,
    @SerializedName("variationsCustomStorePage")
    val variationsCustomStorePage: List<Variation>? = null,
) {
    /**
     * type and tactic are free strings and are not checked against any set of values here.
     */
    data class Variation(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("tactic")
        val tactic: String? = null,
        @SerializedName("welcomeScreen")
        val welcomeScreen: WelcomeScreen? = null,
        @SerializedName("emailCapture")
        val emailCapture: EmailCaptureScreen? = null,
    ) {
        data class WelcomeScreen(
            @SerializedName("shortText")
            val shortText: String? = null,
            @SerializedName("longText")
            val longText: String? = null,
            @SerializedName("ctaText")
            val ctaText: String? = null,
            @SerializedName("carousel")
            val carousel: Carousel? = null,
        ) {
            /**
             * autoScrollInterval is read as a Long; a missing value stays null rather than
             * becoming zero.
             */
            data class Carousel(
                @SerializedName("autoScrollInterval")
                val autoScrollInterval: Long? = null,
                @SerializedName("staticPage")
                val staticPage: StaticPage? = null,
                @SerializedName("dynamicPages")
                val dynamicPages: List<DynamicPage>? = null,
            ) {
                data class StaticPage(
                    @SerializedName("shortText")
                    val shortText: String? = null,
                    @SerializedName("longText")
                    val longText: String? = null,
                )

                /**
                 * The JSON key alt maps to altText.
                 */
                data class DynamicPage(
                    @SerializedName("title")
                    val title: String? = null,
                    @SerializedName("imageUrl")
                    val imageUrl: String? = null,
                    @SerializedName("alt")
                    val altText: String? = null,
                    @SerializedName("description")
                    val description: String? = null,
                )
            }
        }

        /**
         * The JSON card keys have a Card suffix that the property names drop; for example,
         * consentCard maps to consent.
         */
        data class EmailCaptureScreen(
            @SerializedName("headline")
            val headline: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("personalizeExperienceCard")
            val personalize: PersonalizeExperience? = null,
            @SerializedName("createAccountCard")
            val createAccount: CreateAccount? = null,
            @SerializedName("consentCard")
            val consent: Consent? = null,
        ) {
            data class PersonalizeExperience(
                @SerializedName("headline")
                val headline: String? = null,
                @SerializedName("question")
                val question: String? = null,
            )

            data class CreateAccount(
                @SerializedName("headline")
                val headline: String? = null,
            )

            data class Consent(
                @SerializedName("headline")
                val headline: String? = null,
                @SerializedName("statePickerTooltipCta")
                val statePickerTooltipCta: String? = null,
                @SerializedName("statePickerTooltipText")
                val statePickerTooltipText: String? = null,
            )
        }
    }
}
