/*
 * Runs a bottom-sheet preference screen that lists purposes and saves the user's consent choices.
 * onCreate builds the SDK from the context and takes its ucpHandler. onCreateView then inflates
 * the layout, reads the preference data from CmpPreferences and uses it to set the title, the main
 * and info texts, the powered-by line and the purposes list. The list adapter needs the
 * ucpHandler, so onCreate must have obtained it before onCreateView runs, or the list gets no
 * adapter. The save button stores consent and closes the sheet; the close icon, and a purpose
 * action at position 1, also close it.
 */
package com.onetrust.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.FragmentHelper
import com.onetrust.otpublishers.headless.Internal.Helper.ThemeHelper
import com.onetrust.otpublishers.headless.Internal.Helper.UcpHandler
import com.onetrust.otpublishers.headless.Internal.InternalUtils
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.UI.Helper.UiHelper
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.CloseClickListener
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.onetrust.otpublishers.headless.UI.UiActionListener
import com.onetrust.otpublishers.headless.UI.adapter.PurposesListAdapter
import com.onetrust.otpublishers.headless.cmp.CmpPreferences
import unnamed.BottomSheetFragmentBase
import unnamed.ButtonStyle
import unnamed.Cancellable
import unnamed.ProfileInstallState

class PurposesPreferenceFragment : BottomSheetFragmentBase(), View.OnClickListener,
    UiActionListener {

    /**
     * These lateinit views are bound only in onCreateView after a context is found; reading them
     * earlier throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var title: TextView
    lateinit var saveConsentPreferences: Button
    lateinit var mainText: TextView
    lateinit var mainInfoText: TextView
    lateinit var closeConsentPref: ImageView
    lateinit var headerDivider: View
    lateinit var otPoweredByLogo: TextView
    private var fragmentContext: Context? = null
    private var sdk: OTPublishersHeadlessSDK? = null
    private var preferenceData: ProfileInstallState? = null
    private var uiHelper: UiHelper? = null
    private var uiProperties: Cancellable? = null
    private var ucpHandler: UcpHandler? = null


    /**
     * Only position 1 dismisses the sheet; every other position is ignored.
     */
    override fun onPurposeAction(position: Int) {
        if (position == 1) {
            dismiss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save_consent_preferences -> {
                // This relies on sdk having been built in onCreate; if no context was available
                // then, the !! throws here.
                sdk!!.saveConsent("UC Preference Center - Confirm");
                dismiss();
            };
            R.id.close_cp -> { dismiss() }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // uiHelper is set in onCreate, so the configuration is reapplied only after onCreate has
        // run.
        if (uiHelper != null) {
            UiHelper.applyConfiguration(
                activity,
                uiProperties
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, so sdk survives and the null check
        // below reuses it instead of building a new one.
        retainInstance = true

        // The SDK is only built when a context is available, and an existing instance is
        // never replaced. ucpHandler stays null without it.
        fragmentContext = context
        if (fragmentContext != null && sdk == null) {
            sdk = OTPublishersHeadlessSDK(fragmentContext!!)
        }

        sdk?.let {
            ucpHandler = it.ucpHandler
        }
        uiHelper = UiHelper()
        FragmentHelper.setupFragment(this, activity, "OT_UC_PURPOSES")
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogCp = super.onCreateDialog(savedInstanceState)
        // The listener gets this fragment and the value 21 and runs when the dialog is shown.
        dialogCp.setOnShowListener(
            DialogShowListener(
                this,
                21
            )
        )
        return dialogCp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The context is captured here as well as in onCreate.
        fragmentContext = context

        // Without a context, the plain layout is returned and none of the lateinit views or
        // listeners are set up.
        if (fragmentContext == null) {
            return inflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)
        }

        // The inflater is wrapped in the AppCompat light theme only when getDefaultValue returns
        // true for this context.
        val themedInflater =
            if (InternalUtils.getDefaultValue(fragmentContext!!)) {
                ThemeHelper.inflateWithTheme(
                    fragmentContext!!,
                    R.style.Theme_AppCompat_Light_NoActionBar,
                    inflater
                )
            } else inflater
        val view = themedInflater.inflate(R.layout.fragment_ot_uc_purposes, container, false)

        UiHelper.applyTheme(fragmentContext!!, null)

        // Get preference center recycler view
        recyclerView = view.findViewById(R.id.consent_preferences_list)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        title = view.findViewById(R.id.title)
        saveConsentPreferences = view.findViewById(R.id.btn_save_consent_preferences)
        mainText = view.findViewById(R.id.consent_preferences_title)
        mainInfoText = view.findViewById(R.id.consent_preferences_description)
        closeConsentPref = view.findViewById(R.id.close_cp)
        headerDivider = view.findViewById(R.id.header_rv_divider)
        // A view holds a single click listener, so the line below replaces this CloseClickListener
        // and close clicks reach onClick instead.
        closeConsentPref.setOnClickListener(CloseClickListener(this, 6));
        otPoweredByLogo = view.findViewById(R.id.view_powered_by_logo) as TextView

        saveConsentPreferences.setOnClickListener(this)
        closeConsentPref.setOnClickListener(this)

        // Initialize the preference center
        if (fragmentContext != null) {
            // The preference data stays null if no context is available, and each read below then
            // falls back to null.
            preferenceData = CmpPreferences.fetchPreferenceData(fragmentContext!!)
        }
        // The cast accepts null, so missing data leaves the title empty.
        title.text = preferenceData?.title as String?

        var adapterColor = Color.DKGRAY

        title.setTextColor(adapterColor)
        // Set the Preference main text and info text
        val preferenceMainText = preferenceData?.mainTextStyle as ButtonStyle?
        mainText.visibility =
            if ((preferenceMainText?.visibility as String?).equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        mainText.setTextColor(adapterColor)
        // The style text is passed as given and may be null when the data or its style is missing.
        if (uiHelper != null) UiHelper.setTextStyle(
            fragmentContext!!, mainText, preferenceMainText?.text as String?
        )

        val preferenceMainInfoText = preferenceData?.mainInfoStyle as ButtonStyle?
        mainInfoText.visibility =
            if ((preferenceMainInfoText?.visibility as String?).equals(
                    "true",
                    ignoreCase = true
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        mainInfoText.setTextColor(adapterColor)
        if (uiHelper != null) UiHelper.setTextStyle(
            fragmentContext!!,
            mainInfoText,
            preferenceMainInfoText?.text as String?
        )

        // set powered by logo
        if (preferenceData?.showPoweredBy == true) {
            // showPoweredBy must be exactly true; null data or false hides the line.
            otPoweredByLogo.visibility = View.VISIBLE
        } else {
            otPoweredByLogo.visibility = View.GONE
        }

        otPoweredByLogo.text = requireContext().getString(R.string.ot_powered_by_one_trust)
        // The divider is hidden only when the purposes list exists and is empty; a null list
        // leaves it visible.
        val purposes = preferenceData?.purposes as ArrayList<*>?
        if(purposes != null && purposes.isEmpty()){
            headerDivider.visibility = View.GONE
        }

        // set adapter for recyclerview
        val adapter = if (ucpHandler != null)
            // The adapter is built only when onCreate obtained a ucpHandler; otherwise the
            // recycler view gets a null adapter and shows no rows.
            PurposesListAdapter(
                fragmentContext!!,
                preferenceData,
                this,
                ucpHandler!!
            )
        else null
        recyclerView.adapter = adapter

        // The save button uses fixed colour resources and fixed label text, independent of the
        // preference data.
        saveConsentPreferences.background.setTint(resources.getColor(R.color.colorPrimaryOT))
        saveConsentPreferences.setTextColor(resources.getColor(R.color.whiteOT))
        saveConsentPreferences.text = "Save My Choices"

        return view
    }
}
