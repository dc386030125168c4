/*
 * Runs the add-pregnancy flow: the pregnancy form, an optional due-date screen pushed on top of
 * it, and then the child form that saves the child. Fragments reach this activity through the
 * PregnancyCallback, AddPregnancyListener and ConsentHost interfaces. The save runs as a
 * SaveChildWorker request on WorkManager. The activity watches that request's WorkInfo and, once
 * it succeeds, tracks the new child, sets RESULT_OK and finishes. Snowplow screen and create
 * events share member and form contexts, and the form context takes its tactic and section from
 * the AddChildFrom value the activity was launched with.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.welcome.DueDateFragment
import unnamed.ConsentHost
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.SaveChild
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

/**
 * Hosts the add-pregnancy flow. It opens on AddPregnancyFragment, can push DueDateFragment, and
 * replaces the content with the child form (AddPregnancyAdditionalInfoFragment) when a child is to be saved.
 */
class AddPregnancyActivity : BaseActivity(), AddPregnancyFragment.PregnancyCallback, ConsentHost,
    AddPregnancyAdditionalInfoFragment.AddPregnancyListener {

    /**
     * Holds the child form so the save observer can turn its progress off. The field is lost when
     * the activity is recreated, so onCreate finds the form again in the container.
     */
    private var addChildFragment: AddPregnancyAdditionalInfoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container_toolbar)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The fragment manager restores fragments on recreation, so the first fragment is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, AddPregnancyFragment())
                .commit()
        } else {
            addChildFragment = supportFragmentManager
                .findFragmentById(R.id.fragment_container) as? AddPregnancyAdditionalInfoFragment
        }
        // The screen view is tracked once per fresh start, not again after a configuration change.
        if (savedInstanceState == null) {
            trackScreen()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // Up is handled as Back. The arrow is shown again because showDueDate hides it
                // while the due-date screen is on top.
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDueDateSelected(dueDateCalendar: Calendar) {
        // Pops the back-stack entry that showDueDate pushed, which returns to the pregnancy form.
        supportFragmentManager.popBackStack()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showDueDate() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DueDateFragment())
            .addToBackStack(null)
            .commit()
        // Up stays hidden until onDueDateSelected or the Up handler pops this screen.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /** AddPregnancyFragment's "calculate due date" opens the due date screen. */
    override fun onCalculateDueDate() = showDueDate()

    override fun onPregnancySubmitted(dueDate: Calendar, shouldShowReview: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_up_out)

        // The form gets the submitted due date and the co-registration choice (the flag
        // AddPregnancyFragment passes is its co-reg checkbox).
        val fragment = AddPregnancyAdditionalInfoFragment.getInstance(dueDate, shouldShowReview).apply {
            // Passes the launch source on to the form. If getInstance gave the fragment no
            // arguments, nothing is stored.
            arguments?.putSerializable("addChildFrom", addChildFrom())
        }
        addChildFragment = fragment
        // No back-stack entry is added, so Back from the child form does not return to the
        // pregnancy form.
        transaction.replace(R.id.fragment_container, fragment)
            .commit()
    }

    override fun onAddPregnancy(pregnancy: ChildViewModel, addingChild: Boolean, coregChecked: Boolean) {
        // With no member, nothing is saved and no page is tracked.
        val member = getMember() ?: return

        val connected = NetworkUtil.networkConnectionAvailable(this)
        // When offline, no work is queued: the form's progress is stopped and a failure toast is
        // shown instead.
        if (connected) {
            // Network connected
            val data = workDataOf(
                Pair("edited_child", gson.toJson(pregnancy)),
                Pair("coreg_checkbox_checked", coregChecked),
                Pair("auth_token", member.authToken)
            )
            val workRequest = OneTimeWorkRequestBuilder<SaveChildWorker>()
                .setInputData(data)
                .build()

            // Stays -1 if the worker's output has no "new_child_id".
            var newMemberId = -1L
            WorkManager.getInstance(this).enqueue(workRequest)

            val workManagerObserver = WorkManager.getInstance(this).getWorkInfoByIdLiveData(workRequest.id)
            // The observer is bound to this activity's lifecycle, so callbacks stop once the
            // activity is destroyed.
            workManagerObserver.observe(this) {
                // Only finished states reach this point. Progress stops for success, failure or
                // cancellation alike, but only success closes the screen.
                if (it != null && it.state.isFinished) {
                    addChildFragment?.setProgressLoading(false)
                    val currentMember = getMember()
                    if (currentMember != null && currentMember.isPregnancyMode) {
                        setAnalyticsUser()
                        refreshTracking()
                    }

                    if (it.state == WorkInfo.State.SUCCEEDED) {
                        newMemberId = it.outputData.getLong("new_child_id", -1L)
                        val childJson = it.outputData.getString("new_child")
                        // A missing "new_child" string gives a null child, which trackChildSaved
                        // ignores.
                        val child = gson.fromJson(childJson, SaveChild.Child::class.java)
                        trackChildSaved(child)
                        setResult(Activity.RESULT_OK)
                        // finish only schedules the close, so the reassignment and the launch
                        // below still run.
                        finish()

                        if (addingChild) {
                            val currentPregnancy = getMember()
                            // With no active child, -1 is passed as the pregnancy id.
                            val pregnancyId = currentPregnancy?.activeChild?.id ?: -1
                            getMember()?.reassignChildren(pregnancyId, newMemberId)
                            startActivity(MainTabActivity.createIntent(applicationContext))
                        }
                    }
                }
            }
        } else {
            addChildFragment?.setProgressLoading(false)
            Toast.makeText(this, getString(R.string.edit_child_failure), Toast.LENGTH_SHORT).show()
        }

        // Runs on every call that has a member, whether online or not. It runs right after
        // enqueueing, before the work finishes.
        Analytics.trackPage(AnalyticsParamsBuilder.build(member), addChildFrom().screenName)
    }

    /**
     * screenName feeds page tracking, and internalTactic and internalSection feed formContext.
     * DeepLink reuses HomeScreenModule's tactic and section.
     */
    enum class AddChildFrom(val screenName: String, val internalTactic: String, val internalSection: String) {
        MyProfile("My profile", "add_pregnancy_my_profile", "my_profile"),
        MyProfileTtc("My profile", "add_pregnancy_ttc_profile", "my_profile"),
        HomeScreenModule("Calendar", "add_pregnancy_ttc_homescreen_module", "homescreen"),
        HomeScreenModal("Calendar", "add_pregnancy_ttc_modal", "homescreen"),
        DeepLink("Deep links", "add_pregnancy_ttc_homescreen_module", "homescreen")
    }

    private fun addChildFrom(): AddChildFrom {
        // A missing extra, or one that is not an AddChildFrom, falls back to MyProfile.
        return (intent?.getSerializableExtra("addChildFrom") as? AddChildFrom) ?: AddChildFrom.MyProfile
    }

    private fun childContext(childModel: ChildViewModel): SnowplowContext {
        return SnowplowPayloadHelper.getPregnancyContext(this, childModel)
    }

    /**
     * The tracked child comes first, followed by the member's saved children. With no argument and
     * no member, the list is empty.
     */
    private fun membersContext(toBeTracked: ChildViewModel? = null): SnowplowContext {

        return SnowplowPayloadHelper.getUserContext(
            this,
            getMember(),
            listOfNotNull(toBeTracked) + (getMember()?.children ?: emptyList())
        )
    }

    private fun formContext(): SnowplowContext {

        // Only tactic and section vary. For example, HomeScreenModal gives
        // "add_pregnancy_ttc_modal" and "homescreen".
        return SnowplowPayloadHelper.getSourceContextVersion100(
            context = this,
            internalSubSource = "add_pregnancy",
            internalTactic = addChildFrom().internalTactic,
            internalSection = addChildFrom().internalSection,
            internalPageType = "add_pregnancy_profile_form",
            internalPageId = "add_pregnancy_profile_form",
            internalFormId = "bc_android_add_pregnancy",
            internalFormPage = ""
        )
    }

    private fun trackScreen() {

        SnowplowManager.trackScreenView(
            context = this,
            id = "bc_android_add_pregnancy",
            name = "add_pregnancy_profile_form",
            type = "add_pregnancy_or_child",
            eventContexts = listOf(
                membersContext(),
                formContext()
            )
        )
    }

    /**
     * Track saved child
     */
    private fun trackChildSaved(child: SaveChild.Child?) {
        if (child == null) return
        val childModel = SnowplowPayloadHelper.asChildViewModel(child)
        // The member context also includes the new child, built through asChildViewModel.
        SnowplowManager.trackPregnancyCreate(
            context = this,
            pregnancyId = child.id,
            contexts = listOf<SnowplowContext>(
                childContext(childModel),
                membersContext(childModel),
                formContext()
            )
        )
    }

    private fun setAnalyticsUser() {
        // The user name is the active child's name, or "" if there is none.
        getMember()?.let { Analytics.setUser(it.bcMemberId.toString(), getMember()?.activeChild?.name ?: "") }
    }

    private fun refreshTracking() {
        // The stage key comes from the primary child, not the active one, and falls back to "".
        getMember()?.let { Analytics.trackMemberChild(it.bcMemberId.toString(), it.primaryChild?.stageKey ?: "") }
    }
}
