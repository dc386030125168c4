/*
 * Carries the A/B test variant chosen for the welcome screen.
 */
package unnamed

data class WelcomeScreenData(
    val abTestVariant: AbTestVariant
)
