/*
 * Provides a base screen with a toolbar and swipeable tabs. Subclasses supply the title, the tab
 * titles and a fragment for each position. onCreate inflates the layout, sets up the action bar,
 * builds a FragmentFactoryStateAdapter over the titles, selects the starting page from the launch
 * intent and then links the tab strip to the pager.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.databinding.TabViewPagerActivityBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.google.android.material.tabs.TabLayout

abstract class BaseToolTabsActivity : BaseActivity() {

    private lateinit var binding: TabViewPagerActivityBinding

    protected abstract val toolbarTitle: CharSequence

    protected abstract val tabs: List<CharSequence>

    /**
     * The adapter calls this with itself as receiver when a page is first needed; positions run
     * from 0 to tabs.size - 1.
     */
    protected abstract fun FragmentFactoryStateAdapter.tabFragment(position: Int): Fragment

    protected open fun configureActionBar(actionBar: ActionBar) = with(actionBar) {
        setTitle(toolbarTitle)
        setHomeButtonEnabled(true)
        setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Falls back to page 0 when the intent or its EXTRA_INITIAL_TAB extra is absent.
     */
    protected open fun getInitialPage() = intent?.getIntExtra(EXTRA_INITIAL_TAB, 0) ?: 0

    protected open fun initTabs(tabs: TabLayout, pager: ViewPager2) {
        binding.tabs.tabMode = TabLayout.MODE_SCROLLABLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TabViewPagerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            configureActionBar(it)
        }

        initTabs(binding.tabs, binding.pager)

        binding.pager.run {
            val adapter = FragmentFactoryStateAdapter(this@BaseToolTabsActivity, tabs) { position -> tabFragment(position) }
            setAdapter(adapter)
            setCurrentItem(getInitialPage(), false)
            // The adapter must be set before this call, because TabLayoutMediator refuses to
            // attach to a pager that has none.
            attach(binding.tabs) { position -> adapter.getTitle(position) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_INITIAL_TAB = "EXTRA.initial_tab"
    }
}
