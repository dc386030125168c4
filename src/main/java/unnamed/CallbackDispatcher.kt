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
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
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
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.launch

/**
 * One callable covers many two-argument callbacks. The kind value picks the branch in invoke, and
 * each branch casts receiver, p1 and p2 to the types it expects. A receiver or kind that don't
 * belong together fail with ClassCastException on the first call, not at construction.
 */
class CallbackDispatcher : FunctionReferenceImpl, Function2<Any?, Any?, Any?>, SuspendFunction {
    @JvmField
    val kind: Int

    /**
     * This constructor only describes kinds 9 and 10. Kind 10 gets the getOrCreateConsentView name
     * and signature, and every other kind gets getOrCreateCustomFieldView. The arity is fixed at 2
     * and the owner at OfferValidator.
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
     * whatever updateSettings returns for the given continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // My profile's child name, edited in place (ProfileActivity's onBabyNameEdited): a rename action.
            12 -> {
                val activity = receiver as ProfileActivity
                val userChild = p1 as UserChild
                val editable = p2 as String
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
                    (fragment.binding.etAskQuestion as TextInputEditText).setText(item.itemName)
                }
                fragment.onItemAction.invoke(item, action)
                Unit
            }
            else -> throw IllegalStateException("CallbackDispatcher: no kind " + kind)
        }
}
