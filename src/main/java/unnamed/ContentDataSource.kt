package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

/**
 * The home feed's content source (HomeViewModel2): [output] emits a [ContentBundle] for the
 * signed-in user each time the profile repository's user changes: the user, the child the feed
 * follows (the active child, else the first) and that child's stage day today (the loaded user's
 * children carry their stage, resolved when the user is read). Every home section reads this
 * flow. [stageState] holds the latest stage day, null until the first user is read. The view
 * model tracks this source as a job, so events sent on [channel] reach its screen.
 */
class ContentDataSource(
    @JvmField val application: PregBabyApplication,
    @JvmField val psshData: PsshData,
    @JvmField val appPreferences: AppPreferences,
    @JvmField val profileRepository: ProfileRepository,
    @JvmField val userStageImagesRepo: SlotHolder,
    @JvmField val scope: CoroutineScope,
) : SuggestionSource {

    override val channel = MutableSharedFlow<Any?>()

    val stageState: StateFlow<StageDay?>
        get() = stage

    private val stage = MutableStateFlow<StageDay?>(null)

    /** Shared in [scope] and replaying the latest bundle, so sections built later get it too. */
    val output: SharedFlow<ContentBundle> = profileRepository.userState
        .filterNotNull()
        .map { user -> bundleOf(user) }
        .filterNotNull()
        .distinctUntilChanged()
        .onEach { bundle -> stage.value = bundle.metadata.userSegment }
        .shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * Null for a user with no child yet: the feed has nothing to follow. A preconception user follows
     * the mode's preconception child (the stage WeekRangeResolver.toUser gives that user).
     */
    private fun bundleOf(user: User2): ContentBundle? {
        val child = (user.mode as? PreconceptionWrapper)?.fakeChild ?: user.currentChild ?: user.children.firstOrNull() ?: return null
        return ContentBundle(ContentUserMetadata(user, child, child.stageDay))
    }
}
