/*
 * Fragment showing one sleep schedule, chosen from baby-led, parent-led or combo by a pager
 * position read from its arguments. After the view is inflated, onViewCreated adds a share menu
 * item and fills the container with the rendered items of a ToolSection built for that position.
 * Sharing sends the same schedule string as plain text, with HTML removed and the tab title as
 * subject. The binding exists only between onCreateView and onDestroyView, and populateSchedules
 * returns early outside that window.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.method

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.FragmentSleepMethodTabBinding
import com.fenvetix.pregbaby.ui.nav.tools.ToolFragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolItemView
import com.fenvetix.pregbaby.ui.nav.tools.ToolSection
import com.fenvetix.pregbaby.util.fromHtml
import com.fenvetix.pregbaby.util.inflateMenu
import com.fenvetix.pregnancytracker.R

@TrackPageView
open class SleepMethodSchedulesFragment : ToolFragment() {
    private var binding: FragmentSleepMethodTabBinding? = null
    override fun getTrackingSection(): String {
        return "sleep-guide"
    }

    fun getPageName(): String {
        // If the artifact name argument is absent, string interpolation writes the word null into
        // the page name.
        val artifactName = arguments?.getString(ARG_ARTIFACT_NAME)
        return "Sleep Tool | Schedule Detail: $artifactName"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSleepMethodTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view hierarchy after its view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lambda returns true only for share and reports any other item as not handled.
        inflateMenu(R.menu.sleep_methods) { item: MenuItem ->
            if (item.itemId == R.id.share) {
                sendShareIntent()
                true
            } else false
        }
        populateSchedules()
    }

    private val pagerPosition: Int by lazy {
        // Read once on first access. A missing key or missing arguments both give 0, which selects
        // baby-led.
        arguments?.getInt(ARG_PAGER_POSITION) ?: 0
    }

    private fun populateSchedules() {
        val binding = binding ?: return
        val context = binding.root.context
        // The image view from the shared tab layout is hidden because schedules show no image.
        binding.image.visibility = View.GONE
        val section = createSection(context)
        // One ToolItemView is created, and its render result for each item in the section is added
        // to the container in order.
        val view = ToolItemView(context, null)
        for (item in section.items) {
            binding.container.addView(view.render(item))
        }
    }

    private fun createSection(context: Context): ToolSection {
        // Any position outside 0 to 2 falls back to baby-led, matching the fallbacks in
        // sendShareIntent and getTabTitle.
        return when (pagerPosition) {
            0 -> createBabyLedContent(context)
            1 -> createParentLedContent(context)
            2 -> createComboContent(context)
            else -> createBabyLedContent(context)
        }
    }

    private fun sendShareIntent() {
        // Returns without sharing if the fragment is not attached.
        val context = context ?: return
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            setType("text/plain")
            putExtra(Intent.EXTRA_SUBJECT, getTabTitle(context, pagerPosition))

            val text = when (pagerPosition) {
                0 -> context.getString(R.string.sleep_schedule_content_baby_led)
                1 -> context.getString(R.string.sleep_schedule_content_parent_led)
                2 -> context.getString(R.string.sleep_schedule_content_combo)
                else -> context.getString(R.string.sleep_schedule_content_baby_led)
            }
            // The string is parsed as HTML and flattened to plain text, so markup does not appear
            // in the shared message.
            putExtra(Intent.EXTRA_TEXT, fromHtml(text).toString())
        }
        startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.sleep_schedules_share)
            )
        )
    }

    private fun getTabTitle(context: Context, position: Int): String {
        val titleRes = when (position) {
            0 -> R.string.sleep_schedule_tab_title_baby_led
            1 -> R.string.sleep_schedule_tab_title_parent_led
            2 -> R.string.sleep_schedule_tab_title_combo
            else -> R.string.sleep_schedule_tab_title_baby_led
        }
        return context.getString(titleRes)
    }

    private fun createBabyLedContent(context: Context): ToolSection {
        // Each builder creates a section with a single text entry that holds the whole schedule
        // string.
        return ToolSection {
            text(context.getString(R.string.sleep_schedule_content_baby_led), false)
        }
    }

    private fun createParentLedContent(context: Context): ToolSection {
        return ToolSection {
            text(context.getString(R.string.sleep_schedule_content_parent_led), false)
        }
    }

    private fun createComboContent(context: Context): ToolSection {
        return ToolSection {
            text(context.getString(R.string.sleep_schedule_content_combo), false)
        }
    }

    companion object {
        private const val ARG_ARTIFACT_NAME = "ARG.artifact_name"
        private const val ARG_PAGER_POSITION = "ARG.pager_position"
    }
}
