/*
 * Builds one of several view models, chosen by kind, from the stored application and dependency,
 * and for kinds 0 to 3 also from a SavedStateHandle made from the creation extras. The repository
 * constructors set kind 1 or 3 and fill both fields. The kind-only constructor leaves both fields
 * null until they are assigned. Kinds 1 and 3 pass app and dependency on even when they are null.
 * The other kinds throw UninitializedPropertyAccessException if either field is null.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication

public class ViewModelFactory6 : ViewModelProvider.Factory {
    /**
     * Picks the branch in create: 0 data repository, 1 feature, 2 email validator, 3 account, and
     * any other value such as 4 remote config.
     */
    public val kind: Int
    public var app: PregBabyApplication? = null
    /**
     * Holds the repository or config for the chosen kind. create casts it to the type that kind
     * expects, so an object of another type throws ClassCastException.
     */
    public var dependency: Any? = null

    public constructor(app: PregBabyApplication?, accountRepository: AccountRepository) {
        this.kind = 3
        this.app = app
        this.dependency = accountRepository
    }

    /**
     * Both app and dependency stay null here, so they must be assigned before create is called for
     * kind 0, 2 or any kind other than 0 to 3.
     */
    public constructor(kind: Int) {
        this.kind = kind
    }

    public constructor(app: PregBabyApplication?, featureRepository: FeatureRepository) {
        this.kind = 1
        this.app = app
        this.dependency = featureRepository
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when (kind) {
            0 -> {
                val app = this.app
                    ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized")
                val handle = extras.createSavedStateHandle()
                val repo = dependency as DataRepository?
                    ?: throw UninitializedPropertyAccessException("lateinit property repo has not been initialized")
                return RepositoryViewModel(app, handle, repo) as T
            }
            1 -> {
                val app = this.app
                // This branch has no null check, so a null app or repository reaches
                // FeatureViewModel unchanged.
                val featureRepository = dependency as FeatureRepository?
                val handle = extras.createSavedStateHandle()
                return FeatureViewModel(app, featureRepository, handle) as T
            }
            2 -> {
                val app = this.app
                    ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized")
                val emailValidatorRepository = dependency as EmailValidatorRepository?
                    ?: throw UninitializedPropertyAccessException("lateinit property emailValidatorRepository has not been initialized")
                val handle = extras.createSavedStateHandle()
                return EmailValidatorViewModel(app, emailValidatorRepository, handle) as T
            }
            3 -> {
                val app = this.app
                val accountRepository = dependency as AccountRepository?
                val handle = extras.createSavedStateHandle()
                return AccountViewModel(app, accountRepository, handle) as T
            }
            else -> {
                // The app must be non-null here even though the remote config view model does not
                // receive it.
                val app = this.app
                    ?: throw UninitializedPropertyAccessException("lateinit property app has not been initialized")
                val remoteConfig = dependency as com.fenvetix.abtests.BcRemoteConfig?
                    ?: throw UninitializedPropertyAccessException("lateinit property remoteConfig has not been initialized")
                // The remote config screen's view model reads only the remote config.
                return com.fenvetix.abtests.RemoteConfigViewModel(remoteConfig) as T
            }
        }
    }
}
