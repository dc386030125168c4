/*
 * Screen state with no child: the chosen birthdate, the preconception flag, the consent feed and
 * the loading flag.
 */
package unnamed

import java.util.Calendar

data class NoChildData(
    val selectedBirthdate: Calendar?,
    val isPreconception: Boolean,
    val consentFeedResource: ConsentFeedData,
    val isLoading: Boolean,
)
