/*
 * Links a tab strip to a pager through TabLayoutMediator, which keeps one tab per page in sync and
 * names each from titleProvider.
 */
@file:JvmName("BaseToolTabsActivityKt")

package com.fenvetix.pregbaby.ui.nav.tools

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

fun ViewPager2.attach(tabs: TabLayout, titleProvider: (Int) -> CharSequence) {
    TabLayoutMediator(tabs, this) { tab: TabLayout.Tab, position: Int ->
        tab.setText(titleProvider(position))
    }.attach()
}
