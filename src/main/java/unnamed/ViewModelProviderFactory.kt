package unnamed

import androidx.lifecycle.ViewModelProvider

/**
 * The view-model factories of the screens, handed to [ViewModelProvider] as they are: each one
 * builds the view models of its screen in create.
 */
interface ViewModelProviderFactory : ViewModelProvider.Factory
