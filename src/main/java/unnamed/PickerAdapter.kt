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

    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val state = data as PickerState
        for (bumpie in state.items) {
            listBuilder.add(TimelapseImageItem(bumpie, bumpie.uuid in state.selected))
        }
    }

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(intArrayOf(R.layout.item_timelapse_image)) { view ->
            PickerItemHolder(view) { item -> onClick(item.timelapseImage, !item.selected) }
        }
    }
}

/** A picker tile: the bumpie's photo from the app's files and its check box. */
class PickerItemHolder(view: View, private val onClick: (TimelapseImageItem) -> Unit) : BaseViewHolder(view, null) {
    private val image: ImageView = view.findViewById(R.id.image)
    private val checkbox: CheckBox = view.findViewById(R.id.checkbox)

    init {
        view.setOnClickListener { (item as? TimelapseImageItem)?.let(onClick) }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val pickerItem = item as TimelapseImageItem
        checkbox.isChecked = pickerItem.selected
        Glide.with(image).load(image.context.getFileStreamPath(pickerItem.timelapseImage.localImageName)).into(image)
    }
}
