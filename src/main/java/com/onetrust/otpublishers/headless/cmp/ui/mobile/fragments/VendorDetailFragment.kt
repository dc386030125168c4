/*
 * Shows one general vendor's details in a dialog: its name, a privacy-notice link, a list of its
 * SDK names with its description, and a consent toggle. onCreateView reads consent info and saved
 * style data from Preferences and merges them with data from VendorDetailDataProvider. It then
 * inflates the layout, styles the views from cmpData, and loads the vendor JSON from sdk using the
 * "vendorId" argument. SDK ids in that JSON become names through createSdkArrayFromIds, which
 * reads either the default or the active-profile SharedPreferences. onResume sets the toggle's
 * state and tint from the vendor's toggleStatus, and onClick handles the back arrow and the policy
 * link.
 */
package com.onetrust.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.CommonUtils
import com.onetrust.otpublishers.headless.Internal.Event.EventHelper
import com.onetrust.otpublishers.headless.Internal.Helper.FragmentHelper
import com.onetrust.otpublishers.headless.Internal.Helper.GeneralHelper
import com.onetrust.otpublishers.headless.Internal.Helper.TextViewHelper
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Internal.Preferences.PreferenceStore
import com.onetrust.otpublishers.headless.Internal.Preferences.Preferences
import com.onetrust.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.UI.Helper.UiHelper
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.ListUtils
import com.onetrust.otpublishers.headless.UI.UIProperty.FontProperty
import com.onetrust.otpublishers.headless.UI.adapter.SdkListAdapter
import com.onetrust.otpublishers.headless.UI.extensions.RoleDescriptionDelegate
import com.onetrust.otpublishers.headless.UI.fragment.VendorDetailListener
import com.onetrust.otpublishers.headless.UI.viewmodel.VendorsViewModelState
import com.onetrust.otpublishers.headless.cmp.CmpState
import com.onetrust.otpublishers.headless.cmp.VendorDetailDataProvider
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.VendorUiProperties

import androidx.core.view.ViewCompat
import unnamed.BaseDialogFragment3
import unnamed.Cancellable
import unnamed.ConsentInfo
import unnamed.ContentDescriptionSource
import unnamed.LinkProperty
import unnamed.ResourceColors
import unnamed.ShapeAppearanceBuilder
import unnamed.TextProperty

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own View.OnClickListener, so the back arrow and the policy link share one onClick
 * that branches on view id.
 */
class VendorDetailFragment : BaseDialogFragment3(), View.OnClickListener {

    /**
     * Source of the vendor JSON through getVendorDetails. This class never assigns it. onCreate
     * dismisses the dialog while it is null, so it must be set before the fragment is created.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    var eventHelper: EventHelper? = null

    /**
     * Read only in onClick, where its vendors view model is refreshed after the dialog closes;
     * null skips the refresh.
     */
    var otFragment: VendorDetailListener? = null
    /**
     * Assigned in onCreateView; onConfigurationChanged checks it only as a sign that the view was
     * built and calls the static UiHelper method.
     */
    var uiHelper: UiHelper? = null

    private lateinit var context: Context
    lateinit var consentView: View
    /**
     * Assigned in the dialog's show listener rather than when the dialog is created.
     */
    lateinit var bottomSheetDialog: Cancellable
    lateinit var vendorsName: TextView
    lateinit var policyURLTextView: TextView
    lateinit var consentSwitchTitle: TextView
    lateinit var otLogoTextView: TextView
    lateinit var vendorDetailBack: ImageView
    lateinit var vdConsentToggle: SwitchCompat
    lateinit var sdkList: RecyclerView
    lateinit var vendorDetailContent: RelativeLayout
    lateinit var vdLinearLyt: LinearLayout
    lateinit var vendorDetailHeader: RelativeLayout

    /**
     * Supplies the title color, the link description suffix and the powered-by logo properties;
     * each of these steps is skipped when it is null.
     */
    var uiProperties: VendorUiProperties? = null

    var otConfiguration: OTConfiguration? = null

    /**
     * Vendor JSON from sdk. onCreateView reads name, privacyPolicyUrl, description and sdks from
     * it, and onResume reads toggleStatus.
     */
    var vendorDetails: JSONObject? = null

    var vendorId: String? = null

    /**
     * Hex color strings copied from cmpData in onCreateView and used by the tint methods; null or
     * empty values fall back to resource colors.
     */
    var thumbOnColor: String? = null
    var thumbOffColor: String? = null
    var trackColor: String? = null
    var privacyPolicyUrl: String? = null

    /**
     * Merged style data whose fields are cast to TextProperty, LinkProperty,
     * ContentDescriptionSource or color strings when the views are styled.
     */
    var cmpData: ShapeAppearanceBuilder? = null
    var consentInfo: ConsentInfo? = null
    var vendorDetailData : VendorDetailData? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its externally assigned sdk and listeners, across
        // configuration changes instead of recreating it with those fields empty.
        retainInstance = true
        // No vendor data can be loaded without sdk, so the dialog closes at once; the registration
        // below still runs.
        if (sdk == null) {
            dismiss()
        }
        FragmentHelper.registerFragment(this, activity, "OT_GENERAL_VENDOR_DETAILS_TAG")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The dialog can be expanded only once it is shown, so expansion happens in the show
        // listener. The cast expects the base class to create a Cancellable dialog.
        dialog.setOnShowListener { dialogInterface ->
            bottomSheetDialog = dialogInterface as Cancellable
            UiHelper.setDialogFullExpanded(activity, bottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        context = getContext() ?: return null
        val contextThemeWrapper = UiHelper.getThemeMode(requireContext(), otConfiguration)
        val commonPreference = Preferences(requireContext(), 3)
        ContentDescriptionSource(contextThemeWrapper, requireContext())

        consentInfo = commonPreference.getConsentInfo()
        val savedStyleData = commonPreference.getStyleData()
        // Provider data is merged with the saved style data before use; a null result ends view
        // creation with no view, leaving every lateinit view unassigned.
        val detailData = VendorDetailDataProvider(contextThemeWrapper, requireContext())
            .getVendorDetailData()
        if (detailData != null) {
            detailData.styleData = FragmentHelper.mergeStyleData(
                savedStyleData,
                detailData.styleData,
                commonPreference.getConsentInfo(),
            )
        }

        vendorDetailData = detailData
        if (detailData == null) {
            return null
        }
        // cmpData keeps its earlier value when the merged style data is null.
        detailData.styleData?.let { cmpData = it }

        consentInfo = commonPreference.getConsentInfo()

        // Inflates through an AppCompat-themed inflater when CommonUtils asks for it, so the
        // SwitchCompat in the layout gets the theme it needs.
        val view = if (CommonUtils.shouldUseAppCompatTheme(requireContext())) {
            GeneralHelper
                .getThemedInflater(
                    requireContext(),
                    R.style.Theme_AppCompat_Light_NoActionBar,
                    inflater,
                ).inflate(R.layout.ot_general_vendors_details_fragment, container, false)
        } else {
            inflater.inflate(R.layout.ot_general_vendors_details_fragment, container, false)
        }

        vendorsName = view.findViewById(R.id.general_vendor_name)
        policyURLTextView = view.findViewById(R.id.general_vendors_privacy_notice)
        vendorDetailHeader = view.findViewById(R.id.general_vendor_detail_header)
        vendorDetailContent = view.findViewById(R.id.general_vendor_detail_RL)
        vendorDetailBack = view.findViewById(R.id.general_vendor_detail_back)
        vdConsentToggle = view.findViewById(R.id.general_consent_switch)
        vdLinearLyt = view.findViewById(R.id.gvd_linearLyt)
        consentSwitchTitle = view.findViewById(R.id.general_consent_title)
        consentView = view.findViewById(R.id.general_vendor_name_view)
        sdkList = view.findViewById(R.id.general_vendor_sdk_list)
        otLogoTextView = view.findViewById(R.id.view_powered_by_logo)

        // Mirrors the layout for right-to-left text when the detail data says so; a missing value
        // means left-to-right.
        ListUtils.setLayoutDirection("VendorDetail", view, vendorDetailData?.isRtl ?: false)


        uiHelper = UiHelper()

        (cmpData?.topLeftCornerSize as TextProperty?)?.let { vendorsName.applyTextStyle(it) }
        // Runs after applyTextStyle, so a non-empty title color from uiProperties overrides the
        // color from the style data.
        uiProperties?.uiProperty?.titleTextProperty?.let {
            val nameColor = it.textColor as String?
            if (!nameColor.isNullOrEmpty()) vendorsName.setTextColor(
                Color.parseColor(nameColor),
            )
        }

        (cmpData?.bottomLeftCornerSize as TextProperty?)?.let { consentSwitchTitle.applyTextStyle(it) }
        ((cmpData?.rightEdge as LinkProperty?)?.textProperty as TextProperty?)?.let {
            policyURLTextView.applyTextStyle(it)
        }


        (cmpData?.topLeftCorner as String?)?.takeIf { it.isNotEmpty() }?.let { color ->
            Color.parseColor(color).apply {
                vendorDetailContent.setBackgroundColor(this)
                vendorDetailHeader.setBackgroundColor(this)
                vdLinearLyt.setBackgroundColor(this)
            }
        }

        ((cmpData?.leftEdge as ContentDescriptionSource?)?.iconColor as String?)?.takeIf { it.isNotEmpty() }?.let {
            vendorDetailBack.setColorFilter(
                Color.parseColor(
                    it,
                ),
            )
        }

        // Copies the tint colors here because onResume applies them only after the view exists.
        thumbOffColor = cmpData?.bottomRightCorner as String?
        thumbOnColor = cmpData?.topRightCorner as String?
        trackColor = cmpData?.bottomLeftCorner as String?

        // Without consent info the policy link is always underlined
        val currentConsentInfo = consentInfo
        if (currentConsentInfo == null || currentConsentInfo.isLinkUnderlined) {
            policyURLTextView.apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        ((cmpData?.bottomLeftCornerSize as TextProperty?)?.text as String?)?.let {
            // Gives the toggle the consent title's text as its accessibility label.
            vdConsentToggle.contentDescription = it
        }

        if (arguments != null) {
            vendorId = requireArguments().getString("vendorId")
            vendorId?.let {
                // Looks up the vendor in the "general" category. A missing vendorId leaves
                // vendorDetails unchanged, so the name, description and SDK list are not filled
                // from it.
                vendorDetails = sdk?.getVendorDetails("general", it)
            }
            vendorDetails?.run {
                val nameText = optString("name", "")
                vendorsName.text = nameText
                ViewCompat.setAccessibilityHeading(vendorsName, true)
                // Marks the vendor name as the label for the consent switch, in addition to making
                // it a heading.
                vendorsName.labelFor = R.id.general_consent_switch
                privacyPolicyUrl = optString("privacyPolicyUrl", "")
                val vendorDesc = optString("description", "")
                val vendorSdkIdArray = optJSONArray("sdks")

                // Create SDK array with proper null/empty handling
                val sdkNameArray = if (vendorSdkIdArray != null && !FragmentHelper.isJsonArrayEmpty(vendorSdkIdArray)) {
                    createSdkArrayFromIds(context, vendorSdkIdArray)
                } else {
                    JSONArray()
                }


                // The list gets an adapter only when there are SDK names or a description; with
                // neither, the RecyclerView stays without one.
                if (!FragmentHelper.isJsonArrayEmpty(sdkNameArray) || !CommonUtils.isNullOrEmpty(vendorDesc)) {
                    var resolvedDescription = vendorDetailData?.sdkListTitle

                    // When no SDK names resolve, the sdkListTitle passed to the adapter becomes an
                    // empty string and the SDK data is an empty array, so only the description has
                    // content. For example, ids that are all missing from the map lead to an empty
                    // array and an empty title.
                    val sdkDataToDisplay: JSONArray = if (FragmentHelper.isJsonArrayEmpty(sdkNameArray)) {
                        resolvedDescription = ""
                        JSONArray()
                    } else {
                        sdkNameArray
                    }
                     sdkList.layoutManager = LinearLayoutManager(context)
                     // Falls back to "#000000" as the text color and to a new
                     // ShapeAppearanceBuilder(1) when the style data lacks them.
                     sdkList.adapter = SdkListAdapter(
                        requireContext(),
                        sdkDataToDisplay,
                        (cmpData?.bottomRightCornerSize as TextProperty?)?.textColor as String? ?: "#000000",
                        cmpData,
                        otConfiguration,
                        resolvedDescription,
                        cmpData ?: ShapeAppearanceBuilder(1),
                        vendorDesc,
                    )
                }
            }

            // Shows the link only when both the notice text and the vendor's URL are non-empty;
            // otherwise the view is hidden, so taps can't reach the policy branch of onClick.
            if (!CommonUtils.isNullOrEmpty(vendorDetailData?.privacyNoticeText) &&
                !CommonUtils.isNullOrEmpty(privacyPolicyUrl)
            ) {
                policyURLTextView.text = vendorDetailData?.privacyNoticeText
                policyURLTextView.contentDescription = FragmentHelper.buildContentDescription(
                    vendorDetailData?.privacyNoticeText,
                    uiProperties?.uiProperty?.linkDescriptionSuffix,
                )
            } else {
                policyURLTextView.visibility = View.GONE
            }
            // Applies the role description from the link style, if any, to the policy link for
            // accessibility services.
            ViewCompat.setAccessibilityDelegate(
                policyURLTextView,
                RoleDescriptionDelegate((cmpData?.rightEdge as LinkProperty?)?.roleDescription(), 1),
            )
            // The back arrow's spoken label comes from the leftEdge style data; it is null when
            // that data is missing.
            vendorDetailBack.contentDescription =
                (cmpData?.leftEdge as ContentDescriptionSource?)?.buildContentDescription()
        }

        uiProperties?.let { properties ->
            ListUtils.setPoweredByLogo(otLogoTextView, otConfiguration, properties.uiProperty)
        }

        policyURLTextView.setOnClickListener(this)
        vendorDetailBack.setOnClickListener(this)
        vdConsentToggle.setOnClickListener {
        }

        return view
    }

    /**
     * Creates SDK array from vendor SDK IDs using CMP preferences
     */
    private fun createSdkArrayFromIds(context: Context, vendorSdkIdArray: JSONArray): JSONArray {
        val resultArray = JSONArray()
        // This default store is used for the SDK map unless a multi-profile branch below picks
        // profile preferences.
        val defaultPreferences = context.getSharedPreferences(
            "com.onetrust.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER",
            0,
        )
        var cmpProfilePreferences: SharedPreferences? = null
        var profilePreferences: SharedPreferences? = null
        var isMultiProfile = false
        // The first branch needs CMP enabled and the multi-profile flag in the CMP store; it
        // builds profile preferences with mode 0. When CMP is enabled, the second branch reads the
        // same flag that the first branch found false, so it can succeed only with CMP disabled,
        // reading the OTT store and using mode 1.
        if (CmpState.isCmpEnabled &&
            GeneralHelper.getBooleanPreference(
                false,
                PreferenceStore(context, 0, ".OT_CMP_DEFAULT_USER").getPreferences(),
                "OT_ENABLE_MULTI_PROFILE",
            )
        ) {
            // Both branches read the active profile id from the default store, with an empty
            // string when it is absent.
            val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            OTLogger.log(3, "OTCMP", "activeprofileId = $activeProfileId")
            cmpProfilePreferences = ProfileSharedPreferences(context, defaultPreferences, activeProfileId, 0)
            isMultiProfile = true
        } else if (GeneralHelper.getBooleanPreference(
                false,
                PreferenceStore(
                    context,
                    0,
                    if (CmpState.isCmpEnabled) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                ).getPreferences(),
                "OT_ENABLE_MULTI_PROFILE",
            )
        ) {
            val activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
            profilePreferences = ProfileSharedPreferences(context, defaultPreferences, activeProfileId, 1)
            isMultiProfile = true
        }

        // With multiple profiles the SDK map is read from the active profile's preferences
        var activePreferences: SharedPreferences? = defaultPreferences
        // Picks the preferences that match the branch that set isMultiProfile: the CMP profile
        // when CMP is enabled, otherwise the other profile, and the default store when neither
        // branch ran.
        if (CmpState.isCmpEnabled && isMultiProfile) {
            activePreferences = cmpProfilePreferences
        } else if (isMultiProfile) {
            activePreferences = profilePreferences
        }

        // A missing key yields "{}", which parses to an empty map. Unparseable text is logged and
        // also treated as an empty map, so then no id resolves.
        val sdkIdNameMapString = activePreferences!!.getString("OT_CMP_SDKS_ID_NAME_MAP", "{}")
        val sdkNameIdMap = if (!sdkIdNameMapString.isNullOrEmpty()) {
            try {
                JSONObject(sdkIdNameMapString)
            } catch (e: Exception) {
                OTLogger.error("OTCMP", "Error parsing SDK IDs: " + e.message)
                JSONObject()
            }
        } else {
            JSONObject()
        }

        // Keeps ids in input order. Empty ids and ids not in the map are dropped, and duplicate
        // ids give duplicate names. For example, ["s1","s9"] with the map {"s1":"Analytics"}
        // yields ["Analytics"]. An error on one entry is logged and the loop goes on with the
        // next.
        for (i in 0 until vendorSdkIdArray.length()) {
            try {
                val sdkId = vendorSdkIdArray.optString(i)
                if (sdkId.isNotEmpty() && sdkNameIdMap.has(sdkId)) {
                    val sdkName = sdkNameIdMap.optString(sdkId)
                    resultArray.put(sdkName)
                }
            } catch (e: Exception) {
                GeneralHelper.logError("Error creating SDK object: ", e.message, "OTCMP")
            }
        }
        return resultArray
    }

    /**
     * Defined inside the fragment so it can read otConfiguration. It sets the text, then the
     * color, typeface, size and alignment from one TextProperty.
     */
    fun TextView.applyTextStyle(property: TextProperty) {
        text = property.text as String?
        val textColor = property.textColor as String?
        if (!textColor.isNullOrEmpty()) {
            setTextColor(Color.parseColor(textColor))
        }
        val fontProperty = property.fontProperty as FontProperty
        val configuration = otConfiguration
        val fontName = fontProperty.fontName
        // The font is chosen in this order: a typeface that otConfiguration maps to fontName, then
        // fontFamily with the resolved style, and otherwise only the style applied to the current
        // typeface.
        val otTypeFace = if (!CommonUtils.isNullOrEmpty(fontName) && configuration != null) {
            configuration.getOtTypeFaceMap(fontName)
        } else {
            null
        }
        if (otTypeFace != null) {
            typeface = otTypeFace
        } else {
            val style = FontProperty.getTypefaceStyle(this, fontProperty.fontTextStyle)
            if (!CommonUtils.isNullOrEmpty(fontProperty.fontFamily)) {
                typeface = Typeface.create(fontProperty.fontFamily, style)
            } else {
                TextViewHelper.setTypefaceStyle(this, style)
            }
        }
        if (!CommonUtils.isNullOrEmpty(fontProperty.fontSize)) {
            // The size string becomes a float passed to setTextSize, which Android treats as
            // scaled pixels.
            fontProperty.fontSize?.let { setTextSize(it.toFloat()) }
        }
        UiHelper.setTextAlignment(this, property.textAlignment as String?)
    }

    /**
     * Used by onResume when the data turns the toggle off or the vendor's status is unknown; it
     * hides the switch, its title and the related view together.
     */
    fun hideConsentViews() {
        vdConsentToggle.visibility = View.GONE
        consentSwitchTitle.visibility = View.GONE
        consentView.visibility = View.GONE
    }

    /**
     * Track color is the same in both states; only the thumb tint differs. Without style colors,
     * the track falls back to light_greyOT and the thumb to contentTextColorOT.
     */
    fun setToggleOffTint(consentSwitch: SwitchCompat) {
        if (!trackColor.isNullOrEmpty()) {
            consentSwitch.trackDrawable.setTint(Color.parseColor(trackColor))
        } else {
            consentSwitch.trackDrawable.setTint(
                ResourceColors.getColor(
                    requireContext(),
                    R.color.light_greyOT,
                ),
            )
        }

        if (!thumbOffColor.isNullOrEmpty()) {
            consentSwitch.thumbDrawable.setTint(Color.parseColor(thumbOffColor))
        } else {
            consentSwitch.thumbDrawable.setTint(
                ResourceColors.getColor(
                    requireContext(),
                    R.color.contentTextColorOT,
                ),
            )
        }
    }

    /**
     * Mirrors setToggleOffTint, except the thumb uses thumbOnColor with a fallback to
     * colorPrimaryOT.
     */
    fun setToggleOnTint(consentSwitch: SwitchCompat) {
        if (!trackColor.isNullOrEmpty()) {
            consentSwitch.trackDrawable.setTint(Color.parseColor(trackColor))
        } else {
            consentSwitch.trackDrawable.setTint(
                ResourceColors.getColor(
                    requireContext(),
                    R.color.light_greyOT,
                ),
            )
        }

        if (!thumbOnColor.isNullOrEmpty()) {
            consentSwitch.thumbDrawable.setTint(Color.parseColor(thumbOnColor))
        } else {
            consentSwitch.thumbDrawable.setTint(
                ResourceColors.getColor(
                    requireContext(),
                    R.color.colorPrimaryOT,
                ),
            )
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.general_vendor_detail_back) {
            // Dismisses first, then asks the listener's vendors view model to refresh so the list
            // behind the dialog reflects current state.
            dismiss()
            otFragment?.let {
                (it.vendorsFragment.viewModelLazy.value as VendorsViewModelState).refreshVendors()
            }
        } else if (v.id == R.id.general_vendors_privacy_notice) {
            // Opens the URL read from the vendor JSON; it is null only when no vendor data was
            // loaded.
            privacyPolicyUrl?.let {
                CommonUtils.openUrl(requireContext(), it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Hides consent views when detail data exists and does not explicitly enable the
            // toggle. A null vendorDetailData falls through to the status check instead.
            if (vendorDetailData != null && vendorDetailData?.showConsentToggle != true) {
                hideConsentViews()
            } else {
                // The default of -1 and a null vendorDetails both reach the else branch, which
                // hides the consent views.
                val toggleStatus =
                    vendorDetails?.optInt("toggleStatus", -1)
                when (toggleStatus) {
                    1 -> {
                        vdConsentToggle.isChecked = true
                        setToggleOnTint(vdConsentToggle)
                    }

                    0 -> {
                        vdConsentToggle.isChecked = false
                        setToggleOffTint(vdConsentToggle)
                    }

                    // Status 2 shows the toggle as on but disabled and half transparent, so the
                    // user sees consent without being able to change it.
                    2 -> {
                        vdConsentToggle.isChecked = true
                        setToggleOnTint(vdConsentToggle)
                        vdConsentToggle.isEnabled = false
                        vdConsentToggle.alpha = 0.5f
                    }

                    else -> {
                        hideConsentViews()
                    }
                }
            }
        } catch (e: JSONException) {
            GeneralHelper.logError("error while setting toggle values", e.message, "VendorDetail")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-expands the dialog after a configuration change such as rotation, so the sheet stays
        // fully open at the new size.
        if (uiHelper != null) UiHelper.setDialogFullExpanded(
            activity,
            bottomSheetDialog,
        )
    }
}
