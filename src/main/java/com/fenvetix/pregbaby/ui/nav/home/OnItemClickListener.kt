/*
 * Callback that receives the Card whose item was clicked.
 */
package com.fenvetix.pregbaby.ui.nav.home

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card

interface OnItemClickListener {
    fun onItemClick(videoCard: Card)
}
