package unnamed

/** The view whose window the insets controllers act on, under the name the guide screens use. */
typealias StatusBarColorFactory = SoftKeyboardController
