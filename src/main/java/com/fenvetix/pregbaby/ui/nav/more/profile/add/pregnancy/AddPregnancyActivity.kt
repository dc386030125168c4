/*
 * Runs the add-pregnancy flow: a congratulations fragment is shown first and, when its animation
 * ends, is replaced by the pregnancy form fragment. The form calls saveChild, which enqueues a
 * SaveChildWorker job and returns that job's progress as DeferredResource values. The activity
 * also observes the same job itself, so that on success it tracks analytics, sets RESULT_OK,
 * finishes and may open the main tabs. The screen the user came from travels as an enum name in an
 * intent extra and feeds both the analytics contexts and the form's arguments.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy

import com.fenvetix.analytics.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import unnamed.AddPregnancyFragment
import unnamed.BaseActivity
import com.fenvetix.pregbaby.ui.common.Navigator
import com.fenvetix.pregbaby.ui.common.NextScreen
import com.fenvetix.authentication.model.BCMember
import com.fenvetix.authentication.model.ConsentFeed
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.SaveChildWorker
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.google.gson.Gson
import unnamed.AddPregnancyCongratulationsFragment
import unnamed.AddPregnancyFragmentCallback
import com.fenvetix.pregbaby.R
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.pregbaby.util.NetworkUtil

class AddPregnancyActivity : BaseActivity(), Navigator, AddPregnancyFragmentCallback {

    /**
     * Called only from a fresh onCreate. It passes a null child, so the user context lists only
     * the member's existing children.
     */
    private fun trackScreenView() {
        SnowplowManager.trackScreenView(
            context = this,
            id = "bc_android_add_pregnancy",
            name = "add_pregnancy_profile_form",
            type = "add_pregnancy_or_child",
            eventContexts = listOf(
                buildChildParams(null),
                buildScreenTracking()
            )
        )
    }


    /**
     * The stage key falls back to an empty string when there is no primary child or it has no
     * stage key.
     */
    private fun trackMemberAndChild() {
        app.member?.let {
            Analytics.trackMemberChild(it.bcMemberId.toString(), app.member?.primaryChild?.stageKey ?: "")

        }
    }

    /**
     * When the worker output yields no child, both tracking calls are skipped and nothing is
     * reported.
     */
    private fun showChildProfile(child: BCMember.Child?) {
        if (child == null) {
            return
        }
        Analytics.trackScreen(
            screen = localClassName,
            screenLocation = addChildFrom.screenName
        )
        val childModel = ChildViewModel(child)
        SnowplowManager.trackPregnancyCreate(
            context = this,
            pregnancyId = child.id,
            contexts = listOf(buildChildItem(childModel), buildChildParams(childModel), buildScreenTracking())
        )
    }

    /**
     * The new child, if given, comes first and is followed by the member's children. With a null
     * child and a member with two children, the list holds just those two.
     */
    private fun buildChildParams(child: ChildViewModel?): SnowplowContext {
        return SnowplowPayloadHelper.getUserContext(
            context = this,
            user = app.member,
            children = listOfNotNull(child) + (app.member?.children.orEmpty())
        )
    }

    private fun buildChildItem(child: ChildViewModel): SnowplowContext {
        return SnowplowPayloadHelper.getPregnancyContext(this, child)
    }

    /**
     * The intent is read on every access. A missing extra, or a name matching no constant (valueOf
     * throws, e.g. "Foo"), falls back to MyProfile.
     */
    private val addChildFrom: ParentScreen
        get() {
            val source = intent?.getStringExtra(PARAM_ADD_CHILD_FROM) ?: return ParentScreen.MyProfile
            return runCatching { ParentScreen.valueOf(source) }.getOrDefault(ParentScreen.MyProfile)
        }

    private fun buildScreenTracking(): SnowplowContext {
        return SnowplowPayloadHelper.getSourceContextVersion100(
            context = this,
            internalSubSource = "add_pregnancy",
            internalTactic = addChildFrom.internalTactic,
            internalSection = addChildFrom.internalSection,
            internalPageType = "add_pregnancy_profile_form",
            internalPageId = "add_pregnancy_profile_form",
            internalFormId = "bc_android_add_pregnancy",
            internalFormPage = ""
        )
    }

    /**
     * createIntent stores a constant's name and addChildFrom parses it back, so renaming a
     * constant sends intents built with the old name to MyProfile. screenName goes to
     * Analytics.trackScreen, and the other two values go to the Snowplow source context.
     */
    enum class ParentScreen(val screenName: String, val internalTactic: String, val internalSection: String) {
        MyProfile("My profile", "add_pregnancy_my_profile", "my_profile"),
        MyProfileTtc("My profile", "add_pregnancy_ttc_profile", "my_profile"),
        HomeScreenModule("Calendar", "add_pregnancy_ttc_homescreen_module", "homescreen"),
        HomeScreenModal("Calendar", "add_pregnancy_ttc_modal", "homescreen"),
        DeepLink("Deep links", "add_pregnancy_ttc_homescreen_module", "homescreen");
    }


    /**
     * Runs for every WorkInfo emission. isFinished is true for succeeded, failed and cancelled
     * states, so the precon member tracking fires even when the save failed.
     */
    private fun handleSaveWorkInfo(workInfo: WorkInfo, navigateToMain: Boolean) {
        if(workInfo.state.isFinished) {
            app.member?.takeIf {
                it.isPrecon
            }?.let {
                trackMemberAndChild()
            }
        }
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            val childId = SaveChildWorker.getChildId(workInfo.outputData)
            val child: BCMember.Child? = Gson().fromJson(
                SaveChildWorker.getChild(workInfo.outputData),
                BCMember.Child::class.java
            )
            showChildProfile(child)
            setResult(Activity.RESULT_OK)
            // finish() does not stop this method, so the navigation below still runs after the
            // activity is marked finishing.
            finish()
            if(navigateToMain) {
                // -1L stands in when the member has no primary child.
                val id = app.member?.primaryChild?.id ?: -1L
                app.member?.reassignChildren(id, childId)
                startActivity (MainTabActivity.createIntent(applicationContext))
            }
        }
    }

    fun showScreen(nextScreen: NextScreen) {
        // Committing after state is saved throws IllegalStateException, so the transition is
        // dropped instead.
        if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) {
            return
        }
        supportFragmentManager.beginTransaction().apply {
            // Only the switch to the form is animated; the first screen appears without custom
            // animations.
            if (nextScreen == NextScreen.SecondScreen) {
                setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit
                )
            }
            when (nextScreen) {
                NextScreen.FirstScreen -> replace(R.id.fragment_container, AddPregnancyCongratulationsFragment())
                NextScreen.SecondScreen -> replace(R.id.fragment_container, AddPregnancyFragment().apply {
                    // Hands the form the origin's enum name under this argument key.
                    arguments = Bundle().apply { putString("ARGS.parent_screen", addChildFrom.name) }
                })
            }
        }.commit()
    }

    override fun navigateTo(any : Any?) {
        // Any argument that is not a NextScreen, null included, makes this cast throw.
        showScreen(any as NextScreen)
    }

    // The intro (congratulations) screen hands over to the form when its animation ends.
    override fun onCongratulationsAnimationEnd() {
        showScreen(NextScreen.SecondScreen)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false
        setContentView(R.layout.activity_add_pregnancy)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the fragment manager restores the current fragment itself. Skipping
        // this prevents a duplicate fragment and a second screen-view event.
        if(savedInstanceState == null) {
            showScreen(NextScreen.FirstScreen)
            trackScreenView()

        }
    }

    /**
     * Returns at once with a network error, and enqueues nothing, when there is no signed-in
     * member or no connection. Otherwise the caller gets the job's state mapped through
     * mapSaveChildWorkInfo.
     */
    fun saveChild(
        child: ChildViewModel,
        navigateToMain : Boolean,
        feed: ConsentFeed?,
        state: ConsentFeed.State?
    ): LiveData<DeferredResource<Long>> {
        val member = app.member
        val isOnline = NetworkUtil.networkConnectionAvailable(this)

        return if (member == null || !isOnline) {
            val error = DeferredResource.Error<Long>(getString(R.string.network_error), type = DeferredResource.Error.Type.Network)
            MutableLiveData<DeferredResource<Long>>(error)
        } else {
            val workInfo = SaveChildWorker.enqueueSaveChild(
                context = this,
                authToken = member.authToken,
                child = child,
                feed = feed,
                state = state
            )
            // This observer is bound to the activity's lifecycle and is separate from the LiveData
            // returned to the caller. Success therefore finishes the activity even if the caller
            // never observes.
            workInfo.observe(this) { info ->
                if (info != null) {
                    handleSaveWorkInfo(info, navigateToMain)
                }
            }
            workInfo.map(::mapSaveChildWorkInfo)
        }
    }

    /**
     * The save's state for the form: the saved child's id once the work succeeded, an error once it
     * failed (an authentication failure as such), loading while it is queued or running.
     */
    private fun mapSaveChildWorkInfo(workInfo: WorkInfo): DeferredResource<Long> = when (workInfo.state) {
        WorkInfo.State.SUCCEEDED -> DeferredResource.Success(SaveChildWorker.getChildId(workInfo.outputData))
        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> DeferredResource.Error(
            getString(R.string.genericError),
            type = if (SaveChildWorker.getFailureReason(workInfo.outputData) == SaveChildWorker.FailureReason.Authentication)
                DeferredResource.Error.Type.InvalidRequest else DeferredResource.Error.Type.General
        )
        else -> DeferredResource.Loading()
    }

    companion object {
        /**
         * The same key is written by createIntent and read by addChildFrom.
         */
        private const val PARAM_ADD_CHILD_FROM = "addChildFrom"

        fun createIntent(context: Context, parentScreen: ParentScreen): Intent {
            return Intent(context, AddPregnancyActivity::class.java).putExtra(PARAM_ADD_CHILD_FROM, parentScreen.name)
        }
    }
}
