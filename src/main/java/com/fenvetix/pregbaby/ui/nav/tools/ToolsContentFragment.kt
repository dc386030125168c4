/*
 * Shows a three-column grid of tools for one ToolType, read from the fragment arguments that
 * newInstance fills with the enum's name. onViewCreated picks the tool list for that type, wraps
 * it in a ToolsAdapter and passes a click callback that launches the tapped tool with the
 * fragment's context. A tool enters the list only when its boolean resource is true. The binding
 * and adapter exist from onCreateView until onDestroyView, which clears them.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.BoolRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.ToolsGridBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.util.DateUtils2
import com.fenvetix.pregnancytracker.R

@TrackPageView("Tools | Tools")
class ToolsContentFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not hold on to a
     * destroyed view hierarchy.
     */
    private var binding: ToolsGridBinding? = null
    private var adapter: ToolsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callAutoTrackerOnResume(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolsGridBinding.inflate(inflater, container, /* attachToParent */ false)
        // The force-unwrap cannot fail because the field was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // The tool list is rebuilt each time the view is created, so resource flags and remote
        // checks are read again then.
        binding?.gridView?.also {
            it.layoutManager = GridLayoutManager(context, 3)
            adapter = ToolsAdapter(context, getToolsForType(context)) { tool -> onToolClick(tool) }
            it.adapter = adapter
        }
    }

    /**
     * Yields null and launches nothing when the fragment is not attached to a context.
     */
    private fun onToolClick(tool: ToolsItem) = context?.let(tool::launch)

    /**
     * Falls back to Pregnancy when the argument is missing or is not an exact enum name; for
     * example "Baby" gives Baby, while "baby" makes valueOf throw and ends as Pregnancy.
     */
    private fun getToolType(): ToolType =
        arguments?.getString(ARG_TOOL_TYPE)?.let {
            try {
                ToolType.valueOf(it)
            } catch (t: Throwable) {
                null
            }
        } ?: ToolType.Pregnancy

    /**
     * The when is used as a value, so it must cover every ToolType; a new enum value needs a
     * branch here.
     */
    private fun getToolsForType(context: Context) =
        when(getToolType()) {
            ToolType.Pregnancy -> getPregnancyTools(context)
            ToolType.Ttc -> getPreconceptionTools(context)
            ToolType.Baby -> getBabyTools(context)
        }

    private fun getBabyTools(context: Context) =
        mutableListOf<ToolsItem>().apply {
            addIfEnabled(R.bool.show_baby_tool_feeding_guide) { ToolsItem("feeding_guide", context) }
            addIfEnabled(R.bool.show_baby_tool_sleep_guide) { ToolsItem("sleep_guide", context) }
            addIfEnabled(R.bool.show_baby_tool_child_growth_tracker) { ToolsItem("growth_tracker", context) }
            addIfEnabled(R.bool.show_baby_tool_memories) { ToolsItem("memories", context) }
            addIfEnabled(R.bool.show_baby_tool_checklists) { ToolsItem("baby_checklists", context) }
        }

    private fun getPreconceptionTools(context: Context) =
        mutableListOf<ToolsItem>().apply {
            addIfEnabled(R.bool.show_precon_tool_ovulation) { ToolsItem("ovulation_calculator", context) }
            addIfEnabled(R.bool.show_precon_tool_due_date) { ToolsItem("duedate_calculator", context) }
        }

    private fun getPregnancyTools(context: Context) =
        mutableListOf<ToolsItem>().apply {
            addIfEnabled(R.bool.show_preg_tool_checklists) { ToolsItem("preg_checklists", context) }
            addIfEnabled(R.bool.show_preg_tool_bumpie) { ToolsItem("bumpie", context) }
            addIfEnabled(R.bool.show_preg_tool_is_it_safe) { ToolsItem("is_it_safe", context) }
            addIfEnabled(R.bool.show_preg_tool_kicktracker) { ToolsItem("kick_tracker", context) }
            addIfEnabled(R.bool.show_preg_tool_registry_checklist) {
                // Exactly one of the two registry entries is added; the builder's extra flag is
                // true only when the datastore reports it new and the date check passes.
                if (remoteConfig.isRegistryBuilderEnabled())
                    ToolsItem("registry_builder", requireContext(), datastore.isRegistryBuilderNew() && DateUtils2.checkDate("2022-04-15"))
                else
                    ToolsItem("registry_checklist", requireContext())
            }
            addIfEnabled(R.bool.show_preg_tool_product_search) { ToolsItem("product_search", context) }
            addIfEnabled(R.bool.show_preg_tool_baby_names) { ToolsItem("baby_names", context) }
            addIfEnabled(R.bool.show_preg_tool_birth_class) { ToolsItem("birth_class", context) }
            addIfEnabled(R.bool.show_preg_tool_birth_preferences) { ToolsItem("birth_preferences", context) }
            addIfEnabled(R.bool.show_preg_tool_contraction_timer) { ToolsItem("contraction_timer", context) }
        }

    // Adds the tool only when its resource flag is enabled
    private fun MutableList<ToolsItem>.addIfEnabled(@BoolRes show: Int, toolFactory: () -> ToolsItem) {
        // The factory runs only when the flag is true, so a disabled tool is never constructed and
        // its lookups are skipped; items keep the order of the calls.
        if (resources.getBoolean(show)) add(toolFactory())
    }

    companion object Factory {
        private const val ARG_TOOL_TYPE = "ARG.tool_type"

        /**
         * Stores the enum name so getToolType can restore it with valueOf.
         */
        fun newInstance(type: ToolType): Fragment =
            ToolsContentFragment().apply { arguments = bundleOf(ARG_TOOL_TYPE to type.name) }
    }
}
