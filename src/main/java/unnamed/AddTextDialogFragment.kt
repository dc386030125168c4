/*
 * Shows a full-screen, transparent dialog where the user edits a text and picks its colour for the
 * host's photo. The starting text and colour come from the fragment arguments. onCreateView builds
 * the binding from the inflated layout, then onViewCreated fills the text field and sets up a
 * horizontal colour strip whose adapter reports picks to onColorSelected. The host is taken from
 * the context in onAttach and dropped in onDetach, and the binding lives only from onCreateView to
 * onDestroyView.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R

class AddTextDialogFragment : DialogFragment() {

    /** The text to edit and its colour, from the arguments (the keys its twin TextEditorDialogFragment writes). */
    val textValue: Any? by lazy { arguments?.getString("ARGS.text") }

    /**
     * Falls back to white only when there are no arguments at all; with arguments but no colour
     * key, Bundle.getInt gives 0, which is fully transparent black.
     */
    val colorValue: Any by lazy { arguments?.getInt("ARGS.color") ?: Color.WHITE }

    /**
     * Set in onCreateView and cleared in onDestroyView; its first slot holds the colour strip and
     * its second the text field, as onViewCreated and onColorSelected read them.
     */
    var binding: LayoutBinding3? = null

    var listener: PhotoEditHost? = null

    var adapter: com.fenvetix.photo.photoedit.ColorPickerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Null when the hosting context does not implement PhotoEditHost, so every use of the host
        // must allow for it being absent.
        listener = context as? PhotoEditHost
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_add_text, container, false)
        // Tracks which required view is being looked up, so the failure message names the first
        // one missing: the colour picker, or the text field once the picker was found.
        var missingId = R.id.colorPicker
        val recyclerView = ViewBindingUtils.findChildViewById(view, R.id.colorPicker) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.text
            val editText = ViewBindingUtils.findChildViewById(view, R.id.text) as EditText?
            if (editText != null) {
                val layout = view as ConstraintLayout
                binding = LayoutBinding3(layout, recyclerView, editText, 2)
                return layout
            }
        }
        ErrorHelpers.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * The colour picked in the strip: it becomes the adapter's selection (which the done action
     * reads) and the text field shows it.
     */
    private fun onColorSelected(color: Int) {
        adapter?.activateColor(color)
        (binding?.second as EditText?)?.setTextColor(color)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            it.window?.run {
                setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Together with requestFocus in onViewCreated, this brings the keyboard up as soon
                // as the dialog shows.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        binding?.let {
            val recyclerView = it.first as RecyclerView
            val editText = it.second as EditText

            editText.setText(textValue as String?)
            editText.setTextColor((colorValue as Number).toInt())
            // The done action adds the text in the picked colour to the host's photo and closes
            // the dialog; other actions leave it open.
            editText.setOnEditorActionListener(EditorActionHandler(this, 4))
            // Lets long text wrap onto further lines instead of scrolling sideways.
            editText.setHorizontallyScrolling(false)
            editText.requestFocus()

            recyclerView.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.setHasFixedSize(true)
            val context = view.context
            // The adapter starts with the argument colour selected, matching the text colour set
            // above.
            val selectedColor = (colorValue as Number).toInt()
            // Bound reference to this fragment's onColorSelected(Int)
            val onColorSelected: (Int) -> Unit = ::onColorSelected
            adapter = com.fenvetix.photo.photoedit.ColorPickerAdapter(
                context,
                selectedColor,
                onColorSelected
            )
            recyclerView.setAdapter(adapter)
            // Brings the starting colour into view; with no adapter the position is -1.
            recyclerView.scrollToPosition(adapter?.indexOf((colorValue as Number).toInt()) ?: -1)
        }
    }
}
