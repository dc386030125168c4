/*
 * Builds a view model chosen by kind, giving each one app and repo. Both must be assigned before
 * create, or UninitializedPropertyAccessException is thrown. Kinds other than 0–2 fall to
 * ContentViewModel.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory7(@JvmField val kind: Int) : ViewModelProvider.Factory {
    lateinit var app: PregBabyApplication
    lateinit var repo: LoyaltyProgramRepo

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored; if the caller asks for a type that differs from the
        // kind's model, the unchecked cast fails later with ClassCastException.
        return when (kind) {
            0 -> ItemSourceA(app, repo)
            1 -> RepoContentViewModel(app, repo)
            2 -> ItemSourceB(app, repo)
            else -> ContentViewModel(app, repo)
        } as T
    }
}
