package unnamed

import com.fenvetix.pregbaby.ui.UiState

/**
 * A screen that renders its view model's [UiState]: the content goes to render, one-off results
 * to handleEvent, failures to showError (as for every [BabyNameDetailsView]), and the state
 * itself, while loading or otherwise, to [showLoading] (the login and stage-details screens turn
 * their progress and inputs on and off there).
 */
interface UiStateObserver<S, E> : BabyNameDetailsView<S, E> {

    fun showLoading(state: UiState<S>) {}
}
