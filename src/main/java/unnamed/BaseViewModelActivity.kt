package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider

abstract class BaseViewModelActivity : BaseActivity() {

    /**
     * Null until onCreate assigns it, so currentState is null before then.
     */
    var viewModel: UserViewModel? = null

    val currentState: User?
        get() = viewModel?.liveData?.value

    open fun onUser(user: User) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = AppComponentHolder.appComponent
        appComponent.injectActivityFields(this)
        val viewModelFactory = appComponent.viewModelFactory()
        val model =
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[UserViewModel::class.java]
        viewModel = model
        // Bound to this activity's lifecycle, so onUser runs only while started or resumed.
        model.liveData.observe(this, ::onUser)
    }
}
