/*
 * Shows a right-side TV detail sheet for one category: its name, a group name, and a list of
 * illustrations read from a JSON group. Callers set dataModel and groupJson before the view is
 * built, because onCreateView finds the views and calls bindData at once. bindData fills texts,
 * sizes and colors from dataModel, then passes any non-empty "iabIllustrations" array to
 * showIllustrations for the RecyclerView. onCreateDialog attaches DialogShowListener with type 3
 * and a back-key handler, onStart docks the window to the end edge, and onFocusChange restyles the
 * back button as focus moves.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.Internal.Helper.DataHelper
import com.onetrust.otpublishers.headless.Internal.Helper.HelperUtils
import com.onetrust.otpublishers.headless.Internal.Helper.ViewHelper
import com.onetrust.otpublishers.headless.Internal.InternalUtils
import com.onetrust.otpublishers.headless.UI.Helper.UiHelper
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.ColorParser
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.IllustrationAdapter
import com.onetrust.otpublishers.headless.UI.TVUI.adapter.TvItemListener
import com.onetrust.otpublishers.headless.cmp.ui.datamodels.IllustrationData
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import androidx.core.view.ViewCompat
import unnamed.BaseDialogFragment

class IllustrationDetailFragment(
) : BaseDialogFragment(), TvItemListener, View.OnFocusChangeListener {

    /**
     * When this is null, nearly all styling and text binding is skipped. Only the focus order and
     * the illustration lookup still run.
     */
    @JvmField
    var dataModel: IllustrationData? = null
    /**
     * These views are assigned in onCreateView. bindData and showIllustrations must not run
     * earlier, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var tvCategoryName: TextView
    lateinit var tvCategoryDesc: TextView
    lateinit var subGrpList: RecyclerView
    /**
     * This supplies the "groupName" text and the "iabIllustrations" array. If it is null, both are
     * skipped.
     */
    @JvmField
    var groupJson: JSONObject? = null
    lateinit var grpDetailLyt: LinearLayout
    lateinit var subGrpBack: ImageButton

    /**
     * This does nothing when dataModel is null. It runs from bindData after the description color
     * is set, so for a category with illustrations this color overrides the one bindData gave
     * tvCategoryDesc.
     */
    fun showIllustrations(iabIllustrations: JSONArray) {
        dataModel?.let {
            val defaultTitleTextColor = Color.GRAY
            val titleTextColor = it.props.titleStyle.color

            tvCategoryDesc.setTextColor(ColorParser.parseOrDefault(defaultTitleTextColor, titleTextColor))
            val adapter = IllustrationAdapter(
                requireContext(),
                titleTextColor ?: "#E8E8E8",
                iabIllustrations,
                0
            )

            // The adapter depends on the LinearLayoutManager that onCreateView sets before calling
            // bindData.
            subGrpList.adapter = adapter
        }
    }


    fun bindData() {
        dataModel?.let { model ->
            val context = requireContext()
            UiHelper.setText(context, tvCategoryName, model.categoryName)
            ViewCompat.setAccessibilityHeading(tvCategoryName, true)

            // optString yields an empty string when "groupName" is missing, so the description is
            // blanked rather than left unchanged.
            groupJson?.let { groupInfo ->
                UiHelper.setText(context, tvCategoryDesc, groupInfo.optString("groupName"))
                ViewCompat.setAccessibilityHeading(tvCategoryDesc, true)
            }
        }

        dataModel?.let {
            subGrpBack.visibility = View.VISIBLE
            subGrpBack.contentDescription = it.props.backButtonText.contentDescription()
        }

        dataModel?.let {
            val buttonFocusColor = "#E8E8E8"
            // A non-empty title color is used if present, otherwise the fixed fallback. The result
            // is the default text color for both the name and the description below.
            val buttonColor =
                it.props.titleStyle.color.takeIf { color -> !color.isNullOrEmpty() } ?: buttonFocusColor

            val categoryStyle = it.props.nameStyle
            val categoryDescStyle = it.props.descStyle

            // The size is a string parsed with toFloat, and a non-numeric value throws
            // NumberFormatException. Assigning textSize uses sp, so "18" gives 18sp.
            categoryStyle.props.size?.takeUnless { size -> InternalUtils.isNullOrEmpty(size) }?.let { size ->
                tvCategoryName.textSize = size.toFloat()
            }
            categoryDescStyle.props.size?.takeUnless { size -> InternalUtils.isNullOrEmpty(size) }?.let { size ->
                tvCategoryDesc.textSize = size.toFloat()
            }

            // The style's own color wins when it is non-empty; otherwise buttonColor is used.
            // Color.parseColor throws IllegalArgumentException on a malformed string.
            tvCategoryName.setTextColor(
                Color.parseColor(
                    categoryStyle.color.takeUnless { color -> InternalUtils.isNullOrEmpty(color) } ?: buttonColor
                )
            )
            tvCategoryDesc.setTextColor(
                Color.parseColor(
                    categoryDescStyle.color.takeUnless { color -> InternalUtils.isNullOrEmpty(color) } ?: buttonColor
                )
            )

            grpDetailLyt.setBackgroundColor(ColorParser.parseOrDefault(Color.GRAY, it.props.backgroundColor))

            val focusTextColor = it.props.titleStyle.color.takeIf { color -> !color.isNullOrEmpty() } ?: buttonFocusColor
            val backBtnProp = it.props.backButtonStyle
            // false draws the unfocused state at bind time. onFocusChange redraws the button with
            // the real focus flag later.
            ViewHelper.updateBackButton(false, backBtnProp, subGrpBack, focusTextColor)
        }
        // This sets the D-pad down target of the back button to the view with id tv_category_desc,
        // whether or not dataModel is set.
        subGrpBack.nextFocusDownId = R.id.tv_category_desc
        // The has() check skips groups without the key. getJSONArray still throws JSONException
        // when the value is not an array, which is logged instead of crashing the view.
        groupJson?.takeIf { it.has("iabIllustrations") }?.let {
            try {
                val iabIllustrations = it.getJSONArray("iabIllustrations")
                if (!DataHelper.isEmpty(iabIllustrations)) showIllustrations(iabIllustrations)
            } catch (e: JSONException) {
                HelperUtils.logWithMessage("Error parsing iab illustrations: ", e.message, "TVIllustration")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the slide-sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mDialog = super.onCreateDialog(savedInstanceState)
        mDialog.setOnShowListener(DialogShowListener(this, 3))

        mDialog.setOnKeyListener { _, keyCode, keyEvent ->
            when {
                // Only ACTION_UP dismisses, so one press does not act on both its down and up
                // events. Other keys return false and reach the dialog's default handling.
                keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP -> {
                    mDialog.dismiss()
                    true
                }
                else -> false
            }
        }
        return mDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A custom theme wraps the inflater in an AppCompat light theme. A null context falls back
        // to the plain inflater.
        val view = context?.let { themedContext ->
            if (InternalUtils.useCustomTheme(themedContext)) {
                HelperUtils.themedInflater(themedContext, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
                    .inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
            } else {
                inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)
            }
        } ?: inflater.inflate(R.layout.ot_pc_illustration_detail_tv, container, false)

        tvCategoryName = view.findViewById(R.id.tv_category_title)
        tvCategoryDesc = view.findViewById(R.id.subgroup_list_title)
        subGrpList = view.findViewById(R.id.tv_subgroup_list)
        grpDetailLyt = view.findViewById(R.id.tv_grp_detail_lyt)
        subGrpBack = view.findViewById(R.id.tv_illustration_sub_grp_back)

        subGrpList.setHasFixedSize(true)
        subGrpList.layoutManager = LinearLayoutManager(activity)
        subGrpBack.onFocusChangeListener = this

        subGrpBack.setOnClickListener {
            dismiss()
            // After closing, focus returns to the activity's view with id
            // tv_illustration_back_button if that view exists; the safe call skips it otherwise.
            requireActivity().findViewById<View>(R.id.tv_illustration_back_button)?.requestFocus()
        }
        // bindData runs last, once every lateinit view has been assigned.
        bindData()
        return view
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.tv_illustration_sub_grp_back -> {
                dataModel?.let {
                    val nonFocusColor = "#E8E8E8"
                    val defaultTxtColor = it.props.titleStyle.color
                    // This mirrors bindData: a null or empty title color falls back to the fixed
                    // color, so the focused and unfocused looks share a text color source.
                    val buttonTxtColor = defaultTxtColor?.takeIf { color -> color.isNotEmpty() } ?: nonFocusColor

                    ViewHelper.updateBackButton(hasFocus, it.props.backButtonStyle, subGrpBack, buttonTxtColor)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.END
                // Gravity END with full height and a fixed width turns the dialog into a side
                // panel. This runs on every start, so the layout is reapplied after the fragment
                // returns.
                params.width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = params
                window.setWindowAnimations(R.style.OTRightDialogAnimation)
                dataModel?.let {
                    // Here the background goes through ViewHelper.toColorString before parsing,
                    // while bindData parses the raw value for grpDetailLyt.
                    val bgColor = it.props.backgroundColor?.let { color -> ViewHelper.toColorString(color) }
                    window.decorView.setBackgroundColor(ColorParser.parseOrDefault(Color.GRAY, bgColor))
                }
            }
        }
    }
    override fun dismissDetail() {
        throw NullPointerException()
    }

    override fun onItemSelected(position: Int) {
        throw NullPointerException()
    }

    override fun clearFocus() {
        throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mContext = requireContext()
        val accessibilityManager = mContext.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // isEnabled is true when any accessibility service is on, not only a screen reader.
        val isTalkbackOn = accessibilityManager.isEnabled

        if (isTalkbackOn) {
            val uiModeManager = mContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            // On a television UI mode and one manufacturer string, the description becomes
            // focusable so D-pad navigation can reach it and have it read aloud.
            val androidTVReader = (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    && Build.MANUFACTURER.equals("Amazon", ignoreCase = true))
            if (androidTVReader) {
                tvCategoryDesc.isFocusable = true
                tvCategoryDesc.isFocusableInTouchMode = true
            }
        }
    }
}
