/*
 * A registration screen that promotes a community group. It builds its view tree by hand and
 * checks that each child view exists, then sets up insets, fades the group card as the app bar
 * collapses, and attaches a list with a PromoAdapter whose callbacks lead back into this class.
 * After this setup it subscribes to GroupJoinViewModel, which sends PromoState values to render.
 * Render shows or hides the header, group and loading views according to the kind of state, then
 * passes the whole state to the adapter. Join and leave go to the view model, while continue, skip
 * and back open WidgetPromotionActivity and pass on the registration mode and deep link extras.
 */
package com.fenvetix.pregbaby.ui.profile.registration.promo.community

import android.content.Intent
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.service.graphql.community.model.GroupPromotion
import com.fenvetix.theme.view.loading.LoadingView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import kotlin.math.abs
import unnamed.AnalyticsTracker
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.ConfiguredWidget
import unnamed.ConnectivityState
import unnamed.ContentState
import unnamed.DeepLinkUtils
import unnamed.CommonUtils2
import unnamed.ErrorEvent
import unnamed.GroupJoinViewModel
import unnamed.GroupTapEvent
import unnamed.LoadingState
import unnamed.ParamFactory
import unnamed.ParentingInfo
import unnamed.Pregnancy
import unnamed.PromoAdapter
import unnamed.PromoState
import unnamed.RegistrationMode
import unnamed.AppComponentHolder
import unnamed.BabyNameDetailsView
import unnamed.SpacingItemDecoration
import unnamed.SymptomItemBinding
import unnamed.TtcRegistrationMode
import unnamed.ViewBindingUtils
import unnamed.EdgeToEdgeHelper
import androidx.activity.addCallback
import unnamed.loadImage

/**
 * Registration step that promotes a community group. It receives view model results through
 * render and hands them to the adapter, and both skip and continue lead to
 * WidgetPromotionActivity.
 */
class CommunityPromoActivity : BaseActivity(), BabyNameDetailsView<PromoState, Unit> {

    /**
     * The view model comes from the factory on AppComponentHolder's app component and is scoped to
     * this activity by viewModels, so the same instance survives configuration changes. It is
     * created on first access, which happens at the observe call at the end of onCreate.
     */
    private val viewModel: GroupJoinViewModel by viewModels { AppComponentHolder.appComponent.createGroupJoinViewModelFactory() }

    val registrationMode by lazy {
        // Read on first use, not in onCreate. A missing extra or one of another type throws at
        // that point. The same key is used to forward the mode to the next screen. The sign-up
        // screens put it as a Parcelable (RegistrationMode is one), so it is read as one.
        intent.getParcelableExtra<RegistrationMode>("EXTRA.registration_mode") as RegistrationMode
    }

    /**
     * Assigned in onCreate before observe is called, so render can use it without a check. Reading
     * it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SymptomItemBinding
    /**
     * Nullable, and render reaches it through a safe call. A state that arrives while this is null
     * changes the header views but not the list.
     */
    private var adapter: PromoAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge drawing is turned on here, so the header and list would run under the
        // system bars. The insets listener set up below pads them to make up for this.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // The layout is inflated with no parent and is not attached. Its root is later cast to
        // CoordinatorLayout, so the layout's top element must be one, or the cast throws
        // ClassCastException.
        val root = inflater.inflate(R.layout.activity_community_promo, null, false)
        // Each required view is looked up in turn; a missing one ends in the exception below.
        var id = R.id.appBar
        val findAppBar = ViewBindingUtils.findChildViewById<AppBarLayout>(root, id)
        if (findAppBar != null) {
            id = R.id.collapsibleToolbar
            val findCollapsibleToolbar = ViewBindingUtils.findChildViewById<CollapsingToolbarLayout>(root, id)
            if (findCollapsibleToolbar != null) {
                id = R.id.groupCard
                val findGroupCard = ViewBindingUtils.findChildViewById<ConstraintLayout>(root, id)
                if (findGroupCard != null) {
                    id = R.id.groupImage
                    val findGroupImage = ViewBindingUtils.findChildViewById<ShapeableImageView>(root, id)
                    if (findGroupImage != null) {
                        id = R.id.groupImageLoading
                        // The three loading placeholders (image, name and stats) must be present,
                        // but the binding built below does not keep them. Their visibility is
                        // controlled through the loadingViews group.
                        val findGroupImageLoading = ViewBindingUtils.findChildViewById<LoadingView>(root, id)
                        if (findGroupImageLoading != null) {
                            id = R.id.groupName
                            val findGroupName = ViewBindingUtils.findChildViewById<MaterialTextView>(root, id)
                            if (findGroupName != null) {
                                id = R.id.groupNameLoading
                                val findGroupNameLoading = ViewBindingUtils.findChildViewById<LoadingView>(root, id)
                                if (findGroupNameLoading != null) {
                                    id = R.id.groupStats
                                    val findGroupStats = ViewBindingUtils.findChildViewById<MaterialTextView>(root, id)
                                    if (findGroupStats != null) {
                                        id = R.id.groupStatsLoading
                                        val findGroupStatsLoading = ViewBindingUtils.findChildViewById<LoadingView>(root, id)
                                        if (findGroupStatsLoading != null) {
                                            id = R.id.groupViews
                                            val findGroupViews = ViewBindingUtils.findChildViewById<Group>(root, id)
                                            if (findGroupViews != null) {
                                                id = R.id.header
                                                val findHeader = ViewBindingUtils.findChildViewById<ConstraintLayout>(root, id)
                                                if (findHeader != null) {
                                                    id = R.id.headerImage
                                                    val findHeaderImage = ViewBindingUtils.findChildViewById<ImageView>(root, id)
                                                    if (findHeaderImage != null) {
                                                        id = R.id.headerImageNoGroup
                                                        val findHeaderImageNoGroup = ViewBindingUtils.findChildViewById<ImageView>(root, id)
                                                        if (findHeaderImageNoGroup != null) {
                                                            id = R.id.headerWave
                                                            val findHeaderWave = ViewBindingUtils.findChildViewById<View>(root, id)
                                                            if (findHeaderWave != null) {
                                                                id = R.id.loadingViews
                                                                val findLoadingViews = ViewBindingUtils.findChildViewById<Group>(root, id)
                                                                if (findLoadingViews != null) {
                                                                    id = R.id.recycler
                                                                    val findRecycler = ViewBindingUtils.findChildViewById<RecyclerView>(root, id)
                                                                    if (findRecycler != null) {
                                                                        // This shadows the inflated View with its
                                                                        // CoordinatorLayout type. Both the binding and the
                                                                        // insets listener need that type.
                                                                        val root = root as CoordinatorLayout
                                                                        // Both listeners below capture this local binding,
                                                                        // so they refer to the same object that is stored in
                                                                        // this.binding.
                                                                        val binding = SymptomItemBinding(
                                                                            root,
                                                                            findAppBar,
                                                                            findGroupCard,
                                                                            findGroupImage,
                                                                            findGroupName,
                                                                            findGroupStats,
                                                                            findGroupViews,
                                                                            findHeader,
                                                                            findHeaderImage,
                                                                            findHeaderImageNoGroup,
                                                                            findHeaderWave,
                                                                            findLoadingViews,
                                                                            findRecycler,
                                                                        )
                                                                        this.binding = binding
                                                                        setContentView(binding.root)
                                                                        // Pads only the header's top, by the status bar
                                                                        // inset, and the list's bottom, by the navigation
                                                                        // bar inset; updatePadding leaves the other sides
                                                                        // unchanged. For example, insets of 24px top and
                                                                        // 48px bottom give header top padding 24 and
                                                                        // recycler bottom padding 48. The insets are
                                                                        // returned unconsumed, so child views still receive
                                                                        // them.
                                                                        val listener = OnApplyWindowInsetsListener { _, insets ->
                                                                            val systemBars = insets.getInsets(
                                                                                WindowInsetsCompat.Type.systemBars()
                                                                            )
                                                                            binding.header.updatePadding(
                                                                                top = systemBars.top
                                                                            )
                                                                            binding.recycler.updatePadding(
                                                                                bottom = systemBars.bottom
                                                                            )
                                                                            insets
                                                                        }
                                                                        ViewCompat.setOnApplyWindowInsetsListener(root, listener)
                                                                        // Fades the group card as the app bar collapses. The
                                                                        // offset is 0 when the bar is fully expanded and
                                                                        // grows more negative as it collapses. With height
                                                                        // 600 and offset -150, alpha is 1 - 150/600 = 0.75,
                                                                        // and at offset -600 it reaches 0. coerceIn keeps
                                                                        // the result within 0 to 1. A zero height gives full
                                                                        // opacity and avoids dividing by zero.
                                                                        val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
                                                                            val res = binding.groupCard
                                                                            val height = layout.height
                                                                            val alpha = if (height > 0) {
                                                                                (1f - abs(offset).toFloat() / height).coerceIn(0f, 1f)
                                                                            } else {
                                                                                1f
                                                                            }
                                                                            res.alpha = alpha
                                                                        }
                                                                        findAppBar.addOnOffsetChangedListener(offsetListener)
                                                                        // The list uses a vertical linear layout.
                                                                        findRecycler.layoutManager = LinearLayoutManager(this)
                                                                        // Every spacing argument is zero except the last
                                                                        // one, which is 104dp converted to pixels for this
                                                                        // activity's screen density.
                                                                        val decoration = SpacingItemDecoration(
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            0,
                                                                            CommonUtils2.dpToPx(104, this)
                                                                        )
                                                                        findRecycler.addItemDecoration(decoration)
                                                                        // The adapter gets four function references. Its
                                                                        // continue, skip, join and leave actions call the
                                                                        // private handlers below and onSkipClick.
                                                                        val adapter2 = PromoAdapter(
                                                                            this,
                                                                            ::onContinueClick,
                                                                            ::onSkipClick,
                                                                            ::onJoinGroupClick,
                                                                            ::onLeaveGroupClick,
                                                                        )
                                                                        val adapter = adapter2
                                                                        this.adapter = adapter2
                                                                        findRecycler.adapter = adapter
                                                                        // Back is handled as a skip. It opens the next
                                                                        // screen and logs the skip event instead of the
                                                                        // default back behaviour. Because this activity is
                                                                        // the lifecycle owner, the callback is removed when
                                                                        // the activity is destroyed.
                                                                        onBackPressedDispatcher.addCallback(this) { onSkipClick() }
                                                                        // Called last so that the lateinit binding and the
                                                                        // adapter are already assigned when render first
                                                                        // runs.
                                                                        viewModel.observe(this, this, "CommunityPromo")
                                                                        // Reached only when every lookup succeeded. The
                                                                        // return prevents the exception below.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    /**
     * Each state first sets which views are visible, then goes to the adapter. The when has no
     * else branch, so a view state of any other kind leaves visibility unchanged but still reaches
     * the adapter.
     */
    override fun render(result: PromoState, isStale: Boolean) {
        val viewState = result.viewState
        when (viewState) {
            is LoadingState<*>, is ConnectivityState -> {
                binding.headerImageNoGroup.isVisible = false
                binding.headerImage.isVisible = true
                binding.header.isVisible = true
                // isInvisible keeps the space of the referenced views. The card's layout therefore
                // stays the same size when content replaces the placeholders.
                binding.groupViews.isInvisible = true
                binding.loadingViews.isVisible = true
            }
            is ContentState<*> -> {
                binding.headerImageNoGroup.isVisible = false
                binding.headerImage.isVisible = true
                binding.header.isVisible = true
                binding.groupViews.isVisible = true
                binding.loadingViews.isVisible = false
                // The content data is cast without a check, so any data that is not a
                // GroupTapEvent throws ClassCastException here.
                val event = viewState.data
                val groupTap = event as GroupTapEvent
                // The image request uses a square size of 45dp converted to pixels, together with
                // ic_group_default as the drawable resource passed to loadImage.
                val size = CommonUtils2.dpToPx(45, this)
                binding.groupImage.loadImage(
                    groupTap.imageUrl,
                    R.drawable.ic_group_default,
                    null,
                    Size(size, size)
                )
                binding.groupName.text = groupTap.name
                val groupStats = binding.groupStats
                val resources = resources
                val id = R.plurals.community_promo__pattern__members_count
                val memberCount = groupTap.memberCount
                // memberCount both picks the plural form and fills the pattern. In English, for
                // example, 1 selects the "one" form and 12 selects the "other" form, each
                // formatted with that number.
                val quantityString = resources.getQuantityString(id, memberCount, memberCount)
                groupStats.text = quantityString
            }
            is ErrorEvent<*, *> -> {
                // On error the whole header is hidden and the no-group image is shown. The group
                // details stay invisible and the loading views stay visible.
                binding.headerImageNoGroup.isVisible = true
                binding.headerImage.isVisible = false
                binding.header.isVisible = false
                binding.groupViews.isInvisible = true
                binding.loadingViews.isVisible = true
            }
        }
        // The adapter gets the full state after the visibility changes, so its items follow the
        // same state as the header.
        adapter?.submitSource(result, null)
    }

    /**
     * Shows a snackbar with the message and cause, and returns true for every message.
     */
    override fun showError(message: String, cause: Throwable?): Boolean {
        showSnackbar(this, message = message, t = cause)
        return true
    }

    /**
     * Events of type Unit carry no data, so each one is accepted with no action.
     */
    override fun handleEvent(item: Unit): Boolean = true

    /**
     * Builds the analytics parameter set shared by the screen view and the skip event. Only the
     * type string depends on the registration mode; every other argument is a fixed value.
     */
    fun buildAnalyticsParams(): ConfiguredWidget {
        val registrationMode = registrationMode
        // This when has no else branch, yet it is used as an expression, so these three subtypes
        // are the complete set the compiler accepts: ttc, preg and baby.
        val type = when (registrationMode) {
            is TtcRegistrationMode -> "ttc"
            is Pregnancy -> "preg"
            is ParentingInfo -> "baby"
        }
        // The boolean is read from resources for the current configuration and passed as the last
        // argument.
        val spreeValue = resources.getBoolean(R.bool.is_light_mode)
        return ConfiguredWidget(
            this,
            "registration",
            type,
            "registration",
            "community_onboarding",
            "",
            "bc_android_initial_reg_v2",
            "",
            "",
            spreeValue
        )
    }

    /**
     * Records a screen view that carries the user context from the current app state plus the
     * shared parameters. It is rebuilt on each call, so it reflects the state at that moment.
     */
    override fun resetTheme() {
        AnalyticsTracker.trackScreenView(
            this,
            "community_onboarding",
            "registration",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                buildAnalyticsParams()
            )
        )
    }

    /**
     * Public because the back callback calls it as well as the adapter. It opens the next screen
     * before logging the event and does not finish this activity, so this activity stays on the
     * back stack.
     */
    fun onSkipClick() {
        val mode = registrationMode
        val path = WidgetPromotionActivity::class.java
        val intent = Intent(this, path)
        // The mode is passed on under the same key it was read from, so the next screen can read
        // it the same way.
        intent.putExtra("EXTRA.registration_mode", mode)
        // Deep link extras received by this activity are copied onto the new intent so that they
        // reach the next step.
        DeepLinkUtils.copyDeepLinkExtras(this, intent)
        startActivity(intent)
        AnalyticsTracker.trackEvent(
            this,
            "2a055b97ba144d458ce0ce76ac61d3a9",
            "native",
            "n/a",
            "skip",
            listOf("navigation"),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                buildAnalyticsParams()
            )
        )
    }

    /**
     * Uses the same navigation as skip, including the forwarded mode and deep link extras, but
     * logs no analytics event.
     */
    private fun onContinueClick() {
        val intent = Intent(this, WidgetPromotionActivity::class.java)
        intent.putExtra("EXTRA.registration_mode", registrationMode)
        DeepLinkUtils.copyDeepLinkExtras(this, intent)
        startActivity(intent)
    }

    /**
     * Only passes the request to the view model. Any resulting change reaches the screen as a new
     * PromoState through render.
     */
    private fun onJoinGroupClick(group: GroupPromotion) {
        viewModel.joinGroup(group)
    }

    /**
     * Mirrors the join handler: the view model does the work, and render shows the outcome.
     */
    private fun onLeaveGroupClick(group: GroupPromotion) {
        viewModel.leaveGroup(group)
    }
}
