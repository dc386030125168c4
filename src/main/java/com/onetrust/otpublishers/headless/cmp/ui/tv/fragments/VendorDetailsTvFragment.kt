/*
 * Shows one vendor's details on a TV screen: the vendor name, a privacy-policy link and a consent
 * toggle card. onCreateView inflates the layout, loads styling from the vendor model and
 * uiProperty, collects the views into focusViews, wires listeners and fills the views from
 * vendorDetails, so vendorDetails must be set before the view is created. Focus changes recolor
 * the card and link through applyColors and h.f0. Key presses flip the consent checkbox, open a
 * QR-code dialog for the policy URL, or forward navigation codes to navigationListener.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.h
import com.onetrust.otpublishers.headless.Internal.Helper.i
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.q
import com.onetrust.otpublishers.headless.UI.TVUI.fragments.l
import com.onetrust.otpublishers.headless.UI.UIProperty.f
import com.onetrust.otpublishers.headless.cmp.b
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.c
import org.json.JSONObject
import unnamed.ButtonStyle
import unnamed.ShapeAppearanceBuilder

/**
 * onCreateView registers this fragment as key and focus listener on consentCard and tvPolicyUrl,
 * and both handlers branch on those two view ids.
 */
class VendorDetailsTvFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Cleared and refilled in onCreateView with seven views in a fixed order, then used to give
     * all of them the same left and right focus targets.
     */
    val focusViews: MutableList<View?> = mutableListOf()

    /**
     * Captured in onCreate; when it is null, onCreateView returns the bare layout without
     * assigning any lateinit view.
     */
    private var context: Context? = null
    lateinit var consentToggleLabel: TextView
    lateinit var consentCard: LinearLayout
    lateinit var tvVendorName: TextView
    lateinit var consentCheckbox: CheckBox
    lateinit var tvPolicyUrl: Button
    lateinit var nestedScrollView: ScrollView
    lateinit var vendorDetailLyt: RelativeLayout

    var oTPublishersSdk: OTPublishersHeadlessSDK? = null
    /**
     * Read for "name", "consentStatus" and "policyUrl"; when null, empty or carrying an
     * "IS_EMPTY_OBJECT" key, the detail layout is hidden.
     */
    var vendorDetails: JSONObject? = null

    var navigationListener: n0? = null
    var eventListener: com.onetrust.otpublishers.headless.Internal.Event.a? = null
    /**
     * Set from h.d0 of the style's background string and reused as the unfocused consent-card
     * color; it stays null when the style has no background, and applyColors then leaves the card
     * color unchanged.
     */
    var toggleColor: String? = null

    var vendor: c? = null

    var vendorStyle: ShapeAppearanceBuilder? = null

    /**
     * Starts true, is cleared in onCreateView just before the initial isChecked assignment, and is
     * set true again in onKey right before the checkbox is flipped.
     */
    var suppressCheckListener = true

    companion object {
        @JvmField
        var uiProperty: f? = f()
    }

    /**
     * Both state slots get the same color, so the checkbox tint is identical checked or unchecked.
     * A null or empty argument skips its part, and Color.parseColor throws on a string it cannot
     * parse.
     */
    fun applyColors(bgColor: String?, borderColor: String?) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        if (!bgColor.isNullOrEmpty()) {
            val colors = intArrayOf(Color.parseColor(bgColor), Color.parseColor(bgColor))
            q.Q(states, colors, consentCheckbox)
            consentToggleLabel.setTextColor(Color.parseColor(bgColor))
        }
        if (!borderColor.isNullOrEmpty()) {
            consentCard.setBackgroundColor(Color.parseColor(borderColor))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = this.context ?: return inflater.inflate(
            R.layout.ot_vendor_details_tv_fragment,
            container, false
        )

        var themeInflater: LayoutInflater = inflater

        // When a.y(context) is true, the inflater is wrapped with the AppCompat light
        // no-action-bar theme before inflating.
        if (com.onetrust.otpublishers.headless.Internal.a.y(context)) {
            themeInflater = com.onetrust.otpublishers.headless.Internal.Helper.a.i(
                context,
                R.style.Theme_AppCompat_Light_NoActionBar,
                themeInflater
            )
        }
        val view: View =
            themeInflater.inflate(R.layout.ot_vendor_details_tv_fragment, container, false)

        // The vendor model supplies the policy-link text (c) and the style builder (C) used below.
        vendor = b(22, context).f()
        vendorStyle = vendor?.C

        focusViews.clear()
        tvVendorName = view.findViewById(R.id.vendor_name_tv)
        focusViews.add(tvVendorName)
        tvPolicyUrl = view.findViewById(R.id.vendors_privacy_notice_tv)
        focusViews.add(tvPolicyUrl)
        vendorDetailLyt = view.findViewById(R.id.vd_linearLyt_tv)
        focusViews.add(vendorDetailLyt)
        consentCard = view.findViewById(R.id.tv_vd_card_consent)
        focusViews.add(consentCard)
        consentToggleLabel = view.findViewById(R.id.vd_consent_label_tv)
        focusViews.add(consentToggleLabel)
        consentCheckbox = view.findViewById(R.id.tv_vd_consent_cb)
        focusViews.add(consentCheckbox)
        nestedScrollView = view.findViewById(R.id.bg_main)
        focusViews.add(nestedScrollView)


        // Only when i.p0 holds do all collected views point right to the confirm button and left
        // to the redirector; null entries are skipped by the safe call.
        if (i.p0(context)) {
            focusViews.forEach {
                it?.nextFocusRightId = R.id.tv_btn_vl_confirm
            }
            focusViews.forEach {
                it?.nextFocusLeftId = R.id.vl_focus_redirector
            }
        }

        consentCheckbox.setOnCheckedChangeListener(l(this, 4))
        consentCard.setOnKeyListener(this)
        consentCard.setOnFocusChangeListener(this)
        tvPolicyUrl.setOnKeyListener(this)
        tvPolicyUrl.setOnFocusChangeListener(this)
        // hide lis and consent purpose lists
        view.findViewById<View>(R.id.ot_vendors_privacy_li_notice_tv_layout).visibility = View.GONE
        view.findViewById<View>(R.id.tv_vd_card_li).visibility = View.GONE

        view.findViewById<View>(R.id.vd_purpose_rv).visibility = View.GONE
        view.findViewById<View>(R.id.cookie_duration_RL).visibility = View.GONE

        // Both ids point at the view itself, so pressing down on the policy link or up on the
        // consent card keeps focus where it is.
        tvPolicyUrl.nextFocusDownId = R.id.vendors_privacy_notice_tv

        consentCard.nextFocusUpId = R.id.tv_vd_card_consent

        nestedScrollView.isSmoothScrollingEnabled = true

        tvVendorName.text = vendorDetails?.optString("name")
        tvPolicyUrl.text = vendor?.c
        // The label stays null if either the style or its ButtonStyle is missing.
        consentToggleLabel.text = (vendorStyle?.h as ButtonStyle?)?.g as String?
        consentCard.visibility = View.VISIBLE
        // Example: consentStatus 1 checks the box; 0, a missing key (optInt returns 0) or null
        // details leave it unchecked.
        suppressCheckListener = false

        // --- Set the checkbox state ---
        consentCheckbox.isChecked = vendorDetails?.optInt("consentStatus") == 1

        //set backgroundColor 
        (vendorStyle?.a as String?)?.let {
            // The background uses the raw style string, while toggleColor keeps the h.d0 form for
            // later focus restoration.
            toggleColor = h.d0(it)
            vendorDetailLyt.setBackgroundColor(Color.parseColor(it))
        }

        // default (unfocused) colors
        uiProperty?.let { it.A.e as String? }?.takeIf { it.isNotEmpty() }?.also { color ->
            tvVendorName.setTextColor(Color.parseColor(color))
            tvPolicyUrl.setTextColor(Color.parseColor(color))
            applyColors(color, toggleColor)
            // Applies the unfocused link styling, the same call onFocusChange makes with hasFocus
            // false.
            h.f0(false, tvPolicyUrl, uiProperty!!.N!!)
        }

        // Example: {} has length 0 and a JSON object with "IS_EMPTY_OBJECT" fails the has() test;
        // both fall through and hide vd_linearLyt_tv.
        if (vendorDetails != null && vendorDetails?.has("IS_EMPTY_OBJECT") == false && vendorDetails?.length() != 0) {
            return view
        }
        OTLogger.c(Log.DEBUG, "TV", "vendorDetails is empty")
        view.findViewById<View>(R.id.vd_linearLyt_tv).visibility = View.GONE
        return view

    }

    /**
     * A focused consent card takes N.m as checkbox/label color and N.l as card background; losing
     * focus restores A.e and toggleColor.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val toggleButtonFocusProperty = uiProperty?.N
        when {
            view.id == R.id.tv_vd_card_consent -> {
                if (hasFocus) {
                    applyColors(
                        toggleButtonFocusProperty?.m as String?,
                        toggleButtonFocusProperty?.l as String?
                    )
                } else {
                    applyColors(uiProperty?.A?.e as String?, toggleColor)
                }
            }
        }
        when {
            view.id == R.id.vendors_privacy_notice_tv -> {
                h.f0(
                    hasFocus,
                    tvPolicyUrl,
                    toggleButtonFocusProperty
                )
            }
        }
    }

    /**
     * Toggling the checkbox does not return, so the event still reaches the navigation checks
     * below and yields false unless it is an up event with the back key code.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val id = view.id
        when {
            id == R.id.tv_vd_card_consent -> {
                if (h.a(keyCode, event) == 21) {
                    suppressCheckListener = true
                    consentCheckbox.isChecked = !consentCheckbox.isChecked
                }

            }
        }

        when {
            view.id == R.id.vendors_privacy_notice_tv -> {
                if (h.a(keyCode, event) == 21) {
                    val privacyUrl = vendorDetails?.optString("policyUrl")
                    val vendorName = vendor?.c
                    // The dialog gets the policy URL, the same vendor text shown on tvPolicyUrl,
                    // and the shared uiProperty, and is shown under the "QRCode" tag.
                    val fragment = g().apply {
                        arguments = Bundle().apply {
                            putString("OTTVQrCode", "QRCode")
                        }
                    }
                    fragment.run {
                        E = privacyUrl
                        F = vendorName
                        g.J = uiProperty
                    }
                    fragment.show(childFragmentManager, "QRCode")
                    return true
                }
            }
        }
        // Back on key-up and an h.a result of 24 both send 24; a result of 22 sends 22. Each of
        // these consumes the event even when navigationListener is null.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {

            navigationListener?.a(24)
            return true
        } else if (h.a(keyCode, event) == 24) {

            navigationListener?.a(24)
            return true
        } else if (h.a(keyCode, event) == 22) {

            navigationListener?.a(22)
            return true
        }
        return false
    }

    /**
     * With accessibility off the labels and delegates are not set; a null context counts as
     * enabled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // without a context the delegates are still set
        val isAccessibilityEnabled: Boolean =
            context?.let { (it.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled }
                ?: true
        if (!isAccessibilityEnabled) {
            return
        }
        consentToggleLabel.labelFor = consentCheckbox.id
        tvPolicyUrl.accessibilityDelegate = g0(this, 0)
        consentCard.accessibilityDelegate = g0(this, 1)
    }

    /**
     * Needs onCreateView to have assigned the views. onCreateView sets consentCard to VISIBLE, so
     * the policy-link branch runs only if that visibility was changed later.
     */
    fun requestInitialFocus() {
        // Request focus at runtime on the first visible, non-empty item
        if (consentCard.visibility == View.VISIBLE) {
            consentCard.requestFocus()
            return
        }
        if (!com.onetrust.otpublishers.headless.Internal.a.p(tvPolicyUrl.text.toString())) {
            tvPolicyUrl.requestFocus()
            return
        }
    }

}
