/*
 * Renders one bumpie tile for a time unit in one of three states and wires the tile's click to
 * match. An empty slot shows the placeholder and the large number, and passes the click to the
 * listener. A record whose local photo exists is loaded with Picasso and opens the detail screen.
 * A record whose file is missing shows a retry icon and starts the photo sync process.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.util.PregBabyPicasso
import java.io.File

class BumpiePicViewHolder(
    itemView: View,
    private val listener: BumpieViewHolderListener
) : RecyclerView.ViewHolder(itemView) {

    private var application: PregBabyApplication = itemView.context.applicationContext as PregBabyApplication

    /**
     * Drawables are resolved once per holder; a missing resource fails construction instead of
     * failing later during binding.
     */
    private val placeholderDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.bumpie_placeholder)
        ?: throw IllegalStateException("Cannot inflate bumpie_placeholder")

    private val retryDrawable: Drawable = ContextCompat.getDrawable(itemView.context, R.drawable.ic_retry_download)
        ?: throw IllegalStateException("Cannot inflate ic_retry_download")

    private val imageView: ImageView = itemView.findViewById(R.id.image_view_bumpie_pic)
    private val numberText: TextView = itemView.findViewById(R.id.text_view_bumpie_number)
    private val smallNumberText: TextView = itemView.findViewById(R.id.text_view_bumpie_number_small)

    fun setContent(bumpie: BumpieMemoryRecord?, timeUnit: Int) {
        // This is attached only in the non-null branch, so the !! below holds.
        fun openDetail(context: Context, v: View) {
            context.startActivity(BumpieDetailActivity.getLaunchIntent(context, bumpie!!.timeUnit))
        }

        fun startPhotoSync(context: Context, v: View) {
            ToolsPhotoService.startPhotoSyncProcess(context, application)
        }

        fun dispatchClick(v: View) {
            listener.onClick(v, timeUnit)
        }

        // The tile for time unit 1 is hidden
        if (timeUnit == 1) {
            itemView.visibility = View.GONE
            return
        } else {
            // Reset because a recycled holder may have been hidden for unit 1.
            itemView.visibility = View.VISIBLE
        }

        when (bumpie) {
            null -> {
                // Each branch sets the visibility of both number views and the click listener,
                // because a recycled holder keeps the previous tile's state.
                smallNumberText.visibility = View.GONE
                numberText.visibility = View.VISIBLE
                numberText.text = timeUnit.toString()
                imageView.setImageDrawable(placeholderDrawable)
                itemView.setOnClickListener(::dispatchClick)
            }
            else -> {
                numberText.visibility = View.GONE
                smallNumberText.visibility = View.VISIBLE
                // Shows the record's own time unit, not the timeUnit argument.
                smallNumberText.text = bumpie.timeUnit.toString()
                val context = itemView.context
                val photoFile = File(bumpie.localPhotoPath)
                // Existence is checked against the device file at each bind, so a photo deleted or
                // not yet downloaded falls to the retry state.
                if (photoFile.exists()) {
                    PregBabyPicasso.get(context).load(photoFile).placeholder(placeholderDrawable)
                        .into(imageView)
                    itemView.setOnClickListener { openDetail(context, it) }
                } else {
                    imageView.setImageDrawable(retryDrawable)
                    itemView.setOnClickListener { startPhotoSync(context, it) }
                }
            }
        }
    }

    interface BumpieViewHolderListener {
        fun onClick(view: View, position: Int)
    }
}
