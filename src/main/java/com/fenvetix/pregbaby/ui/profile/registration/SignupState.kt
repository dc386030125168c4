package com.fenvetix.pregbaby.ui.profile.registration

import unnamed.ConsentFeedData
import unnamed.ConsentLoading
import unnamed.NativeTourData
import unnamed.RegionCode
import unnamed.SignUpOption

/**
 * What the sign-up screen ([SignupActivity]) shows: [inProgress] while a sign-up started by
 * [selectedOption] runs (the inputs are locked and that button shows a loader), [isStateVisible]
 * shows the US state field, whose choices are [states], [nativeTour] is the tour carousel above the
 * form (none while it is not built) and [consentFeed] is the load state of the consent feed.
 */
data class SignupState(
    val inProgress: Boolean = false,
    val selectedOption: SignUpOption? = null,
    val isStateVisible: Boolean = false,
    val states: List<RegionCode> = emptyList(),
    val nativeTour: NativeTourData? = null,
    val consentFeed: ConsentFeedData = ConsentLoading(),
)
