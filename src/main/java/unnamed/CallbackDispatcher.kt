/*
 * Routes two-argument callbacks to one of several handlers, picked by an integer kind that is
 * fixed when the object is built; the suppressions let the file use members Kotlin would otherwise
 * reject as invisible. Kind 9 builds lead-gen custom field views and caches them per offer and
 * field in OfferValidator's customFieldViews, fills them from saved formData or field defaults,
 * and attaches listeners that report later edits. Kind 10 hands consent views to OfferValidator.
 * Kinds 11, 12 and 13 pass UI events to a post list, a profile rename and a checklist form, and
 * kinds 14 and 15 run a Room transaction on AppSettings.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.api.model.offer.OfferCustomField

import com.fenvetix.pregbaby.api.model.offer.OfferCustomField.InputTextType


import com.fenvetix.analytics.AnalyticsHelper
import com.fenvetix.pregbaby.api.model.offer.BountyOffer
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildFragment
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.adapter.MoreOption
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.home.dailyreads.StageDailyReadsActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideLandingActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupActivity2Control
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch

/**
 * Acts as a function reference with two arguments and can also be called as a suspend function, so
 * one class serves many callback sites; the receiver passed at construction is cast in invoke to
 * whatever type the kind expects.
 */
class CallbackDispatcher : FunctionReferenceImpl, Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * Picks the branch in invoke; any kind that invoke does not handle throws
     * IllegalStateException on the first call, not at construction.
     */
    @JvmField
    val kind: Int

    /**
     * Short form with arity 2 and flags 0: kind 10 reports the consent view method name and
     * signature, and every other kind, including 11 to 15, reports the custom field view method.
     */
    constructor(receiver: Any?, kind: Int) : super(
        2,
        receiver,
        OfferValidator::class.java,
        if (kind == 10) "getOrCreateConsentView" else "getOrCreateCustomFieldView",
        if (kind == 10) {
            "getOrCreateConsentView(Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer;Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer\$Consent;)Landroid/view/View;"
        } else {
            "getOrCreateCustomFieldView(Lcom/fenvetix/service/graphql/offers/model/LeadGenOffer;Lcom/fenvetix/service/graphql/offers/model/OfferCustomField;)Landroid/view/View;"
        },
        0,
    ) {
        this.kind = kind
    }

    /**
     * Full form for callers that supply their own reflection name and signature; only kind changes
     * what invoke does.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    /**
     * Most kinds return Unit. Kinds 9 and 10 return the cached View, and kinds 14 and 15 return
     * whatever Room's withTransaction returns for the given continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            11 -> {
                // CommunityPostsViewHolder's post cards (onPostClickInternal(Post, int)).
                (receiver as CommunityPostsViewHolder).onPostClickInternal(p1 as Post2, p2 as Int)
                // Returns Unit so every handler-style kind gives invoke the same kind of result.
                Unit
            }
            9 -> {
                // Casts fail with ClassCastException if a caller passes arguments in the wrong
                // order or of the wrong type.
                val offer = p1 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer
                val field = p2 as OfferCustomField
                val factory = receiver as OfferValidator
                val offerId = offer.id
                // Two cache levels: first by offer, then by field, in a LinkedHashMap that keeps
                // fields in the order they were first requested. Both lookups depend on the equals
                // and hashCode of offer and field.
                val viewsByField = factory.customFieldViews.getOrPut(offer) { LinkedHashMap() }
                // getOrPut returns the cached View when one exists, so a second call for the same
                // offer and field neither inflates nor binds again; only the first call runs the
                // block below.
                viewsByField.getOrPut(field) {
                    // Saved answers in formData take priority over field defaults in every branch,
                    // so a rebuilt view shows what the user last typed.
                    val formData = factory.formData
                    val view: ViewGroup = when (field) {
                        is OfferCustomField.Text -> {
                            val title = field.label
                            val binding = CustomFieldTextInputBinding.bind(
                                factory.inflater
                                    .inflate(R.layout.view_leadgen_offer_custom_field_text_input, null, false)
                            )
                            val inputLayout: TextInputLayout = binding.inputLayout
                            val editText: TextView = binding.editText
                            val titleView = binding.title
                            val fieldId = field.id
                            val characterType = field.inputTextType
                            titleView.text = title
                            // The title is hidden with GONE when the label is null or empty, so it
                            // takes no space.
                            titleView.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
                            inputLayout.hint = field.placeholder
                            val description = field.explanation
                            // An empty explanation is turned into null so the layout shows no
                            // helper line rather than a blank one.
                            inputLayout.helperText = if (description.isNullOrEmpty()) null else description
                            editText.maxLines = 1
                            // Single line with a Done action: pressing enter closes the keyboard
                            // instead of adding a newline.
                            editText.setSingleLine()
                            editText.imeOptions = EditorInfo.IME_ACTION_DONE
                            // Adds the character filter after any filters the view already has,
                            // and falls back to an empty array if the getter returns null.
                            editText.filters = (editText.filters ?: emptyArray<InputFilter>()) +
                                CharacterTypeFilter(characterType)
                            // Fields with id -1 or -2 always use word capitalization
                            editText.inputType = if (fieldId == -1L || fieldId == -2L) {
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            } else {
                                when (characterType) {
                                    InputTextType.Numeric -> InputType.TYPE_CLASS_PHONE
                                    InputTextType.Alpha,
                                    InputTextType.AlphaNumeric,
                                    InputTextType.All -> InputType.TYPE_CLASS_TEXT
                                }
                            }
                            val stored = formData.getTextValue(offerId, fieldId)
                            // A stored empty string is not null, so it still wins over
                            // defaultValue and the field shows empty.
                            editText.setText(stored ?: field.defaultValue)
                            // Each field type gives the watcher its own number (3 here, 2, 0 and 1
                            // below), so edits are reported for this offer according to the field
                            // type.
                            editText.addTextChangedListener(OfferFieldTextWatcher(factory, offer, 3))
                            binding.root
                        }
                        is OfferCustomField.TextArea -> {
                            val title = field.label
                            val binding = CustomFieldTextInputBinding.bind(
                                factory.inflater
                                    .inflate(R.layout.view_leadgen_offer_custom_field_text_input, null, false)
                            )
                            val inputLayout: TextInputLayout = binding.inputLayout
                            val editText: TextView = binding.editText
                            val titleView = binding.title
                            val fieldId = field.id
                            val characterType = field.inputTextType
                            titleView.text = title
                            titleView.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
                            inputLayout.hint = field.placeholder
                            val description = field.explanation
                            inputLayout.helperText = if (description.isNullOrEmpty()) null else description
                            // Unlike the Text field, this variant is multi-line with no line limit
                            // and no Done action.
                            editText.maxLines = Int.MAX_VALUE
                            // Same filter chaining as the Text branch.
                            editText.filters = (editText.filters ?: emptyArray<InputFilter>()) +
                                CharacterTypeFilter(characterType)
                            // Fields with id -1 or -2 always use word capitalization
                            editText.inputType = if (fieldId == -1L || fieldId == -2L) {
                                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                            } else {
                                when (characterType) {
                                    // Each type keeps the multi-line flag, so enter adds a
                                    // newline; Alpha and AlphaNumeric still get general text
                                    // input, not a letters-only keyboard.
                                    InputTextType.Numeric ->
                                        InputType.TYPE_CLASS_PHONE or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                    InputTextType.Alpha, InputTextType.AlphaNumeric ->
                                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                    InputTextType.All ->
                                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                                }
                            }
                            val stored = formData.getTextValue(offerId, fieldId)
                            editText.setText(stored ?: field.defaultValue)
                            // The view type is the same as for Text; only the line settings, the
                            // input type and the watcher number differ.
                            editText.addTextChangedListener(OfferFieldTextWatcher(factory, offer, 2))
                            binding.root
                        }
                        is OfferCustomField.Date -> {
                            val title = field.label
                            val binding = CustomFieldPickerBinding.bindDate(
                                factory.inflater
                                    .inflate(R.layout.view_leadgen_offer_custom_field_date, null, false)
                            )
                            val inputLayout: TextInputLayout = binding.inputLayout
                            val input: AutoCompleteTextView = binding.input
                            val titleView: TextView = binding.title
                            titleView.text = title
                            titleView.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
                            inputLayout.hint = field.placeholder
                            val description = field.explanation
                            inputLayout.helperText = if (description.isNullOrEmpty()) null else description
                            // Touch and click both go to listeners that hold the binding, offer
                            // and field, so a tap in the date box is handled by those listeners
                            // rather than ordinary typing.
                            input.setOnTouchListener(DateFieldTouchListener(binding, factory, offer, field))
                            input.setOnClickListener(ConsentClickListener2(1, binding, factory, offer, field))
                            // With no saved text, the default date goes through
                            // DateFormatter.formatDate; if the default is also null, setText(null)
                            // leaves the box empty.
                            val stored = formData.getTextValue(offerId, field.id)
                                ?: field.defaultValue?.let { DateFormatter.formatDate(it) }
                            input.setText(stored)
                            // The watcher is added after the initial setText, so filling the box
                            // here does not report a change.
                            input.addTextChangedListener(OfferFieldTextWatcher(factory, offer, 0))
                            binding.root
                        }
                        is OfferCustomField.DropDown -> {
                            val title = field.label
                            val binding = CustomFieldPickerBinding.bindDropDown(
                                factory.inflater
                                    .inflate(R.layout.view_leadgen_offer_custom_field_drop_down, null, false)
                            )
                            val inputLayout: TextInputLayout = binding.inputLayout
                            val input: AutoCompleteTextView = binding.input
                            val titleView: TextView = binding.title
                            val options = field.options
                            val defaultOptionValue = field.defaultValue
                            titleView.text = title
                            titleView.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
                            inputLayout.hint = field.placeholder
                            // Here the explanation is set as it is, without turning an empty value
                            // into null as the other branches do.
                            inputLayout.helperText = field.explanation
                            // The saved value is a label. A default is stored as an option value,
                            // so it is mapped to its label. Example: default "b" with options (a →
                            // "Yes", b → "No") shows "No"; a default matching no option shows
                            // nothing.
                            val stored = formData.getTextValue(offerId, field.id)
                                ?: defaultOptionValue?.let { value ->
                                    options.firstOrNull { it.value == value }?.label
                                }
                            input.setText(stored)
                            input.addTextChangedListener(OfferFieldTextWatcher(factory, offer, 1))
                            val context = factory.inflater.context
                            // The list offers option labels only, matching the label text that is
                            // saved and restored.
                            input.setAdapter(
                                ArrayAdapter(context, android.R.layout.simple_list_item_1, options.map { it.label })
                            )
                            binding.root
                        }
                        is OfferCustomField.CheckBox -> {
                            val title = field.label
                            val binding = CheckboxFieldBinding.bind(
                                factory.inflater
                                    .inflate(R.layout.view_leadgen_offer_custom_field_checkbox, null, false)
                            )
                            val subtitle = binding.subtitle
                            val checkBox = binding.checkBox
                            val titleView = binding.title
                            val description = field.explanation
                            titleView.text = title
                            titleView.visibility = if (!title.isNullOrEmpty()) View.VISIBLE else View.GONE
                            checkBox.text = description
                            val fieldId = field.id
                            val checkboxValues = formData.checkboxValues
                            // The saved state is read only when checkboxValues exists and has the
                            // key; otherwise the field default is used.
                            var stored: Boolean? = null
                            if (checkboxValues != null) {
                                // Key format is offer id, a colon, then field id; for example
                                // offer 7 and field 3 give "7:3".
                                val key = "$offerId:$fieldId"
                                if (checkboxValues.checkedStates.containsKey(key)) {
                                    // A key that maps to null also falls back to the default
                                    // below, the same as a missing key.
                                    stored = checkboxValues.checkedStates[key]
                                }
                            }
                            checkBox.isChecked = stored ?: field.defaultValue
                            // The listener is set after isChecked, so the initial state does not
                            // count as a user change.
                            checkBox.setOnCheckedChangeListener(PurposeCheckListener(0, binding, field, factory, offer))
                            // INVISIBLE, unlike the title's GONE, keeps the subtitle's space when
                            // there is no explanation.
                            subtitle.visibility = if (!description.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                            subtitle.text = description
                            binding.root
                        }
                    }
                    // The field is stored as the view tag so code that holds only the View can
                    // find which field it belongs to.
                    view.tag = field
                    view
                }
            }
            // Returns whatever getOrCreateConsentView returns, so the view and any caching come
            // from that method.
            10 -> (receiver as OfferValidator).getOrCreateConsentView(
                p1 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer,
                p2 as com.fenvetix.pregbaby.api.model.offer.LeadGenOffer.Consent,
            )
            // p1 is the transaction block and p2 the caller's continuation. The call goes through
            // an untyped cast so the suspend function can be invoked with an explicit
            // continuation. Its result is passed back unchanged and may be the coroutine
            // suspension marker instead of a final value.
            14, 15 -> {
                val update: suspend (AppSettings, suspend () -> Any?) -> Any? = AppSettings::withTransaction
                (update as (AppSettings, Function1<Any?, Any?>, Continuation<Any?>) -> Any?)
                    .invoke(receiver as AppSettings, p1 as Function1<Any?, Any?>, p2 as Continuation<Any?>)
            }
            // My profile's child name, edited in place (ProfileActivity's onBabyNameEdited): a rename action.
            12 -> {
                // The edited name is used as it stands, with no trimming or empty check in this
                // branch.
                val activity = receiver as ProfileActivity
                val userChild = p1 as UserChild
                val editable = p2 as String
                // If viewModel is null, nothing is dispatched and the edit is dropped without
                // error.
                activity.viewModel?.dispatchAction(ChildRename(userChild.childId, editable), userChild)
                Unit
            }
            13 -> {
                val fragment = receiver as AskQuestionViewHolder
                val item = p1 as ChecklistItem
                val action = p2 as MoreOption
                // Edit loads the item into the form for editing. onItemAction still receives every
                // action, Edit included.
                if (action == MoreOption.Edit) {
                    fragment.pendingSubmission = item
                    fragment.binding.etAskQuestion.setText(item.itemName)
                }
                fragment.onItemAction.invoke(item, action)
                Unit
            }
            else -> throw IllegalStateException("CallbackDispatcher: no kind " + kind)
        }
}
