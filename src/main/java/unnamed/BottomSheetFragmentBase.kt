package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets: Material's BottomSheetDialogFragment.
 */
typealias BottomSheetFragmentBase = BottomSheetDialogFragment
