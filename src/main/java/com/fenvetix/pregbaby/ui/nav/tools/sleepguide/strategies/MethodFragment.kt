/*
 * Shows the detail page for one sleep method. The integer pager position from the fragment
 * arguments chooses four things: the header image, the on-screen content section, the info dialog
 * title and the dialog text. Any position other than 1 to 4 falls back to the intro content. The
 * section builders and the dialog both read the same string and array resources, so changing a
 * resource changes both views. onCreateView registers the info menu, inflates the layout and sets
 * the image. It then renders every section item through ContentItemRenderer into contentContainer,
 * in section order.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.strategies

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.BaseFeedingGuideFragment
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentItemRenderer
import com.fenvetix.pregbaby.ui.nav.tools.feedingguide.ContentSection
import com.fenvetix.pregbaby.util.toHtml
import com.fenvetix.pregbaby.databinding.SleepMethodFragmentBinding

@TrackPageView
open class MethodFragment : BaseFeedingGuideFragment() {

    /**
     * Read once on first access. Missing arguments give 0, which selects the intro content.
     */
    private val pagerPosition by lazy {
        arguments?.getInt("ARG.pager_position") ?: 0
    }

    override fun getAnalyticsSection() = "sleep-guide"

    /**
     * If no artifact name was passed, the string template inserts "null" into the page name.
     */
    fun getPageName(): String = "Sleep Tool | Method Detail: ${arguments?.getString("ARG.artifact_name")}"

    /**
     * Positions 1 to 4 map to fading, pause-return, chair and Ferber. This must stay in step with
     * the tab order that MethodsActivity builds.
     */
    private fun sectionFor(context: Context) = when (pagerPosition) {
        1 -> fadingSection(context)
        2 -> pauseReturnSection(context)
        3 -> chairSection(context)
        4 -> ferberSection(context)
        else -> introSection(context)
    }

    /**
     * Returns without showing anything when the fragment has no context, for example when it is
     * detached.
     */
    private fun showInfoDialog() {
        val ctx = context ?: return
        val titleId = when (pagerPosition) {
            1 -> R.string.mo_fading_tab_title
            2 -> R.string.mo_pause_tab_title
            3 -> R.string.mo_chair_tab_title
            4 -> R.string.mo_ferber_tab_title
            else -> R.string.mo_cio_tab_title
        }

        val message = when (pagerPosition) {
            // Text is appended in this order: part 1, then each array entry as "* entry<br><br>"
            // (joinTo writes straight into this StringBuilder with no separator), then part 2.
            // With entries a and b this gives part1 + "* a<br><br>* b<br><br>" + part2.
            1 -> buildString {
                append(ctx.getString(R.string.mo_fading_dialog_text_part_1))
                ctx.resources.getStringArray(R.array.mo_fading_dialog_text_list_items).joinTo(this, "") {
                    "* $it<br><br>" // add bullets with double <br>
                }
                append(ctx.getString(R.string.mo_fading_dialog_text_part_2))
            }
            2 -> ctx.getString(R.string.mo_pause_dialog_text)
            3 -> buildString {
                append(ctx.getString(R.string.mo_chair_dialog_text_part_1))
                ctx.resources.getStringArray(R.array.mo_chair_dialog_text_list_items).joinTo(this, "") {
                    "* $it<br><br>" // add bullets with double <br>
                }
                append(ctx.getString(R.string.mo_chair_dialog_text_part_2))
            }
            // Ferber text alternates prose and two bulleted lists: part 1, list 1, part 2, list 2,
            // part 3.
            4 -> buildString {
                append(ctx.getString(R.string.mo_ferber_dialog_text_part_1))
                ctx.resources.getStringArray(R.array.mo_ferber_dialog_text_list_items_part_1).joinTo(this, "") {
                    "* $it<br><br>" // add bullets with double <br>
                }
                append(ctx.getString(R.string.mo_ferber_dialog_text_part_2))
                ctx.resources.getStringArray(R.array.mo_ferber_dialog_text_list_items_part_2).joinTo(this, "") {
                    "* $it<br><br>" // add bullets with double <br>
                }
                append(ctx.getString(R.string.mo_ferber_dialog_text_part_3))
            }
            else -> ctx.getString(R.string.mo_intro_dialog_text)
        }

        // The HTML-flavoured message is run through toHtml, and its string form is what showDialog
        // receives.
        showDialog(titleId, message.toHtml().toString())
    }

    /**
     * Follows the same order as the Ferber dialog text. The flag is false for prose strings and
     * true for array entries, which are the places where the dialog adds bullets.
     */
    private fun ferberSection(context: Context) = ContentSection {
        addItem(context.getString(R.string.mo_ferber_dialog_text_part_1), false)
        addItems(context.resources.getStringArray(R.array.mo_ferber_dialog_text_list_items_part_1), true)
        addItem(context.getString(R.string.mo_ferber_dialog_text_part_2), false)
        addItems(context.resources.getStringArray(R.array.mo_ferber_dialog_text_list_items_part_2), true)
        addItem(context.getString(R.string.mo_ferber_dialog_text_part_3), false)
    }

    private fun pauseReturnSection(context: Context) = ContentSection {
        addItem(context.getString(R.string.mo_pause_dialog_text), false)
    }

    private fun introSection(context: Context) = ContentSection {
        addItem(context.getString(R.string.mo_intro_dialog_text), false)
    }

    private fun chairSection(context: Context) = ContentSection {
        addItem(context.getString(R.string.mo_chair_dialog_text_part_1), false)
        addItems(context.resources.getStringArray(R.array.mo_chair_dialog_text_list_items), true)
        addItem(context.getString(R.string.mo_chair_dialog_text_part_2), false)
    }

    private fun fadingSection(context: Context) = ContentSection {
        addItem(context.getString(R.string.mo_fading_dialog_text_part_1), false)
        addItems(context.resources.getStringArray(R.array.mo_fading_dialog_text_list_items), true)
        addItem(context.getString(R.string.mo_fading_dialog_text_part_2), false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A click on the info item opens the dialog and returns true to consume the event. Any
        // other item returns false so it can be handled elsewhere.
        setupMenu(R.menu.menu_info) { item ->
            if (item.itemId == R.id.action_info) {
                showInfoDialog()
                true
            } else {
                false
            }
        }
        val binding = SleepMethodFragmentBinding.inflate(inflater, container, false)
        // Resources for the sections and the renderer are resolved through the inflated view's
        // context.
        val context = binding.root.context
        binding.image.setImageResource(
            when (pagerPosition) {
                1 -> R.drawable.sleepguide_method_phase_fading
                2 -> R.drawable.sleepguide_method_pause_return
                3 -> R.drawable.sleepguide_method_chair
                4 -> R.drawable.sleepguide_method_ferber
                else -> R.drawable.sleepguide_method_intro
            }
        )
        val section = sectionFor(context)
        // Link clicks inside rendered items are forwarded to openLink.
        val renderer = ContentItemRenderer(context, onLinkClick = ::openLink)
        for (item in section.items) {
            binding.contentContainer.addView(renderer.render(item))
        }
        return binding.root
    }

    companion object
}
