/*
 * A bottom sheet showing emoji strings from a string array resource in a five-column grid. Tapping
 * one sends that string to the host's EmojiListener and closes the sheet. The host becomes the
 * listener only if it implements the interface, and the reference is cleared on detach.
 * EmojiAdapter gives every row the same callback. Each ViewHolder keeps the string it last bound,
 * so a click reports the item shown now even after the row is recycled.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.R
import com.fenvetix.photo.databinding.DialogImageAssetsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EmojiFragment : BottomSheetDialogFragment() {

    interface EmojiListener {
        fun onEmojiClick(emojiUnicode: String)
    }

    private var listener: EmojiListener? = null

    companion object {
        fun show(fm: FragmentManager) {
            EmojiFragment().show(fm, "EmojiFragment")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? EmojiListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is not kept in a field; its views are only set up here.
        val binding = DialogImageAssetsBinding.inflate(layoutInflater, container, false)
        binding.imagesList.layoutManager = GridLayoutManager(binding.root.context, 5)
        binding.imagesList.adapter = EmojiAdapter(binding.root.context) {
            listener?.onEmojiClick(it)
            // This form of dismissal is allowed even after the host's state has been saved, when a
            // plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
    }

    class EmojiAdapter(context: Context, private val callback: (String) -> Unit) : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {
        private val inflater = LayoutInflater.from(context)
        private val emojis = context.resources.getStringArray(R.array.photo_editor_emoji)

        override fun getItemCount(): Int = emojis.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(emojis[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(inflater.inflate(R.layout.view_emoji, parent, false), callback)
        }

        class ViewHolder(itemView: View, private val callback: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {
            /**
             * The item layout's root must be a TextView, or this cast throws.
             */
            private val textView = itemView as TextView
            private var emoji: String? = null

            init {
                textView.setOnClickListener { onItemClick() }
            }

            fun bind(emoji: String) {
                this.emoji = emoji
                textView.text = emoji
            }

            private fun onItemClick() {
                // Before the first bind the emoji is null, so a click sends nothing.
                emoji?.let { callback(it) }
            }
        }
    }
}
