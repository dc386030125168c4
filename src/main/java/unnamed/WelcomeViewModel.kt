package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * View model of the welcome screen: picks the A/B test variant that decides which welcome fragment
 * is shown. The install referrer may name a variant ("welcomeScreenABTest" with a "variation_id");
 * otherwise the variant comes from the remote config.
 *
 * The chosen variant is kept in the [SavedStateHandle], so a recreated screen shows the same one.
 */
class WelcomeViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Selects the variant for a variation id from the install referrer (or none).
     */
    val variantLoader: WelcomeScreenAbTest =
        App.appComponent.providerAb.get() as WelcomeScreenAbTest

    /**
     * Holds nothing until the screen passes the referrer (null when there is none), so the variant
     * is picked only once the referrer is known.
     */
    private val installReferrer = MutableSharedFlow<InstallReferrer?>(replay = 1)

    private val _state = MutableStateFlow<UiState>(
        savedStateHandle.get<AbTestVariant>(KEY_VARIANT)
            ?.let { UiStateContent(WelcomeScreenData(it), true) }
            ?: UiStateLoading()
    )
    val state: StateFlow<UiState> = _state

    /**
     * Loads the variant for every install referrer value; FlowTransform maps the referrer
     * to a variant through [variantLoader]. Suspends while the view model's scope is active. A
     * variant saved before recreation is kept.
     */
    suspend fun loadAbTestVariant() {
        if (savedStateHandle.contains(KEY_VARIANT)) return
        installReferrer.collect(FlowTransform(FlowCollector<Any?> { value ->
            val variant = value as AbTestVariant
            savedStateHandle[KEY_VARIANT] = variant
            _state.value = UiStateContent(WelcomeScreenData(variant), true)
        }, this))
    }

    fun onInstallReferrer(referrer: InstallReferrer?) {
        installReferrer.tryEmit(referrer)
    }

    /**
     * Passes every state to [callbacks] while [owner] is started: the loading state to
     * onLoadingChanged, the content to onStateChanged.
     */
    fun observe(owner: LifecycleOwner, callbacks: LoadingPanelCallbacks<WelcomeScreenData>, tag: String) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect { uiState ->
                    Logger.debug(tag, null) { "State: $uiState" }
                    callbacks.onLoadingChanged(uiState)
                    if (uiState is UiStateContent) {
                        callbacks.onStateChanged(uiState.data as WelcomeScreenData, uiState.completed)
                    }
                }
            }
        }
    }

    private companion object {
        const val KEY_VARIANT = "STATE.abTestVariant"
    }
}
