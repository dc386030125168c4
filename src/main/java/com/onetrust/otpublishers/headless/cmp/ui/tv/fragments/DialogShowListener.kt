/*
 * Sets up a bottom-sheet dialog the moment it is shown, choosing the setup from the integer type
 * given at construction. The owning fragment passes itself and its own type code, as
 * IllustrationDetailFragment does with 3 in onCreateDialog. Each branch casts the fragment and the
 * dialog to concrete types. It applies UiHelper.setUpDialog only when DataHelper reports the
 * branch's key enabled, then blocks cancel by back key and outside touch, and some branches also
 * set a title.
 */
package com.onetrust.otpublishers.headless.cmp.ui.tv.fragments

import android.content.DialogInterface
import com.onetrust.otpublishers.headless.Internal.Helper.DataHelper
import com.onetrust.otpublishers.headless.UI.Helper.UiHelper
import unnamed.BaseDialogFragment
import unnamed.BottomSheetDialog

/**
 * fragment and type must agree. A fragment whose class differs from the one the type selects fails
 * with ClassCastException when the dialog shows, not when it is built.
 */
class DialogShowListener(
    @JvmField val fragment: BaseDialogFragment,
    @JvmField val type: Int
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        // The types map as follows: 0 is PcDialogFragment, 1 is SdkListFragment, 2 is
        // VendorListFilterFragment and 3 is IllustrationDetailFragment. Any other value is treated
        // as VendorListFragment.
        when (type) {
            0 -> {
                val pcFragment = fragment as PcDialogFragment
                // The dialog parameter is nullable, but this cast does not accept null or any
                // dialog that is not a BottomSheetDialog; either case throws here.
                val sheetDialog = dialog as BottomSheetDialog
                if (DataHelper.isDialogSetupEnabled(pcFragment.activity, "OT_PConCreateDialog")) {
                    UiHelper.setUpDialog(pcFragment.requireActivity(), sheetDialog)
                }
                // With both flags off, neither the back key nor an outside tap closes the sheet.
                // Closing must come from the fragment, such as the key listener
                // IllustrationDetailFragment installs.
                sheetDialog.setCancelable(false)
                sheetDialog.setCanceledOnTouchOutside(false)
                // The title is read from state held on the class rather than the instance, so a
                // null uiProperty leaves a null title.
                sheetDialog.setTitle(PcDialogFragment.uiProperty?.title)
            }

            1 -> {
                val sdkListFragment = fragment as SdkListFragment
                val sheetDialog = dialog as BottomSheetDialog
                if (DataHelper.isDialogSetupEnabled(sdkListFragment.activity, "OT_SDK_LISTonCreateDialog")) {
                    UiHelper.setUpDialog(sdkListFragment.requireActivity(), sheetDialog)
                }
                sheetDialog.setCancelable(false)
                sheetDialog.setCanceledOnTouchOutside(false)
            }

            2 -> {
                val filterFragment = fragment as VendorListFilterFragment
                val sheetDialog = dialog as BottomSheetDialog
                if (DataHelper.isDialogSetupEnabled(filterFragment.activity, "OT_PConCreateDialog")) {
                    UiHelper.setUpDialog(filterFragment.requireActivity(), sheetDialog)
                }
                sheetDialog.setCancelable(false)
                sheetDialog.setCanceledOnTouchOutside(false)
                sheetDialog.setTitle(VendorListFilterFragment.uiProperty?.filterTitle)
            }

            3 -> {
                val illustrationFragment = fragment as IllustrationDetailFragment
                val sheetDialog = dialog as BottomSheetDialog
                if (DataHelper.isDialogSetupEnabled(illustrationFragment.activity, "OT_PConCreateDialog")) {
                    UiHelper.setUpDialog(illustrationFragment.requireActivity(), sheetDialog)
                }
                sheetDialog.setCancelable(false)
                sheetDialog.setCanceledOnTouchOutside(false)
            }

            else -> {
                // Every type other than 0 to 3 lands in this branch, so an unknown code only works
                // if the fragment really is a VendorListFragment.
                val vendorListFragment = fragment as VendorListFragment
                val sheetDialog = dialog as BottomSheetDialog
                if (DataHelper.isDialogSetupEnabled(vendorListFragment.activity, "OT_VENDOR_LISTonCreateDialog")) {
                    UiHelper.setUpDialog(vendorListFragment.requireActivity(), sheetDialog)
                }
                sheetDialog.setCancelable(false)
                sheetDialog.setCanceledOnTouchOutside(false)
                val uiProperty = vendorListFragment.uiProperty
                val headerText = uiProperty?.headerProperty?.value?.text
                // String.format writes null parts as "null". For example, header "Vendors" with no
                // list title gives "Vendors - null".
                sheetDialog.setTitle(String.format("%s - %s", headerText, uiProperty?.vendorListTitle))
            }
        }
    }
}
