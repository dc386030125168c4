package registration

import com.fenvetix.authentication.model.ConsentFeed
import resource.DailyReadsResource
import tour.PagesState

/**
 * What the sign-up screen shows: [isLoading] while a sign-up request runs (the form is locked),
 * the state field when [stateVisible] with its choices [states], the native tour [pages] (null
 * when no tour is shown) and the consent feed [legal] as far as it has loaded.
 */
data class SignupUiState(
    val isLoading: Boolean = false,
    val stateVisible: Boolean = false,
    val states: List<String> = emptyList(),
    val pages: PagesState? = null,
    val legal: DailyReadsResource<ConsentFeed> = DailyReadsResource.Loading(),
)
