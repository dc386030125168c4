/*
 * Drives a swipe game of baby-name cards for one screen. Each run of runPendingActions publishes
 * one card into _events by trying a tutorial step, then an affirmation, then an ad, then a
 * recommended name, and the first helper that returns true ends the turn. Affirmation texts come
 * from fetchNames, names come in batches of recommendations held in nameQueue, and ads come from
 * the lazy names list. Reactions to names collect in pendingActions, and submitActions puts back
 * the ones it fails to save. The card flow is combined with the loyalty state to form uiState.
 */
package unnamed

import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo3.api.Optional.Present
import androidx.lifecycle.viewModelScope
import com.fenvetix.abtests.entity.BabyNamesAdData
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random
import com.fenvetix.abtests.BcRemoteConfig

class BabyNamesViewModel : BaseViewModel {
    val savedState : SavedStateHandle
    private val dataSource : StreamFetcher
    val settings : AppPreferences
    val remoteConfig : BcRemoteConfig
    private val dependencies : LoyaltyProgramRepo
    /**
     * Counts cards since the last affirmation. pickRandomName reads it and resets it to 0 when one
     * is shown; nothing in this class raises it.
     */
    @JvmField var sessionCounter : Int = 0
    @JvmField
    var swipeCount : Int = 0
    /**
     * Position in the ad list. It only moves forward when an ad is shown, so no ad is shown twice.
     */
    private var nameIndex : Int = 0
    var gender : Gender2
    /**
     * Each batch of recommended names is added here, and the whole list goes into every later
     * recommendation query as LIKED entries.
     */
    var likedNames : List<BabyName>
    /**
     * Names left from the last batch. loadNames queries a new batch only when this is empty.
     */
    var nameQueue : List<BabyName>
    /**
     * Reactions not yet saved. enqueueAction takes them all at once, and submitActions puts back
     * those it failed to save.
     */
    private var pendingActions : List<BabyNameEvent>
    private val _events : MutableStateFlow<Any>
    /** The card on screen (a name, an affirmation, a tutorial step, an ad, loading or error). */
    val pages : kotlinx.coroutines.flow.StateFlow<Any> get() = _events
    /**
     * Affirmation texts from fetchNames. While this is empty, pickRandomName never shows an
     * affirmation.
     */
    private var availableNames : Set<String>
    /**
     * Affirmations shown since the last fetchNames, which clears this set.
     */
    private var usedNames : Set<String>
    private val isOnline : Boolean
    private val connectivity : androidx.lifecycle.LiveData<BabyNamesGameData>
    private val names : Lazy<Any?>
    /** The game's screen state: the card on screen and whether the user is in the loyalty program. */
    override val uiState : androidx.lifecycle.LiveData<*>?
        get() = this.connectivity
    public fun enqueueAction(event : BabyNameEvent){
        // The new event is sent together with everything still pending. The pending list is
        // cleared before the launch so the next call does not hand the same reactions over again.
        val actions : List<BabyNameEvent> = this.pendingActions + event
        this.pendingActions = emptyList()
        CoroutineLauncher.launch(this.viewModelScope, null, null, BabyNameActionsRun(this, actions), 3)
    }
    /**
     * Hands the reactions over in one reactToBabynames mutation (each name's id with like, dislike,
     * favorite or remove). Reactions stay pending until saved: when the mutation fails they go back
     * in front of the pending list, so the next hand-over sends them again.
     */
    suspend fun submitActions(actions: List<BabyNameEvent>) {
        // An empty batch makes no network call.
        if (actions.isEmpty()) return
        val reactions = ArrayList(actions.map { event ->
            BabynameReactionInput(event.babyName.id.toString(), when (event) {
                is Like -> BabynameReaction.LIKE
                is Dislike -> BabynameReaction.DISLIKE
                is Favorite -> BabynameReaction.FAVORITE
                else -> BabynameReaction.REMOVE
            })
        })
        val result = StoreHelper.runWithApi(this.dataSource.api, ReactToBabynamesMutation(ReactToBabynamesInput(reactions))) { data ->
            (data as ReactToBabynamesData).reactToBabynames?.success
        }
        // An ApiError, or a response whose success is false or missing, counts as a failed save.
        if (result !is ApiSuccess<*> || result.data != true) {
            this.pendingActions = actions + this.pendingActions
        }
    }
    suspend fun fetchNames() {
        // Shown affirmations are forgotten, because the set they were drawn from is about to be
        // replaced.
        this.usedNames = emptySet()
        val result = StoreHelper.runWithApi(this.dataSource.api, BabynamesAffirmationsQuery(BabynamesAffirmationsInput(Present(10)))) { data ->
            // The affirmation texts; a response without them gives null.
            (data as BabyNameAffirmationsData).babynameAffirmations?.affirmations
        }
        // On success the set is replaced. On ApiError the previous set stays, so affirmations from
        // an earlier fetch remain usable.
        when (result) {
            is ApiSuccess ->{
                this.availableNames = (result.data as Iterable<String>).toSet()
            }
            is ApiError ->{
            }
            else ->{
                throw NoWhenBranchMatchedException()
            }
        }
    }
    // Shows the next card: a tutorial step first, then an affirmation, then an ad, otherwise a name.
    suspend fun runPendingActions() {
        if (this.advanceTutorial()) {
            return
        }
        if (this.pickRandomName()) {
            return
        }
        if (this.maybeShowAd()) {
            return
        }
        this.loadNames()
    }
    public suspend fun maybeShowAd() : Boolean{
        val adData : BabyNamesAdData = this.remoteConfig.babyNamesAdData
        val pace : Int? = adData.pace
        // A missing or non-positive pace turns ads off. Example: with pace 5, an ad is due when
        // swipeCount is 5, 10 and so on, but never at 0.
        if (pace == null || pace <= 0) {
            return false
        }
        if (this.swipeCount == 0) {
            return false
        }
        if (this.swipeCount % pace != 0) {
            return false
        }
        // The counter is reset before the ad lookup. So when no ad is left, the count still starts
        // over and the turn falls through to a name.
        this.swipeCount = 0
        val ads : List<*> = this.names.value as List<*>
        val ad : Waterfall = ads.getOrNull(this.nameIndex) as Waterfall? ?: return false
        this.nameIndex += 1
        this._events.value = Ad(ad)
        return true
    }
    public suspend fun pickRandomName() : Boolean{
        val _availableNames : Set<String> = this.availableNames
        if (_availableNames.isEmpty()) {
            return false
        }
        // Counter 1 with the first-time flag set shows one affirmation and clears the flag. Below
        // 3 shows none, 3 or 4 is a coin flip, and 5 or more always shows. Example: counter 4
        // shows an affirmation half the time.
        val counter : Int = this.sessionCounter
        val shouldShow : Boolean
        if (counter == 1 && StoredValue.currentValue((this.settings as AppPreferencesImpl).isBabyNamesGameShowFirstTimeAffirmation) as Boolean) {
            StoredValue.update(this.settings.isBabyNamesGameShowFirstTimeAffirmation, false, null, 6)
            shouldShow = true
        } else if (counter < 3) {
            shouldShow = false
        } else if (counter in 3..4) {
            shouldShow = Random.nextBoolean()
        } else {
            shouldShow = true
        }
        if (!shouldShow) {
            return false
        }
        this.sessionCounter = 0
        // Prefer affirmations that have not been shown yet.
        val remaining : Set<String> = _availableNames - this.usedNames
        // Once every affirmation has been used, any of them may repeat.
        val name : String = if (remaining.isNotEmpty()) remaining.random() else this.availableNames.random()
        this.usedNames = this.usedNames + name
        this.sessionCounter = 0
        this._events.value = Affirmation(name)
        return true
    }
    public suspend fun loadNames() {
        val currentGender : Gender2 = this.gender
        // A batch of up to 50 names is requested only when the queue is empty. Otherwise the next
        // queued name is shown with no network call.
        if (this.nameQueue.isEmpty()) {
            val startTime : Long = System.currentTimeMillis()
            this._events.value = LoadingPage
            val _likedNames : List<BabyName> = this.likedNames
            val mapper : GraphqlResponseMapper = this.dataSource.api
            // Choosing both genders sends no gender filter at all.
            val genderFilter : BabynamesFiltersInput? = when (currentGender) {
                Gender2.Boy -> BabynamesFiltersInput(Present(BabyNameGender.BOY))
                Gender2.Girl -> BabynamesFiltersInput(Present(BabyNameGender.GIRL))
                Gender2.Both -> null
            }
            val result = StoreHelper.runWithApi(mapper, BabyNameRecommendationsQuery(RecommendedBabynamesInput(
                    if (genderFilter == null) AbsentValue else Present(genderFilter),
                    if (_likedNames.isNotEmpty()) {
                        Present(_likedNames.map {
                            RecentlyReactedToBabynamesInput(it.id.toString(), BabynameReactionStatus.LIKED)
                        })
                    } else {
                        AbsentValue
                    },
                    Present(50)))) { data ->
                // The recommended names of the response; a response without them gives null.
                (data as RecommendedBabynamesResponse).recommendedBabynames?.recommendedBabynames?.babyNames?.filterNotNull()
            }
            when (result) {
                is ApiSuccess ->{
                    val newNames : List<BabyName> = result.data as List<BabyName>
                    this.likedNames = this.likedNames + newNames
                    this.nameQueue = newNames
                    // An empty batch shows the error card and leaves the queue empty, so the next
                    // turn queries again.
                    if (newNames.isEmpty()) {
                        this._events.value = ErrorPage
                        return
                    }
                }
                is ApiError ->{
                    // Keep the loading state visible for at least 300 ms before reporting the result.
                    val elapsed : Long = System.currentTimeMillis() - startTime
                    if (elapsed < 300L) {
                        // Example: a failure after 120 ms waits 180 ms more. The success paths
                        // never wait.
                        delay((300L - elapsed).coerceIn(0L, 300L))
                    }
                    this._events.value = ErrorPage
                    return
                }
                else ->{
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // The first queued name is shown and removed. Removing by value drops the first equal
        // entry.
        val name : BabyName = this.nameQueue.first()
        this.nameQueue = this.nameQueue - name
        this._events.value = BabyNameFilterState(name, currentGender)
    }
    public suspend fun advanceTutorial() : Boolean{
        val _settings : AppPreferencesImpl = this.settings as AppPreferencesImpl
        // The tutorial runs only while the stored flag is set. Step 5 clears the flag.
        if (!(StoredValue.currentValue(_settings.isBabyNamesGameShowTutorial) as Boolean)) {
            return false
        }
        val currentStep : TutorialStepType
        // The step is kept in the SavedStateHandle. Steps 0 to 5 map to the six tutorial cards,
        // and any higher step returns false.
        val step : Int = savedState.get<Int>("STATE.tutorialStep") ?: 0
        when( step ) {
            0 ->{
                currentStep = TutorialStepType.Initial
            }
            1 ->{
                currentStep = TutorialStepType.TapOrSwipe
            }
            2 ->{
                currentStep = TutorialStepType.SwipeLeft
            }
            3 ->{
                currentStep = TutorialStepType.SwipeRight
            }
            4 ->{
                currentStep = TutorialStepType.SwipeUp
            }
            5 ->{
                StoredValue.update(_settings.isBabyNamesGameShowTutorial, false, null, 6)
                currentStep = TutorialStepType.Final
            }
            else ->{
                return false
            }
        }
        val _savedState : SavedStateHandle = this.savedState
        val nextStep : Int = _savedState.get<Int>("STATE.tutorialStep") ?: 0
        // The step number goes up after each card, so each call shows the next step.
        _savedState.set("STATE.tutorialStep", nextStep + 1)
        this._events.value = TutorialStep(currentStep)
        return true
    }
    public constructor(application : PregBabyApplication, savedState : SavedStateHandle, dataSource : StreamFetcher, settings : AppPreferences, remoteConfig : BcRemoteConfig, dependencies : LoyaltyProgramRepo) : super(application){
        this.savedState = savedState
        this.dataSource = dataSource
        this.settings = settings
        this.remoteConfig = remoteConfig
        this.dependencies = dependencies
        // The starting gender comes from the stored name filters.
        this.gender = BabyNameFilters.genderFilter(settings)
        this.likedNames = emptyList()
        this.nameQueue = emptyList()
        this.pendingActions = emptyList()
        // The screen starts on the loading card.
        this._events = MutableStateFlow<Any>(LoadingPage)
        this.usedNames = emptySet()
        // Both sets start empty, so no affirmation can show before fetchNames succeeds.
        this.availableNames = this.usedNames
        this.isOnline = DeviceHelpers.isEnUsLocale(application)
        // The card and the loyalty info combine into the screen state; an enrolled (opted-in)
        // member is an active loyalty user in the last loyalty sync.
        this.connectivity = BaseViewModel.stateIn(this, kotlinx.coroutines.flow.combine(this._events, this.dependencies.state) { page, loyalty ->
            BabyNamesGameData(page, ((loyalty as? ApiSuccess<*>)?.data as? UserInfo2)?.isActive == true)
        })
        CoroutineLauncher.launch(this.viewModelScope, null, null, TutorialStepLambda(this, null, 0), 3)
        CoroutineLauncher.launch(this.viewModelScope, null, null, TutorialStepLambda(this, null, 1), 3)
        CoroutineLauncher.launch(this.viewModelScope, null, null, TutorialStepLambda(this, null, 2), 3)
        this.names = lazy(ActionInvoker(this, 23))
    }
}
