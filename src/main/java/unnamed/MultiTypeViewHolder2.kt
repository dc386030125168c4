/*
 * One holder class binds several row kinds: foetus week, milestone, option menu, splitter, text
 * segment and UK address. Each constructor fixes viewType, finds the TextView and may wire a click
 * listener. The listener reads item when tapped, so it always sees the currently bound row.
 * bindItem then switches on viewType and casts the item to match that constructor.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

private const val VT_COUNT = 0
private const val VT_FOETUS = 1
private const val VT_DATE = 2
private const val VT_NUMERIC = 3
private const val VT_MENU = 4
private const val VT_CALENDAR_EVENT = 5
private const val VT_TEXT = 6
private const val VT_SPLITTER = 7
private const val VT_ADDRESS = 8

// when this bit of the flags is set, the holder argument is ignored
private const val FLAG_NO_TYPED_HOLDER = 4

/**
 * One holder class for several row types. The constructor used fixes viewType, and bindItem casts
 * the item to the matching type, so a mismatched item throws ClassCastException. The count, date
 * and calendar-event rows, which no file builds (their items exist nowhere), stand in
 * DetachedMultiTypeViewHolder2.
 */
open class MultiTypeViewHolder2 : BaseViewHolder {

  /**
   * Set once per constructor. It chooses the bindItem branch, so a holder never changes row kind.
   */
  val viewType: Int
  val textView: TextView

  constructor(
    itemView: View,
    block: (View, FeedItemState2) -> Unit
  ) : super(itemView, null) {
    viewType = VT_FOETUS
    textView = itemView.findViewById(R.id.label)
    val takeBumpie = itemView.findViewById<TextView>(R.id.takeBumpie)
    // The tapped button and the bound item are both handed to block.
    takeBumpie.setOnClickListener { block(takeBumpie, item as FeedItemState2) }
  }

  constructor(
    itemView: View,
    viewType: Int
  ) : super(itemView, null) {
    this.viewType = viewType
    // Only VT_DATE looks for a child view. Any other viewType given here needs itemView itself to
    // be a TextView, or the cast throws.
    textView = if (viewType == VT_DATE) itemView.findViewById<TextView>(R.id.text) else itemView as TextView
  }

  constructor(
    itemView: View,
    listener: MilestoneClickListener
  ) : super(itemView, null) {
    viewType = VT_NUMERIC
    textView = itemView as TextView
    itemView.setOnClickListener { listener(item as MilestoneItem) }
  }

  constructor(
    itemView: View,
    tn: ReceiverDispatchFunction2
  ) : super(itemView, null) {
    viewType = VT_MENU
    textView = itemView as TextView
    itemView.setOnClickListener { tn(item as OptionMenuItem) }
  }

  constructor(
    itemView: View,
    ub: ScreenInvoker
  ) : super(itemView, null) {
    viewType = VT_SPLITTER
    textView = itemView as TextView
    // The splitter screen's list-link handler takes the splitter and the tapped row's link.
    itemView.setOnClickListener {
      val row = item as SplitterListItem
      // The callback gets the splitter and its style, not the row item.
      ub(row.splitter, row.splitterStyle)
    }
  }

  constructor(
    itemView: View,
    qy: (UkAddressItem) -> Unit,
    @Suppress("UNUSED_PARAMETER") marker: Byte // tells this constructor from the milestone one (same erasure)
  ) : super(itemView, null) {
    viewType = VT_ADDRESS
    textView = itemView.findViewById(R.id.text)
    itemView.setOnClickListener { qy(item as UkAddressItem) }
  }

  constructor(
    itemView: View,
    holder: VisibleItemCallback?,
    flags: Int
  ) : super(itemView, if ((flags and FLAG_NO_TYPED_HOLDER) != 0) null else holder) {
    viewType = VT_TEXT
    textView = itemView.findViewById(R.id.text)
    // LinkMovementMethod makes link spans in the bound text respond to taps.
    this.textView.movementMethod = LinkMovementMethod.getInstance()
  }

  final override fun bindItem(item: ListItem5, position: Int) {
    when (viewType) {
      VT_MENU -> {
        item as OptionMenuItem
        // This when has no else, so any new option value needs a branch here or the code won't
        // compile.
        textView.text = when (item.option) {
          RemoveFromHomeAction -> itemView.context.getString(R.string.registry_builder__menu__remove_from_home)
          GoToRegistryBuilderAction ->
            itemView.context.getString(R.string.registry_builder__menu__go_to_registry_builder)
        }
      }
      VT_SPLITTER -> {
        item as SplitterListItem
        textView.text = item.splitterStyle.text
      }
      VT_FOETUS -> {
        item as FeedItemState2
        // The week number fills the placeholder in the label string.
        textView.text = itemView.context.getString(R.string.bumpies__label__week, item.week)
      }
      VT_TEXT -> {
        item as TextSegment
        textView.text = item.text
      }
      VT_NUMERIC -> {
        item as MilestoneItem
        textView.text = MilestoneTexts.title(item.milestone, itemView.context)
        if (item.highlighted) {
          textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, R.drawable.ic_baseline_check_24, 0
          )
        } else {
          // Clearing the drawable explicitly means a view rebound to a non-highlighted item drops
          // a check icon set by an earlier bind.
          textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
      }
      else -> {
        // Every viewType not matched above ends up here, so the item must be a UkAddressItem.
        item as UkAddressItem
        val item = item.item
        val addressLine1 = item.addressLine1
        val addressLine2 = item.addressLine2
        // Empty lines are skipped, and ",\n" is added only between two present lines. For example,
        // "1 High St" and "Flat 2" give "1 High St,\nFlat 2"; if both are empty the text is empty.
        textView.text = buildString {
          if (addressLine1.isNotEmpty()) {
            if (isNotEmpty()) appendLine(",")
            append(addressLine1)
          }
          if (addressLine2.isNotEmpty()) {
            if (isNotEmpty()) appendLine(",")
            append(addressLine2)
          }
        }
      }
    }
  }
}
