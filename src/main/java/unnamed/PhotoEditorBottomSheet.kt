/*
 * Shows a dialog with a five-column grid of editor items. Picking one passes it to the attaching
 * context and closes the dialog. The host is kept only between onAttach and onDetach, and it stays
 * null when the context does not implement PhotoEditorHost.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.pregnancytracker.R

class PhotoEditorBottomSheet : BaseDialogFragment() {

    private var host: PhotoEditorHost? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        host = context as? PhotoEditorHost
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set in onCreate, before DialogFragment builds its dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FenveTix_ThemeOverlay_BottomSheetDialog_PhotoEditor)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerBinding.inflateImageAssets(layoutInflater, container)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 5)
        // When there is no host, the choice is dropped but the dialog still dismisses.
        recyclerView.adapter = EditorItemAdapter(recyclerView.context) { item ->
            host?.onEditorSelected(item)
            dismiss()
        }

        return recyclerView
    }




    override fun onDetach() {
        super.onDetach()

        host = null
    }
}
