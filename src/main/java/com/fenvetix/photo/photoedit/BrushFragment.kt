/*
 * A bottom sheet where the user picks brush size, opacity and colour, and every change is reported
 * to the host through BrushChangeListener. show() packs the starting colour and size into the
 * fragment arguments. onViewCreated seeds two seek bars from them, taking opacity from the
 * colour's alpha, and fills a colour list with the opaque version of that colour. Each seek bar
 * move or colour tap joins the chosen or starting RGB with the opacity bar's alpha and sends it
 * with the size. A colour tap also closes the sheet. The listener is cleared on detach and the
 * binding when the view is destroyed.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.databinding.DialogBrushBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BrushFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    private var colorAdapter: ColorPickerAdapter? = null

    private var binding: DialogBrushBinding? = null

    private var brushChangeListener: BrushChangeListener? = null
    private var selectedColor: Int? = null

    companion object {
        private const val ARGS_BRUSH_COLOR = "ARGS.brush_color"
        private const val ARGS_BRUSH_SIZE = "ARGS.brush_size"

        internal const val DEFAULT_BRUSH_COLOR = Color.WHITE
        internal const val DEFAULT_BRUSH_SIZE = 25F

        fun show(fm: FragmentManager, brushColor: Int, brushSize: Float) {
            BrushFragment().apply {
                arguments = Bundle(2).also { args ->
                    args.putInt(ARGS_BRUSH_COLOR, brushColor)
                    args.putFloat(ARGS_BRUSH_SIZE, brushSize)
                }
            }.show(fm, "BrushFragment")
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the default applies only when there are no
     * arguments at all.
     */
    private fun getBrushColor(): Int = arguments?.getInt(ARGS_BRUSH_COLOR) ?: DEFAULT_BRUSH_COLOR

    private fun getBrushSize(): Float = arguments?.getFloat(ARGS_BRUSH_SIZE) ?: DEFAULT_BRUSH_SIZE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host gets updates only if it implements the interface; otherwise changes are dropped
        // silently.
        brushChangeListener = context as? BrushChangeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogBrushBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        brushChangeListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val b = binding ?: return
        val ctx = view.context

        // The size bar spans 0 to 100, and a fractional size is truncated, so 25.7 shows as 25.
        b.brashSize.max = 100
        b.brashSize.progress = getBrushSize().toInt()
        // Listeners are attached after progress is set, so seeding the bars does not dispatch a
        // change.
        b.brashSize.setOnSeekBarChangeListener(this)

        b.opacity.max = 255
        b.opacity.progress = Color.alpha(getBrushColor())
        b.opacity.setOnSeekBarChangeListener(this)

        // Alpha is forced to 255 so the colour can match the opaque palette entries; 0x80FFFFFF
        // becomes 0xFFFFFFFF.
        val color = ColorUtils.setAlphaComponent(getBrushColor(), 255)
        b.colors.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        b.colors.setHasFixedSize(true)

        colorAdapter = ColorPickerAdapter(ctx, color, ::onColorSelected)
        b.colors.adapter = colorAdapter
        b.colors.scrollToPosition(colorAdapter?.indexOf(color) ?: -1)
    }

    override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        // This runs for user and programmatic changes alike, and the value is ignored because
        // dispatch reads both bars itself.
        dispatchBrushChange()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    private fun onColorSelected(@ColorInt color: Int) {
        // From now on this colour replaces the argument colour in every dispatch.
        selectedColor = color
        colorAdapter?.activateColor(color)
        dispatchBrushChange()
        // Dismissal comes after dispatch, so the binding is still there when the bars are read.
        dismiss()
    }

    private fun dispatchBrushChange() {
        // After the view is destroyed nothing is sent.
        val b = binding ?: return
        // The opacity bar supplies the alpha: a colour of 0xFFFF0000 with opacity 128 gives
        // 0x80FF0000.
        val color = ColorUtils.setAlphaComponent(selectedColor ?: getBrushColor(), b.opacity.progress)
        brushChangeListener?.onBrushChanged(
            b.brashSize.progress.toFloat(),
            color
        )
    }

    interface BrushChangeListener {
        fun onBrushChanged(size: Float, @ColorInt color: Int)
    }
}
