/*
 * Reads Android resources and strings for a view model through its Application. Both string
 * helpers go through getResources, so all three read the same resources.
 */
package unnamed

import android.app.Application
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/**
 * Resources for view models, read through their application.
 */
object ViewModelResources {

    @JvmStatic
    fun getResources(viewModel: AndroidViewModel): Resources =
        viewModel.getApplication<Application>().resources

    @JvmStatic
    fun getString(viewModel: AndroidViewModel, @StringRes resId: Int): String =
        getResources(viewModel).getString(resId)

    /**
     * Fills the string's format specifiers with args in order, as Resources.getString(int,
     * Object...) does.
     */
    @JvmStatic
    fun getFormattedString(viewModel: AndroidViewModel, @StringRes resId: Int, vararg args: Any?): String =
        getResources(viewModel).getString(resId, *args)
}
