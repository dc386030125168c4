package unnamed

/**
 * The registration screen that the newer welcome screens' "get started" opens (WelcomeCarouselFragment,
 * WelcomeClickListener of the hearts screen): the sign-up with the native tour carousel on top
 * (profile.registration.SignupActivity), the registration flow of the same A/B-tested welcome
 * generation; the older landing screen opens nav.signup.SignupActivity itself.
 */
typealias RegistrationSplashActivity = com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
