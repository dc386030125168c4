/*
 * Shows a right-hand sheet dialog for choosing filters over the purpose groups stored in
 * SharedPreferences, and hands the chosen filters to filterListener when Apply is pressed.
 * onCreate keeps the host activity and sets the sheet style. onCreateView inflates the layout,
 * styles it, routes key and focus events from the three buttons back into this fragment, and
 * builds the list adapter from the stored groups. onStart places and sizes the window, and
 * onViewCreated adds accessibility support. The companion properties are read while views are
 * built, so values set after that do not reach views that already exist.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.h
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.UI.Helper.g
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.q

import org.json.JSONArray
import org.json.JSONObject

import androidx.core.view.ViewCompat
import unnamed.BaseDialogFragment
import unnamed.ThemedContext

/**
 * Implements the key and focus listener interfaces itself and registers on its own buttons, so
 * onKey and onFocusChange tell sources apart only by view id.
 */
class VendorListFilterFragment : BaseDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    private lateinit var filterTitle: TextView
    private lateinit var filterList: RecyclerView
    private lateinit var btnApply: Button
    private lateinit var btnClear: Button
    private lateinit var backIcon: ImageButton
    /**
     * Taken in onCreate. If it is null, onCreateView returns the bare layout and assigns none of
     * the lateinit view fields.
     */
    private var activity: FragmentActivity? = null
    /**
     * Built in onCreateView from the stored groups. Clear replaces its j map with an empty one.
     */
    var filterAdapter: com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.i? = null
    var filterListener: n0? = null
    /**
     * Handed to the adapter when the list is built and sent to filterListener on Apply. A null
     * value is replaced with an empty map before the adapter is created.
     */
    var selectedFilters: HashMap<String, Any>? = HashMap()

    companion object {
        // Companion fields are shared by every instance of this fragment, not set per dialog.
        var dialogUIProperty: com.onetrust.otpublishers.headless.UI.UIProperty.a? = null
        var filterUIProperty: com.onetrust.otpublishers.headless.UI.UIProperty.f? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // Set here so the style is in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(j(this, 2))
        dialog.setOnKeyListener(x(this, 0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an activity, control skips to the last line, which inflates the layout without
        // wiring or styling it.
        activity?.let { context ->
            var layoutInflater = inflater
            val rootView: View
            // Both branches inflate the same layout. When the check passes, the inflater is first
            // cloned into an AppCompat light theme context.
            if (com.onetrust.otpublishers.headless.Internal.a.y(context)) {
                val tvContext = ThemedContext(context, R.style.Theme_AppCompat_Light_NoActionBar)
                layoutInflater = inflater.cloneInContext(tvContext)
                rootView = layoutInflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
            } else {
                rootView = layoutInflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
            }
            filterTitle = rootView.findViewById(R.id.ot_tv_filter_title)
            filterList = rootView.findViewById(R.id.ot_tv_filter_list)
            btnClear = rootView.findViewById(R.id.ot_tv_filter_clear)
            btnApply = rootView.findViewById(R.id.ot_tv_filter_apply)
            val layout: LinearLayout = rootView.findViewById(R.id.ot_tv_filter_layout)
            layout.setBackgroundColor(q.a(Color.BLACK, filterUIProperty?.a))
            // The title takes initial focus, so the first D-pad press moves away from it rather
            // than triggering a button.
            filterTitle.requestFocus()
            backIcon = rootView.findViewById(R.id.tv_vl_filter_back)

            // Each of the three ids registered here has a matching branch in onKey and
            // onFocusChange.
            btnApply.setOnKeyListener(this)
            btnClear.setOnKeyListener(this)
            btnApply.onFocusChangeListener = this
            btnClear.onFocusChangeListener = this
            backIcon.setOnKeyListener(this)
            backIcon.onFocusChangeListener = this

            val filterText = filterUIProperty?.A?.textColor as String?
            val tvButtonStyle = filterUIProperty?.N
            // Button styling is skipped when no button style is configured, but the title color is
            // still applied.
            if (tvButtonStyle != null) {
                h.f0(false, btnApply, tvButtonStyle)
                h.f0(false, btnClear, tvButtonStyle)
            }
            filterTitle.setTextColor(q.a(0, filterText))
            if (tvButtonStyle != null)
                h.Q(false, tvButtonStyle, backIcon, filterText)

            // Any exception from text setup, preference reads or JSON parsing is logged, and
            // rootView is still returned, possibly with no adapter attached.
            try {
                btnClear.text = filterUIProperty?.w
                btnApply.text = dialogUIProperty?.w?.text as String?
                filterTitle.text = dialogUIProperty?.n
                if (selectedFilters == null) selectedFilters = HashMap()
                activity?.let {
                    var allProfileObj = JSONObject()
                    var consentMap = JSONObject()
                    val storedPrefs = it.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        0
                    )
                    // With multi-profile enabled, read from the active profile's preferences
                    var oldPrefs = false
                    var prefs: SharedPreferences? = null
                    var ottPrefs: SharedPreferences? = null
                    // Chooses the preference store. If d.a_4 is set and the multi-profile flag,
                    // defaulting to "false", passes h.h0, the profile store is opened with mode 0.
                    // If d.a_4 is unset and the flag passes, it is opened with mode 1. Otherwise
                    // the default user store is used.
                    if (com.onetrust.otpublishers.headless.cmp.d.a_4 && h.h0(
                            com.onetrust.otpublishers.headless.Internal.Preferences.d(
                                it,
                                0,
                                if (com.onetrust.otpublishers.headless.cmp.d.a_4) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER"
                            ).b().getString("OT_ENABLE_MULTI_PROFILE", "false")
                        )
                    ) {
                        // The active profile id is read from the default user store, not from the
                        // store that holds the flag.
                        val activeProfileId = storedPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                        prefs = com.onetrust.otpublishers.headless.Internal.Preferences.a(
                            it,
                            storedPrefs,
                            activeProfileId,
                            0
                        )
                        oldPrefs = true
                    } else if (h.h0(
                            com.onetrust.otpublishers.headless.Internal.Preferences.d(
                                it,
                                0,
                                if (com.onetrust.otpublishers.headless.cmp.d.a_4) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER"
                            ).b().getString("OT_ENABLE_MULTI_PROFILE", "false")
                        )
                    ) {
                        val activeProfileId = storedPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        ottPrefs = com.onetrust.otpublishers.headless.Internal.Preferences.a(
                            it,
                            storedPrefs,
                            activeProfileId,
                            1
                        )
                        oldPrefs = true
                    }
                    var storedPrefs1: SharedPreferences = storedPrefs
                    // The non-null assertions depend on pairing. With d.a_4 set, oldPrefs becomes
                    // true only in the first branch, which assigns prefs, because the second
                    // branch repeats the same flag check. With d.a_4 unset, only the second branch
                    // can run, and it assigns ottPrefs.
                    if (com.onetrust.otpublishers.headless.cmp.d.a_4 && oldPrefs) {
                        storedPrefs1 = prefs!!
                    } else if (oldPrefs) {
                        storedPrefs1 = ottPrefs!!
                    }
                    val defaultOtAllProfileObj =
                        h.d(storedPrefs1, storedPrefs1)
                    val statusMap = storedPrefs1.getString("OT_CMP_LI_STATUS_MAP", null)
                    // Missing or empty strings leave the empty JSONObject defaults in place.
                    // Malformed JSON throws and ends up in the catch below.
                    if (!defaultOtAllProfileObj.isNullOrEmpty()) {
                        allProfileObj = JSONObject(defaultOtAllProfileObj)
                    }
                    if (!statusMap.isNullOrEmpty()) {
                        consentMap = JSONObject(statusMap)
                    }
                    val emptyGroups = JSONArray()
                    // A missing or empty groups string gives an empty JSONArray, so the list is
                    // built with no rows instead of failing.
                    val pcGroupsString = storedPrefs1.getString("OT_CMP_PC_GROUPS", "")
                    val pcGroupsJson =
                        if (pcGroupsString.isNullOrEmpty()) emptyGroups else JSONArray(
                            pcGroupsString
                        )
                    val pcGroups = g.i(pcGroupsJson)
                    // Falls back to "#000000" when no filter text color is configured.
                    val textColor = (filterUIProperty?.A?.textColor as String?) ?: "#000000"
                    // The adapter gets the same map object as selectedFilters, or a new empty map
                    // if that is null, along with this fragment and the filter properties.
                    filterAdapter = com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.i(
                        pcGroups,
                        textColor,
                        selectedFilters ?: HashMap(),
                        this,
                        filterUIProperty
                    )
                    val layoutManager = LinearLayoutManager(it)
                    filterList.layoutManager = layoutManager
                    filterList.adapter = filterAdapter
                }
            } catch (e: Exception) {
                com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                    "error while populating VL fields",
                    e.message,
                    "TVVendorListFilter"
                )
            }
            return rootView
        }
        return inflater.inflate(R.layout.ot_tv_purpose_filter, container, false)
    }

    /**
     * Apply and Clear are restyled on every focus change. The back icon is restyled only when a
     * button style exists.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val tvButtonStyle = filterUIProperty?.N
        if (view.id == R.id.ot_tv_filter_clear) {
            h.f0(hasFocus, btnClear, tvButtonStyle)
        }
        if (view.id == R.id.ot_tv_filter_apply) {
            h.f0(hasFocus, btnApply, tvButtonStyle)
        }
        if (view.id == R.id.tv_vl_filter_back) {

            tvButtonStyle?.let {
                val filterText = filterUIProperty?.A?.textColor as String?
                h.Q(hasFocus, it, backIcon, filterText)
            }
        }
    }

    /**
     * Each branch requires both a matching view id and h.a returning 21. Every other key returns
     * false, so default handling such as focus movement continues.
     */
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (view.id == R.id.ot_tv_filter_clear && h.a(keyCode, keyEvent) == 21) {
            // Clear resets the adapter and selectedFilters to fresh empty maps, redraws the list,
            // and keeps the dialog open.
            filterAdapter?.j = HashMap(HashMap())
            filterAdapter?.notifyDataSetChanged()
            selectedFilters = HashMap()
            activity?.let { fragmentActivity ->
                val filterKey = filterUIProperty?.r
                // Runs only when both the activity and filterUIProperty.r are present.
                filterKey?.let {
                    com.onetrust.otpublishers.headless.Internal.Helper.i.I(fragmentActivity, filterKey)
                }
            }
            return true
        }

        if (view.id == R.id.ot_tv_filter_apply && h.a(keyCode, keyEvent) == 21) {
            // Apply sends the current selectedFilters to the listener, if both exist, before the
            // dialog closes.
            selectedFilters?.let {
                filterListener?.a(it)
            }
            dismiss()
            return true
        }

        // Back closes the dialog without notifying filterListener.
        if (view.id == R.id.tv_vl_filter_back && h.a(keyCode, keyEvent) == 21) {
            dismiss()
            return true
        }

        return false
    }

    override fun onStart() {
        super.onStart()

        // Pins the window to the end edge at full height, with a fixed width from dimens and a
        // slide animation. This is done in onStart because the dialog window exists by then.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.END
            params.width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setWindowAnimations(R.style.OTRightDialogAnimation)
            dialogUIProperty?.a?.let {
                // An empty color string leaves the default background. A string that
                // Color.parseColor cannot read throws IllegalArgumentException.
                if (it.isNotEmpty())
                    window.decorView.setBackgroundColor(Color.parseColor(h.d0(it)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All accessibility setup depends on i.d returning non-null. Apply, Clear and back get
        // separate delegates built with indexes 0, 1 and 2.
        activity?.let { fragment ->
            com.onetrust.otpublishers.headless.Internal.Helper.i.d(fragment)?.let { _ ->
                ViewCompat.setAccessibilityHeading(filterTitle, true)
                btnApply.setAccessibilityDelegate(y(this, 0))
                btnClear.setAccessibilityDelegate(y(this, 1))
                val closeIcon = filterUIProperty?.b0
                backIcon.contentDescription = closeIcon?.contentDescription
                backIcon.setAccessibilityDelegate(y(this, 2))
                activity?.let {
                    // When i.q0 passes, the announced text is the title, a period and a space,
                    // then filterUIProperty.u.
                    if (com.onetrust.otpublishers.headless.Internal.Helper.i.q0(it)) {
                        com.onetrust.otpublishers.headless.Internal.Helper.i.Y(
                            it,
                            "${filterTitle.text}. ${filterUIProperty?.u}"
                        )
                    }
                }
            }
        }
        // This layout-change listener is added on every call, whether or not accessibility setup
        // ran.
        filterList.addOnLayoutChangeListener(
            com.onetrust.otpublishers.headless.UI.TVUI.fragments.z(this, 3)
        )
    }
}
