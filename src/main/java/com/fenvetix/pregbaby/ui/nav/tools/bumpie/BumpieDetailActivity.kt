/*
 * Shows a child's bumpie memory records as swipeable pages in a view pager and lets the user
 * delete or share the page in view. loadContent asks the view model to fetch the active child's
 * bumpies and observes its list. Each non-empty list is reversed, wrapped in a new
 * BumpieFragmentAdapter and opened on the record whose timeUnit matches the week extra. The
 * adapter tracks attached fragments through transaction callbacks, so currentFragment can map a
 * pager position to its fragment. Delete and share index adapter.memories by
 * viewPager.currentItem, so they rely on the adapter list matching pager order.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.animation.AnimationUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.ui.nav.tools.ToolArtifactProvider
import com.fenvetix.pregbaby.util.AlertUtils
import com.fenvetix.pregbaby.util.LoadingUtils
import com.fenvetix.pregnancytracker.R
import java.io.File

@TrackPageView("Bumpie | Detail")
class BumpieDetailActivity : ToolActivity() {

    /**
     * Replaced rather than updated whenever the records change, and null until the first non-empty
     * list arrives; until then delete does nothing and share shows the error dialog.
     */
    private var adapter: BumpieFragmentAdapter? = null

    private fun showRecords(records: List<BumpieMemoryRecord>) {
        // A missing intent or extra gives week 0.
        val week = intent?.getIntExtra("EXTRA.week", 0) ?: 0

        adapter = BumpieFragmentAdapter(this, records)
        viewPager.adapter = adapter
        // If several records share the week, the first in the reversed list wins; if none match,
        // indexOfFirst gives -1 and the pager stays on page 0.
        val index = records.indexOfFirst { it.timeUnit == week }
        if (index != -1) {
            viewPager.setCurrentItem(index, false)
        }
    }

    private fun observeRecords() {
        bumpieMemoryViewModel.bumpieMemoryList.observe(this, Observer { records ->
            if (records == null || records.size <= 0) return@Observer

            // Reverses the delivered list in place, so pages run in the opposite order to the view
            // model's list.
            records.reverse()
            showRecords(records)
            // Only reached for a non-empty list; a null or empty result returns before the loading
            // indicator is hidden.
            LoadingUtils.hide(this)
        })
    }

    override fun deleteCurrentRecord() {
        val index = viewPager.currentItem
        adapter?.run {
            // Removing from a copy leaves the old adapter's list untouched; the removed record is
            // flagged and its identifier passed to the view model for deletion.
            val records = this.memories.toMutableList()
            val record = records.removeAt(index)
            record.isDeleted = true
            bumpieMemoryViewModel.deleteBumpieMemory(record.identifier, PhotoType.BUMPIE)

            if (records.size > 0) {
                adapter = BumpieFragmentAdapter(this@BumpieDetailActivity, records)
                viewPager.adapter = adapter
                // Stays on the same index so the next record takes the deleted one's place;
                // removing the last page steps back one, e.g. deleting index 2 of 3 leaves 2
                // records and shows index 1.
                viewPager.setCurrentItem(if (index >= records.size) index - 1 else index, false)
                pageView.startAnimation(AnimationUtils.loadAnimation(this@BumpieDetailActivity, android.R.anim.fade_out))
            } else
                finish()
        }
    }

    override fun loadContent() {
        super.loadContent()
        // With no member or active child, nothing is fetched or observed and only the page view is
        // tracked.
        pregBabyApp?.member?.activeChild?.id?.let { childId ->
            bumpieMemoryViewModel.fetchBumpies(childId)
            observeRecords()
        }

        Analytics.trackPageView("Bumpie detail", "Bumpie", "Tools")
    }

    @SuppressLint("StringFormatMatches")
    override fun shareCurrentRecord() {
        val memory = adapter?.memories?.get(viewPager.currentItem)
        val imageFile = memory?.localPhotoPath?.let { File(it) }

        // Shows an error when there is no adapter, the record has no local photo path, or the file
        // is gone.
        if (memory == null
                || imageFile == null
                || !imageFile.exists()
                ) {
            AlertUtils.createDialog(this, getString(R.string.error_bumpie_share_message), null).show()
            return
        }

        Intent(Intent.ACTION_SEND).run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            type = "image/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The photo is exposed through FileProvider under the authority packageName +
            // ".provider", and FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read it.
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@BumpieDetailActivity, "${applicationContext.packageName}.provider", imageFile))
            // The record's timeUnit is formatted into the share text.
            putExtra(Intent.EXTRA_TEXT, this@BumpieDetailActivity.getString(R.string.bumpie_share_content, memory.timeUnit))
            startActivityForResultCompat(this, 0)
            Analytics.trackEvent("Native share", "Bumpie", "N/A", "N/A")
        }
    }

    override fun currentFragment(): BumpieFragment? {
        // Null when the fragment for the current position is not attached at the moment.
        return adapter?.findFragment(viewPager.currentItem)
    }

    /**
     * Each page is built from memories[position], and ToolArtifactProvider gets the record ids in
     * the same order.
     */
    class BumpieFragmentAdapter(activity: FragmentActivity, memories: List<BumpieMemoryRecord>)
        : ToolArtifactProvider(activity, memories.map { it.id }, { position ->
            BumpieFragment.newInstance(position, memories[position])
        }) {

        private val memoryList = memories

        // Fragments currently attached, so the one shown at a position can be looked up.
        private val fragments = HashSet<BumpieFragment>()

        // Fragments enter the set after they are added and leave it after removal, through
        // post-event listeners; other fragment types get the default callbacks.
        private val lifecycleCallback = object : FragmentStateAdapter.FragmentTransactionCallback() {
            override fun onFragmentPreAdded(fragment: Fragment): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                return when (fragment) {
                    is BumpieFragment -> FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                        fragments.add(fragment)
                    }
                    else -> super.onFragmentPreAdded(fragment)
                }
            }

            override fun onFragmentPreRemoved(fragment: Fragment): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                return when (fragment) {
                    is BumpieFragment -> FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
                        fragments.remove(fragment)
                    }
                    else -> super.onFragmentPreRemoved(fragment)
                }
            }

        }

        init {
            registerFragmentTransactionCallback(lifecycleCallback)
        }

        // Each read returns a new list, so callers cannot change the adapter's own records.
        val memories: List<BumpieMemoryRecord>
            get() = memoryList.toMutableList()

        fun findFragment(position: Int): BumpieFragment? {
            // Linear scan of attached fragments by their position; null when none matches.
            return fragments.find { position == it.position }
        }
    }

    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context, week: Int): Intent {
            val intent = Intent(context, BumpieDetailActivity::class.java)
            intent.putExtra("EXTRA.week", week)
            return intent
        }
    }
}
