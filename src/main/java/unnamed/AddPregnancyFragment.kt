/*
 * Runs the add-pregnancy form. It collects a due date, name, gender, an optional avatar image URL
 * and a feature-child flag, and exposes them to AddChildPresenter through the AddChildForm
 * properties. Taps on the avatar, gender, save and cancel controls go to the presenter, and
 * results arrive through the overridden callbacks such as render, onEvent, onDateSet,
 * onGenderChanged and handleNavigation. The dueDate, gender and childImageUrl fields survive view
 * recreation through the saved-instance bundle. binding exists only between onCreateView and
 * onDestroyView, so each view update first checks it for null. Consent state decides whether Save
 * is enabled and which link views sit in consentsContainer.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.Gender
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog
import com.fenvetix.pregnancytracker.R
import com.microsoft.clarity.Clarity
import java.util.Calendar

class AddPregnancyFragment : ConsentBaseFragment(), TrackingScreen, AddPregnancyView, ImagePickerListener,
    DeepLinkListener2, DialogResultListener, AddChildForm, ChildGenderDialog.Listener {

    private var binding: AddPregnancyBinding? = null

    private val presenter by lazy { AddChildPresenter(this) }

    override val profileType: TrackingStage
        get() = TrackingStage.Pregnancy

    private var childImageUrl: String? = null
    /**
     * Defaults to the start of today plus 280 days, which is also the latest date
     * showBirthDatePicker allows. onCreate may replace it with a saved value.
     */
    private var dueDate: Calendar = Calendar.getInstance().apply {
        timeInMillis = MiscHelpers.startOfToday().timeInMillis
        add(Calendar.DAY_OF_YEAR, 280)
    }
    private var gender: Gender = Gender.Unknown
    // The add-pregnancy screen passes its entry point's name as ARGS.parent_screen.
    private val entryPoint by lazy { EntryPoint.valueOf(requireNotNull(requireArguments().getString("ARGS.parent_screen"))) }

    override val logTag: String = "AddPregnancyFragment"

    /**
     * Sends one screen view with the user context and the add-pregnancy tracking context.
     * listOfNotNull drops either context when it is null. Nothing is sent while the fragment is
     * detached.
     */
    override fun onFirstResume() {
        val context = context ?: return
        val entryPoint = entryPoint
        val contexts =
            listOfNotNull(ParamFactory.buildUserContext(AppUtils5.getAppState()), AppHelpers.createAddPregnancyTracking(context, entryPoint))
        SnowplowManager.trackScreenView(
            context,
            "add_active_pregnancy",
            "settings",
            null,
            contexts
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a saved bundle the defaults above stand. Each restore falls back to the current
        // value when its key is absent.
        savedInstanceState ?: return
        childImageUrl = savedInstanceState.getString(STATE_CHILD_URL, childImageUrl)
        dueDate.timeInMillis = savedInstanceState.getLong(STATE_DUE_DATE, dueDate.timeInMillis)
        // onSaveInstanceState stores the gender by its enum name, so valueOf reads back the same
        // constant.
        gender = savedInstanceState.getString(STATE_GENDER)?.let { Gender.valueOf(it) } ?: gender
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return AddPregnancyBinding.inflate(inflater, container, false).also { binding ->
            this.binding = binding

            binding.avatarContainer.avatarCard.setOnClickListener { presenter.onImagePressed() }

            // Touches are consumed so the field never opens the keyboard
            binding.dueDate.editText?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) showBirthDatePicker()
                true
            }
            // Opens the picker for clicks that arrive without a touch event reaching the listener
            // above.
            binding.dueDate.editText?.setOnClickListener { showBirthDatePicker() }

            binding.gender.editText?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) presenter.onGenderPressed()
                true
            }
            binding.gender.editText?.setOnClickListener { presenter.onGenderPressed() }

            binding.buttonSave.setOnClickListener { presenter.onSavePressed() }
            binding.buttonCancel.setOnClickListener { presenter.onCancelPressed() }

            // LinkMovementMethod makes the links inside the compliance text clickable.
            binding.compliance.movementMethod = LinkMovementMethod.getInstance()
            binding.compliance.text =
                ComplianceHelper.buildComplianceText(binding.compliance.context, null)
            val root = binding.root
            Logger.v("ClarityManager", null) { "Masking view $root" }
            // The whole form root is masked, not single fields.
            Clarity.maskView(root)
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // With the binding cleared, later callbacks such as onEvent, onDateSet or onGenderChanged
        // skip their view updates instead of touching a destroyed view.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(STATE_CHILD_URL, childImageUrl)
        outState.putLong(STATE_DUE_DATE, dueDate.timeInMillis)
        outState.putString(STATE_GENDER, gender.name)
    }

    override fun render(state: Any?, isEnabled: Boolean) {
        handleConsentEvent(state as UiState, isFormEnabled(state as AddChildUiState))
    }

    override fun onEvent(url: String?) {
        val context = context ?: return
        // Loading ends on both outcomes. A null or empty URL shows the upload error and keeps the
        // previous childImageUrl and avatar.
        setLoadingState(false)

        when {
            url.isNullOrEmpty() -> {
                showSnackbar(context.getString(R.string.my_profile__error__message__photo_upload))
            }

            else -> {
                childImageUrl = url
                loadAvatar(url)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are refilled from the retained state because a recreated view starts blank.
        // For example, a restored due date and gender reappear after rotation.
        viewModel.loadData()
        loadAvatar(childImageUrl)
        binding?.dueDate?.editText?.setText(DateFormatter.formatDate(dueDate))
        updateGenderText(gender)
    }

    override fun addLinkView(button: FrameLayout) {
        binding?.consentsContainer?.addView(button)
    }

    override fun applyConsentState(lceState: ConsentFeedData) {
        val binding = this.binding ?: return

        val saveButton = binding.buttonSave
        val linksContainer = binding.consentsContainer
        // The check uses identity. The same state object is applied once per view, while an equal
        // but distinct object is applied again.
        if (linksContainer.tag === lceState) {
            Logger.v("AddPregnancy", null) { "Skipping, same links state" }
            return
        }
        Logger.v("AddPregnancy", null) { "Setting links state lce=$lceState" }
        linksContainer.tag = lceState

        // Save is enabled while consents load or after they succeed. The button icon shows only
        // for ApiError.
        saveButton.isEnabled = lceState is ApiSuccess<*> || lceState is ConsentLoading
        AppHelpers3.setButtonIconVisible(saveButton, lceState is ApiError)

        super.applyConsentState(lceState)
    }

    override fun onDateSet(bundle: Bundle?, value: Long) {
        // Receives the millisecond value chosen in the picker. The text is refreshed only if the
        // view still exists.
        dueDate.timeInMillis = value
        binding?.dueDate?.editText?.setText(DateFormatter.formatDate(dueDate))
    }

    override val formDate: Long
        get() = dueDate.timeInMillis
    override val formName: String
        get() = binding?.nameInput?.editText?.text?.toString().orEmpty()
    override val formGender: Gender
        get() = gender
    override val formImageUrl: String?
        get() = childImageUrl
    override val formIsBirthReported: Boolean
        get() = false
    /**
     * Defaults to true when no view exists.
     */
    override val formFeatureChild: Boolean
        get() = binding?.featureChild?.isChecked ?: true

    /** The child gender dialog's choice, for the pregnancy not created yet. */
    override fun onGenderSelected(gender: Gender) = onGenderChanged(null, gender)

    override fun onGenderChanged(child: UserChild?, gender: Gender) {
        this.gender = gender
        updateGenderText(gender)
    }

    override fun handleConsentEvent(state: UiState, isEnabled: Boolean) {
        val gbstate = state as AddChildUiState
        // Consent state is applied first, so the enabled values set further down overwrite the
        // save-button state chosen by applyConsentState.
        applyConsentState(gbstate.consentState)

        // The check goes through CommonUtils2.isNullOrEmpty on the children list. When it holds,
        // the switch is forced on, so formFeatureChild reports true even though the user cannot
        // see the switch.
        val isStreaming = CommonUtils2.isNullOrEmpty(gbstate.children)
        //hide for Streaming
        binding?.featureChild?.visibility = if (isStreaming)
            View.GONE
        else
            View.VISIBLE
//set feature child true  for streaming
        if (isStreaming) {
            binding?.featureChild?.isChecked = true
        }

        val enabled = isEnabled
        val disabled = !enabled
        // The switch updates above use safe calls. Everything below needs a live view.
        val binding = this.binding ?: return

        val saveButton = binding.buttonSave

        binding.avatarContainer.avatarCard.isEnabled = enabled
        binding.nameInput.isEnabled = enabled
        binding.dueDate.isEnabled = enabled
        binding.gender.isEnabled = enabled
        binding.featureChild.isEnabled = enabled
        saveButton.isEnabled = enabled
        binding.buttonCancel.isEnabled = enabled
        binding.compliance.isEnabled = enabled
        setLinkViewsEnabled(enabled)

        // The icon on Save shows only while the form is disabled.
        AppHelpers3.setButtonIconVisible(saveButton, disabled)
    }

    override fun clearLinkViews(isViewVisible: Boolean) {
        val binding = this.binding ?: return
        // Removed link views are also dropped from linkViews, so no stale views remain referenced.
        binding.consentsContainer.removeAllViews()
        binding.compliance.visibility =
            if (isViewVisible) View.VISIBLE else View.GONE
        linkViews = listOf()
    }

    override fun isConsentRequired(): Boolean = true

    fun setLoadingState(isloading: Boolean) {
        val binding = this.binding ?: return
        val avatarView = binding.avatarContainer

        val saveButton = binding.buttonSave
        // Save and the avatar card stay disabled while an image is loading. The progress indicator
        // shows only for that time.
        saveButton.isEnabled = !isloading
        avatarView.avatarCard.isEnabled = !isloading

        avatarView.progressIndicator.visibility =
            if (isloading) View.VISIBLE else View.GONE
    }

    override fun handleUri(uri: Uri, source: ImageSource, bundle: Bundle?) {
        // Only starts the loading state. onEvent later clears it.
        setLoadingState(true)
    }

    fun showBirthDatePicker() {
        // The window runs from the start of today to the end of the day 280 days ahead, and the
        // current due date is clamped into it. For example, a restored due date from before today
        // opens the picker on today.
        val min = MiscHelpers.startOfToday()
        val max = MiscHelpers.endOfDay(MiscHelpers.startOfToday().apply { add(Calendar.DAY_OF_YEAR, 280) })
        val value = Calendar.getInstance().apply {
            timeInMillis = dueDate.timeInMillis.coerceIn(min.timeInMillis, max.timeInMillis)
        }
        val dialog = DatePickerDialogs.create(value, min, max, null)
        DatePickerDialogs.show(dialog, childFragmentManager, TAG_BIRTHDATE)
    }

    override fun handleNavigation(result: ChildCreated): Boolean {
        // Returns false without any tracking when detached.
        val activity = activity ?: return false
        val user = result.user
        val transitioningToPregnancy = result.transitionFromPreconception
        if (transitioningToPregnancy) {
            // Only a transition from preconception gets this extra event.
            LocalyticsTracker.tagEvent(
                "Precon to Preg",
                mapOf("bcMemberId" to user.legacyId.toString(), "Stage" to "precon00")
            )
        }

        val child = result.newChild
        val entryPoint = entryPoint
        LocalyticsTracker.tagAddChild(
            user.stageLabel,
            when (entryPoint) {
                EntryPoint.MyProfile, EntryPoint.MyProfileTtc -> "My profile"
                EntryPoint.HomeScreenModule, EntryPoint.HomeScreenModal -> "Calendar"
                EntryPoint.DeepLink -> "Deep links"
            }
        )
        SnowplowManager.trackPregnancyCreate(
            activity, child.childId,
            listOfNotNull(ParamFactory.buildUserContext(user), buildChildContext(child), AppHelpers.createAddPregnancyTracking(activity, entryPoint))
        )

        // A featured child restarts MainTabActivity in a new, cleared task. Otherwise only the
        // hosting activity finishes.
        if (result.featureChild) {
            val intent = Intent(activity, MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } else {
            activity.finish()
        }

        return true
    }

    private fun loadAvatar(url: String?) {
       val binding = this.binding?:return

        val avatarView = binding.avatarContainer.avatarImageView
        // The avatar is requested at 60dp converted to pixels for this display density.
        val size = DimensionUtils.dpToPx(60, avatarView.context)
        ImageLoader.loadImage(avatarView,
            url = url,
            placeholderId = R.drawable.avatar_default_pregnancy,
            imageSize = Size(size, 0)
        )
    }

    private fun updateGenderText(gender: Gender) {
        val binding = this.binding ?: return
        val editText = binding.gender.editText ?: return

        val context = binding.root.context
        editText.setText(
            context.getString(
                when (gender) {
                    Gender.Female -> R.string.my_profile__gender_dialog__gender__girl
                    Gender.Male -> R.string.my_profile__gender_dialog__gender__boy
                    Gender.Unknown -> R.string.my_profile__gender_dialog__gender__unknown
                }
            )
        )
    }


    companion object {
        private const val TAG_BIRTHDATE = "AddPregnancyFragment.birthDate"

        private const val STATE_CHILD_URL = "STATE.child_image_url"

        private const val STATE_DUE_DATE = "STATE.due_date"

        private const val STATE_GENDER = "STATE.gender"
    }
}
