/*
 * Builds a remote-control preference screen inside a fragment: it inflates a layout, wires key and
 * focus listeners on its buttons, then fills colors, texts and a group list, either at once or
 * after an asynchronous load. onViewCreated picks between those two paths; e0 reads styling from Z
 * and group data from shared preferences, prepends extra entries through Y and hands the list to
 * the adapter U. Choosing a group through c0 or d0 builds a new o0, keeps it in T and attaches it
 * to the detail container. onKey and onFocusChange route input by view id, moving focus or
 * forwarding fixed codes to F or event names to h.y. When i.p0 is true, bridge views and
 * accessibility delegates expose the same actions to assistive navigation.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.core.view.ViewCompat
import unnamed.ButtonStyle2
import unnamed.CheckboxAccessibilityDelegate
import unnamed.RecyclerViewHelper
import unnamed.ThemedContext

class f0 : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Host activity cached in onCreate; onCreateView dereferences it with !!, so onCreate must run
     * before the view is built.
     */
    @JvmField var D: FragmentActivity? = null
    /**
     * Passed to the loader, to h.y and to each detail fragment; e0 creates one from the
     * application context only while it is still null.
     */
    @JvmField var E: OTPublishersHeadlessSDK? = null
    /**
     * Receives the numeric codes from onKey, f0 and the accessibility delegates; most of those
     * calls use !!, so it must be set before such input arrives.
     */
    @JvmField var F: f? = null
    /**
     * Handed to h.y and to every detail fragment; c0 reads it with !!, so it must be set before
     * any group is shown.
     */
    @JvmField var G: com.onetrust.otpublishers.headless.Internal.Event.a? = null
    @JvmField var H: Button? = null
    @JvmField var I: Button? = null
    @JvmField var J: Button? = null
    @JvmField var K: Button? = null
    @JvmField var L: RecyclerView? = null
    @JvmField var M: RelativeLayout? = null
    @JvmField var N: RelativeLayout? = null
    @JvmField var O: View? = null
    @JvmField var P: TextView? = null
    @JvmField var Q: ImageButton? = null
    @JvmField var R: ImageButton? = null
    @JvmField var S: TextView? = null
    /**
     * The o0 most recently built by c0; onKey calls T!!.f(), so those keys need c0 to have run.
     */
    @JvmField var T: o0? = null
    /**
     * Adapter built in e0 once the group list is non-empty; onKey, f0 and d0 dereference it with
     * !!.
     */
    @JvmField var U: com.onetrust.otpublishers.headless.UI.TVUI.adapter.k? = null
    /**
     * V, W and X are focus bridges, shown only when i.p0 is true; each hands its focus straight on
     * to another view.
     */
    @JvmField var V: View? = null
    @JvmField var W: View? = null
    @JvmField var X: View? = null
    /**
     * Index of the selected list item, kept equal to U.j by e0 and d0.
     */
    @JvmField var Y: Int = 0
    /**
     * UI property object taken from k0.k in e0; nearly all colors, texts and button styles are
     * read from it.
     */
    @JvmField var Z: com.onetrust.otpublishers.headless.UI.UIProperty.f? = null
    /**
     * Preference data loaded in e0; Y reads k0!!.b, so it must be set before Y runs.
     */
    @JvmField var k0: com.onetrust.otpublishers.headless.cmp.ui.datamodels.a? = null
    /**
     * Set in onCreateView; onViewCreated and e0 toggle it against the main panel M, so only one of
     * the two is visible.
     */
    lateinit var progressBar: LinearLayout

    companion object {
        @JvmStatic
        fun Z(view: View?, clickAction: () -> Unit) {
            view ?: return
            view.accessibilityDelegate = CheckboxAccessibilityDelegate(clickAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        D = getActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val ctx = D!!
        val view: View

        // When a.y(ctx) is true, the layout is inflated through a clone of the inflater wrapped in
        // the AppCompat light no-action-bar theme; otherwise the given inflater is used. Both
        // paths inflate the same layout.
        if (com.onetrust.otpublishers.headless.Internal.a.y(ctx)) {
            val wrapper = ThemedContext(
                ctx,
                com.fenvetix.pregnancytracker.R.style.Theme_AppCompat_Light_NoActionBar
            )
            val themedInflater = inflater.cloneInContext(wrapper)
            view = themedInflater.inflate(com.fenvetix.pregnancytracker.R.layout.fragment_ot_tv_pc, container, false)
        } else {
            view = inflater.inflate(com.fenvetix.pregnancytracker.R.layout.fragment_ot_tv_pc, container, false)
        }

        L = view.findViewById(com.fenvetix.pregnancytracker.R.id.tv_grp_list)
        L?.let {
            it.setHasFixedSize(true)
            // RecyclerViewHelper.configure runs only while an activity is attached;
            // setHasFixedSize is applied in every case.
            if (getActivity() != null) {
                RecyclerViewHelper.configure(it)
            }
        }

        H = view.findViewById(com.fenvetix.pregnancytracker.R.id.tv_btn_confirm)
        I = view.findViewById(com.fenvetix.pregnancytracker.R.id.tv_btn_accept_pc)
        J = view.findViewById(com.fenvetix.pregnancytracker.R.id.tv_btn_reject_pc)
        K = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close_button)
        M = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_pc_main)
        N = view.findViewById(com.fenvetix.pregnancytracker.R.id.tv_btn_layout)
        R = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close)
        P = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_tv_close_icon_text)
        Q = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_pc_tv_back)
        S = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_tv_pc_navigation_layer_title)

        O = view.findViewById(com.fenvetix.pregnancytracker.R.id.ot_pc_button_div)

        V = view.findViewById(com.fenvetix.pregnancytracker.R.id.pc_focus_redirector)
        W = view.findViewById<View?>(com.fenvetix.pregnancytracker.R.id.accessibility_focus_bridge_right)
        X = view.findViewById<View?>(com.fenvetix.pregnancytracker.R.id.accessibility_focus_bridge_left)
        // The cast throws if the progress view is missing or not a LinearLayout.
        progressBar = view.findViewById<View?>(com.fenvetix.pregnancytracker.R.id.ot_progress_pc) as LinearLayout

        val currentActivity = D
        val isAccessibilityEnabled =
            currentActivity != null && com.onetrust.otpublishers.headless.Internal.Helper.i.p0(currentActivity)

        // With accessibility reported on, the three bridges become visible, and left from accept,
        // reject or confirm lands on the right bridge, which forwards focus to the accept button
        // I.
        if (isAccessibilityEnabled) {
            val views = listOf(V, W, X)
            views.forEach { bridge ->
                bridge?.visibility = View.VISIBLE
            }

            listOf(I, J, H).forEach { button ->
                button?.nextFocusLeftId = com.fenvetix.pregnancytracker.R.id.accessibility_focus_bridge_right
            }
        }

        // All six controls must exist in the layout or !! throws. They share this fragment as key
        // and focus listener, so onKey and onFocusChange tell them apart by view id.
        H!!.setOnKeyListener(this)
        I!!.setOnKeyListener(this)
        J!!.setOnKeyListener(this)
        K!!.setOnKeyListener(this)
        R!!.setOnKeyListener(this)
        Q!!.setOnKeyListener(this)

        H!!.onFocusChangeListener = this
        I!!.onFocusChangeListener = this
        J!!.onFocusChangeListener = this
        K!!.onFocusChangeListener = this
        R!!.onFocusChangeListener = this
        Q!!.onFocusChangeListener = this

        // Each bridge gives up focus at once: V passes it to the list, W to the accept button and
        // X to the close-text button K.
        V?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                L?.requestFocus()
            }
        }

        W?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                I?.requestFocus()
            }
        }

        X?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                K?.requestFocus()
            }
        }

        return view
    }

    fun a0(
        confirmButton: Button,
        acceptButton: Button,
        rejectButton: Button
    ) {
        // The divider O is shown only when confirm is visible and at least one of accept or reject
        // is. For example, confirm visible, accept gone and reject visible shows it; confirm gone
        // hides it whatever the others are. Its color comes from q.a with gray and Z.A.color.
        if (confirmButton.visibility == View.VISIBLE && (acceptButton.visibility == View.VISIBLE || rejectButton.visibility == View.VISIBLE)) {
            O?.visibility = View.VISIBLE
            O?.setBackgroundColor(
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(
                    Color.GRAY,
                    Z?.A?.color
                )
            )
        } else {
            O?.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When d.n is true, the panel stays hidden behind the progress bar while loader.o runs
        // with d.b, which !! requires to be non-null, and the Helper.d callback built with this,
        // 13 and the view. Otherwise e0 fills the screen right away.
        if (com.onetrust.otpublishers.headless.cmp.d.n(requireContext())) {
            val onLoaded = com.onetrust.otpublishers.headless.Internal.Helper.d(this, 13, view, false)
            progressBar.visibility = View.VISIBLE
            M?.visibility = View.GONE

            val context = requireContext()
            val loader = com.onetrust.otpublishers.headless.Internal.Helper.f(context)
            val profileId = com.onetrust.otpublishers.headless.cmp.d.b
            val lifecycleOwner = viewLifecycleOwner
            val sdk = E
            loader.o(
                context, lifecycleOwner,
                com.onetrust.otpublishers.headless.cmp.api.i(loader, profileId!!, sdk, onLoaded)
            )
        } else {
            progressBar.visibility = View.GONE
            M!!.visibility = View.VISIBLE
            e0(view)
        }
        super.onViewCreated(view, savedInstanceState)

        // Posting defers focus on the back button and the announcement until the view is attached.
        // e0 also calls e, so on the direct path e runs from both places.
        Q!!.post {
            Q!!.requestFocus()
            e()
        }
    }

    fun e0(view: View) {
        // Swaps the progress bar for the main panel before any data is read, so the panel shows
        // even when the steps below return early.
        progressBar.visibility = View.GONE
        M?.visibility = View.VISIBLE

        // Everything below runs only when i.T accepts D with "OT_PC"; otherwise the screen is left
        // unstyled and without a list.
        if (com.onetrust.otpublishers.headless.Internal.Helper.i.T(D, "OT_PC")) {
            val context = requireContext()
            val preferenceData = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.f(context)
            // k0 and Z are set here first because Y, the adapter and the styling below read them.
            k0 = preferenceData
            Z = preferenceData?.k
            val applicationContext: Context? = requireContext().applicationContext
            if (applicationContext != null && E == null) {
                E = OTPublishersHeadlessSDK(applicationContext)
            }
            try {
                // Falls back to white when Z or Z.a is null; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                val backgroundColor = Z?.a ?: "#FFFFFF"
                M?.setBackgroundColor(Color.parseColor(backgroundColor))
                N?.setBackgroundColor(Color.parseColor(backgroundColor))
                Z?.Q?.backgroundColor?.let { L?.setBackgroundColor(Color.parseColor(it)) }
                // Z.N, Z.L and Z.M must all be non-null; Z.N also styles the back and close icons
                // through b0 and onFocusChange.
                val pcButton = Z!!.N!!
                com.onetrust.otpublishers.headless.Internal.Helper.h.n(pcButton, H!!)
                com.onetrust.otpublishers.headless.Internal.Helper.h.n(Z!!.L!!, I!!)
                com.onetrust.otpublishers.headless.Internal.Helper.h.n(Z!!.M!!, J!!)
                a0(H!!, I!!, J!!)

                val bcp = Z?.b0
                val closeIconProperties = Z?.O

                // Both icons start in their unfocused look; onFocusChange restyles them as focus
                // moves.
                b0(Q!!, false, pcButton)
                b0(R!!, false, pcButton)
                Q!!.visibility = View.VISIBLE
                Q!!.contentDescription = bcp?.description()
                // The close icon R and its label P take their visibility straight from
                // closeIconProperties.h.b; a null there throws through !!.
                R!!.visibility =
                    closeIconProperties?.h?.b!!
                P!!.visibility =
                    closeIconProperties!!.h.b!!
                val accessibleDescription: String? = closeIconProperties.h.n()
                // The label and content description are replaced only while R is visible and a.p
                // rejects the description.
                if ((R!!.visibility == View.VISIBLE) && !com.onetrust.otpublishers.headless.Internal.a.p(
                        accessibleDescription
                    )
                ) {
                    R!!.contentDescription = accessibleDescription
                    P!!.text = accessibleDescription
                }
                // Gray fallback when Z.A.color is null or empty; b0 uses the same fallback for
                // icon tints.
                val textColor =
                    if (Z?.A?.color.isNullOrEmpty()) "#808080" else Z?.A?.color
                P!!.setTextColor(Color.parseColor(textColor))
                // The fixed title is kept unless a.p rejects Z.l, in which case Z.l is used; S is
                // shown only when a.p rejects the chosen title.
                var title: String? = "Preference Center - Categories"
                if (!com.onetrust.otpublishers.headless.Internal.a.p(Z?.l)) {
                    title = Z?.l
                }
                if (!com.onetrust.otpublishers.headless.Internal.a.p(title)) {
                    S!!.setTextColor(Color.parseColor(textColor))
                    S!!.visibility = View.VISIBLE
                    S!!.text = title
                }

                val closeBtnText: String? = closeIconProperties.i.text
                // The close-text button K appears only when a.p rejects its text. Flag g chooses
                // its look: h.s with the button color and panel background, or h.n like the other
                // buttons; onFocusChange uses the same flag.
                if (!com.onetrust.otpublishers.headless.Internal.a.p(closeBtnText)) {
                    K!!.text = closeBtnText
                    K!!.visibility = View.VISIBLE
                    val filterOnColor = closeIconProperties.g
                    val closeButtonProperties = closeIconProperties.i
                    if (filterOnColor) {
                        val buttonColor: String? = closeButtonProperties.buttonColor
                        com.onetrust.otpublishers.headless.Internal.Helper.h.s(K!!, buttonColor, backgroundColor)
                    } else {
                        com.onetrust.otpublishers.headless.Internal.Helper.h.n(closeButtonProperties, K!!)
                    }
                }
            } catch (e: JSONException) {
                com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                    "JSON error while populating PC fields",
                    e.message,
                    "TVPreferenceCenter"
                )
                return
            } catch (e: IndexOutOfBoundsException) {
                com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                    "error while populating PC list",
                    e.message,
                    "TVPreferenceCenter"
                )
                return
            }
            try {
                D?.also {
                    var otPCData = JSONObject()
                    var consentedIabVendors = JSONObject()
                    // Reading starts from the default-user preference file; the branches below may
                    // switch to a profile-specific file.
                    var sharedPref: SharedPreferences = it.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                        Context.MODE_PRIVATE
                    )
                    val enablePartnersAsAdditionalGroup = com.onetrust.otpublishers.headless.cmp.d.a_4
                    var isMultiProfileEnabled = true
                    var cmpProfilePref: SharedPreferences? = null
                    var profilePref: SharedPreferences? = null
                    // d.a_4 picks which default-profile file holds the multi-profile flag.
                    val defaultProfile =
                        if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(
                            it, Context.MODE_PRIVATE, ".OT_CMP_DEFAULT_USER"
                        ) else com.onetrust.otpublishers.headless.Internal.Preferences.d(
                            it, Context.MODE_PRIVATE, "OTT_DEFAULT_USER"
                        )

                    // Three outcomes: a_4 with the flag true fills cmpProfilePref through
                    // Preferences.a with 0; the flag true without a_4 fills profilePref with 1;
                    // otherwise the default file is kept. enablePartnersAsAdditionalGroup is the
                    // same a_4 value tested below, so each !! there reads the preference just
                    // assigned.
                    if (enablePartnersAsAdditionalGroup && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            defaultProfile.b().getString(
                                "OT_ENABLE_MULTI_PROFILE",
                                false.toString()
                            )
                        )
                    ) {
                        val activeProfileId = sharedPref.getString(
                            "OT_ACTIVE_PROFILE_ID",
                            ""
                        )
                        OTLogger.c(3, "OTCMP", "activeprofileId = $activeProfileId")
                        cmpProfilePref = com.onetrust.otpublishers.headless.Internal.Preferences.a(
                            it, sharedPref, activeProfileId, 0
                        )
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            defaultProfile.b()
                                .getString("OT_ENABLE_MULTI_PROFILE", false.toString())
                        )
                    ) {
                        val activeProfileId =
                            sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                        profilePref = com.onetrust.otpublishers.headless.Internal.Preferences.a(
                            it, sharedPref, activeProfileId, 1
                        )
                    } else {
                        isMultiProfileEnabled = false
                    }
                    if (com.onetrust.otpublishers.headless.cmp.d.a_4 && isMultiProfileEnabled) {
                        sharedPref = cmpProfilePref!!
                    } else if (isMultiProfileEnabled) {
                        sharedPref = profilePref!!
                    }

                    // Stored strings are parsed as JSON; a malformed value throws JSONException,
                    // which is logged below and leaves the list empty.
                    val otPCDataString = com.onetrust.otpublishers.headless.Internal.Helper.h.d(sharedPref, sharedPref)
                    val cmpConsent = sharedPref.getString("OT_CMP_LI_STATUS_MAP", null)
                    if (!otPCDataString.isNullOrEmpty()) {
                        otPCData = JSONObject(otPCDataString)
                    }

                    if (!cmpConsent.isNullOrEmpty()) {
                        consentedIabVendors = JSONObject(cmpConsent)
                    }
                    val groupsArray = JSONArray()
                    val groups: JSONArray
                    // A missing or empty groups string gives an empty array, but Y still prepends
                    // its alert-notice entry, so the list has at least one row.
                    val groupsString = sharedPref.getString("OT_CMP_PC_GROUPS", "")
                    if (!groupsString.isNullOrEmpty()) {
                        groups = JSONArray(groupsString)
                    } else {
                        groups = groupsArray
                    }
                    val groupsList: JSONArray = Y(groups)
                    if (groupsList.length() > 0) {
                        val bundle = arguments
                        // Restores the focused row saved by b under OT_FOCUSED_PC_LIST_ITEM, or 0
                        // when absent.
                        val previousSelectedItem =
                            if ((bundle != null) && bundle.containsKey("OT_FOCUSED_PC_LIST_ITEM")
                            ) bundle.getInt("OT_FOCUSED_PC_LIST_ITEM") else 0
                        // The adapter gets this fragment as its callback; Y, U.j and the adapter
                        // bound to L all start at the same index.
                        val groupAdapter = com.onetrust.otpublishers.headless.UI.TVUI.adapter.k(
                            it, groupsList, this,
                            Z!!
                        )
                        U = groupAdapter
                        Y = previousSelectedItem
                        groupAdapter.j = previousSelectedItem
                        L?.adapter = groupAdapter
                        if (groupsList.length() > 0) {
                            // Shows the first entry in the detail pane; after a successful Y that
                            // is the alert-notice object.
                            c0(groupsList.getJSONObject(0))
                        }
                    }
                }
                // Runs after the list is bound and also when D is null, so the announcement is
                // sent even without group data.
                e()
            } catch (e: JSONException) {
                com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                    "JSON error while populating PC fields",
                    e.message,
                    "TVPreferenceCenter"
                )
                return
            } catch (e: IndexOutOfBoundsException) {
                com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                    "error while populating PC list",
                    e.message,
                    "TVPreferenceCenter"
                )
                return
            }
        }
    }

    fun b0(iconView: ImageView, hasFocus: Boolean, buttonStyle: ButtonStyle2?) {

        // Uses Z.A.color when non-empty, otherwise gray; the focus state and style are passed with
        // it to h.Q.
        val tintcolor =
            Z?.A?.color?.takeIf { it.isNotEmpty() } ?: "#808080"

        com.onetrust.otpublishers.headless.Internal.Helper.h.Q(hasFocus, buttonStyle, iconView, tintcolor)

    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The confirm, reject and accept buttons get h.f0 with the styles Z.N, Z.M and Z.L, the
        // same ones e0 applied to them.
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_confirm) {
            com.onetrust.otpublishers.headless.Internal.Helper.h.f0(hasFocus, H, Z?.N)
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_reject_pc) {
            com.onetrust.otpublishers.headless.Internal.Helper.h.f0(hasFocus, J, Z?.M)
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_accept_pc) {
            com.onetrust.otpublishers.headless.Internal.Helper.h.f0(hasFocus, I, Z?.L)
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close_button) {
            val closeButtonProperty = Z?.O?.i
            val property = Z?.O
            // When Z.O.g is not true, including when Z or Z.O is null, the close-text button uses
            // h.f0; otherwise h.U with the close style, its resolved color and the panel
            // background Z.a.
            if (property?.g != true) {
                com.onetrust.otpublishers.headless.Internal.Helper.h.f0(hasFocus, K, closeButtonProperty)
            } else {
                closeButtonProperty?.let {
                    com.onetrust.otpublishers.headless.Internal.Helper.h.U(
                        hasFocus,
                        K!!,
                        it,
                        it.resolvedColor(),
                        Z?.a
                    )
                }
            }
        }
        // The icon buttons are restyled through b0 only when Z.N is non-null.
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close) {
            Z?.N?.let { b0(R!!, hasFocus, it) }
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_pc_tv_back) {
            Z?.N?.let { b0(Q!!, hasFocus, it) }
        }
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // h.a turns keyCode and event into one value that each branch compares. Branches are
        // tested in order and several can run for one event; true is returned only where focus
        // moves, T.f runs or the list refreshes, otherwise false leaves default handling in place.
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_confirm) {
            // Left on confirm, accept or reject forwards 14, 21 or 22 to F without consuming the
            // event.
            if (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) F!!.a(14)
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_confirm) {
            // On any of the three action buttons the value 24 calls T.f and consumes the event; T
            // must exist, so c0 must have run.
            if (24 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) {
                T!!.f()
                return true
            }
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_accept_pc) {
            if (24 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) {
                T!!.f()
                return true
            }
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_reject_pc) {
            if (24 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) {
                T!!.f()
                return true
            }
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_accept_pc) {
            if (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) F!!.a(21)
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.tv_btn_reject_pc) {
            if (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) F!!.a(22)
        }
        // The raw keyCode 4 is checked for every view and forwards 23 to F only on ACTION_UP, so
        // the matching down event does nothing here.
        if (keyCode == 4) {
            if (event.action == KeyEvent.ACTION_UP) F?.a(23)
        }

        // Left on the close icon sends "PREFERENCE_CENTER_CLOSE", and on the close-text button
        // "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING", to h.y with the SDK, listener and c.h().
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close && (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                keyCode,
                event
            ))
        ) {
            com.onetrust.otpublishers.headless.Internal.Helper.h.y(
                getActivity(),
                E,
                G,
                "PREFERENCE_CENTER_CLOSE",
                com.onetrust.otpublishers.headless.UI.TVUI.datautils.c.h()
            )
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close_button) {
            if (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) {
                com.onetrust.otpublishers.headless.Internal.Helper.h.y(
                    getActivity(),
                    E,
                    G,
                    "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING",
                    com.onetrust.otpublishers.headless.UI.TVUI.datautils.c.h()
                )
            }
        }
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_pc_tv_back) {
            if (KeyEvent.KEYCODE_DPAD_LEFT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) F!!.a(23)
        }
        // The value 26 on either close control moves focus to the confirm button and consumes the
        // event.
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close || v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close_button) {
            if (26 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(
                    keyCode,
                    event
                )
            ) {
                H!!.requestFocus()
                return true
            }
        }

        // The value 24 on either close control sends focus to the back button, unless the device
        // check below is true; in that case the event falls through.
        if ((v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close || v.id == com.fenvetix.pregnancytracker.R.id.ot_tv_pc_close_button) &&
            24 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(keyCode, event)
        ) {
            val context: Context? = D
            if (context != null) {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                // Amazon TV devices with accessibility enabled keep their own focus handling
                val isAmazonTvWithAccessibility = accessibilityManager.isEnabled &&
                        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                        Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
                if (!isAmazonTvWithAccessibility) {
                    Q!!.requestFocus()
                    return true
                }
            }
        }

        // Right on the back button moves focus to the close icon if visible, else to the
        // close-text button if visible, else to confirm, with the same device check as above.
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_pc_tv_back &&
            KeyEvent.KEYCODE_DPAD_RIGHT == com.onetrust.otpublishers.headless.Internal.Helper.h.a(keyCode, event)
        ) {
            val context: Context? = D
            if (context != null) {
                val accessibilityManager =
                    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                val isAmazonTvWithAccessibility = accessibilityManager.isEnabled &&
                        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                            .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION &&
                        Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
                if (!isAmazonTvWithAccessibility) {
                    if (R != null && R!!.visibility == View.VISIBLE) {
                        R!!.requestFocus()
                    } else if (K != null && K!!.visibility == View.VISIBLE) {
                        K!!.requestFocus()
                    } else {
                        H!!.requestFocus()
                    }
                    return true
                }
            }
        }

        // The value 26 on the back button redraws every list row and consumes the event.
        if (v.id == com.fenvetix.pregnancytracker.R.id.ot_pc_tv_back &&
            26 == com.onetrust.otpublishers.headless.Internal.Helper.h.a(keyCode, event)
        ) {
            U!!.notifyDataSetChanged()
            return true
        }
        return false
    }

    /**
     * Acts on codes passed in: 24 refreshes the list, 22 focuses confirm, and 18 and 17 go to F
     * unchanged; any other value does nothing.
     */
    fun f0(keyCode: Int) {
        if (keyCode == 24) U!!.notifyDataSetChanged()
        if (keyCode == 22) H!!.requestFocus()
        if (18 == keyCode) F!!.a(18)
        if (17 == keyCode) F!!.a(17)
    }

    fun e() {
        val context: Context? = D
        // The announcement is built only when D is set and the system accessibility manager
        // reports itself enabled.
        val accessibilityManager: AccessibilityManager? = if (context != null) {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .takeIf { it.isEnabled }
        } else {
            null
        }
        if (accessibilityManager != null) {
            S?.let { view ->
                val announcement = AccessibilityEvent.obtain()
                announcement.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                // The spoken text is the title, ". " and Z.u; for example title "Privacy" and Z.u
                // "Pick a category" give "Privacy. Pick a category". The title view is also marked
                // as a heading.
                val builder = StringBuilder()
                ViewCompat.setAccessibilityHeading(view, true)
                builder.append(view.text)
                builder.append(". ")
                builder.append(Z?.u)
                announcement.contentDescription = builder
                announcement.text.add(builder)
                accessibilityManager.sendAccessibilityEvent(announcement)
            }
        }
        val currentActivity = D
        // When i.p0 is true, each button's accessibility click runs the same action its left key
        // runs in onKey: 21, 22, 14 or 23 to F, or the matching h.y event for K and R.
        if (currentActivity != null && com.onetrust.otpublishers.headless.Internal.Helper.i.p0(
                currentActivity
            )
        ) {
            Companion.Z(I) { F!!.a(21) }
            Companion.Z(J) { F!!.a(22) }
            Companion.Z(H) { F!!.a(14) }
            Companion.Z(K) {
                com.onetrust.otpublishers.headless.Internal.Helper.h.y(
                    getActivity(),
                    E,
                    G,
                    "PREFERENCE_CENTER_CONTINUE_WITHOUT_ACCEPTING",
                    com.onetrust.otpublishers.headless.UI.TVUI.datautils.c.h()
                )
            }
            Companion.Z(R) {
                com.onetrust.otpublishers.headless.Internal.Helper.h.y(
                    getActivity(),
                    E,
                    G,
                    "PREFERENCE_CENTER_CLOSE",
                    com.onetrust.otpublishers.headless.UI.TVUI.datautils.c.h()
                )
            }
            Companion.Z(Q) { F!!.a(23) }
        }
    }

    fun d0(group: JSONObject?, position: Int) {
        // The group is always shown; the stored selection changes only for a valid position
        // different from U.j, so NO_POSITION or the current row leave U.j and Y as they were.
        c0(group)
        if (position != RecyclerView.NO_POSITION && position != U!!.j) {
            U!!.j = position
            Y = position
        }
    }

    fun Y(groups: JSONArray): JSONArray {
        // Builds a new array: an alert-notice entry from the texts of Z.z and Z.A, then a
        // partners-link entry when k0.b is true, then every input group in order. For example,
        // three stored groups with k0.b true give five entries: notice, link, then the three
        // groups.
        val alertNoticeGroupJson = JSONObject()
        val mergedGroupsJson = JSONArray()

        try {
            alertNoticeGroupJson.put("groupName", Z!!.z.text)
            alertNoticeGroupJson.put("groupDescription", Z!!.A.text)
            alertNoticeGroupJson.put("isAlertNotice", true)
            mergedGroupsJson.put(alertNoticeGroupJson)

            val isPartnersLinkVisible = k0!!.b
            if (isPartnersLinkVisible) {
                val linkJson = JSONObject().apply {
                    put("groupName", Z?.T?.label?.text)
                    put("groupDescription", "")
                    put("IS_PARTNERS_LINK", true)
                }
                mergedGroupsJson.put(linkJson)
            }

            for (i in 0 until groups.length()) {
                val group = groups.getJSONObject(i)
                mergedGroupsJson.put(group)
            }
            return mergedGroupsJson
        } catch (e: JSONException) {
            OTLogger.h(
                "OneTrust",
                "Exception while setting alert notice text, err : $e"
            )
        }
        return groups
    }

    fun c0(group: JSONObject?) {
        // A null group leaves the current detail fragment in place.
        if (group == null) {
            return
        }

        val eventListener = G!!
        val sdk = E
        val preferenceData = k0

        // Each call builds a new o0 with the group, this fragment, the listener, the SDK and the
        // preference data, then keeps it in T.
        val detailFragment = o0()
        detailFragment.arguments = Bundle().apply {
            putString("GroupDetails", "GroupDetails")
        }
        // A detail fragment that already showed a group is refreshed after the new group is set
        val hadGroup = detailFragment.X != null
        detailFragment.X = group
        if (hadGroup) {
            detailFragment.c()
        }
        detailFragment.Z = eventListener
        detailFragment.k0 = this
        detailFragment.N = sdk
        detailFragment.a1 = preferenceData
        detailFragment.b1 = preferenceData?.k
        T = detailFragment

        // The transaction built on childFragmentManager gets the detail container id and T through
        // e, then c(null) and i() are called in that order.
        val transaction = androidx.fragment.app.a(childFragmentManager)
        transaction.e(
            com.fenvetix.pregnancytracker.R.id.ot_pc_detail_container,
            T!!,
            null
        )
        transaction.c(null)
        transaction.i()
    }

    fun b(position: Int) {
        // When T exists, a c0 observer built with this and 0 is added to its lifecycle.
        val fragment: Fragment? = T
        fragment?.lifecycle?.addObserver(
            com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.c0(this, 0)
        )

        // The arguments are replaced by a bundle with only the focused position, which e0 reads to
        // restore Y and U.j; any other argument keys are dropped.
        val bundle = Bundle()
        bundle.putInt("OT_FOCUSED_PC_LIST_ITEM", position)
        arguments = bundle
    }
}
