package unnamed

/**
 * An action the home screen hands to HomeViewModel2.onAction; the view model runs each in its own
 * coroutine (ActionTask kind 9), against itself.
 */
interface HomeAction {
    suspend fun perform(viewModel: HomeViewModel2)
}
