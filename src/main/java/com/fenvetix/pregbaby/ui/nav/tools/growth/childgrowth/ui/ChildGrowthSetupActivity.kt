/*
 * Collects a child's name, birth date and gender, saves them for the member's primary child
 * through a background work request, then opens the growth tab. On first creation, birth date and
 * gender come from the active child; after recreation they come from the saved bundle. The date
 * picker reports back through onDateSelected and the gender dialog through onGenderSelected. The
 * save button is enabled only while a birth date and a known gender are both set. setFormEnabled
 * locks the form while the save job runs and unlocks it once the observed WorkInfo reaches a
 * finished state.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import androidx.work.WorkInfo
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.api.model.localizedLabelOrNull
import com.fenvetix.pregbaby.api.model.parseGender
import com.fenvetix.pregbaby.api.model.toApiName
import com.fenvetix.pregbaby.ui.nav.more.profile.SaveChildWorker
import com.fenvetix.pregbaby.util.LiveDataUtils
import unnamed.Logger
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.R
import com.google.android.material.snackbar.Snackbar
import datetime.DateUtils
import java.util.Calendar
import com.fenvetix.pregbaby.databinding.ActivityChildGrowthSetupBinding
import datepicker.DatePickerFactory
import datepicker.OffersUi
import unnamed.ComplianceHelper
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog

@TrackPageView
class ChildGrowthSetupActivity : BaseChildGrowthActivity(), ChildGenderDialog.Listener, OffersUi {

    private lateinit var binding: ActivityChildGrowthSetupBinding
    /**
     * Unknown means no choice yet and keeps the save button disabled.
     */
    private var gender: Gender = Gender.Unknown
    /**
     * Null until the active child, the saved state or the picker provides a date.
     */
    private var birthDate: Calendar? = null

    val pageName: String
        get() = "Growth tracker | Baby info"

    override fun onScreenView() {
        super.onScreenView()
        Analytics.trackView("Growth tracker baby info", "Growth tracker", "Tools")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // The parsed birth date is wrapped in a Calendar; a missing child or unparsable date
            // leaves it null.
            birthDate = getActiveChild()?.parseBirthDate()?.let { d -> Calendar.getInstance().apply { time = d } }
            // Only the exact strings MALE and FEMALE map to a gender; null or any other value
            // becomes Unknown.
            gender = when (getActiveChild()?.getGender()) {
                "MALE" -> Gender.Male
                "FEMALE" -> Gender.Female
                else -> Gender.Unknown
            }
        } else {
            // The -1 default plus takeIf turns a missing key into null; a stored value at or
            // before the epoch is also dropped.
            birthDate = savedInstanceState.getLong("STATE.birthdate", -1L).takeIf { it > 0L }?.let { t ->
                Calendar.getInstance().apply { timeInMillis = t }
            }
            gender = Gender.parseGender(savedInstanceState.getString("STATE.gender"))
        }

        binding = ActivityChildGrowthSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on first creation; after recreation the field keeps the text the view restores
        // itself.
        if (savedInstanceState == null) {
            binding.childName.setText(getActiveChild()?.getName().orEmpty())
        }

        birthDate?.let { d ->
            binding.childDob.setText(BCDateTimeFormatUtil.getShortDateString(d.time, this))
        }
        binding.childDob.setOnClickListener { onBirthDateClicked(it) }
        // The touch handler returns false, so the field still handles the event normally and can
        // receive the click.
        binding.childDob.setOnTouchListener { v: View, event: MotionEvent ->
            onBirthDateTouch(v, event)
        }
        binding.childGender.setText(gender.localizedLabelOrNull(this))
        binding.childGender.setOnClickListener { onGenderClicked(it) }
        binding.childGender.setOnTouchListener { v: View, event: MotionEvent ->
            onGenderTouch(v, event)
        }
        binding.saveBtn.isEnabled = birthDate != null && gender != Gender.Unknown
        binding.saveBtn.setOnClickListener { onSaveClicked(it) }
        binding.header.movementMethod = LinkMovementMethod.getInstance()
        binding.header.text = ComplianceHelper.buildComplianceText(this, null)
        // Recomputes the save button with the same birth date and gender rule as above.
        setFormEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return super.onCreateOptionsMenu(menu).also {
            menu.findItem(R.id.action_help)?.isVisible = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The birth date is written only when set, which matches the -1 default read in onCreate.
        birthDate?.let { d ->
            outState.putLong("STATE.birthdate", d.timeInMillis)
        }
        outState.putString("STATE.gender", gender.toApiName())
    }

    private fun showBirthDatePicker(selectedDate: Calendar?) {
        // Earliest selectable birth date
        val min = DateUtils.now().apply {
            add(Calendar.YEAR, -16)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val max = DateUtils.upperBound()
        val initial = Calendar.getInstance()
        // With no selection the picker starts at the current time. Either value is clamped into
        // [min, max], so a stored date outside the range opens at the nearest bound.
        initial.timeInMillis = (selectedDate?.timeInMillis ?: initial.timeInMillis).coerceIn(min.timeInMillis, max.timeInMillis)
        val picker = DatePickerFactory.newInstance(
            initial = initial, min = min, max = max
        )
        DatePickerFactory.show(picker, supportFragmentManager, "ChildGrowthSetupActivity.birthDate")
    }

    private fun onGenderTouch(view: View, event: MotionEvent): Boolean {
        // Opens the picker only when a touch lifts on an unfocused field; returning false leaves
        // the event to the view.
        if (!view.hasFocus() && event.action == MotionEvent.ACTION_UP) {
            showGenderPicker()
        }
        return false
    }

    private fun onSaveClicked(view: View) {
        saveChild()
    }

    private fun onBirthDateClicked(view: View) {
        showBirthDatePicker(birthDate)
    }

    private fun onBirthDateTouch(view: View, event: MotionEvent): Boolean {
        if (!view.hasFocus() && event.action == MotionEvent.ACTION_UP) {
            showBirthDatePicker(birthDate)
        }
        return false
    }

    private fun onGenderClicked(view: View) {
        showGenderPicker()
    }

    private fun setFormEnabled(enabled: Boolean) {
        binding.childName.isEnabled = enabled
        binding.childDob.isEnabled = enabled
        binding.childGender.isEnabled = enabled
        binding.saveBtn.isEnabled = enabled && birthDate != null && gender != Gender.Unknown
    }

    private fun showError(message: String, cause: Throwable? = null) {
        Logger.error("ChildGrowthSetupActivity", cause) { "onError: $message" }
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    private fun showGenderPicker() {
        ChildGenderDialog.show(supportFragmentManager, false)
    }

    private fun saveChild() {
        // Returns silently when there is no member, no primary child, no birth date or an unknown
        // gender; the button rule normally rules out the last two.
        val model = getMember() ?: return
        val child = model.getPrimaryChild() ?: return
        val birthDate = birthDate ?: return
        if (gender == Gender.Unknown) return
        val token = model.authToken
        // Without a token, an error is shown and the form stays enabled.
        if (token.isNullOrEmpty()) {
            showError(getString(R.string.error_unexpected))
            return
        }
        // Locks the form so the job cannot be enqueued twice while it runs.
        setFormEnabled(false)
        val nickname = binding.childName.text?.toString()
        val job = SaveChildWorker.enqueueSaveChild(
            context = this@ChildGrowthSetupActivity,
            authToken = token,
            child = child,
            childName = nickname,
            childGender = gender.toApiName(),
            childBirthday = birthDate.timeInMillis,
            feed = null,
            state = null
        )
        // The callback runs on each WorkInfo change and only acts on terminal states.
        LiveDataUtils.observe(job, this) { info, unsubscribe ->
            val state = (info as WorkInfo?)?.state
            when (state) {
                WorkInfo.State.SUCCEEDED -> {
                    Analytics.trackEvent("Update baby data", "Growth tracker")
                    openGrowthTab()
                    finish()
                }
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                    showError(getString(R.string.error_unexpected))
                }
                else -> Unit
            }
            // After any finished state, the form is unlocked and the observer removed, so later
            // updates are ignored; on success the activity is already finishing.
            if (state?.isFinished == true) {
                setFormEnabled(true)
                unsubscribe()
            }
        }
    }

    override fun onGenderSelected(gender: Gender) {
        this.gender = gender
        binding.childGender.setText(gender.localizedLabelOrNull(this))
        binding.saveBtn.isEnabled = birthDate != null && gender != Gender.Unknown
    }

    override fun onDateSelected(timeInMillis: Long, state: Bundle?) {
        val selected = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
        birthDate = selected
        binding.childDob.setText(BCDateTimeFormatUtil.getShortDateString(selected.time, this))
        // The shared button rule is recomputed here because this callback may arrive before a
        // gender has been chosen.
        binding.saveBtn.isEnabled = birthDate != null && gender != Gender.Unknown
    }

    private fun openGrowthTab() {
        startActivity(Intent(this, ChildGrowthTabActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun createIntentIfSupported(context: Context): Intent? = if (context.resources.getBoolean(R.bool.support_child_growth_setup)) {
            Intent(context, ChildGrowthSetupActivity::class.java)
        } else null
    }
}
