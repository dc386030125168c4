/*
 * Hosts the loyalty program's three tabs, My Points, Rewards and FAQ, in a ViewPager2 linked to a
 * TabLayout. The companion's tabs list fixes the order, and pager positions index into it for
 * titles, fragments and the view model's tab-selected event. createIntent stores the starting
 * tab's name as an extra, and onCreate maps it back to a position only on first creation. Each
 * onCreate also launches a refresh of the view model.
 */
package com.fenvetix.pregbaby.ui.loyalty.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import unnamed.ActivityLoyaltyRewardsBinding
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.GroupsViewModel
import unnamed.refresh
import unnamed.LoyaltyPagerAdapter
import unnamed.LoyaltyTab
import unnamed.LoyaltyTabFragments
import unnamed.PregBabyViewModelFactory
import unnamed.TabLayoutHelper

class LoyaltyLandingActivity : BaseActivity() {

    lateinit var binding: ActivityLoyaltyRewardsBinding

    val viewModel: GroupsViewModel by viewModels { PregBabyViewModelFactory(0) }

    companion object {
        /**
         * The order here is the pager order, and every position lookup below depends on it.
         */
        val tabs = listOf(LoyaltyTab.MyPoints, LoyaltyTab.Rewards, LoyaltyTab.FAQ)

        /**
         * Opens the landing on [tab], passed by name as "EXTRA.initialTab" (read in onCreate). No
         * context gives no intent.
         */
        @JvmStatic
        fun createIntent(context: Context?, tab: LoyaltyTab = LoyaltyTab.MyPoints): Intent? =
            context?.let { Intent(it, LoyaltyLandingActivity::class.java).putExtra("EXTRA.initialTab", tab.name) }
    }

    override fun resetTheme() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)


        // This when is used as a value, so it must cover every LoyaltyTab entry, and adding an
        // entry forces a new title here.
        val tabNames = tabs.map {
            getString(
                when (it) {
                    LoyaltyTab.MyPoints -> R.string.loyalty_program__landing__tab__my_points
                    LoyaltyTab.Rewards -> R.string.loyalty_program__landing__tab__rewards
                    LoyaltyTab.FAQ -> R.string.loyalty_program__landing__tab__faq
                }
            )
        }
        // Each page's fragment is built from its tab and receives the intent that launched this
        // activity.
        val pagerAdapter = LoyaltyPagerAdapter(this, tabNames) { position: Int ->
            LoyaltyTabFragments.create(tabs[position], intent)
        }
        binding.pager.setAdapter(pagerAdapter)

        // Each tab's label is taken from the adapter's titles at the same position.
        TabLayoutHelper.createTabLayoutMediator(binding.pager, binding.tabs) { tab: TabLayout.Tab, position: Int ->
            tab.text = pagerAdapter.titles[position]
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Runs on each page change and reports the matching tab to the view model.
                viewModel.onTabSelected(tabs[position])
            }
        })

        // Only pick the initial tab on first creation; afterwards the pager restores its own state
        if (savedInstanceState == null) {
            // A missing extra, or a name that matches no entry, falls back to MyPoints. For
            // example, "FAQ" resolves to FAQ at index 2, and setCurrentItem jumps there without
            // animation.
            val tab = intent
                ?.getStringExtra("EXTRA.initialTab")
                ?.let { t -> LoyaltyTab.entries.firstOrNull { it.name == t } }
                ?: LoyaltyTab.MyPoints
            val index = tabs.indexOf(tab)
            binding.pager.setCurrentItem(index, false)
        }

        // This runs in the view model's scope, so the refresh is not tied to this activity
        // instance, and it is launched again on every recreation.
        viewModel.viewModelScope.launch { viewModel.refresh() }
    }
}
