/*
 * Shows one consent group's details in a dialog docked to the right: the title, either the legal
 * or the plain description, consent and legitimate-interest cards, links to the vendor, policy and
 * SDK lists, and a list of subgroups. The creator sets sdk, groupJson, groupModel and backListener
 * before showing it. onCreateView binds the views and calls populateViews, which derives
 * consentState and singleToggleMode and then sets visibility and colours. Key presses, mostly
 * D-pad LEFT, flip the checkboxes and write consent to the SDK through updateConsent.
 * onFocusChange restyles the focused view, and onResume reads the SDK's local state again to keep
 * the checkboxes in step. There are two modes: a single consent checkbox with a
 * legitimate-interest checkbox, or an on/off pair that behaves like radio buttons.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.ContextHelper
import com.onetrust.otpublishers.headless.Internal.Helper.ConsentUpdater
import com.onetrust.otpublishers.headless.Internal.Helper.OTHelper
import com.onetrust.otpublishers.headless.Internal.CommonUtils
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.UI.Helper.UIHelper
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.ListUtils
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.SubgroupAdapter
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.BackClickListener
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.CheckedChangeListener
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DialogKeyListener
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.DialogShowListener
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.ConsentState
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.GroupModel
import com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.SubgroupAdapterListener
import org.json.JSONException
import org.json.JSONObject
import androidx.core.view.ViewCompat
import unnamed.BaseDialogFragment3

class SubgroupDetailFragment : BaseDialogFragment3(), SubgroupAdapterListener,
    View.OnKeyListener, View.OnFocusChangeListener {

    internal lateinit var categoryTitle: TextView
    internal lateinit var categoryDesc: TextView
    internal lateinit var statusOnText: TextView
    internal lateinit var statusOffText: TextView
    internal lateinit var legalDescText: TextView
    internal lateinit var subgroupListTitle: TextView
    
    // Links as Buttons
    private lateinit var partnersButton: Button
    private lateinit var policyButton: Button
    private lateinit var sdkListButton: Button
    
    // Arrows
    private lateinit var partnersArrow: ImageView
    private lateinit var policyArrow: ImageView
    private lateinit var sdkListArrow: ImageView

    private lateinit var cardOn: LinearLayout
    private lateinit var cardOff: LinearLayout
    private lateinit var detailLayout: LinearLayout
    /**
     * Assigned in onCreateView. The on/off pair is used when singleToggleMode is false, and
     * consentCheckBox with legIntCheckBox when it is true; the hidden set stays in the layout.
     */
    internal var consentOnCheckBox: CheckBox? = null
    internal var consentOffCheckBox: CheckBox? = null
    internal var consentCheckBox: CheckBox? = null
    internal var legIntCheckBox: CheckBox? = null
    private lateinit var backButton: ImageButton
    
    // Header Visibility Groups
    private lateinit var partnersCard: LinearLayout
    private lateinit var policyCard: LinearLayout
    private lateinit var sdksCard: LinearLayout

    private lateinit var subgroupList: RecyclerView
    /**
     * Set by the creator, like sdk and groupJson; Back and a subgroup's onBack or onUpdate go to it.
     */
    var backListener: SubgroupAdapterListener? = null
    /**
     * Recomputed from groupJson by populateViews. It is null when groupJson is null, and
     * populateViews then throws at its first isIab check.
     */
    var consentState: ConsentState? = null
    /**
     * Normalised hex string taken from detailUIProperty.backgroundColor in populateRest and used
     * to paint the detail layout.
     */
    private var backgroundColor: String = ""

    private var subgroupAdapter: SubgroupAdapter? = null

    /**
     * These four must be set before the view is created, because populateViews and the later
     * lifecycle callbacks dereference them with !!.
     */
    var sdk: OTPublishersHeadlessSDK? = null
    var groupJson: JSONObject? = null
    var uiContext: Context? = null
    var groupModel: GroupModel? = null

    private lateinit var subgroupDivider: View
    private lateinit var alwaysActiveText: TextView
    /**
     * populateRest builds the subgroup adapter only while this is false.
     */
    var adapterInitialized = false
    /**
     * Written by the toggle paths: 1 after a choice, or 3 when a single-mode toggle happens while
     * it is already above 1 (0 gives 1, 2 gives 3).
     */
    private var selectionState = 0
    /**
     * Starts true and is replaced in populateViews. It is true when showToggle is set or the
     * toggle label is non-empty, and false gives the two-checkbox on/off mode.
     */
    private var singleToggleMode: Boolean = true
    
    private lateinit var vendorCountText: TextView

    /**
     * ARGB with zero alpha, so it parses to fully transparent; cards use it as their unfocused
     * background.
     */
    private val transparentColor = "#00FFFFFF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the right-slide sheet style so that the window animations and placement set in
        // onStart match.
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
        // Kept because context may be asked for after the fragment detaches.
        uiContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The show and key listeners come from the shared TV UI package and are built around this
        // fragment.
        dialog.setOnShowListener(DialogShowListener(this, 27))
        dialog.setOnKeyListener(DialogKeyListener(this, 26))
        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // On TV devices the layout is inflated through an AppCompat Light NoActionBar themed
        // inflater; elsewhere the plain inflater is used on the same layout.
        val view = if (CommonUtils.isTvDevice(context)) {
            ContextHelper.themedInflater(context, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
                .inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        } else {
            inflater.inflate(R.layout.ot_pc_subgroupdetail_tv, container, false)
        }

        categoryTitle = view.findViewById(R.id.tv_category_title)
        categoryDesc = view.findViewById(R.id.tv_category_desc)
        subgroupList = view.findViewById(R.id.tv_subgroup_list)
        subgroupListTitle = view.findViewById(R.id.subgroup_list_title)
        subgroupDivider = view.findViewById(R.id.ot_grp_dtl_sg_div)
        detailLayout = view.findViewById(R.id.tv_grp_detail_lyt)
        cardOn = view.findViewById(R.id.tv_sg_card_on)
        cardOff = view.findViewById(R.id.tv_sg_card_off)
        consentOnCheckBox = view.findViewById(R.id.tv_consent_on_sg_cb)
        consentOffCheckBox = view.findViewById(R.id.tv_consent_off_sg_cb)
        statusOnText = view.findViewById(R.id.group_status_on_tv)
        statusOffText = view.findViewById(R.id.group_status_off_tv)
        legalDescText = view.findViewById(R.id.ot_iab_legal_desc_tv)
        alwaysActiveText = view.findViewById(R.id.always_active_status_iab)
        consentCheckBox = view.findViewById(R.id.tv_consent_cb)
        legIntCheckBox = view.findViewById(R.id.tv_li_cb)
        backButton = view.findViewById(R.id.tv_sub_grp_back)
        vendorCountText = view.findViewById(R.id.sg_tv_vendor_count)

        // The list's size does not depend on adapter contents, which lets RecyclerView skip some
        // layout passes when items change.
        subgroupList.setHasFixedSize(true)
        subgroupList.layoutManager = LinearLayoutManager(activity)

        // Listeners
        cardOn.onFocusChangeListener = this
        cardOff.onFocusChangeListener = this
        backButton.setOnKeyListener(this)
        legalDescText.setOnKeyListener(this)
        backButton.onFocusChangeListener = this
        
        // Header Views
        sdksCard = view.findViewById(R.id.card_list_of_sdks_sg)
        sdkListButton = view.findViewById(R.id.list_of_sdks_sg_tv)
        partnersArrow = view.findViewById(R.id.ot_list_of_partners_arrow)
        policyArrow = view.findViewById(R.id.ot_list_of_policy_arrow)
        sdkListArrow = view.findViewById(R.id.ot_sdk_list_arrow)

        // The !! throws if the layout has no tv_li_cb. Changes made in code to this checkbox, such
        // as in toggleLegInt, also reach this listener.
        legIntCheckBox!!.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        partnersCard = view.findViewById(R.id.card_list_of_partners)
        partnersButton = view.findViewById(R.id.list_of_partners_tv)
        policyCard = view.findViewById(R.id.card_list_of_policy_link)
        policyButton = view.findViewById(R.id.list_of_policy_link_tv)

        // Key and focus listeners
        partnersButton.setOnKeyListener(this)
        partnersButton.onFocusChangeListener = this
        policyButton.setOnKeyListener(this)
        policyButton.onFocusChangeListener = this
        sdkListButton.setOnKeyListener(this)
        sdkListButton.onFocusChangeListener = this

        // Each card gets its own CardKeyListener, with index 0 for the on card and 1 for the off
        // card, rather than this fragment.
        cardOn.setOnKeyListener(CardKeyListener(this, 0))
        cardOff.setOnKeyListener(CardKeyListener(this, 1))

        backButton.setOnClickListener(BackClickListener(this, 9))

        // Runs after every lateinit view above is bound, because populateViews touches most of
        // them.
        populateViews()

        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Headings, content descriptions and accessibility delegates are set up only while a
        // service such as a screen reader is active.
        if (!accessibilityManager.isEnabled) return view

        ViewCompat.setAccessibilityHeading(categoryTitle, true)
        ViewCompat.setAccessibilityHeading(subgroupListTitle, true)

        // A missing detail content description leaves the back button without one.
        backButton.contentDescription =
            this.groupModel?.detailUIProperty?.contentDescription?.text()
        // The on card uses a ViewCompat delegate; the off card and the three link buttons get
        // TextAccessibilityDelegate with indexes 0 to 3.
        ViewCompat.setAccessibilityDelegate(cardOn, CardAccessibilityAction(this, 0))
        cardOff.setAccessibilityDelegate(TextAccessibilityDelegate(this, 0))
        policyButton.setAccessibilityDelegate(TextAccessibilityDelegate(this, 1))
        partnersButton.setAccessibilityDelegate(TextAccessibilityDelegate(this, 2))
        sdkListButton.setAccessibilityDelegate(TextAccessibilityDelegate(this, 3))

        return view
    }

    /**
     * Both the checked and default states get the same colour, so the tint does not change when
     * the box is toggled. Color.parseColor throws IllegalArgumentException on a malformed string.
     * onFocusChange passes the focus colours; populateRest passes the accent colour over a
     * transparent background.
     */
    private fun applyOnColors(textColor: String, bgColor: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        
        val colors = intArrayOf(
            Color.parseColor(textColor),
            Color.parseColor(textColor)
        )
        val tint = ColorStateList(states, colors)
        consentCheckBox!!.buttonTintList = tint
        consentOnCheckBox!!.buttonTintList = tint
        
        alwaysActiveText.setTextColor(Color.parseColor(textColor))
        statusOnText.setTextColor(Color.parseColor(textColor))
        cardOn.setBackgroundColor(Color.parseColor(bgColor))
        OTHelper.setTintForAccessibility(statusOnText, textColor)
    }

    /**
     * Mirrors applyOnColors for the off or legitimate-interest side: it tints legIntCheckBox and
     * consentOffCheckBox and colours cardOff and its status text.
     */
    private fun applyOffColors(textColor: String, bgColor: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        
        val colors = intArrayOf(
            Color.parseColor(textColor),
            Color.parseColor(textColor)
        )
        val tint = ColorStateList(states, colors)
        legIntCheckBox!!.buttonTintList = tint
        consentOffCheckBox!!.buttonTintList = tint
        
        statusOffText.setTextColor(Color.parseColor(textColor))
        cardOff.setBackgroundColor(Color.parseColor(bgColor))
        OTHelper.setTintForAccessibility(statusOffText, textColor)
    }

    @SuppressLint("SetTextI18n")
    fun populateViews() {
        consentState = groupJson?.let { ListUtils.toConsentState(it) }
        // Example: showToggle is false but toggleLabel is "Allow", which gives single-toggle mode.
        // If both are absent the result is false, which gives the on/off pair.
        singleToggleMode = groupModel?.showToggle == true || groupModel?.uiProperty?.toggleLabel?.isNotEmpty() == true

        UIHelper.setStyledText(requireContext(), categoryTitle, groupJson?.optString("groupName"))
        statusOnText.text = this.groupModel?.uiProperty?.statusOnLabel
        statusOffText.text = this.groupModel?.uiProperty?.statusOffLabel
        // Both descriptions are hidden first, so that exactly one ends up visible: the legal text
        // for IAB groups that have it, otherwise the group description.
        legalDescText.visibility = View.GONE
        categoryDesc.visibility = View.GONE
        // The !! throws a NullPointerException when groupJson was null and consentState could not
        // be built.
        if (consentState?.isIab!!) {
            if (!CommonUtils.isNullOrEmptyStr(groupJson!!.optString("descriptionLegal"))) {
                legalDescText.visibility = View.VISIBLE
                UIHelper.setStyledText(requireContext(), legalDescText, groupJson?.optString("descriptionLegal"))
            }
        }
        if (legalDescText.visibility==View.GONE) {
            categoryDesc.visibility = View.VISIBLE
            UIHelper.setStyledText(requireContext(), categoryDesc, groupJson?.optString("groupDescription"))
        }
        populateRest()
    }

    /**
     * Applies link texts, card visibility, focus routing, colours and the subgroup list. The order
     * matters: later blocks overwrite visibility set by earlier ones.
     */
    private fun populateRest() {
        // Setup Link Text
        partnersButton.text = groupModel?.uiProperty?.partnersButtonStyle?.style?.text
        policyButton.text = groupModel?.uiProperty?.policyButtonStyle?.style?.text
        
        // Initial Header Visibility
        partnersCard.visibility = View.GONE
        policyCard.visibility = View.GONE

        if (consentState?.isIab!!) {
             val partnerText = groupModel?.uiProperty?.partnersButtonStyle?.style?.text
             if (!partnerText.isNullOrEmpty()) {
                 partnersCard.visibility = View.VISIBLE
             }
        }
        if (consentState?.showPolicy!!) {
             val policyText = groupModel?.uiProperty?.policyButtonStyle?.style?.text
             if (!policyText.isNullOrEmpty()) {
                 policyCard.visibility = View.VISIBLE
             }
        }
        backButton.visibility = View.VISIBLE

        // Set vendor count
        try {
            // optString gives an empty string when the key is missing, which hides the count.
            val count = groupJson?.optString("vendorsLinkedInfo")
            if (!CommonUtils.isNullOrEmptyStr(count)) {
                UIHelper.setStyledText(requireContext(), vendorCountText, count)
                vendorCountText.visibility = View.VISIBLE
                // The !! requires a vendor count colour whenever a count is shown.
                vendorCountText.setTextColor(Color.parseColor(groupModel?.uiProperty?.vendorCountStyle?.color!!))
            } else {
                vendorCountText.visibility = View.GONE
            }
        } catch (e: JSONException) {
            ContextHelper.logException("json exception on vendor count calculation", e.message, "TVPCDetail")
        }

        // The !! requires groupModel and its detailUIProperty; backgroundColor must also be
        // present.
        val detailProperty = groupModel?.detailUIProperty!!
        backgroundColor = OTHelper.normalizeHex(detailProperty.backgroundColor!!)


        // A null or empty accent colour falls back to the dark grey used throughout this class.
        val textColor = detailProperty.accentStyle.color
            .takeIf { !it.isNullOrEmpty() } ?: "#696969"

        categoryDesc.setTextColor(Color.parseColor((textColor)))
        categoryTitle.setTextColor(Color.parseColor((textColor)))

        detailLayout.setBackgroundColor(
            Color.parseColor(backgroundColor)
        )
        subgroupDivider.setBackgroundColor(Color.parseColor((textColor)))
        subgroupListTitle.setTextColor(Color.parseColor((textColor)))
        legalDescText.setTextColor(Color.parseColor((textColor)))
        
        OTHelper.applyButtonStyle(
                false, partnersButton, detailProperty.buttonStyle)
        OTHelper.applyButtonStyle(
                false, policyButton, detailProperty.buttonStyle)
        OTHelper.applyButtonStyle(
                false, sdkListButton, detailProperty.buttonStyle)

        // Update Card Styles
        applyOnColors(textColor, transparentColor)
        applyOffColors(textColor, transparentColor)
        
        // Update Arrow Tints
        partnersArrow.drawable.setTint(Color.parseColor(textColor))
        sdkListArrow.drawable.setTint(Color.parseColor(textColor))
        policyArrow.drawable.setTint(Color.parseColor(textColor))

        val backColor = detailProperty.accentStyle.color
            .takeIf { !it.isNullOrEmpty() } ?: "#696969"
        OTHelper.applyImageButtonStyle(false, detailProperty.buttonStyle, backButton, backColor)

        val isCardOn = consentState!!.isCardOn
        
        // Example: a non-IAB group that is neither always active nor has isCardOn set leaves both
        // cards hidden, so the back button's down focus goes to the description.
        cardOn.visibility = View.GONE
        cardOff.visibility = View.GONE
        if (consentState!!.isAlwaysActive || isCardOn) {
            cardOn.visibility = View.VISIBLE
        }

        // cardOff is shown here only for IAB groups that show legitimate interest; the
        // single-toggle branch below may change it again.
        if (consentState!!.isIab) {
            if (isCardOn) {
                cardOn.visibility = View.VISIBLE
            }
            if (consentState!!.showLegInt) {
                cardOff.visibility = View.VISIBLE
            }
        }

        // Sends D-pad DOWN from the back button to a view that is actually visible.
        if (cardOn.visibility == View.VISIBLE) {
            backButton.nextFocusDownId = R.id.tv_sg_card_on
        } else {
            backButton.nextFocusDownId = R.id.tv_category_desc
        }

        // Show/Hide Header Links based on state logic
        if (consentState!!.isIab) {
             val partnerText = groupModel?.uiProperty?.partnersButtonStyle?.style?.text
             if (!partnerText.isNullOrEmpty()) {
                 partnersCard.visibility = View.VISIBLE
             }
        }
        // This second pass shows the policy card whenever showPolicy is set, even when the label
        // check above left it hidden.
        if (consentState!!.showPolicy) {
            policyCard.visibility = View.VISIBLE
        }

        // SDK List Logic
        sdksCard.visibility =
                if (consentState!!.sdksVisible && consentState!!.showSdks) View.VISIBLE else View.GONE
        
        // SDK list link text
        val sdkListLabel = groupModel?.uiProperty?.sdkListButtonStyle?.style?.text
        sdkListButton.text = sdkListLabel


        // Always-active groups show only the label, coloured with the accent colour or gray, and
        // their checkboxes are not configured here.
        if (consentState?.isAlwaysActive == true) {
            groupModel?.detailUIProperty!!.let { property ->
                val alwaysActiveLabel = property.alwaysActiveStyle.text
                if (!CommonUtils.isNullOrEmptyStr(alwaysActiveLabel)) {
                    this.alwaysActiveText.visibility = View.VISIBLE
                    this.alwaysActiveText.text = alwaysActiveLabel
                    this.alwaysActiveText.setTextColor(ListUtils.withDefaultColor(
                        Color.GRAY, property.accentStyle.color
                    ))
                }
            }
        } else {
            // In single mode the status texts are reused: the on text shows descText for IAB
            // groups or the toggle label otherwise, and the off text shows the group name.
            if (singleToggleMode) {
                consentOnCheckBox!!.visibility = View.GONE
                consentOffCheckBox!!.visibility = View.GONE

                if (this.consentState!!.isIab) {
                    statusOnText.text = groupModel?.descText
                } else {
                    statusOnText.text = groupModel?.uiProperty?.toggleLabel
                }

                statusOffText.text = groupModel!!.groupName

                // Read before the visibility decision so that applyLegIntState can set the
                // checkbox from the SDK's stored value.
                val legIntStatus = sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("groupId"))
                // This replaces the cardOff visibility chosen earlier: the card needs both
                // showLegInt and a legIntStatus key in groupJson.
                val legIntOff = if (consentState!!.showLegInt && groupJson!!.has("legIntStatus")) View.VISIBLE else View.GONE
                cardOff.visibility = legIntOff
                
                legIntCheckBox!!.visibility = legIntOff
                consentCheckBox!!.visibility = View.VISIBLE

                applyLegIntState(legIntOff, legIntStatus)

            } else {
                consentOnCheckBox?.visibility = View.VISIBLE
                consentOffCheckBox?.visibility = View.VISIBLE
                consentCheckBox?.visibility = View.GONE
                legIntCheckBox?.visibility = View.GONE

                // optInt gives 0 for a missing key, so the cards stay visible unless
                // consentToggleStatus is exactly -1.
                val isVisible = if (groupJson?.optInt("consentToggleStatus") == -1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                if (!singleToggleMode && !consentState!!.isAlwaysActive) {
                    cardOn.visibility = isVisible
                    cardOff.visibility = isVisible
                }
            }
        }

        // The subgroup title stays hidden unless the adapter is created below.
        subgroupListTitle.visibility = View.GONE

        // Divider follows the link cards
        subgroupDivider.visibility = partnersCard.visibility
        subgroupDivider.visibility = policyCard.visibility

        // The adapter is built when groupModel reports children. groupJson must then hold a
        // children array, or the !! throws. Item callbacks return to this fragment through
        // SubgroupAdapterListener.
        if (!adapterInitialized && groupModel != null && groupModel?.children?.hasChildren == true) {
            val subGroupJsonArray = groupJson!!.optJSONArray("children")!!
            subgroupAdapter = SubgroupAdapter(
                subGroupJsonArray,
                requireContext(),
                sdk!!,
                this,
                groupModel!!
            )
            subgroupList.adapter = subgroupAdapter
            subgroupListTitle.text = this.groupModel?.uiProperty?.subgroupListLabel
            subgroupListTitle.visibility = View.VISIBLE
            
            // Divider follows the legitimate interest card
            subgroupDivider.visibility = cardOff.visibility
            return
        }

        subgroupDivider.visibility = View.GONE
    }

    /**
     * Opens the group details illustration as a child dialog of this one, under a fixed tag.
     */
    private fun showGroupDetails() {
        val fragmentManager: FragmentManager = childFragmentManager

        // Check if the fragment is already added
        val existingFragment = fragmentManager.findFragmentByTag("right_docked_dialog")
        // The tag check stops a second copy from opening when a key repeats or is pressed twice.
        if (existingFragment != null && existingFragment.isAdded) {
            return // Prevent opening if a dialog is already visible
        }

        // Open the fragment if it hasn't been added yet
        val dialogGroupDetails = groupJson?.let { group ->
            IllustrationDetailFragment().apply {
                arguments = Bundle().apply { putString("TVIllustration", "GroupDetails") }
                groupJson = group
            }
        }
        dialogGroupDetails?.groupModel = groupModel
        dialogGroupDetails?.show(fragmentManager, "right_docked_dialog")
    }

    /**
     * Opens the SDK list filtered to this group's id, in this fragment's child manager.
     */
    private fun showSdkList() {

        val groupIds = ArrayList<String>()
        groupJson?.optString("groupId")?.let { groupIds.add(it) }

        val dialogFragment = sdk?.let {
            SdkListFragment().apply {
                arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_SDK_LIST") }
                eventListener = null
                groupIdList = groupIds
                sdk = it
                sdkListListener = null
            }
        }
        // These are class-level fields on SdkListFragment, so they are set on every open; they are
        // set even when sdk is null and nothing opens.
        SdkListFragment.detailProperty = groupModel?.detailUIProperty
        SdkListFragment.isIab = groupModel?.showToggle ?: false
        dialogFragment?.show(childFragmentManager, "OT_SDK_LIST")
    }

    /**
     * Opens the IAB vendor list, filtered through a one-entry map from this group's id to its
     * type.
     */
    private fun showVendorList() {

        val hashMap = HashMap<String, String>()
        groupJson?.optString("groupId")?.let { groupId ->
            groupJson?.optString("type")?.let { type ->
                hashMap[groupId] = type
            }
        }
        val dialogFragment = sdk?.let {
            VendorListFragment().apply {
                arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_VENDOR_LIST") }
                otherListener = null
                eventListener = null
                sdk = it
                vendorUtils = it.otVendorUtils
                isIabFlag = true
                filterMap = hashMap
                vendorType = "iab"
            }
        }
        dialogFragment?.show(childFragmentManager, "OT_VENDOR_LIST")
    }

    /**
     * The legitimate-interest box is set only while visible, and is checked when the status is 1.
     * The consent box is checked only when the SDK's local purpose consent is 1; a null sdk leaves
     * it unchecked.
     */
    private fun applyLegIntState(visibility: Int, legIntStatus: Int) {
        if (visibility == View.VISIBLE) legIntCheckBox!!.isChecked = legIntStatus == 1
        consentCheckBox!!.isChecked = sdk?.getPurposeConsentLocal(groupJson!!.optString("groupId")) == 1
    }

    /**
     * In single mode every call flips and writes consent. In pair mode it only selects On, and
     * then only when On is not already checked, so repeating the call does not write the same
     * consent again.
     */
    fun toggleConsent() {
        if (singleToggleMode) {
            val newState = !consentCheckBox!!.isChecked
            consentCheckBox!!.isChecked = newState
            updateConsent(newState)
            selectionState = if (selectionState > 1) 3 else 1
        } else {
            if (consentOnCheckBox != null && !consentOnCheckBox!!.isChecked) {
                updateConsent(true)
                consentOnCheckBox!!.isChecked = true
                consentOffCheckBox?.isChecked = false
                selectionState = 1
            }
        }
    }

    /**
     * In single mode only the checkbox flips; the CheckedChangeListener attached in onCreateView
     * receives that change. In pair mode it selects Off and writes consent as false.
     */
    fun toggleLegInt() {
        if (singleToggleMode) {
            legIntCheckBox?.let {
                 it.isChecked = !it.isChecked
            }
        } else {
             if (consentOffCheckBox != null && !consentOffCheckBox!!.isChecked) {
                updateConsent(false)
                consentOnCheckBox?.isChecked = false
                consentOffCheckBox!!.isChecked = true
                selectionState = 1
            }
        }
    }

    /**
     * Writes consent locally through the SDK for every purpose. Groups that are not IAB purposes
     * are also sent through ConsentUpdater, with the same id and value.
     */
    private fun updateConsent(newConsent: Boolean) {
        val id = groupJson!!.optString("groupId")

        OTLogger.log(
            6, "OneTrust",
            "Error on sending UI events, listener set was found to be null." +
                "This could be because the activity has been recreated. \n " +
                "Please set listener to get UI event callbacks."
        )
        sdk!!.updatePurposeConsent(id, newConsent)
        if (!groupJson!!.optBoolean("isIabPurpose")) {
            val consentUpdater = ConsentUpdater(requireContext(), 1)
            consentUpdater.updateConsentRemote(sdk!!, id, newConsent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (!singleToggleMode) {
            if (v.id == R.id.tv_sg_card_on && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Prevent clicking if already checked
                if (!consentOnCheckBox!!.isChecked) {
                    updateConsent(true)
                    consentOnCheckBox!!.isChecked = true
                    consentOffCheckBox!!.isChecked = false
                    selectionState = 1
                }
            } else if (v.id == R.id.tv_sg_card_off && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Prevent clicking if already checked
                if (!consentOffCheckBox!!.isChecked) {
                    updateConsent(false)
                    consentOnCheckBox!!.isChecked = false
                    consentOffCheckBox!!.isChecked = true
                    selectionState = 1
                }
            }
            // In pair mode the status texts get fresh delegates, and a content-changed event is
            // sent after every key handled here, so screen readers can announce the new selection.
            ViewCompat.setAccessibilityDelegate(statusOnText, CardAccessibilityAction(this, 1))
            ViewCompat.setAccessibilityDelegate(statusOffText, CardAccessibilityAction(this, 2))
            statusOnText.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)

        } else {
            if (v.id == R.id.tv_sg_card_on && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                val newState = !consentCheckBox!!.isChecked
                consentCheckBox!!.isChecked = newState
                updateConsent(newState)
            } else if (v.id == R.id.tv_sg_card_off && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                legIntCheckBox!!.isChecked = !legIntCheckBox!!.isChecked
            }
        }

        if (v.id == R.id.list_of_partners_tv && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showVendorList()
            return true
        }

        if (v.id == R.id.list_of_policy_link_tv && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showGroupDetails()
            return true
        }

        if (v.id == R.id.tv_sub_grp_back && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleBack()
            return true
        }

        // Only ACTION_UP is handled, so the down event of the same press falls through and returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            handleBack()
            return true
        }

        // Consuming DOWN keeps focus on the legal description.
        if (v.id == R.id.ot_iab_legal_desc_tv && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true
        }

        if (v.id == R.id.list_of_sdks_sg_tv && OTHelper.getKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showSdkList()
            return true
        }

        return false
    }



    /**
     * The two local reads discard their results. Without a backListener nothing else happens.
     */
    private fun handleBack() {
        sdk!!.getPurposeConsentLocal(groupJson!!.optString("groupId"))
        sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("groupId"))
        backListener?.onBack()

    }

    /**
     * A subgroup returning from its own detail closes this level too, through the same listener.
     */
    override fun onBack() {
        backListener?.onBack()
    }

    /**
     * An update from the subgroup adapter also forwards onBack, which closes this level.
     */
    override fun onUpdate() {
        backListener?.onBack()
    }

    override fun onItemSelected(position: Int) {
        throw NullPointerException()
    }

    /**
     * Focused views get buttonStyle.focusColor and focusBgColor, which must be non-null; unfocused
     * views return to the accent colour over transparent. Every branch needs
     * groupModel.detailUIProperty.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val detailProperty = groupModel?.detailUIProperty!!
        val textColor = detailProperty.accentStyle.color
            .takeIf { !it.isNullOrEmpty() } ?: "#696969"
        val bgColor = transparentColor

        // Apply focus colors to cards
        when (view.id) {
            R.id.tv_sg_card_on -> {
                if (hasFocus) {
                    applyOnColors(detailProperty.buttonStyle.focusColor!!, detailProperty.buttonStyle.focusBgColor!!)
                } else {
                    applyOnColors(textColor, bgColor)
                }
            }
        }
        if (view.id == R.id.tv_sg_card_off) {
            if (hasFocus) {
                applyOffColors(detailProperty.buttonStyle.focusColor!!, detailProperty.buttonStyle.focusBgColor!!)
            } else {
                applyOffColors(textColor, bgColor)
            }
        }

        if (view.id == R.id.list_of_partners_tv) {
            OTHelper.applyButtonStyle(hasFocus, partnersButton, detailProperty.buttonStyle)
        }

        if (view.id == R.id.list_of_policy_link_tv) {
            OTHelper.applyButtonStyle(hasFocus, policyButton, detailProperty.buttonStyle)
        }
        if (view.id == R.id.list_of_sdks_sg_tv) {
            OTHelper.applyButtonStyle(hasFocus, sdkListButton, detailProperty.buttonStyle)
        }
        if (view.id == R.id.tv_sub_grp_back) {
            val color = detailProperty.run {
                if (accentStyle.color.isNullOrEmpty().not()) accentStyle.color!! else "#696969"
            }
            OTHelper.applyImageButtonStyle(hasFocus, detailProperty.buttonStyle, backButton, color)
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                val params = window.attributes
                // RIGHT
                params.gravity = android.view.Gravity.END
                val devicePortraitWidth =
                    resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                params.width = devicePortraitWidth
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
                window.setWindowAnimations(R.style.OTRightDialogAnimation)

                window.decorView.setBackgroundColor(
                    Color.parseColor(
                        OTHelper.normalizeHex(groupModel?.detailUIProperty?.backgroundColor!!)
                    )
                )
            }
        }
    }

    /**
     * Reads the SDK again, so changes made in child dialogs or subgroups show up when focus
     * returns. A legitimate-interest status other than -1 makes that checkbox count as visible for
     * applyLegIntState.
     */
    override fun onResume() {
        super.onResume()
        val legIntStatus = sdk!!.getPurposeLegitInterestLocal(groupJson!!.optString("groupId"))
        val legIntOff = if (legIntStatus != -1) View.VISIBLE else View.GONE
        // showToggle also makes singleToggleMode true, so this path sets both single-mode
        // checkboxes; the else branch picks the checkbox set for the current mode.
        if (groupModel?.showToggle == true) {
            applyLegIntState(legIntOff, legIntStatus)
        } else {
            val isConsentOn = sdk?.getPurposeConsentLocal(groupJson!!.optString("groupId")) == 1

            if (singleToggleMode) {
                consentCheckBox?.isChecked =isConsentOn
            } else {
                if (isConsentOn) {
                    consentOnCheckBox?.isChecked = true
                    consentOffCheckBox?.isChecked = false
                } else {
                    consentOffCheckBox?.isChecked = true
                    consentOnCheckBox?.isChecked = false
                }
            }
        }
    }
}
