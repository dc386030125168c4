package unnamed

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.fenvetix.pregnancytracker.R

/**
 * The timelapse picker's grid: one tile per bumpie of a [PickerState], its photo and a check box
 * that shows whether it is picked; a tap reports the bumpie and its new picked state to [onClick].
 */
class PickerAdapter(
    context: Context,
    @JvmField val owner: LifecycleOwner,
    @JvmField val onClick: (Bumpie2, Boolean) -> Unit,
) : BaseDiffAdapter(context) {

    override fun buildItems(obj: MutableList<ListItem5>, reminder: Any) {
        val state = reminder as PickerState
        for (bumpie in state.items) {
            obj.add(PickerItem(bumpie, bumpie.uuid in state.selected))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.view_holder_timelapse_picker_item)) { view ->
            PickerItemHolder(view) { item -> onClick(item.bumpie, !item.isSelected) }
        }
    }
}

/** One bumpie of the picker and whether it is picked. */
data class PickerItem(val bumpie: Bumpie2, val isSelected: Boolean) : ListItem5(null) {
    override val itemId: Any?
        get() = bumpie.uuid

    override val layoutRes: Int?
        get() = R.layout.view_holder_timelapse_picker_item
}

/** A picker tile: the bumpie's photo from the app's files and its check box. */
class PickerItemHolder(view: View, private val onClick: (PickerItem) -> Unit) : BaseViewHolder(view, null) {
    private val image: ImageView = view.findViewById(R.id.image)
    private val checkbox: CheckBox = view.findViewById(R.id.checkbox)

    init {
        view.setOnClickListener { (item as? PickerItem)?.let(onClick) }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val pickerItem = item as PickerItem
        checkbox.isChecked = pickerItem.isSelected
        Glide.with(image).load(image.context.getFileStreamPath(pickerItem.bumpie.localImageName)).into(image)
    }
}
