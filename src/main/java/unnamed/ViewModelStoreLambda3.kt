package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelStoreLambda3(
    val lazyOwner: Lazy<ViewModelStoreOwner>,
    val kind: Int,
) : Function0<Any?> {

    // even kinds from 0 to 28 give the store, every other kind the creation extras
    override fun invoke(): Any? =
        when {
            // Owners without a default factory get CreationExtras.Empty, never null; reading
            // lazyOwner may create it.
            kind in 0..28 && kind % 2 == 0 -> lazyOwner.value.viewModelStore
            else -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }

}
