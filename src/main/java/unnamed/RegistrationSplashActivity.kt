package unnamed

/**
 * The registration screen that the newer welcome screens' "get started" opens (WelcomeCarouselFragment,
 * WelcomeClickListener of the hearts screen) with no extras, finishing their host: the screen that asks
 * the stage (nav.landing.WelcomeActivity: the due date picker, the due date calculator, trying to
 * conceive) and opens the sign-up with it (nav.signup.SignupActivity, EXTRA.due_date; a future date is a
 * pregnancy, a past one a parent, none trying to conceive).
 */
typealias RegistrationSplashActivity = com.fenvetix.pregbaby.ui.nav.landing.WelcomeActivity
