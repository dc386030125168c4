/*
 * Shows a three-column grid of tools and filters it with a chip group into All, TTC, pregnancy or
 * baby lists. A chip change or a tool click calls reloadTools, which reads the checked chip id,
 * builds the matching list and submits it to the adapter. A preferences change checks the chip for
 * the stored filter through checkFilterChip, and the chip group listener can then reload the list.
 * Each list builder adds items in a fixed order, some behind feature flags and boolean resources
 * via addIfEnabled. binding and toolsAdapter exist only between onCreateView and onDestroyView,
 * and every user returns early when they are null.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import com.fenvetix.analytics.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.BoolRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem.Category.ALL
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem.Category.BABY
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem.Category.PREGNANCY
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem.Category.TTC
import com.google.android.material.chip.ChipGroup
import databinding.ToolsFragmentBinding
import kotlinx.coroutines.launch
import model.PreferenceEncryptionScheme
import model.ToolsFilter
import com.fenvetix.pregbaby.R
import tracking.ScreenName

@ScreenName("Tools | Tools")
class ToolsFragment : BaseFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView; reloadTools reads it inside its coroutine,
   * so a launch that runs after the view is gone just ends.
   */
  private var toolsAdapter: ToolsAdapter? = null

  /**
   * Non-null only while the view exists; each method that touches it checks for null first.
   */
  private var binding: ToolsFragmentBinding? = null

  /**
   * Keeps the checked chip in step with the stored filter; before the view exists, checkFilterChip
   * finds no binding and does nothing.
   */
  override fun onPreferencesChanged(filterScheme: PreferenceEncryptionScheme?) {
    super.onPreferencesChanged(filterScheme)
    checkFilterChip(filterScheme)
  }

  override fun scrollToTop() {
    // With no view the null-checked chain stops at binding, so this call does nothing.
    binding?.toolsList?.y1(0)
  }

  override fun trackScreenView() {
    Analytics.trackPageView("Tools tab", section = "Tools")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setMenuEnabled(false)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToRoot is false because the fragment's host adds the returned root view to the
    // container itself.
    val binding = ToolsFragmentBinding.inflate(inflater, container, false)

    this.binding = binding

    // This one context feeds the layout manager, the decoration, the adapter and the chip listener
    // closure, so reloads started from the chips build items with it.
    val context = binding.root.context

    binding.toolsList.layoutManager = GridLayoutManager(context, 3)
    binding.toolsList.j(ToolsItemDecoration(context))

    // Every tap on a grid item goes to onToolClick through this method reference.
    val toolsAdapter = ToolsAdapter(context, this::onToolClick)

    this.toolsAdapter = toolsAdapter

    binding.toolsList.adapter = toolsAdapter

    // The lambda ignores the group and ids it receives; reloadTools reads the checked chip itself.
    binding.chipGroup.setOnCheckedStateChangeListener { chipGroup, checkedIds ->
      onChipCheckChanged(context, chipGroup, checkedIds)
    }

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing both after super drops the view references; later callbacks find null and return
    // early.
    binding = null
    toolsAdapter = null
  }

  /**
   * chipGroup and checkedIds are unused because reloadTools reads binding.chipGroup directly.
   */
  private fun onChipCheckChanged(context: Context, chipGroup: ChipGroup, checkedIds: List<Int>) {
    reloadTools(context)
  }

  private fun onToolClick(item: ToolsItem) {
    // Returns when the fragment is no longer attached, so no item is opened and nothing reloads.
    val context = context ?: return
    item.open(context, item.key)
    // Always reload the tools list after an item has been selected.
    reloadTools(context)
  }

  /**
   * Maps the stored filter to one chip. A null scheme or a null currentFilter falls back to the
   * All chip; for example, PregnancyFilter checks chipPregnancy.
   */
  private fun checkFilterChip(filter: PreferenceEncryptionScheme?) {
    val binding = binding ?: return
    val button =
      when (filter?.currentFilter()) {
        null -> binding.chipAll
        is ToolsFilter.TtcFilter -> binding.chipTtc
        is ToolsFilter.AllFilter -> binding.chipAll
        is ToolsFilter.PregnancyFilter -> binding.chipPregnancy
        is ToolsFilter.BabyFilter -> binding.chipBaby
      }
    // Checking a chip can change the group's checked state, which reaches onChipCheckChanged and
    // rebuilds the list for that filter.
    button.isChecked = true
  }

  private fun reloadTools(context: Context) {
    val binding = binding ?: return
    // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      // toolsAdapter is read inside the coroutine because the field can be cleared between the
      // launch and the moment the coroutine runs.
      val toolsAdapter = toolsAdapter ?: return@launch
      val checkedId = binding.chipGroup.checkedChipId
      // For example, with chipBaby checked the baby list is built. With no chip checked,
      // checkedChipId is View.NO_ID, which matches no chip, so the else branch builds the All
      // list.
      val newItems =
        when (checkedId) {
          binding.chipTtc.id -> buildTtcTools(context)
          binding.chipPregnancy.id -> buildPregnancyTools(context)
          binding.chipBaby.id -> buildBabyTools(context)
          else -> buildAllTools(context)
        }
      // The completion lambda uses the binding captured before launch, not the field, so it still
      // refers to this view's list.
      toolsAdapter.submit(newItems) {
        binding.toolsList.y1(0)
      }
    }
  }

  /**
   * Builds the All list in a fixed order. Items added with plain add (bumpie, baby_names, memories
   * and the three calculators) are always included. The others depend on their boolean resource,
   * and weight tracking, chat and the shopping checklist also depend on a feature flag.
   */
  private fun buildAllTools(context: Context): List<ToolsItem> {
    val tools = mutableListOf<ToolsItem>()
    // When the flag is off, the resource is never read and createWeightTrackingAll, along with its
    // settings() call, never runs.
    if (featureFlags().isWeightTrackingEnabled()) {
      tools.addIfEnabled(R.id.tool_weight_tracking) { createWeightTrackingAll(context, this) }
    }
    tools.addIfEnabled(R.id.tool_babble) { createBabbleAll(context) }
    tools.add(ToolsItem(context, "bumpie", ALL))
    tools.addIfEnabled(R.id.tool_symptoms_tracker) { createSymptomsTrackerAll(context) }
    // The resource gate is tool_registry_checklist whether the item becomes the builder or the
    // checklist.
    tools.addIfEnabled(R.id.tool_registry_checklist) { createRegistryAll(this, context) }
    tools.addIfEnabled(R.id.tool_kick_tracker) { createKickTrackerAll(context) }
    tools.addIfEnabled(R.id.tool_contraction_timer) { createContractionTimerAll(context) }
    tools.addIfEnabled(R.id.tool_birth_preferences) { createBirthPreferencesAll(context) }
    tools.addIfEnabled(R.id.tool_birth_class) { createBirthClassAll(context) }
    tools.add(ToolsItem(context, "baby_names", ALL))
    tools.addIfEnabled(R.id.tool_is_it_safe) { createIsItSafeAll(context) }
    tools.add(ToolsItem(context, "memories", ALL))
    tools.addIfEnabled(R.id.tool_growth_tracker) { createGrowthTrackerAll(context) }
    tools.addIfEnabled(R.id.tool_sleep_guide) { createSleepGuideAll(context) }
    tools.addIfEnabled(R.id.tool_feeding_guide) { createFeedingGuideAll(context) }
    // The ovulation, due date and weight gain calculators appear in the All list with no gate;
    // only buildTtcTools and buildPregnancyTools repeat some of them.
    tools.add(ToolsItem(context, "ovulation_calculator", ALL))
    tools.add(ToolsItem(context, "duedate_calculator", ALL))
    tools.add(ToolsItem(context, "weight_gain_calculator", ALL))
    if (featureFlags().isChatEnabled()) {
      tools.addIfEnabled(R.id.tool_chat) { createChatAll(context) }
    }
    tools.addIfEnabled(R.id.tool_baby_zodiac) { createBabyZodiacAll(context) }
    if (featureFlags().isShoppingChecklistEnabled()) {
      tools.addIfEnabled(R.id.tool_shopping_checklist) { createShoppingChecklistAll(context) }
    }
    return tools
  }

  /**
   * Only weight tracking items pass a fourth argument, the weight tracking settings read from the
   * fragment at build time.
   */
  private fun createWeightTrackingAll(context: Context, toolsFragment: ToolsFragment): ToolsItem {
    return ToolsItem(
      context,
      "weight_tracking",
      ALL,
      toolsFragment.settings().weightTrackingSettings(),
    )
  }

  private fun createBabbleAll(context: Context): ToolsItem {
    return ToolsItem(context, "babble", ALL)
  }

  private fun createSymptomsTrackerAll(context: Context): ToolsItem {
    return ToolsItem(context, "symptoms_tracker", ALL)
  }

  /**
   * The key depends on the registry builder flag. With the flag on, the item is registry_builder
   * under ALL; otherwise it is registry_checklist.
   */
  private fun createRegistryAll(toolsFragment: ToolsFragment, context: Context): ToolsItem {
    return if (toolsFragment.featureFlags().isRegistryBuilderEnabled()) {
      ToolsItem(context, "registry_builder", ALL)
    } else {
      ToolsItem(context, "registry_checklist", ALL)
    }
  }

  private fun createKickTrackerAll(context: Context): ToolsItem {
    return ToolsItem(context, "kick_tracker", ALL)
  }

  private fun createContractionTimerAll(context: Context): ToolsItem {
    return ToolsItem(context, "contraction_timer", ALL)
  }

  private fun createBirthPreferencesAll(context: Context): ToolsItem {
    return ToolsItem(context, "birth_preferences", ALL)
  }

  private fun createBirthClassAll(context: Context): ToolsItem {
    return ToolsItem(context, "birth_class", ALL)
  }

  private fun createIsItSafeAll(context: Context): ToolsItem {
    return ToolsItem(context, "is_it_safe", ALL)
  }

  private fun createGrowthTrackerAll(context: Context): ToolsItem {
    return ToolsItem(context, "growth_tracker", ALL)
  }

  private fun createSleepGuideAll(context: Context): ToolsItem {
    return ToolsItem(context, "sleep_guide", ALL)
  }

  private fun createFeedingGuideAll(context: Context): ToolsItem {
    return ToolsItem(context, "feeding_guide", ALL)
  }

  private fun createChatAll(context: Context): ToolsItem {
    return ToolsItem(context, "chat", ALL)
  }

  private fun createBabyZodiacAll(context: Context): ToolsItem {
    return ToolsItem(context, "baby_zodiac", ALL)
  }

  private fun createShoppingChecklistAll(context: Context): ToolsItem {
    return ToolsItem(context, "shopping_checklist", ALL)
  }

  /**
   * The baby list is a subset of the All list without the pregnancy and TTC tools; memories is its
   * only ungated item.
   */
  private fun buildBabyTools(context: Context): List<ToolsItem> {
    val tools = mutableListOf<ToolsItem>()
    if (featureFlags().isWeightTrackingEnabled()) {
      tools.addIfEnabled(R.id.tool_weight_tracking) { createWeightTrackingBaby(context, this) }
    }
    tools.add(ToolsItem(context, "memories", BABY))
    tools.addIfEnabled(R.id.tool_growth_tracker) { createGrowthTrackerBaby(context) }
    tools.addIfEnabled(R.id.tool_sleep_guide) { createSleepGuideBaby(context) }
    tools.addIfEnabled(R.id.tool_feeding_guide) { createFeedingGuideBaby(context) }
    tools.addIfEnabled(R.id.tool_babble) { createBabbleBaby(context) }
    if (featureFlags().isChatEnabled()) {
      tools.addIfEnabled(R.id.tool_chat) { createChatBaby(context) }
    }
    tools.addIfEnabled(R.id.tool_baby_zodiac) { createBabyZodiacBaby(context) }
    if (featureFlags().isShoppingChecklistEnabled()) {
      tools.addIfEnabled(R.id.tool_shopping_checklist) { createShoppingChecklistBaby(context) }
    }
    return tools
  }

  /**
   * Same as the All version except the category is BABY.
   */
  private fun createWeightTrackingBaby(context: Context, toolsFragment: ToolsFragment): ToolsItem {
    return ToolsItem(
      context,
      "weight_tracking",
      BABY,
      toolsFragment.settings().weightTrackingSettings(),
    )
  }

  private fun createGrowthTrackerBaby(context: Context): ToolsItem {
    return ToolsItem(context, "growth_tracker", BABY)
  }

  private fun createSleepGuideBaby(context: Context): ToolsItem {
    return ToolsItem(context, "sleep_guide", BABY)
  }

  private fun createFeedingGuideBaby(context: Context): ToolsItem {
    return ToolsItem(context, "feeding_guide", BABY)
  }

  private fun createBabbleBaby(context: Context): ToolsItem {
    return ToolsItem(context, "babble", BABY)
  }

  private fun createChatBaby(context: Context): ToolsItem {
    return ToolsItem(context, "chat", BABY)
  }

  private fun createBabyZodiacBaby(context: Context): ToolsItem {
    return ToolsItem(context, "baby_zodiac", BABY)
  }

  private fun createShoppingChecklistBaby(context: Context): ToolsItem {
    return ToolsItem(context, "shopping_checklist", BABY)
  }

  /**
   * The pregnancy list follows the All order but leaves out memories, the baby-care guides, the
   * growth tracker and the ovulation and due date calculators. bumpie, baby_names and
   * weight_gain_calculator are always included.
   */
  private fun buildPregnancyTools(context: Context): List<ToolsItem> {
    val tools = mutableListOf<ToolsItem>()
    if (featureFlags().isWeightTrackingEnabled()) {
      tools.addIfEnabled(R.id.tool_weight_tracking) {
        createWeightTrackingPregnancy(context, this)
      }
    }
    tools.addIfEnabled(R.id.tool_babble) { createBabblePregnancy(context) }
    tools.add(ToolsItem(context, "bumpie", PREGNANCY))
    tools.addIfEnabled(R.id.tool_symptoms_tracker) { createSymptomsTrackerPregnancy(context) }
    tools.addIfEnabled(R.id.tool_registry_checklist) { createRegistryPregnancy(this, context) }
    tools.addIfEnabled(R.id.tool_kick_tracker) { createKickTrackerPregnancy(context) }
    tools.addIfEnabled(R.id.tool_contraction_timer) { createContractionTimerPregnancy(context) }
    tools.addIfEnabled(R.id.tool_birth_preferences) { createBirthPreferencesPregnancy(context) }
    tools.addIfEnabled(R.id.tool_birth_class) { createBirthClassPregnancy(context) }
    tools.add(ToolsItem(context, "baby_names", PREGNANCY))
    tools.addIfEnabled(R.id.tool_is_it_safe) { createIsItSafePregnancy(context) }
    tools.add(ToolsItem(context, "weight_gain_calculator", PREGNANCY))
    if (featureFlags().isChatEnabled()) {
      tools.addIfEnabled(R.id.tool_chat) { createChatPregnancy(context) }
    }
    tools.addIfEnabled(R.id.tool_baby_zodiac) { createBabyZodiacPregnancy(context) }
    if (featureFlags().isShoppingChecklistEnabled()) {
      tools.addIfEnabled(R.id.tool_shopping_checklist) { createShoppingChecklistPregnancy(context) }
    }
    return tools
  }

  /**
   * Chooses the key by the same registry builder flag as createRegistryAll, with the PREGNANCY
   * category.
   */
  private fun createRegistryPregnancy(
    toolsFragment: ToolsFragment,
    context: Context,
  ): ToolsItem {
    return if (toolsFragment.featureFlags().isRegistryBuilderEnabled()) {
      ToolsItem(context, "registry_builder", PREGNANCY)
    } else {
      ToolsItem(context, "registry_checklist", PREGNANCY)
    }
  }

  private fun createKickTrackerPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "kick_tracker", PREGNANCY)
  }

  private fun createContractionTimerPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "contraction_timer", PREGNANCY)
  }

  private fun createBirthPreferencesPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "birth_preferences", PREGNANCY)
  }

  private fun createBirthClassPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "birth_class", PREGNANCY)
  }

  private fun createIsItSafePregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "is_it_safe", PREGNANCY)
  }

  private fun createChatPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "chat", PREGNANCY)
  }

  private fun createBabyZodiacPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "baby_zodiac", PREGNANCY)
  }

  private fun createShoppingChecklistPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "shopping_checklist", PREGNANCY)
  }

  /**
   * The settings are read on every rebuild, so each reload picks up the current weight tracking
   * settings.
   */
  private fun createWeightTrackingPregnancy(
    context: Context,
    toolsFragment: ToolsFragment,
  ): ToolsItem {
    return ToolsItem(
      context,
      "weight_tracking",
      PREGNANCY,
      toolsFragment.settings().weightTrackingSettings(),
    )
  }

  private fun createBabblePregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "babble", PREGNANCY)
  }

  private fun createSymptomsTrackerPregnancy(context: Context): ToolsItem {
    return ToolsItem(context, "symptoms_tracker", PREGNANCY)
  }

  /**
   * The smallest list. The ovulation and due date calculators are always included; weight
   * tracking, babble and chat depend on flags and resources.
   */
  private fun buildTtcTools(context: Context): List<ToolsItem> {
    val tools = mutableListOf<ToolsItem>()
    if (featureFlags().isWeightTrackingEnabled()) {
      tools.addIfEnabled(R.id.tool_weight_tracking) { createWeightTrackingTtc(context, this) }
    }
    tools.add(ToolsItem(context, "ovulation_calculator", TTC))
    tools.add(ToolsItem(context, "duedate_calculator", TTC))
    tools.addIfEnabled(R.id.tool_babble) { createBabbleTtc(context) }
    if (featureFlags().isChatEnabled()) {
      tools.addIfEnabled(R.id.tool_chat) { createChatTtc(context) }
    }
    return tools
  }

  /**
   * Same as the other weight tracking factories except the category is TTC.
   */
  private fun createWeightTrackingTtc(context: Context, toolsFragment: ToolsFragment): ToolsItem {
    return ToolsItem(
      context,
      "weight_tracking",
      TTC,
      toolsFragment.settings().weightTrackingSettings(),
    )
  }

  private fun createBabbleTtc(context: Context): ToolsItem {
    return ToolsItem(context, "babble", TTC)
  }

  private fun createChatTtc(context: Context): ToolsItem {
    return ToolsItem(context, "chat", TTC)
  }

  // Adds the item only when the given boolean resource is true
  private fun MutableList<ToolsItem>.addIfEnabled(
    @BoolRes res: Int,
    call: () -> ToolsItem,
  ) {
    // This uses the fragment's own context, not the one reloadTools passed in. When the fragment
    // is detached the comparison is false, so a list built then holds only the ungated items.
    if (context?.resources?.getBoolean(res) == true) {
      // The factory lambda runs only here, so disabled tools cost no item construction or settings
      // lookup.
      add(call())
    }
  }
}
