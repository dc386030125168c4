/*
 * Builds the after-delivery page of the birth preferences list from a BirthPreferences snapshot.
 * bindViewTypes tells the base adapter which factory inflates each layout id, and buildItems
 * appends rows in sequence: a top ad, then the newborn procedures, umbilical cord, cord blood
 * banking, feeding and circumcision sections, a notes field, a review-PDF row, a link to the labor
 * page and compliance copy. Each choice row gets its current value from the snapshot's
 * AfterDelivery part and a singleton modifier that is handed to the base class with the row.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregnancytracker.R;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The presenter is stored here and is not passed to the base constructor.
 */
public final class BirthPreferencesController extends BirthPreferencesListAdapter {
    public final Function0 presenter;

    public BirthPreferencesController(Context context, LifecycleOwner lifecycleOwner, Function2 dispatchFunction, Function1 calendarActionFunction, Function0 actionInvoker, String pageViewId, Function0 presenter) {
        // The base constructor's sixth argument, between the action invoker and the page view id,
        // is always null for this page.
        super(context, lifecycleOwner, dispatchFunction, calendarActionFunction, actionInvoker, null, pageViewId);
        // getClass() throws on null, so a null context or lifecycleOwner fails here.
        context.getClass();
        lifecycleOwner.getClass();
        this.presenter = presenter;
    }

    @Override
    public final void bindViewTypes(ViewFactoryMap viewFactoryMap) {
        // Title and text rows are text rows; the review-PDF factory is given this controller.
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_title, R.layout.view_holder_birth_preferences_text}, AppUtils5.TEXT_ITEM_FACTORY);
        // The review-PDF row gets a DispatchFunction built with this controller and kind 5, so the
        // row's factory can reach the controller; the layout id must match the one appended near
        // the end of buildItems.
        viewFactoryMap.register(new int[]{R.layout.view_holder_birth_preferences_review_pdf}, new DispatchFunction(this, 5));
    }

    @Override
    public final void buildItems(List<ListItem5> listBuilder, Object data) {
        // The cast throws ClassCastException if the base adapter hands over anything but
        // BirthPreferences, and the getClass() call rejects null.
        BirthPreferences state = (BirthPreferences) data;
        state.getClass();
        // Rows are appended in sequence, so the order of these calls is the order of the list;
        // moving a call moves the row.
        addTopBannerAd(listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__newborn_procedures), null);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__check_one), null);
        // getAfterDelivery() is read again before every row and may be null when nothing is saved
        // yet; every row then falls back to unchecked or empty instead of throwing.
        BirthPreferences.AfterDelivery plan1 = state.getAfterDelivery();
        // A radio row is checked only when the stored enum equals that row's option. With no
        // AfterDelivery or no hold-baby value, null == Immediately is false, so both hold-baby
        // rows start unchecked; since one value can equal at most one constant, at most one of the
        // pair is checked.
        addRadioButtonItem(listBuilder, state,
                (plan1 != null ? plan1.getHoldBaby() : null) == BirthPreferences.AfterDelivery.HoldBabyTiming.Immediately,
                getNonNullString(R.string.birth_preferences__preference__newborn_procedures__hold_baby__immediately),
                HoldBabyImmediatelyModifier.INSTANCE);
        BirthPreferences.AfterDelivery plan2 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (plan2 != null ? plan2.getHoldBaby() : null) == BirthPreferences.AfterDelivery.HoldBabyTiming.AfterDriedOff,
                getNonNullString(R.string.birth_preferences__preference__newborn_procedures__hold_baby__after_dried_off),
                HoldBabyAfterDriedOffModifier.INSTANCE);
        // The divider separates the single-choice hold-baby group from the multi-choice group that
        // follows.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_divider, listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__choose_all_that_apply), null);

        BirthPreferences.AfterDelivery afterDelivery3 = state.getAfterDelivery();
        // Check-box rows are given the stored value itself, null included, rather than a computed
        // boolean, so addCheckBoxItem decides how an unset preference is shown.
        addCheckBoxItem(listBuilder, state, afterDelivery3 != null ? afterDelivery3.getDelayProcedures() : null, getNonNullString(R.string.birth_preferences__preference__newborn_procedures__delay_procedures), DelayProceduresTransform.INSTANCE);

        BirthPreferences.AfterDelivery afterDelivery4 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery4 != null ? afterDelivery4.getExplainProcedures() : null, getNonNullString(R.string.birth_preferences__preference__newborn_procedures__explain_procedure), ExplainProceduresTransform.INSTANCE);

        BirthPreferences.AfterDelivery afterDelivery5 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery5 != null ? afterDelivery5.getBabyEvaluatedAtMyPresence() : null, getNonNullString(R.string.birth_preferences__preference__newborn_procedures__evaluated_in_my_presence), BabyEvaluatedTransform.INSTANCE);

        BirthPreferences.AfterDelivery afterDelivery6 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery6 != null ? afterDelivery6.getPartnerPresence() : null, getNonNullString(R.string.birth_preferences__preference__newborn_procedures__partner_presence), PartnerPresenceTransform.INSTANCE);

        // Each section follows the same frame: header, optional explanation, choice rows, footer.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__umbilical_cord), null);
        BirthPreferences.AfterDelivery afterDelivery7 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery7 != null ? afterDelivery7.getCordStopPulsating() : null, getNonNullString(R.string.birth_preferences__preference__newborn_procedures__cord_stop_pulsating), CordStopPulsatingTransform.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery8 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state,
                (afterDelivery8 != null ? afterDelivery8.getCordPartnerCut() : null),
                getNonNullString(R.string.birth_preferences__preference__newborn_procedures__cord_partner_cut),
                CordPartnerCutTransform.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        // Cord blood banking is a single-choice group of three rows over one enum: Donate, Store
        // and NoPlan.
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__cord_blood_banking), null);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__preference__cord__banking__explanation), null);
        BirthPreferences.AfterDelivery afterDelivery9 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (afterDelivery9 != null ? afterDelivery9.getCordBloodBankingPlan() : null) == BirthPreferences.AfterDelivery.CordBloodBankingPlan.Donate,
                getNonNullString(R.string.birth_preferences__preference__cord__banking__donate),
                CordBankingDonateTransform.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery10 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (afterDelivery10 != null ? afterDelivery10.getCordBloodBankingPlan() : null) == BirthPreferences.AfterDelivery.CordBloodBankingPlan.Store,
                getNonNullString(R.string.birth_preferences__preference__cord__banking__store),
                CordBankingStoreTransform.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery11 = state.getAfterDelivery();
        // NoPlan is a stored constant of its own, so an unset plan (null) leaves all three rows
        // unchecked rather than selecting this one.
        addRadioButtonItem(listBuilder, state,
                (afterDelivery11 != null ? afterDelivery11.getCordBloodBankingPlan() : null) == BirthPreferences.AfterDelivery.CordBloodBankingPlan.NoPlan,
                getNonNullString(R.string.birth_preferences__preference__cord__banking__no_plan),
                NoPlanTransform.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        // The bottom banner ad sits between the cord blood banking and feeding sections, not at
        // the end of the list.
        addBottomBannerAd(listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__feeding), null);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__check_one), null);
        // Feeding mirrors the hold-baby layout: one checked-at-most radio group over FeedingPlan,
        // then a divider, then independent check boxes.
        BirthPreferences.AfterDelivery afterDelivery12 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (afterDelivery12 != null ? afterDelivery12.getFeedingPlan() : null) == BirthPreferences.AfterDelivery.FeedingPlan.Breastfeed,
                getNonNullString(R.string.birth_preferences__preference__feeding_breastfeed),
                FeedingBreastfeedModifier.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery13 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (afterDelivery13 != null ? afterDelivery13.getFeedingPlan() : null) == BirthPreferences.AfterDelivery.FeedingPlan.Formula,
                getNonNullString(R.string.birth_preferences__preference__feeding__formula),
                FeedingFormulaModifier.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery14 = state.getAfterDelivery();
        addRadioButtonItem(listBuilder, state,
                (afterDelivery14 != null ? afterDelivery14.getFeedingPlan() : null) == BirthPreferences.AfterDelivery.FeedingPlan.NoPlan,
                getNonNullString(R.string.birth_preferences__preference__feeding__no_plan),
                FeedingPlanNoPlanModifier.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_divider, listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__choose_all_that_apply), null);
        BirthPreferences.AfterDelivery afterDelivery15 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery15 != null ? afterDelivery15.getLactationConsultant() : null, getNonNullString(R.string.birth_preferences__preference__feeding__lactation_consultant), LactationConsultantTransform.INSTANCE);
        BirthPreferences.AfterDelivery afterDelivery16 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery16 != null ? afterDelivery16.getConsultBeforePacifierBottle() : null, getNonNullString(R.string.birth_preferences__preference__feeding__consult_before_pacifier_bottle), ConsultBeforePacifierTransform.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__circumcision), null);
        BirthPreferences.AfterDelivery afterDelivery17 = state.getAfterDelivery();
        addCheckBoxItem(listBuilder, state, afterDelivery17 != null ? afterDelivery17.getCircumcision() : null, getNonNullString(R.string.birth_preferences__preference__circumcision), CircumcisionTransform.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        // The notes section opens with an empty header, so it has a frame but no title.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_header_empty, listBuilder);
        String notesHint = getNonNullString(R.string.birth_preferences__hint__additional_notes);
        BirthPreferences.AfterDelivery afterDelivery18 = state.getAfterDelivery();
        // The notes row gets a hint and the current text, which is null when there is no
        // AfterDelivery or no Note; AfterBirthNotesUpdater is passed along for edits.
        BirthPreferences.Note note = afterDelivery18 != null ? afterDelivery18.getNotes() : null;
        BirthPreferencesListAdapter.addExplanationItem(listBuilder, state, notesHint, note != null ? note.getText() : null, AfterBirthNotesUpdater.INSTANCE);
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder);
        // This row is inflated by the DispatchFunction registered in bindViewTypes.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_review_pdf, listBuilder);
        String laborLabel = getNonNullString(R.string.birth_preferences__navigation__labor);
        // The navigation row carries the labor page label and a null second argument.
        listBuilder.add(new BirthPreferencesNavItem(laborLabel, null));
        // Compliance copy is always the last row.
        addComplianceCopy(listBuilder);
    }

}
