/*
 * Renders one age band of the feeding guide as a header followed by a vertical list of content
 * views. The band comes from the pager position argument that AgeByAgeActivity sets, and
 * buildSection maps it to one of five builders. Each builder fills a ContentSection from string
 * and string-array resources in display order. onViewCreated puts the section title in the header
 * and lets ContentItemRenderer turn each item into a view appended to the container, with link
 * clicks routed through onLinkClick. The view binding lives only between onCreateView and
 * onDestroyView.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.agebyage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideFragment
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentItemRenderer
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentSection
import com.fenvetix.pregbaby.databinding.FragmentAgeByAgeBinding
import com.fenvetix.pregbaby.R

@TrackPageView
open class AgeByAgeFragment: BaseFeedingGuideFragment() {

    /**
     * The binding is non-null only while the view exists; it is cleared in onDestroyView so the
     * fragment keeps no reference to destroyed views.
     */
    private var binding: FragmentAgeByAgeBinding? = null

    override fun getAnalyticsSection(): String = pageKey

    fun getPageName(): String {
        // This uses the same position as buildSection, so position 2 gives "Feeding Tool | Age by
        // Age: 6 to 8 months".
        return "Feeding Tool | Age by Age: " + when(pagerPosition) {
            0 -> "Birth to 3 months"
            1 -> "4 to 6 months"
            2 -> "6 to 8 months"
            3 -> "8 to 10 months"
            4 -> "10 to 12 months"
            else -> null
        }
    }

    private val pageKey = "feeding-guide"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentAgeByAgeBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding; the let only skips rendering if it is absent.
        binding?.let { nonNullBinding ->
            val context = nonNullBinding.root.context
            val section = buildSection(context)
            val renderer = ContentItemRenderer(context, onLinkClick = ::onLinkClick)

            nonNullBinding.header.text = section.title
            // Views are appended in the order the builder added the items, so reordering the
            // builder calls reorders the screen.
            section.items.forEach {
                val resource = renderer.render(it)
                nonNullBinding.contentContainer.addView(resource)
            }
        }
    }

    /**
     * Positions 0 to 4 follow the tab order in AgeByAgeActivity; any other value shows the birth
     * section.
     */
    private fun buildSection(context: Context) = when (pagerPosition) {
        0 -> buildBirthSection(context)
        1 -> buildFourToSixSection(context)
        2 -> buildSixToEightSection(context)
        3 -> buildEightToTenSection(context)
        4 -> buildTenToTwelveSection(context)
        else -> buildBirthSection(context)
    }

    private val pagerPosition: Int
        get() = arguments?.getInt("ARG.pager_position") ?: 0

    /**
     * Each builder passes the band's tab title as the section title and then adds content in
     * display order. Heading strings are passed with false, while string arrays and link strings
     * are passed with true.
     */
    private fun buildBirthSection(context: Context) = ContentSection(
        context.getString(R.string.feeding_guide_age_by_age_birth_3_months_tab_title)
    ) {
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_birth_3_months_what_your_baby_needs), false)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_birth_3_months_breastmilk_link), true)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_birth_3_months_whats_in_breastmilk), false)

        // addItems takes a whole string array, so the number of rendered items follows the length
        // of the resource array.
        addItems(context.resources.getStringArray(R.array.feeding_guide_age_by_age_birth_3_months_breastmilk_factoids), true)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_birth_3_months_breastfeeding_techniques_and_tips),
            false)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_birth_3_months_breastfeeding_techniques_and_tips_link),
            true)
    }

    /**
     * This band uses the same pattern of one heading followed by its array for four topics.
     */
    private fun buildTenToTwelveSection(context: Context) = ContentSection(
        context.getString(R.string.feeding_guide_age_by_age_10_12_months_tab_title)
    ) {
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_10_12_months_new_tastes_smells_and_textures), false)

        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_10_12_months_new_tastes_smells_and_textures),
            true)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_10_12_months_allergies_and_food_sensitivities), false)

        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_10_12_months_allergies_and_food_sensitivities),
            true)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_10_12_months_growth_spurts_and_appetite), false)

        addItems(context.resources.getStringArray(
                R.array.feeding_guide_age_by_age_10_12_months_growth_spurts_and_appetite),
                true)

        addItem(context.getString(
            R.string.feeding_guide_age_by_age_10_12_months_feeding_time), false)

        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_10_12_months_feeding_time), true)
    }

    /**
     * Five topics here, each a heading followed by the array of the same topic name.
     */
    private fun buildFourToSixSection(context: Context) = ContentSection(
        context.getString(R.string.feeding_guide_age_by_age_4_6_months_tab_title)
    ) {
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_4_6_months_what_your_baby_needs), false)
        addItems(context.resources.getStringArray(
                R.array.feeding_guide_age_by_age_4_6_months_what_your_baby_needs),
                true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_4_6_months_breastmilk_still_best), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_4_6_months_breastmilk_still_best),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_4_6_months_formula_feeding_basics), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_4_6_months_formula_feeding_basics),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_4_6_months_introducing_solids_before_six_months), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_4_6_months_introducing_solids_before_six_months), true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_4_6_months_introducing_solids), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_4_6_months_introducing_solids),
            true)
    }

    /**
     * Four topics, each a heading followed by its matching array.
     */
    private fun buildSixToEightSection(context: Context) =ContentSection(
        context.getString(R.string.feeding_guide_age_by_age_6_8_months_tab_title)
    ) {
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_6_8_months_signs_your_baby_is_ready_for_solids), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_6_8_months_signs_your_baby_is_ready_for_solids),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_6_8_months_what_kinds_of_foods_to_start_with), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_6_8_months_what_kinds_of_foods_to_start_with),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_6_8_months_grain_vegetables_and_fruits_first), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_6_8_months_grain_vegetables_and_fruits_first),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_6_8_months_how_much_breastmilk_and_formula_milk_should_you_offer), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_6_8_months_how_much_breastmilk_and_formula_milk_should_you_offer),
            true)
    }

    private fun buildEightToTenSection(context: Context) = ContentSection(
        context.getString(R.string.feeding_guide_age_by_age_8_10_months_tab_title)
    ) {
        addItem(context.getString(
           R.string.feeding_guide_age_by_age_8_10_months_foods_to_offer), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_8_10_months_foods_to_offer),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_8_10_months_foods_to_avoid), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_8_10_months_foods_to_avoid),
            true)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_8_10_months_how_to_introduce_new_foods), false)
        addItems(context.resources.getStringArray(
            R.array.feeding_guide_age_by_age_8_10_months_how_to_introduce_new_foods),
            true)
        // Unlike the other headings in this band, this one is followed by a single string passed
        // with true rather than by an array.
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_8_10_months_how_much_breastmilk_and_formula_milk_should_you_offer), false)
        addItem(context.getString(
            R.string.feeding_guide_age_by_age_8_10_months_breastfeeding_cutting_back), true)
    }

    /**
     * This is passed as a function reference to ContentItemRenderer, so its signature must stay
     * (Context, String). It forwards to the inherited openLink.
     */
    private fun onLinkClick(context: Context, link: String) {
        openLink(context, link)
    }

    companion object
}
