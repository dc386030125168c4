/*
 * Holds the title, length and thumbnail views of one carousel row, looked up once per inflated
 * row. The ids must exist in video_carousel_item.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val videoTitle: TextView = itemView.findViewById(R.id.videoTitle)
    val videoLength: TextView = itemView.findViewById(R.id.videoLength)
    val videoCardImage: ImageView = itemView.findViewById(R.id.videoCard)
}
