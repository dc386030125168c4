/*
 * Shows a rounded bottom sheet that lists the addresses passed in its arguments and reports the
 * one the user picks. The listener is looked up on attach and cleared on detach. The view binding
 * lives from onCreateView to onDestroyView. A click on a row sends that address's first line and
 * city to the listener and then closes the sheet.
 */
package unnamed

import android.content.Context
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregnancytracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class PafAddressBottomSheet : BottomSheetFragmentBase() {

    @JvmField
    var binding: BottomSheetListBinding? = null

    @JvmField
    var listener: PafAddressListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment wins over the hosting context; if neither implements
        // PafAddressListener, the listener stays null and picks go unreported.
        listener = parentFragment as? PafAddressListener ?: this.context as? PafAddressListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FenveTix_ThemeOverlay_BottomSheetDialog_RoundedCorners,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setCanceledOnTouchOutside(true)

        // The cast expects the base class to build a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val sheetDialog = dialog as BottomSheetDialog
        sheetDialog.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheetView: View, newState: Int) {
                    // Dismisses the dialog once the sheet is dragged fully hidden, so the dialog
                    // closes along with the sheet.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dialog.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            },
        )

        return sheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.bottom_sheet_list, container, false)

        val binding = BottomSheetListBinding.bind(root)
        this.binding = binding

        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }

        binding.recycler.layoutManager = LinearLayoutManager(root.context)

        val arguments = arguments
        // Reads the list under its key with the typed API on Android 13 and later. Missing
        // arguments or any read failure gives null, and the failure is logged. The adapter then
        // receives that null as it is.
        val items: ArrayList<AddressData>? = if (arguments != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelableArrayList("EXTRA.PafAddressLines", AddressData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelableArrayList<AddressData>("EXTRA.PafAddressLines")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e, LogMessages.parcelableListReadFailed)
                null
            }
        } else {
            null
        }

        // Row clicks are routed to onAddressClick.
        val adapter = ListItemBuilderAdapter(root.context, ::onAddressClick, 16)
        adapter.submitSource(items, null)

        binding.recycler.adapter = adapter

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    private fun onAddressClick(item: AddressData) {
        // The picked address's first line (building number and street, e.g. "12 High Street") and
        // its town.
        listener?.onAddressPicked(item.addressLine1, item.city)
        // Closes the sheet after reporting, even when no listener is set.
        dismiss()
    }

}
