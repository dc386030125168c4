package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

/**
 * A tool's detail pager (bumpie photos): one record a page, with the share, edit and delete menu
 * acting on the page shown. Subclasses load their records in loadContent and give the pager its
 * adapter.
 */
abstract class ToolActivity : BumpieMemoryDetailBaseActivity() {

    /** The pager of bumpie_memory_detail_pager, bound by the base class. */
    val viewPager: ViewPager2
        get() = mPager

    /** The view that shows the pages; it fades when a page is removed. */
    val pageView: View
        get() = mPager

    val pregBabyApp: PregBabyApplication?
        get() = mApplication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContent()
    }

    /** Starts loading the records; called once the pager is bound. */
    open fun loadContent() {
    }

    abstract fun deleteCurrentRecord()

    abstract fun shareCurrentRecord()

    /** The page fragment shown now, or null while none is attached. */
    abstract fun currentFragment(): BumpieMemoryDetailBaseFragment?

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bumpie_detail_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_share -> shareCurrentRecord()
            R.id.menu_item_delete -> deleteCurrentRecord()
            // Editing opens the description field of the page shown.
            R.id.menu_item_edit -> currentFragment()?.showDescription()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
