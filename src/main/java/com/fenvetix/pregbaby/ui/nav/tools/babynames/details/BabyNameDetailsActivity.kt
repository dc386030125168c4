/*
 * Shows one baby name, looked up by the id in the launching intent, and lets the user dislike,
 * favorite or like it. onCreate wires the views and registers the activity as the view model's
 * state listener, then asks for the name. The view model answers through showLoading,
 * showNameDetails and showError. The reaction buttons and the read-more button reach their
 * BabyName only through their view tags, which showNameDetails sets and the loading and error
 * states clear. finish compares the stored initial reaction with the current one and reports in
 * the result intent whether it changed.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.details

import unnamed.UserSession
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import unnamed.ActivityBabyNameDetailsBinding
import unnamed.SnowplowManager
import unnamed.BabyName
import unnamed.BabyNameDetailsData
import unnamed.BaseActivity
import unnamed.PopularitySource
import unnamed.Dislike
import unnamed.Favorite
import unnamed.FeatureResult
import unnamed.UiStateContent
import unnamed.Like
import unnamed.HomeScreenIntents
import unnamed.ParamFactory
import unnamed.PregnancyStateViewModel
import unnamed.RemoveBabyName
import unnamed.DetailsStateListener
import unnamed.observe
import unnamed.SwipeAction
import com.fenvetix.theme.span.LinkSpan
import unnamed.enableEdgeToEdge
import unnamed.linkify
import unnamed.linkifyWithHandler
import unnamed.startLink

/**
 * Receives the view model's state callbacks; its own result type is Unit, so onResult carries
 * nothing.
 */
class BabyNameDetailsActivity : BaseActivity(), DetailsStateListener<Unit> {

    private val viewModel: PregnancyStateViewModel by viewModels { PregnancyStateViewModel.Factory }
    private val nameId: Long? by lazy {
        // The hasExtra check keeps a missing extra apart from a real id, since getLongExtra alone
        // would return the 0L default when the extra is absent.
        intent.takeIf { it.hasExtra(EXTRA_BABY_NAME_ID) }?.getLongExtra(EXTRA_BABY_NAME_ID, 0L)
    }

    lateinit var binding: ActivityBabyNameDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityBabyNameDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Status bar icons are drawn dark when the is_light_mode resource is true, so they stay
        // readable on a light background.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            resources.getBoolean(
                R.bool.is_light_mode
            )

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the left, top and right system bar insets become padding; the bottom stays 0,
            // so the content runs behind the navigation bar. Returning the insets unchanged passes
            // them on to the child views.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            setTitle(null)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        binding.readMore.setOnClickListener { v ->
            val babyName = v.tag as BabyName
            // A name without a url does nothing on tap; showNameDetails also hides this button
            // when the url is null or empty.
            babyName.url?.let { url ->
                startLink(v.context, url)
            }
        }

        binding.dislike.setOnClickListener { v ->
            val babyName = v.tag as BabyName
            // Each reaction button passes its tagged name and action to handleSwipe; the pending
            // and finished states come back through showNameDetails.
            viewModel.handleSwipe(babyName, SwipeAction.Nope)
        }

        binding.favorite.setOnClickListener { v ->
            val babyName = v.tag as BabyName
            viewModel.handleSwipe(babyName, SwipeAction.Favorite)
        }

        binding.like.setOnClickListener { v ->
            val babyName = v.tag as BabyName
            viewModel.handleSwipe(babyName, SwipeAction.Like)
        }

        // The listener is registered before the first load request is made.
        viewModel.observe(this, this, "BabyNameDetailsActivity")
        loadBabyName()
    }

    override fun resetTheme() {
        // Screen tracking is skipped when the intent carries no id; otherwise the id is sent as a
        // string in the tools event.
        val nameId = nameId ?: return
        SnowplowManager.trackScreenView(
            this,
            "baby_name_detail",
            "tools",
            null,
            listOf(
                ParamFactory.buildUserContext(UserSession.currentUser()),
                HomeScreenIntents.buildToolsEvent(
                    this,
                    "",
                    "baby_name_detail",
                    nameId.toString()
                )
            )
        )
    }

    private fun loadBabyName() {
        val nameId = nameId ?: run {
            // Without an id the screen closes at once, still through the overridden finish, so a
            // result intent is set.
            finish()
            return
        }
        viewModel.loadBabyName(nameId)
    }

    override fun handleError(message: String, throwable: Throwable?): Boolean {
        showSnackbar(
            activity = this,
            message = message,
            duration = Snackbar.LENGTH_LONG,
            t = throwable
        )
        // Returns true for every error after showing it in a long snackbar.
        return true
    }

    override fun showLoading() {
        // Dismissing first removes the indefinite retry snackbar that showError may have left
        // open.
        dismissSnackbar()
        binding.containerLoading.isVisible = true
        binding.containerNameDetails.isVisible = false

        // Clearing the tags unlinks the buttons from the previous name while a new one loads.
        binding.dislike.tag = null
        binding.favorite.tag = null
        binding.like.tag = null
    }

    override fun showNameDetails(details: Any, isUpdate: Boolean) {
        // The details must be a BabyNameDetailsData; any other type makes this cast throw
        // ClassCastException.
        details as BabyNameDetailsData

        binding.containerLoading.isVisible = false
        binding.containerNameDetails.isVisible = true

        val babyName = details.babyName
        binding.dislike.tag = babyName
        binding.favorite.tag = babyName
        binding.like.tag = babyName

        val pops = babyName.popularity
        val name = babyName.name
        val meaning = babyName.meaning
        val origins = babyName.origin

        binding.name.text = linkify(name)

        // With no popularity data, the label, both rank lines and the source are all hidden.
        when {
            pops == null -> {
                binding.labelPopularity.isVisible = false
                binding.popularityGirl.isVisible = false
                binding.popularityBoy.isVisible = false
                binding.popularitySource.isVisible = false
            }

            else -> {
                val male = pops.rankBoy
                val female = pops.rankGirl
                // Label and source show when at least one rank exists. For example, a girl rank
                // with no boy rank shows the girl line, label and source, and hides the boy line.
                val visible = female != null || male != null

                when {
                    female == null -> {
                        binding.popularityGirl.isVisible = false
                    }

                    else -> {
                        binding.popularityGirl.isVisible = true
                        // The rank pattern is filled with the rank and the total it is counted
                        // against.
                        binding.popularityGirl.text = getString(
                            R.string.baby_names__pattern__rank, female.rank, female.total
                        )
                    }
                }

                when {
                    male == null -> {
                        binding.popularityBoy.isVisible = false
                    }

                    else -> {
                        binding.popularityBoy.isVisible = true
                        binding.popularityBoy.text = getString(
                            R.string.baby_names__pattern__rank, male.rank, male.total
                        )
                    }
                }

                // Builds the source label, then a space, then the source name; only the SSA name
                // is wrapped in a LinkSpan that opens its link through onLinkClick.
                binding.popularitySource.text = buildSpannedString {
                    append(getString(R.string.baby_names__source))
                    append(' ')
                    when (pops.source) {
                        PopularitySource.Fenvetix -> {
                            append(getString(R.string.baby_names__source__fenvetix))
                        }

                        PopularitySource.SSA -> {
                            inSpans(
                                span = LinkSpan(
                                    link = getString(R.string.baby_names__source__ssa_link),
                                    onLinkClick = ::onLinkClick
                                )
                            ) {
                                append(getString(R.string.baby_names__source__ssa))
                            }
                        }
                    }
                }
                binding.labelPopularity.isVisible = visible
                binding.popularitySource.isVisible = visible
            }
        }

        // Null and empty origins both hide the section; otherwise the linkified text is trimmed of
        // leading and trailing whitespace.
        val originEmpty = origins.isNullOrEmpty()
        when {
            originEmpty -> {
                binding.labelOrigin.isVisible = false
                binding.origin.isVisible = false
            }

            else -> {
                binding.labelOrigin.isVisible = true
                binding.origin.isVisible = true
                binding.origin.text = origins?.let { linkifyWithHandler(it, ::startLink).trim() }
            }
        }

        // The meaning is handled the same way as the origin.
        val meaningEmpty = meaning.isNullOrEmpty()
        when {
            meaningEmpty -> {
                binding.labelMeaning.isVisible = false
                binding.meaning.isVisible = false
            }

            else -> {
                binding.labelMeaning.isVisible = true
                binding.meaning.isVisible = true
                binding.meaning.text = meaning?.let { linkifyWithHandler(it, ::startLink).trim() }
            }
        }

        binding.readMore.tag = babyName
        val url = babyName.url
        // The tag is always set, but the button shows only for a non-empty url.
        binding.readMore.isVisible = !url.isNullOrEmpty()

        val status = babyName.userReactionStatus
        val inProgress = details.inProgressReaction

        // While any reaction is pending, all three buttons are disabled, so a second reaction
        // cannot start before the first finishes.
        binding.dislike.isEnabled = inProgress == null
        binding.favorite.isEnabled = inProgress == null
        binding.like.isEnabled = inProgress == null

        // With nothing pending, selection shows the saved status; with a pending reaction, it
        // shows that reaction's type before it completes.
        when (inProgress) {
            null -> {
                binding.dislike.isSelected = status == SwipeAction.Nope
                binding.favorite.isSelected = status == SwipeAction.Favorite
                binding.like.isSelected = status == SwipeAction.Like
            }

            else -> {
                binding.dislike.isSelected = inProgress is Dislike
                binding.favorite.isSelected = inProgress is Favorite
                binding.like.isSelected = inProgress is Like
            }
        }

        // One spinner marks the pending action. For a removal, the spinner goes on the button
        // matching the name's current status, so removing a liked name spins the like button.
        when (inProgress) {
            is Favorite -> {
                binding.dislikeProgress.isVisible = false
                binding.favoriteProgress.isVisible = true
                binding.likeProgress.isVisible = false
            }

            is Like -> {
                binding.dislikeProgress.isVisible = false
                binding.favoriteProgress.isVisible = false
                binding.likeProgress.isVisible = true
            }

            is Dislike -> {
                binding.dislikeProgress.isVisible = true
                binding.favoriteProgress.isVisible = false
                binding.likeProgress.isVisible = false
            }

            is RemoveBabyName -> {
                // This status shadows the outer one and is read from the name carried by the
                // removal.
                val status = inProgress.babyName.userReactionStatus
                binding.dislikeProgress.isVisible = status == SwipeAction.Nope
                binding.favoriteProgress.isVisible = status == SwipeAction.Favorite
                binding.likeProgress.isVisible = status == SwipeAction.Like
            }

            null -> {
                binding.dislikeProgress.isVisible = false
                binding.favoriteProgress.isVisible = false
                binding.likeProgress.isVisible = false
            }
        }
    }

    /**
     * Hides both containers and clears the button tags, then offers a retry that calls
     * loadBabyName again until the snackbar is dismissed.
     */
    override fun showError(message: String, throwable: Throwable?) {
        binding.containerLoading.isVisible = false
        binding.containerNameDetails.isVisible = false

        binding.dislike.tag = null
        binding.favorite.tag = null
        binding.like.tag = null

        showSnackbar(
            activity = this,
            message = message,
            duration = Snackbar.LENGTH_INDEFINITE,
            t = throwable,
            block = { setAction(R.string.retry) { loadBabyName() } })
    }

    override fun finish() {
        val resultIntent = Intent()
        // A missing flag counts as false, so the result then reports no change.
        val mutated = viewModel.repository.get("STATE.initialReactionStatusSet")
                as Boolean? ?: false
        var isReactionChanged = false
        if (mutated) {
            val initialReaction =
                viewModel.repository.get("STATE.initialReactionStatus") as String?
            val initialStatus = initialReaction?.let { name ->
                SwipeAction.entries.find { macro -> macro.name == name }
            }
            val state = viewModel.uiState.value
            when {
                state is UiStateContent -> {
                    val status = (state.data as BabyNameDetailsData).babyName.userReactionStatus
                    // For example, an initial "Like" with a current Favorite gives true. If the
                    // state is not content, the result stays false.
                    isReactionChanged = initialStatus != status
                }
            }
        }
        resultIntent.putExtra(RESULT_IS_REACTION_CHANGED, isReactionChanged)
        // The result is always RESULT_OK; only the boolean extra differs.
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onResult(result: Unit): Boolean {
        return true
    }

    companion object {

        /**
         * Key of the boolean extra in the result intent set by finish.
         */
        const val RESULT_IS_REACTION_CHANGED = "RESULT.isReactionChanged"

        const val DEFAULT_CODE = 0

        /**
         * Key of the long id extra read by nameId.
         */
        private const val EXTRA_BABY_NAME_ID = "EXTRA.babyNameId"
    }

    /** The popularity source's link opens as the other links of the screen do. */
    private fun onLinkClick(url: String) {
        startLink(this, url)
    }
}
