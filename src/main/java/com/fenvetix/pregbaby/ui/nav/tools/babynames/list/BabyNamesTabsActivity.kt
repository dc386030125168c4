/*
 * Shows a baby-name reaction list split into three pager tabs, offers a gender filter through the
 * options menu, and sends analytics events when the filter is used. onCreate builds the binding,
 * window insets, pager, adapter and tab mediator, then hands itself to the view model as
 * callbacks. Every onResume starts a view-model refresh, and each result reaches onFeatureResult,
 * which rebuilds the tab titles from that data. The binding, the mediator and the tabFragments
 * list are shared across these callbacks, so onCreate has to run before any of them.
 */
package com.fenvetix.pregbaby.ui.nav.tools.babynames.list

import unnamed.BabyNamesTabsListener
import unnamed.DispatchFunction3
import unnamed.Logger
import unnamed.StoredValue
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import unnamed.AppCalendarTabCallbacks
import unnamed.AppPreferencesImpl
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BabyNameFilters
import unnamed.Gender2
import unnamed.SwipeAction
import unnamed.BabyNamesListFragment
import unnamed.BabyNameReactionsTotal
import unnamed.BabyNamesFilterLauncher
import unnamed.BabyNamesListBinding
import unnamed.MultiDispatcher
import com.fenvetix.pregbaby.ui.nav.tools.FragmentFactoryStateAdapter
import unnamed.BabyNamesTabsViewModel
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyInsetsController
import unnamed.PageChangeDispatcher
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.AppUtils5
import unnamed.SnowplowManager
import unnamed.SoftwareKeyboardController
import unnamed.ViewCompatInsets

class BabyNamesTabsActivity : BaseActivity(), AppCalendarTabCallbacks<BabyNameReactionsTotal> {
	companion object {
		/**
		 * handleActivityResult only acts on results that come back with this request code.
		 */
		const val REACTION_REQUEST_CODE = 0
	}

	/**
	 * This is set in onCreate, and the menu handlers, onFeatureResult and trackFilterSelection all
	 * read it, so they must not run before onCreate.
	 */
	lateinit var binding: BabyNamesListBinding
	val viewModel: BabyNamesTabsViewModel by viewModels { BabyNamesTabsViewModel.Factory }
	/**
	 * This is kept so that onFeatureResult can detach the current mediator before it attaches a
	 * new one. It stays null until onCreate.
	 */
	var tabLayoutMediator: TabLayoutMediator? = null
	// Tab pages whose lists are refreshed when a reaction changed
	val tabFragments = ArrayList<BabyNamesTabsListener>()

	override fun onResume() {
		super.onResume()

		val value = viewModel
		// The refresh runs in viewModelScope, so pausing the activity does not cancel it. Its
		// outcome returns through onFeatureResult or onError.
		value.viewModelScope.launch { value.refresh() }
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.baby_names_list_menu, menu)
		val boyItem = menu.findItem(R.id.filter_boy_names)
		val girlItem = menu.findItem(R.id.filter_girl_names)
		val bothItem = menu.findItem(R.id.filter_both)
		// Only the item that matches the stored gender filter is checked. An item missing from the
		// menu is skipped through the null-safe call.
		when (BabyNameFilters.genderFilter(prefs)) {
			Gender2.Boy -> boyItem?.setChecked(true)
			Gender2.Girl -> girlItem?.setChecked(true)
			Gender2.Both -> bothItem?.setChecked(true)
		}

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when {
			item.itemId == R.id.filter -> {
				BabyNamesFilterLauncher.start(this)
				// Pager indices follow the reaction order built in onCreate, and any other index
				// falls back to Favorite. For example, index 2 becomes Nope and is reported as
				// "dislikes".
				val page = when (binding.pager.currentItem) {
					0 -> SwipeAction.Favorite
					1 -> SwipeAction.Like
					2 -> SwipeAction.Nope
					else -> SwipeAction.Favorite
				}
				val labels = listOf("baby_name_navigation")
				val userParam = ParamFactory.buildUserContext(AppUtils5.getAppState())
				val tab = when (page) {
					SwipeAction.Favorite -> "favorites"
					SwipeAction.Like -> "likes"
					SwipeAction.Nope -> "dislikes"
				}
				val isLightMode = resources.getBoolean(R.bool.is_light_mode)
				// The event is named "filter_names" and carries the user context and the current
				// tab as its two contexts.
				SnowplowManager.trackEvent(
					this, "YOUR_TRACKING_ID", "native", "n/a", "filter_names", labels,
					listOf(
						userParam,
						PlatformContext(this, "tools", tab, "baby_names", "baby_name_list", "baby_name_list", "", "", "", isLightMode)
					)
				)
				return true
			}
			item.itemId == R.id.filter_boy_names -> {
				// The choice is stored before trackFilterSelection runs, because that method reads
				// the filter back from prefs. Swapping the two steps would report the previous
				// gender.
				StoredValue.update((prefs as AppPreferencesImpl).babyNamesFilterGender, Gender2.Boy, null, 6)
				item.setChecked(true)
				trackFilterSelection()
				return true
			}
			item.itemId == R.id.filter_girl_names -> {
				StoredValue.update((prefs as AppPreferencesImpl).babyNamesFilterGender, Gender2.Girl, null, 6)
				item.setChecked(true)
				trackFilterSelection()
				return true
			}
			item.itemId == R.id.filter_both -> {
				StoredValue.update((prefs as AppPreferencesImpl).babyNamesFilterGender, Gender2.Both, null, 6)
				item.setChecked(true)
				trackFilterSelection()
				return true
			}
		}
		// Any other item, including the up arrow enabled in onCreate, goes to the superclass.
		return super.onOptionsItemSelected(item)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		EdgeToEdgeHelper.enable(this)
		super.onCreate(savedInstanceState)
		// The binding is stored in the field before anything else uses it.
		val binding = BabyNamesListBinding.inflate(layoutInflater).also {
			this.binding = it }
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayShowTitleEnabled(false)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		val window = window
		val keyboardController = SoftwareKeyboardController(binding.root)
		val sdkInt = Build.VERSION.SDK_INT
		// The insets controller is picked by API level: 35 and up, 30 to 34, or older. Light
		// system bars follow the is_light_mode resource.
		val insetsController = if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			Api35InsetsController(window, keyboardController)
		} else if (sdkInt >= Build.VERSION_CODES.R) {
			Api30InsetsController(window, keyboardController)
		} else {
			LegacyInsetsController(window, keyboardController)
		}
		insetsController.setLightSystemBars(resources.getBoolean(R.bool.is_light_mode))

		ViewCompatInsets.setOnApplyWindowInsetsListener(binding.root, MultiDispatcher(binding, 8))

		// This order sets the tab positions 0, 1 and 2. It must match the index mapping used in
		// onOptionsItemSelected and trackFilterSelection.
		val reactions = listOf(SwipeAction.Favorite, SwipeAction.Like, SwipeAction.Nope)
		val titles = reactions.map { reaction ->
			when (reaction) {
				SwipeAction.Favorite -> getString(R.string.baby_names__label__favorite)
				SwipeAction.Like -> getString(R.string.baby_names__label__like)
				SwipeAction.Nope -> getString(R.string.baby_names__label__nope)
			}
		}
		// Each page gets a list fragment for the reaction at the same index. The static titles
		// serve only until onFeatureResult replaces the mediator.
		val adapter = FragmentFactoryStateAdapter(this, titles) { position ->
			BabyNamesListFragment.newInstance(reactions[position])
		}
		binding.pager.setAdapter(adapter)

		tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
			tab.setText(adapter.getTitle(position))
		}.apply { attach() }
		binding.pager.registerOnPageChangeCallback(PageChangeDispatcher(this, 0))
		// The activity passes itself as both the owner and the callbacks.
		viewModel.observe(this, this, "BabyNamesTabsActivity")
	}

	/**
	 * Each result replaces the mediator, and the title for each position comes from
	 * DispatchFunction3, built from the data and this activity, with its result cast to String.
	 */
	override fun onFeatureResult(data: BabyNameReactionsTotal, changed: Boolean) {
		val mediator = tabLayoutMediator
		// Detaching first keeps two mediators from driving the same tabs and pager at once.
		if (mediator != null && mediator.isAttached) {
			mediator.detach()
		}
		tabLayoutMediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
			tab.setText(DispatchFunction3(7, data, this).invoke(position) as String)
		}.apply { attach() }
	}

	/** A failed load leaves the tabs as they are; the failure is logged. */
	override fun onError(message: String, error: Throwable?) {
		Logger.error("BabyNamesTabsActivity", error) { message }
	}

	override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// A null Intent or a missing "RESULT.isReactionChanged" extra counts as false, so nothing
		// is refreshed.
		if (requestCode == REACTION_REQUEST_CODE && data?.getBooleanExtra(
				"RESULT.isReactionChanged",
				false
			) == true
		) {
			// Each listed tab's fragment view model gets its own refresh request, launched in that
			// view model's scope.
			for (holder in tabFragments) {
				val value = holder.fragment.viewModel
				value.viewModelScope.launch { value.requestRefresh() }
			}
		}
	}

	/**
	 * Reports the gender currently stored in prefs together with the current tab. For example,
	 * Girl on tab 1 sends "girl_names" with tab "likes".
	 */
	fun trackFilterSelection() {
		val currentItem = binding.pager.currentItem
		val prefs = prefs
		val page = when (currentItem) {
			0 -> SwipeAction.Favorite
			1 -> SwipeAction.Like
			2 -> SwipeAction.Nope
			else -> SwipeAction.Favorite
		}
		val value = when (BabyNameFilters.genderFilter(prefs)) {
			Gender2.Boy -> "boy_names"
			Gender2.Girl -> "girl_names"
			Gender2.Both -> "both"
		}
		val labels = listOf("baby_name_filter")
		val userParam = ParamFactory.buildUserContext(AppUtils5.getAppState())
		val tab = when (page) {
			SwipeAction.Favorite -> "favorites"
			SwipeAction.Like -> "likes"
			SwipeAction.Nope -> "dislikes"
		}
		val isLightMode = resources.getBoolean(R.bool.is_light_mode)
		// This uses the same contexts as the filter event, but the event name here is the gender
		// value and the label is "baby_name_filter".
		SnowplowManager.trackEvent(
			this, "YOUR_TRACKING_ID", "native", "n/a", value, labels,
			listOf(
				userParam,
				PlatformContext(this, "tools", tab, "baby_names", "baby_name_list", "baby_name_list", "", "", "", isLightMode)
			)
		)
	}
}
