package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

/**
 * View model of the newer screens: it holds the application and turns its state flows into the
 * LiveData the screens observe.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The screen's state, for view models that publish it under this name. */
    open val uiState: LiveData<*>?
        get() = null

    /** The screen's state, for view models that publish it under this name. */
    open val state: LiveData<*>?
        get() = null

    companion object {

        /**
         * The screen state of [flow] as LiveData, collected in the view model's scope while
         * observed. A non-null [initialValue] is shown until the flow's first value.
         * [defaults] is the callers' mask of arguments left at their defaults; it changes
         * nothing here.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> stateIn(
            viewModel: BaseViewModel,
            flow: Flow<T>,
            initialValue: T? = null,
            @Suppress("UNUSED_PARAMETER") defaults: Int = 0,
        ): LiveData<T> {
            val source = if (initialValue == null) flow else flow.onStart { emit(initialValue) }
            return source.asLiveData(viewModel.viewModelScope.coroutineContext)
        }
    }
}
