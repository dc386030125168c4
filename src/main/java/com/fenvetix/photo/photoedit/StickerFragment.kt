/*
 * Bottom sheet that shows either the bumpie or the memoriam sticker set in a three-column grid,
 * chosen by a boolean argument set in show. The lists come from a StickersViewModel scoped to the
 * host activity and are observed for the view's lifetime, so each update refills the adapter.
 * Tapping a sticker forwards it to the host activity if that activity implements StickerListener,
 * then dismisses the sheet.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.photo.databinding.DialogImageAssetsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StickerFragment : BottomSheetDialogFragment() {

    private var listener: StickerListener? = null
    private var adapter: StickerAdapter? = null

    /**
     * Falls back to the bumpie set when there are no arguments or the flag is missing.
     */
    private val isBumpieFlow: Boolean
        get() = arguments?.getBoolean(ARG_IS_BUMPIE_FLOW) ?: true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement StickerListener leaves listener null, so a click only
        // dismisses the sheet.
        listener = context as? StickerListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogImageAssetsBinding.inflate(inflater, container, false)
        binding.imagesList.layoutManager = GridLayoutManager(activity, 3)
        adapter = StickerAdapter(binding.imagesList.context) { sticker ->
            listener?.onStickerClick(sticker)
            // Dismisses even after state has been saved, where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.imagesList.adapter = adapter
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make the fragment background fully transparent.
        (view.parent as? View?)?.setBackgroundColor(Color.TRANSPARENT)

        // With no attached activity there is no shared ViewModel, so nothing is observed.
        val activity = activity ?: return
        ViewModelProvider(activity).get(StickersViewModel::class.java).run {
            (if (isBumpieFlow) bumpieStickers else memoriamStickers)
                .observe(viewLifecycleOwner) { stickers ->
                    updateStickers(stickers)
                }
        }
    }

    interface StickerListener {

        fun onStickerClick(sticker: Sticker)
    }

    private fun updateStickers(list: List<Sticker>?) {
        adapter?.setStickers(list)
    }

    companion object {
        private const val ARG_IS_BUMPIE_FLOW = "ARG.is_bumpie_flow"
        fun show(fm: FragmentManager, isBumpieFlow: Boolean) {
            val fragment = StickerFragment()
            val args = Bundle(1)
            args.putBoolean(ARG_IS_BUMPIE_FLOW, isBumpieFlow)
            fragment.arguments = args
            fragment.show(fm, "StickerFragment")
        }
    }
}
