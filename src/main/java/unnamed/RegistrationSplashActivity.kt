package unnamed

/**
 * The registration screen that the newer welcome screens' "get started" opens (WelcomeCarouselFragment,
 * WelcomeClickListener of the hearts screen) with no extras, finishing their host: the sign-up with the
 * native tour carousel on top that needs no registration mode (nav.signup.SignupActivity; without a due
 * date it signs up for trying to conceive). profile.registration.SignupActivity, which the control
 * welcome screen opens after asking the due date, requires EXTRA.registration_mode.
 */
typealias RegistrationSplashActivity = com.fenvetix.pregbaby.ui.nav.signup.SignupActivity
