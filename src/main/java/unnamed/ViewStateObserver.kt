package unnamed

/**
 * A screen driven by a view model's state and one-off events, under the name the sign-up, growth
 * tracker and symptom screens give it: the same interface as [BabyNameDetailsView].
 */
typealias ViewStateObserver<S, E> = BabyNameDetailsView<S, E>
