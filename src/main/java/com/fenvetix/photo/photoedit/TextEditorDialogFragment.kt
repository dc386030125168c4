/*
 * Shows a full-screen dialog where the user types or edits text and picks its color, then hands
 * both to the hosting context. show() packs the starting text and color into the arguments, and
 * onViewCreated reads them back to fill the text field and the color picker row. Picking a color
 * recolors the text and updates the adapter. The keyboard's done action reports the text and the
 * adapter's active color through TextEditorListener, then dismisses the dialog. The binding lives
 * only from onCreateView to onDestroyView, and the listener only from onAttach to onDetach.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.photo.databinding.DialogAddTextBinding

class TextEditorDialogFragment : DialogFragment() {
    private var inputMethodManager: InputMethodManager? = null
    private var listener: TextEditorListener? = null
    private var binding: DialogAddTextBinding? = null
    private var colorAdapter: ColorPickerAdapter? = null

    interface TextEditorListener {
        fun onDone(text: String?, @ColorInt color: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement TextEditorListener, and then finished text
        // is silently dropped.
        listener = context as? TextEditorListener
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogAddTextBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no views after its view hierarchy is destroyed; later
        // calls through binding?. then do nothing.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the whole screen, removes the default dialog background and
        // keeps the soft keyboard open while the dialog shows.
        dialog?.window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        binding.text.setText(getText())
        binding.text.setTextColor(getColor())

        binding.text.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ -> handleEditorAction(actionId) })
        // Lets long text wrap onto more lines instead of scrolling sideways.
        binding.text.setHorizontallyScrolling(false)
        binding.text.requestFocus()

        binding.colorPicker.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)

            colorAdapter = ColorPickerAdapter(view.context, getColor()) { color -> onColorSelected(color) }
            adapter = colorAdapter
            scrollToPosition(colorAdapter?.indexOf(getColor()) ?: -1)
        }
    }

    private fun handleEditorAction(actionId: Int): Boolean {
        // Returning true consumes the done action; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Uses white when the adapter was never created.
            listener?.onDone(binding?.text?.text?.toString(), colorAdapter?.activeColor ?: Color.WHITE)
            dismiss()
            return true
        }

        return false
    }

    private fun getText(): String? = arguments?.getString(ARGS_TEXT)

    /**
     * Bundle.getInt gives 0 for a missing key, so white applies only when there is no arguments
     * bundle at all; show() always stores a color.
     */
    @ColorInt
    private fun getColor(): Int = arguments?.getInt(ARGS_COLOR) ?: Color.WHITE

    fun onColorSelected(@ColorInt color: Int) {
        colorAdapter?.activateColor(color)
        binding?.text?.setTextColor(color)
    }

    companion object {
        const val TAG = "TextEditorDialogFragment"
        private const val ARGS_TEXT = "ARGS.text"
        private const val ARGS_COLOR = "ARGS.color"

        fun show(fm: FragmentManager, text: String? = null, @ColorInt color: Int = Color.WHITE) {
            val fragment = TextEditorDialogFragment()
            fragment.arguments = Bundle(2).apply {
                putString(ARGS_TEXT, text)
                putInt(ARGS_COLOR, color)
            }
            fragment.show(fm, TAG)
        }
    }
}
