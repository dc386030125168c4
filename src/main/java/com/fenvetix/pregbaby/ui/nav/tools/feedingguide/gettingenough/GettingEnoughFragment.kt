/*
 * Builds the content of one getting-enough tab from the pager position stored in the fragment's
 * arguments. That position selects the image, the header and a ContentSection of string resources.
 * Each section item is turned into a view by ContentItemRenderer and appended to the container in
 * order, and link taps are forwarded to openLink. Position 1 gives formula content, and any other
 * position, including missing arguments, gives breast milk content.
 */
package com.fenvetix.pregbaby.ui.nav.tools.feedingguide.gettingenough

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideFragment
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentItemRenderer
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentSection
import com.fenvetix.pregbaby.databinding.FragmentGettingEnoughBinding

@TrackPageView
class GettingEnoughFragment : BaseFeedingGuideFragment() {
    private val feedingGuideKey = "feeding-guide"

    override fun getAnalyticsSection(): String = feedingGuideKey

    /**
     * Null for any position other than 0 or 1.
     */
    val pageName: String?
        get() = when (getPagerPosition()) {
            0 -> "Feeding Tool | Getting Enough: Breast milk"
            1 -> "Feeding Tool | Getting Enough: Formula"
            else -> null
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(false)

        val binding = FragmentGettingEnoughBinding.inflate(inflater, container, false)
        val context = binding.root.context

        // Only position 1 shows the formula image; 0 and any other value show the breast-milk
        // image.
        binding.image.setImageResource(when (getPagerPosition()) {
            1 -> R.drawable.bc_img_gettingenoughv2_formula
            else -> R.drawable.bc_img_gettingenoughv2_bm
        })

        // The renderer calls back with the context and link of a tapped item, and this lambda
        // hands both to openLink.
        val renderer = ContentItemRenderer(context) { linkContext, link ->
            openLink(linkContext, link)
        }

        val resources = context.resources
        val section = selectTabContent(resources)
        val items = section.items

        // The header comes from the title of the selected section, so the header and the item list
        // always describe the same tab.
        binding.header.setText(section.title)

        // Fill the detail section layout.
        items.forEach { content ->
            binding.contentContainer.addView(renderer.render(content))
        }

        return binding.root
    }

    /**
     * Returns 0 when the arguments are null, and also when the key is absent, because getInt
     * defaults to 0.
     */
    private fun getPagerPosition(): Int {
        return arguments?.let {
            it.getInt("ARG.pager_position")
        } ?: 0
    }

    /**
     * Selects the appropriate tab content using the pager position.
     */
    private fun selectTabContent(resources: Resources) = when (getPagerPosition()) {
        // Out-of-range positions fall back to the breast-milk content, which matches the image
        // choice above.
        0 -> createBreastMilkContent(resources)
        1 -> createFormulaContent(resources)
        else -> createBreastMilkContent(resources)
    }

    /**
     * Each age-range heading is added with false and the entries of its string array with true, so
     * the items run as heading, its list, next heading, and so on across three ranges.
     */
    private fun createBreastMilkContent(resources: Resources): ContentSection {
        return ContentSection(resources.getString(R.string.bc_feeding_guide_detail_how_much_breast_milk)) {
            addItem(resources.getString(R.string.bc_feeding_guide_detail_how_much_breast_milk_1_6_weeks), false)
            addItems(resources.getStringArray(R.array.bc_feeding_guide_getting_enough_breast_milk_1_6_weeks), true)

            addItem(resources.getString(R.string.bc_feeding_guide_detail_how_much_breast_milk_7see_8_weeks), false)
            addItems(resources.getStringArray(R.array.bc_feeding_guide_getting_enough_breast_milk_7see_8_weeks), true)

            addItem(resources.getString(R.string.bc_feeding_guide_detail_how_much_breast_milk_2_3_months), false)
            addItems(resources.getStringArray(R.array.bc_feeding_guide_getting_enough_breast_milk_2_3_months), true)
        }
    }

    /**
     * Uses the same heading-then-list pattern as the breast-milk content, here with two month
     * ranges.
     */
    private fun createFormulaContent(resources: Resources): ContentSection {
        return ContentSection(resources.getString(R.string.bc_feeding_guide_how_much_formula)) {
            addItem(resources.getString(R.string.bc_feeding_guide_detail_how_much_formula_first_month), false)
            addItems(resources.getStringArray(R.array.bc_feeding_guide_getting_enough_formula_first_month), true)

            addItem(resources.getString(R.string.bc_feeding_guide_detail_how_much_formula_second_month), false)
            addItems(resources.getStringArray(R.array.bc_feeding_guide_getting_enough_formula_second_month), true)
        }
    }

    companion object
}
