/*
 * Shows a vendor's name and a QR code built from policyUrl in a dialog pinned to the end edge of
 * the screen, styled from the companion uiProperty. Callers set vendorName, policyUrl and
 * uiProperty before show(), and onCreateView reads them once to build and colour the view.
 * onCreate stores the context that onCreateView and onViewCreated both check, and onStart sizes
 * and places the window. onViewCreated then links focus from the back button to the QR layout and
 * passes a text to Helper.i.Y.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvetix.pregnancytracker.R
import com.onetrust.otpublishers.headless.qrcode.OTQRCodeUtils
import unnamed.BaseDialogFragment3

class VendorQrCodeDialogFragment : BaseDialogFragment3() {

    private lateinit var qrLayout: LinearLayout
    private lateinit var linearLayout: LinearLayout
    private lateinit var subGrpBack: ImageButton
    /**
     * Captured in onCreate; when it is null, the view is inflated without binding any fields.
     */
    private var fragmentContext: Context? = null
    var vendorName: String? = null
    var policyUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.OTRightSlideSheetStyle)
        fragmentContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(com.onetrust.otpublishers.headless.UI.TVUI.fragments.a(this, 29))
        dialog.setOnKeyListener(com.onetrust.otpublishers.headless.UI.TVUI.fragments.f(this, 27))
        return dialog
    }

         override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {
        val context = fragmentContext
        if (context == null) {
            // qrLayout and subGrpBack stay uninitialized on this path, and onViewCreated checks
            // the same context before touching them.
            return inflater.inflate(R.layout.ot_tv_vendor_qrcode, container, false)
        }

        var savedInflater = inflater
        // When Internal.a.y accepts the context, inflation uses the inflater that Helper.a.i
        // returns for the AppCompat light theme; otherwise the given inflater is used.
        if (com.onetrust.otpublishers.headless.Internal.a.y(context)) {
            savedInflater = com.onetrust.otpublishers.headless.Internal.Helper.a.i(context, R.style.Theme_AppCompat_Light_NoActionBar, inflater)
        }
        val view = savedInflater.inflate(R.layout.ot_tv_vendor_qrcode, container, false)

        linearLayout = view.findViewById(R.id.vendor_qrcode_tv_layout)
        qrLayout = view.findViewById(R.id.ot_tv_qrcode_layout)
        val vendorNameTextView: TextView = view.findViewById(R.id.ot_tv_qr_code_vendor_title)
        val vendorImageView: ImageView = view.findViewById(R.id.ot_tv_qr_code_vendor)
        subGrpBack = view.findViewById(R.id.tv_qrcode_back)
        vendorNameTextView.text = vendorName

        // Apply UI properties
        val uiProps = uiProperty
        val parentBackgroundColor = uiProps?.N?.backgroundColor
        val focusBackground = uiProps?.A?.textColor
        // Each colour is parsed only when Internal.a.p returns false for it, because
        // Color.parseColor throws IllegalArgumentException on text it cannot read.
        if (!com.onetrust.otpublishers.headless.Internal.a.p(parentBackgroundColor)) {
            linearLayout.setBackgroundColor(Color.parseColor(parentBackgroundColor))
        }
        if (!com.onetrust.otpublishers.headless.Internal.a.p(focusBackground)) {
            vendorNameTextView.setTextColor(Color.parseColor(focusBackground))
        }

        // Generate QR code
        activity?.let { policyUrl?.let { it1 -> OTQRCodeUtils.b(it1, it,"#00000000", focusBackground, vendorImageView) } }

        // Set background color and other properties
        if (com.onetrust.otpublishers.headless.Internal.a.p(parentBackgroundColor) && !com.onetrust.otpublishers.headless.Internal.a.p(uiProperty?.a)) {
            linearLayout.setBackgroundColor(Color.parseColor(uiProperty?.a))
        }
        uiProps?.N?.let { com.onetrust.otpublishers.headless.Internal.Helper.h.Q(false, it, subGrpBack, focusBackground) }
        subGrpBack.onFocusChangeListener = com.onetrust.otpublishers.headless.Internal.syncnotif.c(uiProps?.N, this, focusBackground)
        val backButtonContentDescription = uiProperty?.b0?.getText()
        subGrpBack.contentDescription = backButtonContentDescription

        // Content description of the QR code layout, with the vendor name in place of <X>
        val qrLayoutLabelTemplate = uiProperty?.v
        if (!qrLayoutLabelTemplate.isNullOrEmpty()) {
            // For example, the template "Scan for <X>" with the vendor text "Vendor A" gives "Scan
            // for Vendor A".
            val accessibilityLabel = qrLayoutLabelTemplate.replace("<X>", vendorNameTextView.text.toString())
            val saveChoicesButton: View = view.findViewById(R.id.ot_tv_qrcode_layout)
            saveChoicesButton.contentDescription = accessibilityLabel
        }


        subGrpBack.setOnClickListener(com.onetrust.otpublishers.headless.UI.TVUI.fragments.n(this, 10))
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // The dialog sits at the end edge, with a fixed width from ot_detail_dialog_width and
            // full height.
            params.gravity = Gravity.END
            params.width = resources.getDimensionPixelSize(R.dimen.ot_detail_dialog_width)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT

            window.attributes = params
            window.setWindowAnimations(R.style.OTRightDialogAnimation)

            uiProperty?.a?.let { color ->
                val alpha = com.onetrust.otpublishers.headless.Internal.Helper.h.d0(color)
                val color_bcg = com.onetrust.otpublishers.headless.UI.TVUI.adapter.q.a(Color.BLACK, alpha)
                window.decorView.setBackgroundColor(color_bcg)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = fragmentContext
        if (context != null && com.onetrust.otpublishers.headless.Internal.Helper.i.k0(context)) {

            // Moving down from the back button lands on the QR layout.
            subGrpBack.nextFocusDownId = qrLayout.id

            // Let the QR code layout take focus below the back button
            qrLayout.isFocusableInTouchMode = true
            qrLayout.isFocusable = true

            // The cast throws ClassCastException if datautils.a.g().f is not a UIProperty.d.
            val savePopUpTitle = com.onetrust.otpublishers.headless.UI.TVUI.datautils.a.g().f as com.onetrust.otpublishers.headless.UI.UIProperty.d

            // For example, the vendor "Vendor A" and the title "Scan" give the text "Vendor A.
            // Scan".
            com.onetrust.otpublishers.headless.Internal.Helper.i.Y(context, "${vendorName}. ${savePopUpTitle.u}")
        }


    }

    companion object {
        /**
         * Shared by every instance, so a dialog uses whatever value was last set before it built
         * its view.
         */
        var uiProperty: com.onetrust.otpublishers.headless.UI.UIProperty.f? = null
    }
}
