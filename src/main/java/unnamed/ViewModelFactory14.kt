/*
 * A ViewModel factory that ignores the requested class and always builds a StoryViewModel from six
 * injected dependencies.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.abtests.BcRemoteConfig

class ViewModelFactory14: ViewModelProvider.Factory {

    /**
     * Each lateinit field must be set before create runs, because reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: PregBabyApplication
    lateinit var repo: StoryRepository
    lateinit var profileRepo: ProfileRepository
    lateinit var remoteConfig: BcRemoteConfig
    lateinit var prefs: AppPreferences
    lateinit var debugPrefs: AppFeatureFlags

    /**
     * Because the cast to T is unchecked, asking for any other ViewModel type fails only where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        StoryViewModel(app, repo, profileRepo, remoteConfig, prefs, debugPrefs) as T
}
