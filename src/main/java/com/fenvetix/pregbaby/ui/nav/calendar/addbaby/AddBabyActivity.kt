/*
 * Hosts the add-child and report-birth form: it shows either a congratulations fragment or
 * AddBabyFragment, lets the user pick a profile photo, and saves the child in a background worker.
 * The photo goes through three loaders keyed 5, 6 and 7. These are a receipt request, an upload
 * using the first receipt and the upload URL, and a claim that sends the receipt with babyId. Any
 * empty or failed step ends in a red network-error snackbar. Saving enqueues SaveChildWorker and
 * observes its WorkInfo, then swaps in a new child id if needed, tracks analytics, and either
 * navigates or finishes. The intent extras set by the companion factories choose the flow, the
 * analytics labels and where the activity goes after saving.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.permissions.Permissions
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.databinding.ActivityAddBabyBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.ClaimAvatarLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoReceiptLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.PhotoUploadLoader
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.SaveChildWorker
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoReceipt
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.SaveChild
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationHelper
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregnancytracker.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.IOException

class AddBabyActivity : BaseActivity() {

    /**
     * Null until onCreate inflates it; showNetworkError returns without a snackbar while it is
     * null.
     */
    private var binding: ActivityAddBabyBinding? = null
    /**
     * Set only by showFormFragment; while the congratulations fragment is showing it stays null,
     * so every formFragment call is skipped.
     */
    private var formFragment: AddBabyFragment? = null
    /**
     * Camera target file, restored from saved state or created in onCreate; if creation fails it
     * stays null and the camera choice does nothing.
     */
    private var tempPhotoFile: File? = null
    /**
     * Image for the current upload; passed to the upload loader and shown in the form once the
     * claim succeeds.
     */
    private var photoUri: Uri? = null
    /**
     * First receipt from the receipt loader; both the upload step and the claim step require it to
     * be non-empty.
     */
    private var receipt: String? = null
    /**
     * Id of the child last sent to the worker; onSaveResult compares it with the active child to
     * decide whether to refresh the stage day.
     */
    private var editedChildId: Long? = null
    /**
     * Sent with the avatar claim; stays 0 until setBabyId is called.
     */
    private var babyId: Long = 0L
    /**
     * Read once on first use; a missing extra gives null, which sourceName reports as my_profile.
     */
    private val addChildFrom by lazy { intent?.getStringExtra("addChildFrom") }
    /**
     * A missing extra means false, which selects the add-child labels instead of report-birth.
     */
    private val myBabyArrivedFlow by lazy { intent?.getBooleanExtra("myBabyArrivedFlow", false) ?: false }

    private fun analyticsContext(child: ChildViewModel) = SnowplowPayloadHelper.getPregnancyContext(this, child)

    companion object {
        // Report-birth intent with no source, so sourceName falls back to my_profile; a view model
        // that is not Parcelable is stored as null.
        fun forArrivedBaby(context: Context, viewModel: ChildViewModel?): Intent {
            val intent = Intent(context, AddBabyActivity::class.java)
            intent.putExtra("myBabyArrivedFlow", true)
            intent.putExtra("updatedChild", viewModel as? Parcelable)
            return intent
        }

        // Same as forArrivedBaby but records the source; passing "Calendar" makes the analytics
        // source calendar_module.
        @JvmStatic
        fun forArrivedBabyFrom(
            context: Context,
            viewModel: ChildViewModel?,
            addChildFrom: String?
        ): Intent {
            val intent = Intent(context, AddBabyActivity::class.java)
            intent.apply {
                putExtra("myBabyArrivedFlow", true)
                putExtra("addChildFrom", addChildFrom)
                putExtra("updatedChild", viewModel as? Parcelable)
            }
            return intent
        }

        /**
         * A new baby from the profile's add-a-child choice: the form's add flow (a fresh child,
         * "addBabyFlow"), as the older profile footer builds it, not a birth report.
         */
        @JvmStatic
        fun createNewIntent(context: Context, addChildFrom: String?): Intent =
            Intent(context, AddBabyActivity::class.java).apply {
                putExtra("addBabyFlow", true)
                putExtra("addChildFrom", addChildFrom)
            }

        // Also sets myBabyArrivedFlow, so analytics and post-save navigation follow the
        // report-birth path; the gender is added under addChildGender.
        fun forAddChild(
            context: Context,
            viewModel: ChildViewModel?,
            addChildFrom: String?,
            gender: Int
        ): Intent {
            val intent = Intent(context, AddBabyActivity::class.java)
            intent.apply {
                putExtra("myBabyArrivedFlow", true)
                putExtra("addChildFrom", addChildFrom)
                putExtra("updatedChild", viewModel as? Parcelable)
                putExtra("addChildGender", gender)
            }
            return intent
        }
    }

    /**
     * Creates a uniquely named jpg in the app's external pictures directory; on IOException the
     * error is logged to Crashlytics and the field becomes null.
     */
    private fun createTempPhotoFile() {
        tempPhotoFile = try {
            File.createTempFile(
                "temp_prof_photo_upload",
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        } catch (ex: IOException) {
            null.also { FirebaseCrashlytics.getInstance().log(ex.toString()) }
        }
    }

    /**
     * Failure path shared by every photo step: it stops the form's photo spinner, then shows a
     * long red snackbar whose text uses the primary color.
     */
    private fun showNetworkError() {
        formFragment?.showPhotoLoading(false)
        val b = binding ?: return
        val snackbar = Snackbar.make(b.fragmentContainer,
            getString(R.string.form_network_error),
            Snackbar.LENGTH_LONG)
            .apply {
                setBackgroundTint(Color.RED)
                val tv =
                    view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                tv?.setTextColor(ContextCompat.getColor(applicationContext, R.color.primary))
            }
        snackbar.show()
    }

    /**
     * Only the exact string "Calendar" counts; any other value, or none, is reported as
     * my_profile.
     */
    private fun sourceName() = if (addChildFrom == "Calendar") "calendar_module" else "my_profile"

    /**
     * Labels follow the flow. A report birth from the calendar yields report_birth,
     * report_birth_calendar_module and bc_android_report_birth. Add child always yields
     * add_child_my_profile as its second label, while sourceName still supplies the source.
     */
    private fun formContext() = SnowplowPayloadHelper.getSourceContextVersion100(
        this, when (myBabyArrivedFlow) {
            true -> "report_birth"
            false -> "add_child"
        },
        when (myBabyArrivedFlow) {
            true -> "report_birth_" + sourceName()
            false -> "add_child_my_profile"
        },
        sourceName(),
        "child_profile_form",
        "child_profile_form",
        when (myBabyArrivedFlow) {
            true -> "bc_android_report_birth"
            false -> "bc_android_add_child"
        }, ""
    )

    /**
     * Uses the given list if there is one, else the member's children, else an empty list, so a
     * missing member still yields a context.
     */
    private fun childrenContext(children: List<ChildViewModel>? = null): SnowplowContext {
        val member = getMember()
        val list = children ?: member?.children ?: emptyList()
        return SnowplowPayloadHelper.getUserContext(this, member, list)
    }

    /**
     * Once permissions are granted, the photo chooser opens.
     */
    override fun allPermissionsGranted() = showPhotoChooser()

    /**
     * The chooser opens after any permission result, granted or not; it still offers the camera,
     * and offers the gallery only when images can be read.
     */
    override fun onRequestPermissionsResultCompat(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) =
        super.onRequestPermissionsResultCompat(requestCode, permissions, grantResults).also {
            showPhotoChooser()
        }

    /**
     * Ids 5, 6 and 7 are the receipt, upload and claim steps of the photo chain; any other id goes
     * to the base activity.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<*> {
        return when (id) {
            5 -> {
                PhotoReceiptLoader(this, args)
            }
            6 -> {
                PhotoUploadLoader(this, args)
            }
            7 -> {
                ClaimAvatarLoader(this, args)
            }
            else -> {
                super.onCreateLoader(id, args)
            }
        }
    }

    /**
     * Advances the chain: a receipt result starts the upload, any upload result starts the claim
     * without its data being checked, and the claim result completes or fails the photo.
     */
    override fun onLoadFinished(loader: Loader<*>, data: Any?) {
        when (loader.id) {
            5 -> onPhotoReceiptLoaded(data)
            6 -> startClaimAvatarLoader()
            7 -> onClaimAvatarLoaded(data)
            else -> super.onLoadFinished(loader, data)
        }
    }

    /**
     * Succeeds only for a ClaimAvatar whose claim has a non-empty image list, and then shows
     * photoUri in the form; a wrong type, a null at any level or an empty list shows the network
     * error.
     */
    private fun onClaimAvatarLoaded(loaderResult: Any?) {
        (loaderResult as? ClaimAvatar)?.payload?.claim?.images?.takeUnless { it.isNullOrEmpty() }
            ?.also {
                formFragment?.showPhotoLoading(false)
                formFragment?.setProfilePhoto(photoUri)
            } ?: showNetworkError()
    }

    /**
     * Goes on only when photoUri is set and the payload has non-empty receipts and a non-empty
     * upload URL. It keeps the first receipt and restarts loader 6 with the image, receipt and
     * URL; every other case falls through to the error.
     */
    private fun onPhotoReceiptLoaded(loaderResult: Any?) {
        if (loaderResult is PhotoReceipt) {
            photoUri?.also {
                loaderResult.payload?.receipts?.takeUnless { it.isNullOrEmpty() }
                    ?.also { loaderResult.payload?.uploadURL?.takeUnless { it.isNullOrEmpty() }
                        ?.also {
                            receipt = loaderResult.payload?.receipts?.get(0)
                            if (!receipt.isNullOrEmpty()) {
                                val args = Bundle().apply {
                                    putParcelable("image_uri", photoUri)
                                    putString("image_receipt", receipt)
                                    putString("upload_url",
                                        loaderResult.payload?.uploadURL)
                                }
                                LoaderManager.getInstance(this@AddBabyActivity).restartLoader(6, args, this).forceLoad()
                                // Returning here skips the error below; reaching the end of the
                                // method means one of the checks failed.
                                return
                            }
                        }
                    }
            }
        }
        showNetworkError()
    }

    /**
     * Needs a member and the receipt kept from step 5; the claim carries the auth token, that
     * receipt and babyId.
     */
    private fun startClaimAvatarLoader() {
        val member = getMember()
        if (null != member && !receipt.isNullOrEmpty()) {
            val args = Bundle().apply {
                putString("auth_token", member.authToken)
                putString("receipt", receipt)
                putLong("baby_id", babyId)
            }
            LoaderManager.getInstance(this@AddBabyActivity).restartLoader(7, args, this).forceLoad()
        } else {
            showNetworkError()
        }
    }

    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)
        // Request code 300 covers both camera and gallery results; the base member property must
        // be non-null.
        if (requestCode == 300 &&
            resultCode == Activity.RESULT_OK &&
            member != null
        ) {
            // A gallery pick returns its Uri in data; when data has none, the temp file the camera
            // wrote into is used, provided it exists.
            photoUri = data?.data ?: tempPhotoFile?.takeIf { it.exists() }?.run { Uri.fromFile(tempPhotoFile) }
            photoUri?.also { uri ->
                val member = getMember()
                val args = Bundle().apply {
                    putString("auth_token", member?.authToken)
                }
                // The chain starts with only the auth token; restartLoader drops any earlier run
                // with the same id.
                LoaderManager.getInstance(this@AddBabyActivity).restartLoader(5, args, this).forceLoad()
            }
            formFragment?.showPhotoLoading(true)
        }
    }

    /**
     * Passes the source name and this activity as the fragment's callback, then replaces the
     * container.
     */
    private fun showTransitionFragment() {
        val wcf = AddBabyCongratulationFragment()
        val args = Bundle().apply {
            putString("addChildFrom", sourceName())
        }
        wcf.arguments = args
        wcf.setCallback(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, wcf)
            .commit()
    }

    /**
     * Keeps the new form as formFragment in every case. The replace is committed only when state
     * is not yet saved, because commit throws after onSaveInstanceState. Screen-view tracking runs
     * either way.
     */
    fun showFormFragment() {
        val f = AddBabyFragment()
        val args = Bundle().apply {
            putString("addChildFrom", sourceName())
        }
        f.arguments = args
        this.formFragment = f
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_up_out)
            .replace(R.id.fragment_container, f)
            .commit()
        }
        trackFormShown()
    }

    /**
     * On success it refreshes the stage day only if the saved child is the active child. With
     * navigateOnSave and either flow extra, it starts MainTabActivity and returns without finish;
     * otherwise it finishes with RESULT_OK. On failure it shows a toast and re-enables the form's
     * button.
     */
    private fun onSaveResult(result: Boolean, navigateOnSave: Boolean) {
        formFragment?.setProgressLoading(false)
        if (result) {
            val member = getMember()
            val mainPregnancy = member?.activeChild
            if (mainPregnancy != null && editedChildId == mainPregnancy.id) {
                mainPregnancy.setStageDay(ageUpdateUtil.getTodayStageDay(this, mainPregnancy), resources.getBoolean(R.bool.preg_phase_only))
                setResult(Activity.RESULT_OK)
            }

            if (navigateOnSave) {
                if (intent?.getBooleanExtra("addBabyFlow", false) == true) {
                    //Return to navigation activity.
                    startActivity(MainTabActivity.createIntent(applicationContext))
                    return
                } else if (intent?.getBooleanExtra("myBabyArrivedFlow", false) == true) {
                    startActivity(MainTabActivity.createIntent(applicationContext))
                    return
                }
            }
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            Toast.makeText(this, getString(R.string.edit_child_failure), Toast.LENGTH_SHORT).show()
            formFragment?.setButtonToActive()
        }
    }

    /**
     * Replaces the saved child in the member's list by id so the user context shows the new
     * values; without a member the list holds only the saved child. Report birth is sent as an
     * update and add child as a create.
     */
    private fun trackChildSaved(savedChild: SaveChild.Child?) {
        val child = savedChild ?: return
        val savedChildViewModel = SnowplowPayloadHelper.asChildViewModel(child)
        val member = getMember()
        val children = member?.children?.map { if (it.id == savedChildViewModel.id) savedChildViewModel else it }
            ?: listOf(savedChildViewModel)

        if (myBabyArrivedFlow) {
            SnowplowManager.trackPregnancyUpdate(this, child.id, listOf(analyticsContext(savedChildViewModel), childrenContext(children), formContext()))
        } else {
            SnowplowManager.trackPregnancyCreate(this, child.id, listOf(analyticsContext(savedChildViewModel), childrenContext(children), formContext()))
        }
    }

    /**
     * The camera is always listed and the gallery only when images can be read, so which indexes
     * the list built here; choices are matched by their text, ignoring case.
     */
    private fun showPhotoChooser() {
        val builder = AlertDialog.Builder(this@AddBabyActivity, R.style.Theme_AppCompat_Light_Dialog)
        val items: MutableList<String> = ArrayList()
        val photoFromCamera = resources.getString(R.string.upload_photo_camera)
        items.add(photoFromCamera)

        if (Permissions.canReadImages(this@AddBabyActivity)) {
            val photoFromGallery = resources.getString(R.string.upload_photo_gallery)
            items.add(photoFromGallery)
        }

        builder.setTitle(R.string.upload_photo)
        builder.setItems(items.toTypedArray<CharSequence>()) { dialog, which ->
            if (items[which].equals(resources.getString(R.string.upload_photo_camera),
                    ignoreCase = true)
            ) {
                // Without a temp file the camera choice does nothing; the file is shared through
                // FileProvider under the authority packageName.provider so the camera app can
                // write into it.
                tempPhotoFile?.also {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this,
                            "${applicationContext.packageName}.provider",
                            it))
                    startActivityForResultCompat(intent, 300)
                }
            } else if (items[which].equals(resources.getString(R.string.upload_photo_gallery),
                    ignoreCase = true)
            ) {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResultCompat(intent, 300)
            }
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The id and type switch on myBabyArrivedFlow, matching the labels in formContext.
     */
    private fun trackFormShown() {
        SnowplowManager.trackScreenView(
            this,
            id = if (myBabyArrivedFlow) "bc_android_report_birth" else "bc_android_add_child",
            name = "child_profile_form",
            type = if (myBabyArrivedFlow) "child_profile" else "add_pregnancy_or_child",
            eventContexts = listOf(childrenContext(), formContext())
        )
    }

    /**
     * Without a connection or a member it reports failure at once. Otherwise it serialises the
     * child to JSON for SaveChildWorker, with the auth token and coreg flag, and observes the work
     * for this activity's lifecycle.
     */
    fun saveChild(
        child: ChildViewModel,
        navigateOnSave: Boolean,
        coregCheckboxChecked: Boolean
    ) {
        val member = getMember()
        val hasConnection = NetworkUtil.networkConnectionAvailable((this))

        if (hasConnection && member != null) {
            editedChildId = child.id
            val data = workDataOf(
                "edited_child" to gson.toJson(child, ChildViewModel::class.java),
                "auth_token" to member.authToken,
                "coreg_checkbox_checked" to coregCheckboxChecked
            )
            val request = OneTimeWorkRequestBuilder<SaveChildWorker>()
                .setInputData(data)
                .build()
            WorkManager.getInstance(this).enqueue(request)
            val workLiveData = WorkManager.getInstance(this).getWorkInfoByIdLiveData(request.id)
            // Only the SUCCEEDED state is handled here; all other states pass without action.
            workLiveData.observe(this, Observer { info ->
                if (info?.state == WorkInfo.State.SUCCEEDED) {
                    val newChildId = info.outputData.getLong("new_child_id", -1L)
                    val mainChild = member?.activeChild
                    val oldId = mainChild?.id
                    // With navigateOnSave, a worker id that differs from the active child's
                    // replaces it, for example active id 12 and new_child_id 40 swaps 12 for 40,
                    // and the shown form reloads its data.
                    if (navigateOnSave && oldId != null && newChildId != oldId) {
                        member?.replaceChildId(oldId, newChildId)
                        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? AddBabyFragment)?.initChildData()
                    }
                    trackChildSaved(gson.fromJson(info.outputData.getString("new_child"), SaveChild.Child::class.java))
                    // save_result defaults to false, so missing output counts as failure.
                    onSaveResult(info.outputData.getBoolean("save_result", false), navigateOnSave)
                    CalendarNotificationHelper.reevaluateNotifications(mApplication)
                }
            })


            // Sent right after enqueueing, before the save completes, and only when a source was
            // given.
            if (!addChildFrom.isNullOrEmpty()) {
                Analytics.trackAddChild(AnalyticsParamsBuilder.describeMember(member), addChildFrom ?: "")
            }
        } else {
            onSaveResult(false, navigateOnSave)
            CalendarNotificationHelper.reevaluateNotifications(mApplication)
        }
    }

    /**
     * Back closes the activity directly.
     */
    override fun onBackPressed() = finish()

    /**
     * The congratulations or form fragment is chosen by a resource flag. The temp file is restored
     * from its saved path so a pending capture still finds it, and a new file is made only when
     * none was saved.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddBabyBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        if (resources.getBoolean(R.bool.use_transition_form_congratulations_animation)) {
            showTransitionFragment()
        } else {
            showFormFragment()
        }
        tempPhotoFile = savedInstanceState?.getString("tempPhotoFile")?.let { File(it) }
        if (tempPhotoFile == null) createTempPhotoFile()
    }

    /**
     * Saves the temp file path so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tempPhotoFile?.also { outState.putString("tempPhotoFile", it.absolutePath) }
    }

    /**
     * The claim reads babyId when it starts, so set this before a photo is claimed.
     */
    fun setBabyId(id: Long) { babyId = id }
}
