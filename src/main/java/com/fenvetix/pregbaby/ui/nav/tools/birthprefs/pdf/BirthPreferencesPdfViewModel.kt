/*
 * Turns the birth plan the tool stores into the birth plan PDF, and reports the outcome to the PDF
 * screen. The first observeEvents call starts a coroutine that copies the stored plan onto the
 * arbiter's preference set and then runs the PDF loader, both off the main thread. The outcome
 * goes into one LiveData, which every observeEvents call watches for its owner. The started flag
 * and that LiveData are the only state, and they live as long as the view model.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencePdfLoader
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BirthPreferencesAribiter
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPrefPerson
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreferenceMapper
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppCalendarTabCallbacks
import unnamed.BirthPreferences
import unnamed.BirthPreferencesViewModel
import unnamed.Logger2

/**
 * The birth preferences PDF screen's view model (BirthPreferencesPdfActivity): renders the saved
 * preferences into the birth plan PDF (BirthPreferencePdfLoader's file, the one the screen shares
 * and opens), once, when the screen first observes it.
 */
class BirthPreferencesPdfViewModel(application: Application) : AndroidViewModel(application) {

    /** null while rendering, then Unit once the PDF is written, or the Throwable that stopped it. */
    private val state = MutableLiveData<Any?>(null)
    /**
     * Set once the rendering has been launched. Later observeEvents calls, such as after a
     * configuration change, only attach another observer and never render again.
     */
    private var started = false

    /**
     * Delivers the rendering's state to [callbacks] while [owner] is alive: each value to onResult,
     * then rendering to onEmptyFeatureResult, the written PDF to onFeatureResult and a failure
     * (logged under [tag]) to onError. The first call starts the rendering.
     */
    fun observeEvents(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<Unit>, tag: String) {
        if (!started) {
            started = true
            viewModelScope.launch {
                // Only a loader result of true becomes Unit. A false or null result becomes an
                // IllegalStateException carrying the generic error text, so the screen still takes
                // its error path.
                state.value = try {
                    val written = withContext(Dispatchers.IO) {
                        // Runs before the loader, because the loader draws the preference set that
                        // this copy fills.
                        copyPlanToPdfSet()
                        BirthPreferencePdfLoader(getApplication()).loadInBackground()
                    }
                    if (written == true) Unit else IllegalStateException(
                        getApplication<Application>().getString(R.string.generic_error_message)
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling viewModelScope stops the coroutine rather than
                    // being stored as a failed rendering.
                    throw e
                } catch (e: Exception) {
                    e
                }
            }
        }
        // LiveData hands its current value to a newly active observer, so a re-created screen at
        // once gets the latest state, including a result reached while it was away.
        state.observe(owner) { value ->
            callbacks.onResult(value)
            when (value) {
                // The LiveData starts at null and only leaves it when the rendering ends, so null
                // means rendering is still in progress.
                null -> callbacks.onEmptyFeatureResult()
                is Throwable -> {
                    Logger2.error(tag, value, value.message)
                    // A Throwable with no message reaches onError as an empty string.
                    callbacks.onError(value.message.orEmpty(), value)
                }
                else -> callbacks.onFeatureResult(Unit, false)
            }
        }
    }

    /**
     * The plan the tool stores (BirthPreferencesViewModel's file) put onto the preference set the
     * loader draws (the arbiter's, the older model: each answer under its option id, a choice as
     * the index of its option, which follows the enum's order).
     */
    private fun copyPlanToPdfSet() {
        val file = getApplication<Application>().getFileStreamPath(BirthPreferencesViewModel.FILE_NAME)
        // With no stored plan, the set is left as the arbiter gives it and the loader still
        // renders it.
        if (!file.exists()) return
        // Gson gives null for an empty file, which is handled the same as a missing file.
        val plan = file.bufferedReader().use { Gson().fromJson(it, BirthPreferences::class.java) } ?: return
        val set = BirthPreferencesAribiter.getBirthPreferencesArbiter().getPreferences(getApplication())
        // An unanswered (null) answer unchecks the option. An id with no option, or an option of
        // another kind, is skipped without error.
        fun check(id: Int, labor: Boolean, value: Boolean?) { (set.findOption(id, labor) as? BirthBooleanPreference)?.value = value == true }
        // The option's index is the enum constant's ordinal, so the third constant selects 2. An
        // unanswered choice writes -1.
        fun choose(id: Int, labor: Boolean, value: Enum<*>?) { (set.findOption(id, labor) as? BirthRadioPreference)?.selected = value?.ordinal ?: -1 }
        // A missing note clears the option's text to empty rather than leaving the old text.
        fun note(id: Int, labor: Boolean, value: BirthPreferences.Note?) { (set.findOption(id, labor) as? BirthTextPreference)?.text = value?.text.orEmpty() }
        // A missing labor section is replaced by a default Labor, so the labor options are still
        // written from its values instead of being skipped.
        val labor = plan.labor ?: BirthPreferences.Labor()
        check(BirthPreferenceMapper.DELIVERY_ROOM_PHOTO_GRAPHED, true, labor.photographed)
        check(BirthPreferenceMapper.DELIVERY_ROOM_MOVE_AROUND_FREELY, true, labor.moveFreely)
        check(BirthPreferenceMapper.DELIVERY_ROOM_WIRELESS_FETAL_MONITORING, true, labor.fetalMonitoring)
        check(BirthPreferenceMapper.DELIVERY_ROOM_IV, true, labor.iv)
        check(BirthPreferenceMapper.DELIVERY_ROOM_WATER_BREAK, true, labor.waterBreakNaturally)
        check(BirthPreferenceMapper.DELIVERY_ROOM_LABOR_PROPS, true, labor.additionalProps)
        (set.findLaborOption(BirthPreferenceMapper.DELIVERY_ROOM_LABOR_PROPS) as? BirthBooleanTextPreference)?.text = labor.propsNote?.text.orEmpty()
        choose(BirthPreferenceMapper.PAIN_RELIEF_OPTIONS, true, labor.painRelief)
        choose(BirthPreferenceMapper.DELIVERY_OPTIONS, true, labor.push)
        check(BirthPreferenceMapper.DELIVERY_CHOOSE_POSITIONS, true, labor.choosePosition)
        check(BirthPreferenceMapper.DELIVERY_MIRROR, true, labor.useMirror)
        check(BirthPreferenceMapper.DELIVERY_TOUCH_AS_CROWN, true, labor.touchBabyHead)
        check(BirthPreferenceMapper.DELIVERY_C_SECTION_DRAPE_LOWERED, true, labor.cSectionDrapeLowered)
        note(BirthPreferenceMapper.LABOR_TAB_NOTES, true, labor.notes)
        val after = plan.afterDelivery ?: BirthPreferences.AfterDelivery()
        // From here on, false looks options up among the after-delivery ones instead of the labor
        // ones.
        choose(BirthPreferenceMapper.NEWBORN_PROCEDURE_OPTIONS, false, after.holdBaby)
        check(BirthPreferenceMapper.NEWBORN_PROCEDURE_DELAY_FOR_FIRST_HOUR, false, after.delayProcedures)
        check(BirthPreferenceMapper.NEWBORN_PROCEDURE_EXPLAIN_PROCEDURE, false, after.explainProcedures)
        check(BirthPreferenceMapper.NEWBORN_PROCEDURE_EVALUATED_IN_MY_PRESENCE, false, after.babyEvaluatedAtMyPresence)
        check(BirthPreferenceMapper.NEWBORN_PROCEDURE_PARTNER_GO_WITH_FOR_MEDICAL, false, after.partnerPresence)
        check(BirthPreferenceMapper.UMBILICAL_CORD_WAIT_PULSATING_CUT, false, after.cordStopPulsating)
        check(BirthPreferenceMapper.UMBILICAL_CORD_PARTNER_CUT_CORD, false, after.cordPartnerCut)
        choose(BirthPreferenceMapper.CORD_BLOOD_BANKING_OPTIONS, false, after.cordBloodBankingPlan)
        choose(BirthPreferenceMapper.FEEDING_OPTIONS, false, after.feedingPlan)
        check(BirthPreferenceMapper.FEEDING_USE_LACTATION_CONSULTANT, false, after.lactationConsultant)
        check(BirthPreferenceMapper.FEEDING_CONSULT_BEFORE_PACIFIER_BOTTLE, false, after.consultBeforePacifierBottle)
        check(BirthPreferenceMapper.CIRCUMCISION_DO_CIRCUMCISION, false, after.circumcision)
        note(BirthPreferenceMapper.AFTER_DELIVERY_NOTES, false, after.notes)
        // The list is cleared first so that earlier entries are not kept. It is then filled with
        // self, the doctor or midwife, the support person, and the other supporters. For example,
        // no support person and two other supporters give four entries.
        set.people.clear()
        set.people.add(BirthPrefPerson(BirthPrefPerson.PersonType.SELF, plan.user?.name))
        set.people.add(BirthPrefPerson(BirthPrefPerson.PersonType.DOCTOR, plan.doctorOrMidwife?.name))
        for (supporter in listOfNotNull(plan.supportPerson) + plan.otherSupporters.orEmpty()) {
            set.people.add(BirthPrefPerson(BirthPrefPerson.PersonType.SUPPORT, supporter.name))
        }
    }
}
