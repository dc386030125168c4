package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The dialogs' builder: Material's alert dialog builder, with the screen's context and an optional
 * theme overlay (0 for none).
 */
typealias AlertDialogBuilder = MaterialAlertDialogBuilder
