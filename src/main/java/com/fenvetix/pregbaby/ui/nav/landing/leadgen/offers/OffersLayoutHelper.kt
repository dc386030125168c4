package com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import com.google.android.material.appbar.AppBarLayout

/**
 * Lays out the offers and login screens, whose list sits under the app bar in one
 * CoordinatorLayout: the list is padded at the top by the app bar's height (image and toolbar,
 * so it follows the toolbar's inset margin too) and scrolls under it.
 */
object OffersLayoutHelper {

    @JvmStatic
    fun addTopPadding(appBar: AppBarLayout, toolbar: Toolbar, content: ViewGroup) {
        (content as? androidx.recyclerview.widget.RecyclerView)?.clipToPadding = false
        val update = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val top = maxOf(appBar.height, toolbar.bottom)
            if (content.paddingTop != top) content.updatePadding(top = top)
        }
        appBar.addOnLayoutChangeListener(update)
        toolbar.addOnLayoutChangeListener(update)
    }
}
