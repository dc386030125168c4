/*
 * Base activity that, in onCreate, injects fields from the app component, gets a UserViewModel
 * scoped to this activity's ViewModelStore, and sends every LiveData value to the overridable
 * onUser. currentState reads that same LiveData and stays null until onCreate assigns viewModel.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

abstract class BaseViewModelActivity : BaseActivity() {

    var viewModel: UserViewModel? = null

    val currentState: User2?
        get() = viewModel?.liveData?.value

    open fun onUser(user: User2?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = AppComponentHolder.appComponent
        appComponent.injectActivityFields(this)
        // The user view model over the app graph's user repository.
        val userRepository = appComponent.getUserRepositoryProvider().get()
        val viewModelFactory = viewModelFactory { initializer { UserViewModel(userRepository) } }
        val model =
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[UserViewModel::class.java]
        viewModel = model
        // With this activity as lifecycle owner, onUser is called only while the activity is
        // started, and the observer is removed on destroy.
        model.liveData.observe(this, ::onUser)
    }
}
