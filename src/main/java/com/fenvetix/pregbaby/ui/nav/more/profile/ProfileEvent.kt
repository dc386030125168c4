package com.fenvetix.pregbaby.ui.nav.more.profile

/**
 * One-off events of the profile screen (ProfileActivity.onProfileEvent): reload the member after a
 * change, or show the retry snackbar that leads to signing in again.
 */
enum class ProfileEvent {
    Reload,
    ShowSnackbar,
}
