/*
 * Shows stickers in a three-column bottom sheet and reports the tapped one to the host activity.
 * The host becomes the listener on attach and is dropped on detach. The grid's adapter is built in
 * onCreateView and then filled in onViewCreated from the activity's StickersViewModel, which
 * supplies bumpie or memory stickers depending on the arguments.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.pregnancytracker.R

class PhotoEditorSheet : BaseDialogFragment() {

    @JvmField
    var listener: PhotoEditorListener? = null
    lateinit var adapter: EditorItemAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement PhotoEditorListener leaves this null, so a tap only
        // dismisses the sheet.
        listener = if (context is PhotoEditorListener) context else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_PhotoEditor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RecyclerBinding.inflateImageAssets(inflater, container)

        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        adapter = EditorItemAdapter(binding.recyclerView.context) { selectedSticker ->
            listener?.onWhimSticker(
                sticker = selectedSticker,
                showEditIcon = false,
            )

            // Dismiss the sheet on item click
            dismiss()
        }
        binding.recyclerView.adapter = adapter

        return binding.recyclerView
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an activity nothing is observed and the grid stays empty.
        val viewModel = this.activity?.viewModels<StickersViewModel>()?.value ?: return

        // A missing bundle or key counts as true, so the bumpie stickers show.
        val stickers = if (arguments?.getBoolean("ARG.is_bumpie_flow") ?: true) {
            viewModel.bumpieStickers
        } else {
            viewModel.memoryStickers
        }

        // Observe changes to the data
        stickers.observe(viewLifecycleOwner) { items ->
            // Update the adapter
            items?.let { adapter.submitData(items) }
        }
    }
}
