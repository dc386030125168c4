package unnamed

/** The calendar search screen's name for [SoftKeyboardController], the view the insets controllers act on. */
typealias KeyboardControllerCompat = SoftKeyboardController
