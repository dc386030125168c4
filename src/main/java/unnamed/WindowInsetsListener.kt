package unnamed

/**
 * The window insets callback the screens' dispatchers implement, under the name they give it:
 * AndroidX's [androidx.core.view.OnApplyWindowInsetsListener].
 */
typealias WindowInsetsListener = androidx.core.view.OnApplyWindowInsetsListener
