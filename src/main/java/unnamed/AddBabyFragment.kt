/*
 * Runs a form for a born child: photo, name, birth date, gender, birth weight, length, head size,
 * a featured-child switch and consent links. The image URL, birth date and gender live in fields.
 * onCreate seeds them from the navigation args or the saved bundle, and onSaveInstanceState writes
 * them back. On save the fragment hands itself to AddChildPresenter and exposes its values through
 * the form* properties. Incoming view state goes through render and handleConsentEvent, which
 * enable or disable the inputs. Image picks pass through handleUri, which turns loading on, and
 * onEvent, which turns it off and updates the avatar.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.microsoft.clarity.Clarity

import java.util.Calendar

/**
 * Fragment that adds a baby, or reports the birth of an existing child profile.
 */
class AddBabyFragment : ConsentBaseFragment(), TrackingScreen, DeepLinkListener2, ConsentListener, ImagePickerListener, AddChildForm, ChildGenderDialog.Listener {

    /**
     * Reads the navigation arguments once. A missing bundle, a missing entry or a read failure
     * falls back to a default AddBabyArgs, so args is never null.
     */
    private val argsLazy by lazy {
        // Copies the fragment's arguments into a local so the null check smart-casts for the reads
        // below.
        val arguments = arguments
        val parcelable: Parcelable? = if (arguments != null) {
            try {
                // From API 33 on, the typed getParcelable overload is used; older releases only
                // have the untyped, deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("ARGS.metadata", AddBabyArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("ARGS.metadata")
                }
            } catch (e: Throwable) {
                // A failed read is logged and treated as absent, so the default AddBabyArgs is
                // used.
                Logger2.error("BundleUtils", e) { "Failed to read parcelable" }
                null
            }
        } else {
            null
        }
        // The untyped call can return any Parcelable, so the cast also covers values that are not
        // AddBabyArgs.
        parcelable as AddBabyArgs? ?: AddBabyArgs()
    }
    /**
     * One config instance is shared by the presenter and every picker lookup, so both see the same
     * settings.
     */
    private val pickerConfig = ImagePickerConfig(true)
    /**
     * Lazy, so the presenter is built on its first use (a save or gender press) rather than during
     * construction.
     */
    private val validator by lazy { AddChildPresenter(this@AddBabyFragment, this.pickerConfig) }

    /**
     * Holds the views only between onCreateView and onDestroyView; every view access goes through
     * it and does nothing once it is null.
     */
    private var binding: AddBabyBinding? = null
    private var childImageUrl: String? = null
    /**
     * Replaced in onCreate by the start of today or the saved millis; onDateSet then changes this
     * same Calendar in place.
     */
    private var birthDate = Calendar.getInstance()
    private var gender = Gender3.Unknown
    override val logTag = "AddBabyFragment"
    override val profileType: TrackingStage = TrackingStage.Baby

    val args: AddBabyArgs
        get() = this.argsLazy

    /** The form's switch: the child becomes the profile's featured (active) one. */
    val isFeatureChildChecked: Boolean
        get() = binding?.featureChild?.isChecked ?: false

    /**
     * Once the child is saved: the birth weight (pounds and ounces, or kilograms in the second field), length and head
     * size the form holds, recorded for the birth date in the growth tracker (AddChildViewModel.sendTrackingEvents).
     */
    val saveMeasurements: (suspend (User2, UserChild) -> Unit)?
        get() {
            // With no view there is nothing to read, so no measurement callback is returned.
            val form = binding ?: return null
            val res = form.root.resources
            // Weight counts as imperial for any label other than kg, while length and head only
            // count as imperial when the label equals in. For example, an empty weight label means
            // imperial, but an empty length label means metric.
            val weightImperial = form.weightUnitsText.text.toString() != res.getString(R.string.units__kg)
            val heightImperial = form.heightUnitsText.text.toString() == res.getString(R.string.units__in)
            val headImperial = form.headSizeUnitsText.text.toString() == res.getString(R.string.units__in)
            // The texts are read now, while the views exist; the returned lambda only captures
            // these strings, so it can run after the view is gone.
            val pounds = form.weightEditText.text.toString()
            val second = form.subWeightEditText.text.toString()
            val height = form.heightEditText.text.toString()
            val head = form.headSizeEditText.text.toString()
            return { user, child ->
                viewModel.sendTrackingEvents(user, child, pounds, second, weightImperial, height, heightImperial, head, headImperial)
            }
        }

    override fun addLinkView(view: FrameLayout) {
        binding?.run {
            consentsContainer.addView(view)
        }
    }

    override fun clearLinkViews(showCompliance: Boolean) {
        // Returns from the whole method when there is no view.
        with(binding ?: return) {
            consentsContainer.removeAllViews()
            compliance.visibility = if (showCompliance) View.VISIBLE else View.GONE

            // Reset together with the removed views so the list matches the now-empty container.
            linkViews = emptyList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation, a birth report starts with the profile's image, the birth date starts
        // as today and the gender comes from the args. On a restore, all three come back from the
        // keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            childImageUrl = args.metadata?.imageUrl
            birthDate = MiscHelpers.startOfToday()
            gender = args.gender ?: Gender3.Unknown
        } else {
            childImageUrl = savedInstanceState.getString(STATE_CHILD_IMAGE_URL)
            birthDate = Calendar.getInstance().apply {
                timeInMillis = savedInstanceState.getLong(STATE_BIRTH_DATE)
            }
            gender = Gender3.fromName(savedInstanceState.getString(STATE_GENDER))
        }
        // The picker is added (or found again after a restore) once the state is in, so a pick
        // started before a process restart still reaches handleUri.
        ImagePickerFragment.toolsInstance(this, pickerConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = AddBabyBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.apply {
            avatarContainerInclude.avatarCard.setOnClickListener {
                ImagePickerFragment.toolsInstance(this@AddBabyFragment, pickerConfig).start()
            }
            dueDate.editText?.run {
                setOnClickListener { showBirthDatePicker() }
                // Returning true stops the EditText's own touch handling, so a tap opens the
                // picker instead of placing a cursor; the click is fired by hand on release.
                setOnTouchListener { view, event ->
                    if (event.action == MotionEvent.ACTION_UP) view.performClick()
                    true
                }
            }
            gender.editText?.run {
                setOnClickListener { validator.onGenderPressed() }
                // Same pattern as the date field: a release opens the gender choice through the
                // presenter.
                setOnTouchListener { view, event ->
                    if (event.action == MotionEvent.ACTION_UP) view.performClick()
                    true
                }
            }
            // Default unit labels are written only on first creation, so a restore does not
            // overwrite units the user picked.
            val hasSavedInstanceState = savedInstanceState != null
            val context = root.context
            val resources = context.resources
            // Both weight fields take the same number filters; the second holds ounces in imperial
            // mode and a second value in kilogram mode.
            weightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            subWeightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            weightUnitsText.addTextChangedListener(TextWatcherAdapter2(0, resources, this))
            // The default weight unit follows the imperial-measurement preference: oz, otherwise
            // kg.
            if (!hasSavedInstanceState) {
                weightUnitsText.setText(
                    if (prefs.isMeasurementsImperial.get()) R.string.units__oz else R.string.units__kg
                )
            }

            weightUnitsText.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.view_growth_tracker_metric,
                    resources.getStringArray(R.array.growth_tracker__units__weight)
                )
            )
            heightEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            // The default length unit follows the same preference: in, otherwise cm.
            if (!hasSavedInstanceState) {
                heightUnitsText.setText(
                    if (prefs.isMeasurementsImperial.get()) R.string.units__in else R.string.units__cm
                )
            }
            heightUnitsText.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.view_growth_tracker_metric,
                    resources.getStringArray(R.array.growth_tracker__units__height)
                )
            )
            headSizeEditText.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalInputFilter())
            if (!hasSavedInstanceState) {
                // Head size defaults to cm whatever the preference.
                headSizeUnitsText.setText(R.string.units__cm)
            }
            headSizeUnitsText.setAdapter(
                ArrayAdapter(
                    context,
                    R.layout.view_growth_tracker_metric,
                    resources.getStringArray(R.array.growth_tracker__units__head_size)
                )
            )
            // Validation and saving are left to the presenter, which receives this fragment as the
            // form.
            buttonSave.setOnClickListener { validator.save(this@AddBabyFragment) }
            // Cancel closes the activity without saving anything.
            buttonCancel.setOnClickListener { activity?.finish() }
            compliance.movementMethod = LinkMovementMethod.getInstance()
            compliance.text = ComplianceHelper.buildComplianceText(context, null)

            // Shows the image URL kept in state, which is null for a new child without a pick; the
            // loader then falls back to the default baby avatar.
            loadAvatar(childImageUrl)
            // The name is prefilled from the profile only on first creation; on a restore the
            // field is left as it is.
            if (savedInstanceState == null) name.editText?.setText(args.metadata?.name)
            dueDate.editText?.setText(DateFormatter.format(birthDate))
            showGender(this@AddBabyFragment.gender)
        }
        Logger2.debug("ClarityManager", null) { "Masking view ${viewBinding.root}" }
        // Masks the whole form in Clarity session recordings, since it holds the child's personal
        // details.
        Clarity.maskView(viewBinding.root)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CHILD_IMAGE_URL, childImageUrl)
        // The birth date is stored as epoch millis and rebuilt into a fresh Calendar in onCreate.
        outState.putLong(STATE_BIRTH_DATE, birthDate.timeInMillis)
        outState.putString(STATE_GENDER, gender.name)
    }

    override fun onStart() {
        // After the superclass start, each unit adapter is filtered with an empty prefix, which
        // brings back its full list, so the drop-downs show every unit rather than only those
        // matching the current label.
        super.onStart()
        (binding?.weightUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")
        (binding?.heightUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")
        (binding?.headSizeUnitsText?.adapter as? ArrayAdapter<*>)?.filter?.filter("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consent data is loaded only when adding a new child; reporting a birth for an existing
        // profile skips it (see isConsentRequired).
        if (isConsentRequired()) {
            viewModel.loadData()
        }
    }

    override fun onFirstResume() {
        val context = context ?: return
        // Screen name and section tell adding a new child (no metadata) from reporting the birth
        // of an existing profile.
        val screenName = if (args.metadata == null) "bc_android_add_child"
        else "bc_android_report_birth"
        val screenSection = if (args.metadata == null) "add_pregnancy_or_child"
        else "child_profile"
        SnowplowManager.trackFormImpression(
            context,
            "child_profile_form",
            screenName,
            "",
            screenSection,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                formEntity(context)
            )
        )
        SnowplowManager.trackScreenView(
            context,
            "add_child_form",
            "settings",
            null,
            listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                formEntity(context)
            )
        )
    }

    /**
     * The add-child form's tracking context (its screen view, form impression and the create or
     * update event): the form, its entry point and the screen it is reached from.
     */
    private fun formEntity(context: android.content.Context) =
        SnowplowHelper.buildSnowplowContext(
            context,
            "add_child",
            when (args.entryPoint) {
                // In each of the four fields, only the MyProfile entry point has a value; every
                // other source is sent as unknown.
                AddBabySource.MyProfile -> "add_child_my_profile"
                else -> "unknown"
            },
            when (args.entryPoint) {
                AddBabySource.MyProfile -> "my_profile"
                else -> "unknown"
            },
            when (args.entryPoint) {
                AddBabySource.MyProfile -> "child_profile_form"
                else -> "unknown"
            },
            when (args.entryPoint) {
                AddBabySource.MyProfile -> "child_profile_form"
                else -> "unknown"
            },
            "bc_android_add_child",
            ""
        )

    override fun render(state: Any?, enabled: Boolean) {
        // The state must be an AddChildUiState or the cast throws. The passed flag is not used;
        // the enabled value comes from isFormEnabled on the state.
        val uiState = state as AddChildUiState
        handleConsentEvent(uiState, isFormEnabled(uiState))
    }

    override fun handleNavigation(childCreated: ChildCreated): Boolean {
        val activity = activity ?: return false
        val user = childCreated.user
        val newChild = childCreated.newChild

        // The when has no else branch, so any new AddBabySource value has to be mapped here as
        // well.
        LocalyticsTracker.tagAddChild(
            AppUtils5.appState?.stageLabel.orEmpty(),
            when (args.entryPoint) {
                AddBabySource.MyProfile -> "My profile"
                AddBabySource.CalendarModule -> "Calendar"
                AddBabySource.NoChild -> "No child"
                AddBabySource.DeepLink -> "Deep links"
            }
        )

        val contextEntities = listOf(
            ParamFactory.buildUserContext(user),
            buildChildContext(newChild),
            formEntity(activity)
        )

        // A new child is tracked as a create and a birth report as an update, both with the new
        // child's id and the same context entities.
        when (args.metadata) {
            null -> SnowplowManager.trackPregnancyCreate(
                activity,
                newChild.childId,
                contextEntities
            )

            else -> SnowplowManager.trackPregnancyUpdate(
                activity,
                newChild.childId,
                contextEntities
            )
        }

        // A featured child restarts the main tab activity as a fresh task with the old stack
        // cleared; otherwise only this activity closes. Both paths return true; false only comes
        // from having no activity.
        return if (childCreated.featureChild) {
            val intent = Intent(activity, MainTabActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            true
        } else {
            activity.finish()
            true
        }
    }

    fun showGender(gender: Gender3) {
        with(binding ?: return) {
            val editText = this.gender.editText ?: return
            val context = root.context
            val text = when (gender) {
                Gender3.Female -> context.getString(R.string.my_profile__gender_dialog__gender__girl)
                Gender3.Male -> context.getString(R.string.my_profile__gender_dialog__gender__boy)
                // Unknown maps to null, which empties the field.
                Gender3.Unknown -> null
            }
            editText.setText(text)
        }
    }

    override fun applyConsentState(f: ConsentFeedData) {
        with(binding ?: return) {
            val isLoading = f is ConsentLoading
            val actionItems = f is ApiSuccess<*>
            val isDisabled = f is ConsentDisabledState
            // The container tag holds the last applied state object. The same instance (by
            // identity) is skipped so its link views are not built again.
            if (consentsContainer.tag === f) {
                Logger2.debug("AddBaby", null) { "consent containers tag already set" }
                return
            }
            Logger2.debug("AddBaby", null) { "consent containers tag applying $f " }
            consentsContainer.tag = f
            // Save is enabled only for a successful result or while loading. When called from
            // handleConsentEvent, that method then sets the button again from its enabled flag.
            buttonSave.isEnabled = actionItems || isLoading
            AppHelpers3.setButtonIconVisible(buttonSave, isDisabled)
            super.applyConsentState(f)
        }
    }

    override fun handleConsentEvent(uiState: UiState, enabled: Boolean) {
        val state = uiState as AddChildUiState
        applyConsentState(state.consentState)
        // With no children yet, the featured switch is hidden and forced on. For example, an empty
        // or null list means the first child always becomes the featured one.
        val isEmpty = CommonUtils2.isNullOrEmpty(state.children)
        binding?.run {
            featureChild.visibility = if (!isEmpty) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isEmpty) {
                featureChild.isChecked = true
            }
        }
        val disableInput = !enabled
        binding?.run {
            // Every input, the switch, the save button and the consent links follow the one
            // enabled flag.
            avatarContainerInclude.avatarCard.isEnabled = enabled
            this.name.isEnabled = enabled
            this.dueDate.isEnabled = enabled
            this.gender.isEnabled = enabled
            this.weight.isEnabled = enabled
            this.subWeight.isEnabled = enabled
            this.weightUnits.isEnabled = enabled
            this.height.isEnabled = enabled
            this.heightUnits.isEnabled = enabled
            this.headSize.isEnabled = enabled
            this.headSizeUnits.isEnabled = enabled
            this.featureChild.isEnabled = enabled
            buttonSave.isEnabled = enabled
            AppHelpers3.setButtonIconVisible(buttonSave, disableInput)
            setLinkViewsEnabled(enabled)
        }
    }

    override fun isConsentRequired(): Boolean {
        // Consent is only asked when adding a new child, i.e. when no profile metadata came in the
        // args.
        return args.metadata == null
    }

    fun setLoading(loading: Boolean) {
        with(binding ?: return) {
            val avatar = avatarContainerInclude
            // While loading, save and the avatar are disabled and the progress indicator shows;
            // loading false reverses all three.
            val enabled = !loading
            buttonSave.isEnabled = enabled
            avatar.avatarCard.isEnabled = enabled
            avatar.progressIndicator.visibility =
                if (loading) View.VISIBLE else View.GONE
        }
    }

    fun showBirthDatePicker() {
        // The earliest date is the start of the day 16 years and one day before today, and the
        // latest is the end of today.
        val minDate = MiscHelpers.startOfToday().apply { add(Calendar.YEAR, -16); add(Calendar.DAY_OF_YEAR, -1) }
        val maxDate = MiscHelpers.endOfToday()
        // A stored date outside that range opens the picker at the nearest bound. For example, a
        // date older than 16 years opens at the earliest allowed day.
        val m = birthDate.timeInMillis.coerceIn(minDate.timeInMillis, maxDate.timeInMillis)
        val day = Calendar.getInstance().apply { timeInMillis = m }
        DatePickerDialogs.create(
            day, minDate, maxDate, null
        ).also { DatePickerDialogs.show(it, childFragmentManager, "AddBabyFragment.birthDate") }
    }

    override fun handleUri(uri: Uri, imageSource: ImageSource, args: Bundle?) {
        // Only turns the loading state on; onEvent turns it off when a URL, or none, comes back.
        setLoading(true)
    }

    override fun onDateSet(dialogTag: Bundle?, millis: Long) {
        // The field is updated in place, so formDate reads the new value at once.
        this.birthDate.timeInMillis = millis
        binding?.dueDate?.editText?.setText(DateFormatter.format(birthDate))
    }

    override val formDate: Long
        get() = birthDate.timeInMillis
    override val formName: String
        get() = binding?.name?.editText?.text?.toString().orEmpty()
    override val formGender: Gender3
        get() = gender
    override val formImageUrl: String?
        get() = childImageUrl
    /**
     * Always true: this form only ever records a child that is already born.
     */
    override val formIsBirthReported: Boolean
        get() = true
    override val formFeatureChild: Boolean
        get() = isFeatureChildChecked

    override fun onGenderSelected(gender: Gender3) {
        // The field is kept as the saved gender and also shown in the form.
        this.gender = gender
        showGender(gender)
    }

    override fun onEvent(imageUrl: String?) {
        val context = context ?: return

        // Loading ends on both success and failure.
        setLoading(false)

        // A null or empty URL shows an upload error and keeps the previous image URL and avatar.
        if (imageUrl.isNullOrEmpty()) {
            val error: String = context.getString(R.string.my_profile__error__message__photo_upload)
            showSnackbar(error, null, null)
            return
        }

        // Stored before the avatar loads, so it is saved with the state and passed on as
        // formImageUrl.
        childImageUrl = imageUrl
        loadAvatar(imageUrl)
    }

    fun loadAvatar(imageUrl: String?) {
        // Loads at a width of 60dp converted to pixels, with the default baby avatar as a
        // placeholder; nothing happens while there is no view.
        binding?.avatarContainerInclude?.avatarImageView?.let { imageView ->
            ImageLoader.loadImage(imageView,
                url = imageUrl,
                placeholderId = R.drawable.avatar_default_baby,
                imageSize = Size(
                    CommonUtils2.dpToPx(60, imageView.context),
                    0
                )
            )
        }
    }

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate.
         */
        private const val STATE_CHILD_IMAGE_URL = "STATE.child_image_url"
        private const val STATE_BIRTH_DATE = "STATE.birth_date"
        private const val STATE_GENDER = "STATE.gender"
    }
}
