/*
 * Shows a grid of links for aged-out users. Each link opens its URL string resource in
 * WebViewActivity with the "homescreen" source. The parent HomeFragment calls updateContent, which
 * reads its calendarState to show or hide the content. That call also sets which optional links
 * are visible and shows AgedOutDialogFragment at most once per child id, a flag stored through
 * AgedOutDialogPrefs.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.databinding.AgedOutBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

class AgedOutFragment : BaseFragment() {
    /**
     * Cleared in onDestroyView, so binding?. calls made after the view is gone do nothing.
     */
    private var binding: AgedOutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AgedOutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun openWebView(url: String) {
        context?.let {
            val intent = WebViewActivity.getLaunchIntent(it, url, "homescreen", false)
            it.startActivity(intent)
        }
    }
    private fun setMainContentVisible(visible: Boolean) {
        // Both views always get the same visibility.
        binding?.apply {
            content?.visibility = if (visible) View.VISIBLE else View.GONE
            agedOutNotice?.visibility = if (!visible) View.GONE else View.VISIBLE
        }
    }

    fun updateContent() {
        // Requires a HomeFragment parent with a non-null calendarState. Otherwise the cast or the
        // !! throws.
        val isPregnancyTrackingShown = (parentFragment as HomeFragment).calendarState?.isPregnancyTrackingShown!!
        if (isPregnancyTrackingShown) {
            setMainContentVisible(true)
            // Four links are toggled by build-time bool resources.
            binding?.preschooler?.visibility =
                if (resources.getBoolean(R.bool.show_search_item_preschool)) View.VISIBLE else View.GONE
            binding?.bigKid?.visibility =
                if (resources.getBoolean(R.bool.show_search_item_big_kid)) View.VISIBLE else View.GONE
            binding?.babyProducts?.visibility =
                if (resources.getBoolean(R.bool.show_search_item_baby_products)) View.VISIBLE else View.GONE
            binding?.health?.visibility =
                if (resources.getBoolean(R.bool.show_search_item_health)) View.VISIBLE else View.GONE
            // With no member or active child, both values are 0, so the dialog condition fails.
            val childAgeWeeks = application.member?.activeChild?.stageWeeks ?: 0
            val childDateStage = application.member?.activeChild?.stageNumber ?: 0

            val childId = application.member?.activeChild?.id
            // For example, stage 1 at week 10 with no flag shows the dialog and records it. Week
            // 13, or a child already flagged, skips it.
            if (childId != null && childDateStage == 1 && childAgeWeeks <= 12 && !dialogPrefs().isDialogShown(childId)) {
                dialogPrefs().setDialogShown(childId, true)
                val agedOutDialogFragment = AgedOutDialogFragment()
                // The dialog needs an attached fragment for parentFragmentManager.
                if (isAdded)
                    agedOutDialogFragment.show(parentFragmentManager, "dialog")
            }
        } else {
            setMainContentVisible(false)
        }

        // Listeners are set on every call, in both branches, and replace any set before.
        binding?.gettingPregnant?.setOnClickListener {
            openWebView(resources.getString(R.string.getting_pregnant_url))
        }
        binding?.pregnancy?.setOnClickListener {
            openWebView(resources.getString(R.string.pregnancy_url))
        }
        binding?.baby?.setOnClickListener {
            openWebView(resources.getString(R.string.baby_url))
        }
        binding?.toddler?.setOnClickListener {
            openWebView(resources.getString(R.string.toddler_url))
        }
        binding?.preschooler?.setOnClickListener {
            openWebView(resources.getString(R.string.preschooler_url))
        }
        binding?.bigKid?.setOnClickListener {
            openWebView(resources.getString(R.string.bigkid_url))
        }
        binding?.health?.setOnClickListener {
            openWebView(resources.getString(R.string.health_url))
        }
        binding?.babyProducts?.setOnClickListener {
            openWebView(resources.getString(R.string.baby_products_url))
        }
    }

    /**
     * Creates a new prefs object each call. requireContext throws if the fragment is detached.
     */
    private fun dialogPrefs() = AgedOutDialogPrefs(requireContext())
}
