package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The tools tab's view model: the stage chip the user picked ([onTabSelected]) and the tools the
 * user pinned are reduced (HomeFeedStateReducer kind 16) into the [ToolsState] of that stage, which
 * [init] hands to the tab.
 */
class ToolsViewModel(application: Application, val config: BcRemoteConfig) : AndroidViewModel(application) {

    private val category = MutableStateFlow(ToolCategory.All)

    /** The pinned tools, null until a pin store hands them over. */
    private val pinnedTools = MutableStateFlow<List<*>?>(null)

    val state: Flow2<Any?> = FlowOperator(category, 2, pinnedTools, HomeFeedStateReducer(this, null, 16))

    /** Whether the stage on screen was last changed by a chip tap. */
    private var fromUser = false

    /**
     * Delivers each [ToolsState] of the tab to [listener] while [owner] is alive; a failed state
     * goes to [callbacks].
     */
    fun init(owner: LifecycleOwner, listener: ToolsTabListener, tag: String) {
        owner.lifecycleScope.launch {
            try {
                state.collect { value ->
                    if (value is UiStateContent) {
                        listener.onTabChanged(value.data as ToolsState, fromUser)
                        fromUser = false
                    }
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger2.i(tag, e, "tools state failed")
            }
        }
    }

    /** The user tapped the chip of [tab]. */
    suspend fun onTabSelected(tab: ToolCategory) {
        fromUser = true
        category.value = tab
    }

    /**
     * Adds [type] to [list] when its build flag is on (or it has none) and [condition], if any,
     * holds.
     */
    fun addIfEnabled(list: MutableList<ToolListType>, type: ToolListType, condition: ToolCondition?) {
        val flag = type.featureFlagResId
        if (flag != null && !ViewModelResources.getResources(this).getBoolean(flag)) return
        if (condition != null && !condition()) return
        list.add(type)
    }

    companion object {
        /** Builds the view model over the Application of the creation extras and the graph's remote config. */
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ToolsViewModel(
                    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!,
                    PregBabyApplication.getDaggerComponent().remoteConfig(),
                )
            }
        }
    }
}
