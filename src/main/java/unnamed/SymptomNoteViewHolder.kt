/*
 * Binds one logged symptom row: its name, icon and severity badge, a post-logging insight with an
 * optional read-more link, and a note editor that expands and has a save button. Clicks go through
 * small listener objects that hold this holder and call back into it, using the callbacks given to
 * the constructor. The impression key is taken from the bound item, so impressions only make sense
 * after bindItem has set it.
 */
package unnamed

import android.content.Context
import android.view.View

import com.fenvetix.pregnancytracker.R

internal class SymptomNoteViewHolder(
   itemView: View,
   // The logged symptoms dialog's callbacks (ReferrerAdapter kind 0), under the names its click
   // listeners read: the severity badge, the reassurance's read-more link, the add/edit note
   // toggle (by symptom id), the note's save and the note field taking focus.
   @JvmField val onOptionsClick: (LoggedSymptomItem, View) -> Unit,
   val onNoteClick: (Context, SymptomItem2, SymptomPostLoggingAssurancesEntry?, String) -> Unit,
   @JvmField val onRemoveClick: (Long) -> Unit,
   @JvmField val onSaveClick: (Long, String?) -> Unit,
   val onNoteFocus: (View) -> Unit,
   val pageNameProvider: () -> String,
) : BaseViewHolder(itemView, null), Displayable {

   @JvmField val binding = SymptomNoteBinding.bind(itemView)

   // text color of the "add note" label before any state-specific color is applied
   val defaultAddNoteColor = binding.addNote.currentTextColor

   init {
      // One shared focus listener of kind 4 handles the note field for every item this holder is
      // later bound to.
      binding.note.setOnFocusChangeListener(FocusChangeListener(this, 4))
   }

   /**
    * Gives null, so no impression, when no item is bound, while insights load, or when the key is
    * empty.
    */
   override fun toImpression(): Impression? = elementKey()?.takeIf { it.isNotEmpty() }?.let {
      Impression(getElementId(), pageNameProvider(), "post_logging_insight", it, null)
   }

   /**
    * Falls back to an empty string in the same cases where toImpression gives null.
    */
   override fun getElementId(): String = elementKey()?.takeIf { it.isNotEmpty() } ?: ""

   override fun bindItem(model: ListItem5, position: Int) {
      val symptomView = (model as LoggedSymptomViewHolderItem).loggedItem
      val symptom = symptomView.symptomItem
      val isNoteExpanded = symptomView.isNoteExpanded
      val noteText = symptom.note
      binding.run {
         symptomItem.text = symptom.name
         symptomItem.setCompoundDrawablesRelativeWithIntrinsicBounds(symptom.iconResId, 0, 0, 0)
         severityBadge.text = SeverityFormatter.format(symptom.severity, itemView.context)
         severityBadge.setOnClickListener(ActionClickListener7(this@SymptomNoteViewHolder, symptomView, 0))
         if (symptomView.isSeverityExpanded) {
            // Posting puts the task on the view's queue, so it runs after this bind has returned.
            severityBadge.post(PostedTask(16, this@SymptomNoteViewHolder, symptomView))
         }
         // While loading, the three placeholders stand in for the text. The read-more listener
         // from the last bind is left as it was.
         if (symptomView.isLoadingSymptomPostLoggingAssurances) {
            loadingView1.visibility = View.VISIBLE
            loadingView2.visibility = View.VISIBLE
            loadingView3.visibility = View.VISIBLE
            description.visibility = View.GONE
            readMore.visibility = View.GONE
         } else {
            loadingView1.visibility = View.GONE
            loadingView2.visibility = View.GONE
            loadingView3.visibility = View.GONE
            val entry = symptomView.symptomPostLoggingAssurancesEntry
            val descriptionText: String?
            val linkUrl: String?
            if (entry == null) {
               descriptionText = symptom.description?.firstOrNull()
               linkUrl = symptom.url
            } else {
               descriptionText = entry.content.content
               linkUrl = entry.content.linkUrl
            }
            description.text = descriptionText
            description.visibility = if (!descriptionText.isNullOrBlank()) View.VISIBLE else View.GONE
            if (!linkUrl.isNullOrBlank()) {
               readMore.visibility = View.VISIBLE
               readMore.setOnClickListener(ClickHandler(this@SymptomNoteViewHolder, 7, symptomView, linkUrl))
            } else {
               // Clearing the listener stops a reused row from opening the link of the symptom it
               // showed before.
               readMore.visibility = View.GONE
               readMore.setOnClickListener(null)
            }
         }
         val noteExist = !noteText.isNullOrBlank()
         addNote.run {
            // With a note, the label reads edit note when expanded and note saved when collapsed.
            // Without a note it always reads add note.
            text = context.getString(
               when {
                  isNoteExpanded && noteExist -> R.string.app_calendar__symptom_edit_note
                  noteExist -> R.string.app_calendar__symptom_note_saved
                  else -> R.string.app_calendar__symptom_add_note
               }
            )
            setTextColor(
               when {
                  // Only a collapsed row with a saved note gets the highlight color. Every other
                  // state goes back to the starting color, which also resets a reused row.
                  noteExist && !isNoteExpanded -> {
                     context.getColor(R.color.colorSymptomsModuleSavedItemsColor)
                  }
                  else -> defaultAddNoteColor
               }
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
               0,
               0,
               if (isNoteExpanded) R.drawable.ic_baseline_chevron_up_24 else R.drawable.ic_baseline_chevron_down_24,
               0
            )
            setOnClickListener(ActionClickListener7(this@SymptomNoteViewHolder, symptomView, 1))
         }
         noteLayout.visibility = if (isNoteExpanded) View.VISIBLE else View.GONE
         saveButton.visibility = if (isNoteExpanded) View.VISIBLE else View.GONE
         saveButton.setOnClickListener(ActionClickListener7(this@SymptomNoteViewHolder, symptomView, 2))
         note.run {
            // The tag tracks which symptom id the field holds. The text is replaced only when the
            // row is bound to a different symptom, so rebinding the same one keeps what the user
            // has typed, and the cursor moves to the end.
            if (tag != symptom.id) {
               tag = symptom.id
               val newText = noteText ?: ""
               setText(newText)
               setSelection(newText.length)
            }
         }
      }
   }

   /**
    * Builds the sanitized symptom name followed by "_fallback", or by "_" and the entry's
    * contentId when an entry exists. For contentId 42 that gives the sanitized name plus "_42". It
    * gives null while insights are loading.
    */
   fun elementKey(): String? = (item as LoggedSymptomViewHolderItem?)?.loggedItem
      ?.takeIf { it.isLoadingSymptomPostLoggingAssurances.not() }
      ?.run {
         buildString {
            append(StringUtils.sanitizeName(symptomItem.name))
            val entry = symptomPostLoggingAssurancesEntry
            if (entry == null) {
               append("_fallback")
            } else {
               append('_')
               append(entry.content.contentId)
            }
         }
      }
}
