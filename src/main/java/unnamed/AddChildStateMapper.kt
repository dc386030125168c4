package unnamed

/**
 * Builds the add-child form's state from the current user, the consent feed and the save flag
 * (AddChildViewModel's combine).
 */
class AddChildStateMapper(private val viewModel: AddChildViewModel) : suspend (Any?, Any?, Boolean) -> AddChildUiState {

    override suspend fun invoke(user: Any?, consents: Any?, isLoading: Boolean): AddChildUiState =
        AddChildUiState(consents as ConsentFeedData, (user as User2?)?.children, isLoading)
}
