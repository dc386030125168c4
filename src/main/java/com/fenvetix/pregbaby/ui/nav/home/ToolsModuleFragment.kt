/*
 * Shows the current week's tool cards from the activity-scoped CalendarViewModel in a vertical
 * list, and hides the whole module when that list is empty. onViewCreated sets up the observer,
 * the see-all button and the RecyclerView. The observer feeds updateTools, which swaps the
 * adapter's list. The binding exists only between onCreateView and onDestroyView, so every view
 * access goes through the nullable binding.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.ToolsModuleFragmentBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card

class ToolsModuleFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime, because onDestroyView clears it so the fragment keeps no
     * destroyed views.
     */
    private var binding : ToolsModuleFragmentBinding? = null

    private lateinit var calendarViewModel: CalendarViewModel
    private lateinit var toolsModuleAdapter : ToolsModuleAdapter

    private fun setupSeeAllButton() {
        // Switches the host's bottom navigation to the tools tab. The cast requires the host
        // activity to be MainTabActivity.
        binding?.seeAllTools?.setOnClickListener {
            (activity as MainTabActivity).bottomNavigationView.selectedItemId = R.id.menu_tools
        }
    }

    private fun observeWeeklyTools() {
        calendarViewModel =
            ViewModelProvider(requireActivity(), calendarViewModelFactory).get(CalendarViewModel::class.java)

        // LiveData calls this only once the view lifecycle is started. That happens after
        // onViewCreated has run setupRecyclerView, so the lateinit adapter is already set.
        calendarViewModel.weeklyTools.observe(viewLifecycleOwner) { weeklyTools ->
            updateTools(weeklyTools)
        }
    }

    private fun updateTools(weeklyTools: ArrayList<Card>) {
        if (weeklyTools.size > 0) {
            binding?.toolsModuleGroup?.visibility = View.VISIBLE
            toolsModuleAdapter.tools = weeklyTools
            toolsModuleAdapter.notifyDataSetChanged()
        } else {
            binding?.toolsModuleGroup?.visibility = View.GONE
        }
    }

    private fun setupRecyclerView() {
        binding?.toolsModuleRecyclerView?.layoutManager = LinearLayoutManager(context)
        toolsModuleAdapter = ToolsModuleAdapter(activity!!)
        binding?.toolsModuleRecyclerView?.adapter = toolsModuleAdapter
    }

    fun hideToolsModule() {
        binding?.toolsModuleGroup?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolsModuleFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeWeeklyTools()
        setupSeeAllButton()
        setupRecyclerView()
    }

}
