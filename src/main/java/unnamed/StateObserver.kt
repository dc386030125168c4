package unnamed

/**
 * A screen that shows the states of its view model ([BabyNameDetailsView] with no one-off events
 * of its own), under the name the baby-size tab, the child switcher and the deep-link resolver
 * give it: each state reaches render, a failure showError.
 */
typealias StateObserver<S> = BabyNameDetailsView<S, Any?>
