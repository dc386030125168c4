/*
 * Hands the content details, profile and given items to the view model's content loader for
 * validation, together with the repository's current items and a StateCallback built from the
 * loader, handler and mode.
 */
package unnamed

suspend fun fetchItems(
    viewModel: OnboardingViewModel,
    handler: RegistrationCallbacks,
    mode: RegistrationMode,
    contentId: String,
    contentName: String,
    contentType: String,
    isEnabled: Boolean,
    request: Profile,
    items: List<Any?>,
) {
    val contentLoader = viewModel.contentLoader
    val currentItems = viewModel.repository.items as List<*>
    contentLoader.validateWithState(
        contentId,
        contentName,
        contentType,
        isEnabled,
        request,
        items,
        currentItems,
        StateCallback(
            contentLoader,
            handler,
            mode,
            null
        )
    )
}
