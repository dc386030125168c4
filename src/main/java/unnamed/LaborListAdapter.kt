/*
 * Turns the BirthPreferences given to buildItems into the labor page's rows, appended in display
 * order: a top ad, then each section as a header, an explanation line, its rows and a footer, a
 * bottom ad before the delivery section, and finally the navigation row and compliance copy. Check
 * boxes and radio buttons carry a LaborUpdater, which hands the preferences and the row's checked
 * flag to copyWithUpdate. Note fields carry a LaborNoteUpdater, which returns a copy of the
 * preferences with one note replaced. A missing labor part shows every row unset instead of
 * failing.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregnancytracker.R

/**
 * Builds the labor part of the birth preferences list (LaborFragment's controller), as
 * BirthPreferencesController builds the after-delivery part: the labor choices, pain relief (one
 * of three), delivery (how to push, then the positions and wishes), notes, then the navigation
 * between the get-started and after-delivery pages. Each row writes its choice into the labor
 * preferences through a [ConfigUpdater].
 */
class LaborListAdapter(
    context: Context,
    owner: LifecycleOwner,
    onLinkClick: Function2<*, *, *>,
    onUpdateBirthPreferences: Function1<*, *>,
    onUpdateBirthOption: Function0<*>,
    onUpdateChecklistStatus: Function0<*>,
    pageViewId: String?,
) : BirthPreferencesListAdapter(context, owner, onLinkClick, onUpdateBirthPreferences, onUpdateBirthOption, onUpdateChecklistStatus, pageViewId) {

    override fun bindViewTypes(viewFactoryMap: ViewFactoryMap) {
        // The title and text layouts share one text-item factory, so both row kinds are built by
        // the same holder code.
        viewFactoryMap.register(intArrayOf(R.layout.view_holder_birth_preferences_title, R.layout.view_holder_birth_preferences_text), AppUtils5.TEXT_ITEM_FACTORY)
    }

    /**
     * The rows appear in the list in the order they are appended here, so moving a call moves its
     * row on screen.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        // Any data other than BirthPreferences fails here with a ClassCastException.
        val state = data as BirthPreferences
        // Labor may be null; every labor?. read below then gives null, and every == option test
        // gives false, so all rows start unset.
        val labor = state.labor
        addTopBannerAd(listBuilder)

        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__labor), null)
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__choose_all_that_apply), null)
        // Each lambda receives the current Labor and the new checked flag and returns a copy with
        // just that one field set; the quoted name is what the updater's toString reports, e.g.
        // "Photographed".
        addCheckBoxItem(listBuilder, state, labor?.photographed, getNonNullString(R.string.birth_preferences__preference__labor__photographed), LaborUpdater("Photographed") { it, v -> it.copy(photographed = v) })
        addCheckBoxItem(listBuilder, state, labor?.moveFreely, getNonNullString(R.string.birth_preferences__preference__labor__move_freely), LaborUpdater("MoveFreely") { it, v -> it.copy(moveFreely = v) })
        // This row passes the shared FetalMonitoringSetting.INSTANCE as its updater instead of
        // building a LaborUpdater.
        addCheckBoxItem(listBuilder, state, labor?.fetalMonitoring, getNonNullString(R.string.birth_preferences__preference__labor_fetal_monitoring), FetalMonitoringSetting.INSTANCE)
        addCheckBoxItem(listBuilder, state, labor?.iv, getNonNullString(R.string.birth_preferences__preference__labor__iv), LaborUpdater("Iv") { it, v -> it.copy(iv = v) })
        addCheckBoxItem(listBuilder, state, labor?.waterBreakNaturally, getNonNullString(R.string.birth_preferences__preference__labor__water_break), LaborUpdater("WaterBreakNaturally") { it, v -> it.copy(waterBreakNaturally = v) })
        addCheckBoxItem(listBuilder, state, labor?.additionalProps, getNonNullString(R.string.birth_preferences__preference__labor__additional_props), LaborUpdater("AdditionalProps") { it, v -> it.copy(additionalProps = v) })
        // The note that says which props.
        addExplanationItem(listBuilder, state, getNonNullString(R.string.birth_preferences__hint__additional_notes), labor?.propsNote?.text, LaborNoteUpdater { it, text -> it.copy(propsNote = BirthPreferences.Note(text)) })
        // The footer closes the labor choices section, including its props note, before pain
        // relief begins.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder)

        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__pain_relief), null)
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__check_one), null)
        // One radio row per pain relief option, in the listed order; an option's row is checked
        // only when it equals the stored painRelief, so a null labor or an unset painRelief leaves
        // none checked.
        for ((option, label) in listOf(
            BirthPreferences.Labor.PainRelief.AsSoonAsPossible to R.string.birth_preferences__preference__pain_relief__asap,
            BirthPreferences.Labor.PainRelief.DecideLater to R.string.birth_preferences__preference__pain_relief__decide_later,
            BirthPreferences.Labor.PainRelief.Natural to R.string.birth_preferences__preference__pain_relief__natural,
        )) {
            // The updater writes only when checked is true and otherwise returns the Labor
            // untouched. Picking Natural sets painRelief = Natural; a false callback for
            // AsSoonAsPossible leaves that value alone. Its name is "PainRelief" followed by the
            // option's toString.
            addRadioButtonItem(listBuilder, state, labor?.painRelief == option, getNonNullString(label),
                LaborUpdater("PainRelief$option") { it, checked -> if (checked) it.copy(painRelief = option) else it })
        }
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder)

        // The bottom ad sits between the pain relief and delivery sections rather than at the end
        // of the list.
        addBottomBannerAd(listBuilder)
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__delivery), null)
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__check_one), null)
        // The push type group works like pain relief: only a checked row writes its option into
        // push, and no row is checked while push is unset.
        for ((option, label) in listOf(
            BirthPreferences.Labor.PushType.OnMyOwn to R.string.birth_preferences__preference__delivery__push__on_my_own,
            BirthPreferences.Labor.PushType.Coached to R.string.birth_preferences__preference__delivery__push__coached,
        )) {
            addRadioButtonItem(listBuilder, state, labor?.push == option, getNonNullString(label),
                LaborUpdater("Push$option") { it, checked -> if (checked) it.copy(push = option) else it })
        }
        // The delivery section has no footer here; a divider splits its single-choice push group
        // from its multi-choice rows below.
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_divider, listBuilder)
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_radio_group_explanation, getNonNullString(R.string.birth_preferences__label__choose_all_that_apply), null)
        addCheckBoxItem(listBuilder, state, labor?.choosePosition, getNonNullString(R.string.birth_preferences__preference__delivery__choose_positions), LaborUpdater("ChoosePosition") { it, v -> it.copy(choosePosition = v) })
        addCheckBoxItem(listBuilder, state, labor?.useMirror, getNonNullString(R.string.birth_preferences__preference__delivery__use_mirror), LaborUpdater("UseMirror") { it, v -> it.copy(useMirror = v) })
        addCheckBoxItem(listBuilder, state, labor?.touchBabyHead, getNonNullString(R.string.birth_preferences__preference__delivery__touch_baby_head), LaborUpdater("TouchBabyHead") { it, v -> it.copy(touchBabyHead = v) })
        addCheckBoxItem(listBuilder, state, labor?.cSectionDrapeLowered, getNonNullString(R.string.birth_preferences__preference__delivery__c_section_drape_lowered), LaborUpdater("CSectionDrapeLowered") { it, v -> it.copy(cSectionDrapeLowered = v) })
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder)

        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_birth_preferences_section_header, getNonNullString(R.string.birth_preferences__section__notes), null)
        // This field uses the same hint text as the props note above. Its updater wraps the
        // entered text, which may be null, in a new Note and puts it in place of notes.
        addExplanationItem(listBuilder, state, getNonNullString(R.string.birth_preferences__hint__additional_notes), labor?.notes?.text, LaborNoteUpdater { it, text -> it.copy(notes = BirthPreferences.Note(text)) })
        AppUtils5.addEntry(R.layout.view_holder_birth_preferences_section_footer, listBuilder)

        // Labor sits between the get-started and after-delivery pages.
        listBuilder.add(BirthPreferencesNavItem(getNonNullString(R.string.birth_preferences__navigation__get_started), getNonNullString(R.string.birth_preferences__navigation__after_delivery)))
        // The compliance copy is the last row, after the navigation row.
        addComplianceCopy(listBuilder)
    }

    /** Sets one labor choice (checked or not) in a copy of the preferences; [name] is its toString. */
    private class LaborUpdater(
        private val name: String,
        private val update: (BirthPreferences.Labor, Boolean) -> BirthPreferences.Labor,
    ) : ConfigUpdater {
        /**
         * Applies the stored lambda to the given Labor with the toggle value and returns the
         * resulting copy.
         */
        override fun updateBuilder(builder: BirthPreferences.Labor, toggle: Boolean): BirthPreferences.Labor = update(builder, toggle)

        /**
         * Both arguments are cast, so anything other than BirthPreferences and Boolean throws; the
         * copying itself is done by copyWithUpdate.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? = copyWithUpdate(p1 as BirthPreferences, p2 as Boolean)

        /**
         * Returns the name given at construction, such as "MoveFreely" or "PainRelief" plus the
         * option.
         */
        override fun toString(): String = name
    }

    /** Sets a labor note's text in a copy of the preferences (a fresh labor part when none exists). */
    private class LaborNoteUpdater(
        private val update: (BirthPreferences.Labor, String?) -> BirthPreferences.Labor,
    ) : (Any?, Any?) -> Any? {
        /**
         * Receives the current preferences and the field's new text.
         */
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val preferences = p1 as BirthPreferences
            // When there is no labor part yet, the update starts from a default Labor(). Only
            // labor changes in the returned copy, and a null text is passed on as null.
            return preferences.copy(labor = update(preferences.labor ?: BirthPreferences.Labor(), p2 as String?))
        }
    }
}
