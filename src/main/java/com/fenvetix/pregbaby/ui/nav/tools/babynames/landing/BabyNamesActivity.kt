package com.fenvetix.pregbaby.ui.nav.tools.babynames.landing

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.fenvetix.pregbaby.databinding.ActivityBabyNamesBinding
import com.fenvetix.pregbaby.ui.nav.tools.ActivityNavigator
import unnamed.BabyNameDetailsView
import unnamed.BabyNamesActionTask
import unnamed.BabyNamesCardAdapter
import unnamed.BabyNamesGameData
import unnamed.BabyNamesViewModel
import unnamed.BaseActivity
import unnamed.ClickDispatcher
import unnamed.DispatchFunction6
import unnamed.EdgeToEdgeHelper
import unnamed.LogMessageSupplier2
import unnamed.MultiDispatcher
import unnamed.AppUtils5
import unnamed.HomeScreenIntents
import unnamed.ParamFactory
import unnamed.ReceiverDispatchFunction
import unnamed.ReceiverDispatchFunction3
import unnamed.SnowplowManager

/**
 * The baby names game: one card at a time (a name, an affirmation, a tutorial step or an ad),
 * swiped right to like, left to dislike and up to favourite. The view model picks the next card;
 * the reactions given on a name's details come back under [REACTION_REQUEST_CODE].
 */
class BabyNamesActivity : BaseActivity(), BabyNameDetailsView<BabyNamesGameData, Any> {

    /** The kind of card on top of the deck. */
    enum class CardType { Name, Affirmation, Tutorial }

    /** How a reaction was given. */
    enum class InputSource2 { Swipe }

    companion object {
        const val REACTION_REQUEST_CODE = 0
    }

    lateinit var binding: ActivityBabyNamesBinding

    /** Opens a name's details for a result (its reactions reach [onActivityResult]). */
    val navigator = ActivityNavigator(this)

    private val model: BabyNamesViewModel by viewModels {
        LogMessageSupplier2(5).invoke() as ViewModelProvider.Factory
    }

    /** The deck: the card of the page the view model deals. */
    private lateinit var adapter: BabyNamesCardAdapter

    /** The last state rendered; null until the view model sends its first one. */
    private var state: BabyNamesGameData? = null

    /** The kind of the card last touched, for reactions from holders that name no card type. */
    private var cardType: CardType? = null

    @JvmName("getViewModel")
    fun viewModel(): BabyNamesViewModel = model

    fun currentState(): BabyNamesGameData? = state

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        binding = ActivityBabyNamesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, MultiDispatcher(this, 6))
        ItemTouchHelper(BabyNamesSwipeCallback(this)).attachToRecyclerView(binding.recycler)
        adapter = BabyNamesCardAdapter(
            this, this,
            ReceiverDispatchFunction(1, this, BabyNamesActivity::class.java, "onReadMoreClick", "onReadMoreClick(Lunnamed/BabyName;)V", 0, 24),
            ReceiverDispatchFunction3(0, this, BabyNamesActivity::class.java, "onStartTutorialClick", "onStartTutorialClick()V", 0, 10),
            ReceiverDispatchFunction3(0, this, BabyNamesActivity::class.java, "onSkipTutorialClick", "onSkipTutorialClick()V", 0, 11),
            ReceiverDispatchFunction3(0, this, BabyNamesActivity::class.java, "onReloadNamesClick", "onReloadNamesClick()V", 0, 12),
            DispatchFunction6(2, this, BabyNamesActivity::class.java, "onLinkClick", "onLinkClick(Landroid/content/Context;Ljava/lang/String;)V", 0, 11),
            ReceiverDispatchFunction3(0, this, BabyNamesActivity::class.java, "onErrorRetryClick", "onErrorRetryClick()V", 0, 9),
            ReceiverDispatchFunction(1, this, BabyNamesActivity::class.java, "onCardViewShown", "onCardViewShown(Ljava/lang/String;)V", 0, 25),
            BabyNameSelectionReference(1, this, BabyNamesActivity::class.java, "onCardTypeChanged", "onCardTypeChanged(Lcom/fenvetix/pregbaby/ui/nav/tools/babynames/landing/BabyNamesActivity\$CardType;)V", 0),
            ReceiverDispatchFunction3(0, model, BabyNamesViewModel::class.java, "onAdNotLoaded", "onAdNotLoaded()V", 0, 8),
        )
        binding.recycler.adapter = adapter
        model.observe(this, this, "BabyNamesActivity")
    }

    override fun render(state: BabyNamesGameData, isInitial: Boolean) {
        this.state = state
        adapter.submitSource(state.content, null)
        binding.loyaltyCharm.setOnClickListener(ClickDispatcher(7, this, state))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reaction given on the details screen changes what the deck should show next.
        if (requestCode == REACTION_REQUEST_CODE && resultCode == RESULT_OK) {
            refreshScreen()
        }
    }

    /** Shows the last state again, e.g. after the error card's retry. */
    fun refreshScreen() {
        state?.let { render(it, false) }
    }

    fun onCardTypeChanged(cardType: CardType) {
        this.cardType = cardType
    }

    /** Swipe up: favourites the name on top. */
    fun animateUndo(source: InputSource2, cardType: CardType?) = react(0, source, cardType)

    /** Swipe right: likes the name on top. */
    fun animateLike(source: InputSource2, cardType: CardType?) = react(1, source, cardType)

    /** Swipe left: dislikes the name on top. */
    fun animateNope(source: InputSource2, cardType: CardType?) = react(2, source, cardType)

    /**
     * Runs [action] (0 favourite, 1 like, 2 dislike) once the swiped card has left the screen; the
     * view model then moves the deck on (a tutorial card only advances the tutorial).
     */
    @Suppress("UNUSED_PARAMETER")
    private fun react(action: Int, source: InputSource2, cardType: CardType?) {
        this.cardType = cardType ?: this.cardType
        binding.recycler.post(BabyNamesActionTask(this, action))
    }

    fun trackTutorialAction(action: String) {
        SnowplowManager.trackEventDefaults(
            this, "2bcbde5dd5574df8b63cfe04f027b1ab", "n/a", action, listOf("baby_name_tutorial"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                HomeScreenIntents.buildToolsEvent(this, "baby_names", "baby_name_recommendations", "")
            )
        )
    }
}
