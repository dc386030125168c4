package com.fenvetix.pregbaby.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.fenvetix.permissions.Permissions
import com.fenvetix.pregbaby.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class UploadImageDialog : DialogFragment() {

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host Context is checked, so a parent fragment that implements Listener is never
        // reached. This runs on every attach, so the listener is picked up again after recreation.
        listener = context as? Listener // Si no implementa la interface, no pasa nada... se ignoran las llamadas.
        // OJO! si el host no implementa la interface, no hay modo de avisar...
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = mutableListOf<CharSequence>().apply {
            add(getString(R.string.upload_photo_camera))

            // The permission is checked once, when the dialog is built. Granting it while the
            // dialog is open does not add the gallery item.
            if (Permissions.isWriteStorageGranted(requireContext())) {
                // La option de leer imagenes de la galeria está habilitada si se concedió permiso para escribir...
                add(getString(R.string.upload_photo_gallery))
            }
        }

        // The item order here sets the indices that onItemSelected relies on.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.upload_photo)
            .setItems(items.toTypedArray()) { dialogInterface, which -> onItemSelected(dialogInterface, which) }
            .create()
    }

    /**
     * Camera is always index 0. Index 1 exists only when the gallery item was added. Any other
     * index does nothing.
     */
    private fun onItemSelected(di: DialogInterface, i: Int) {
        when (i) {
            0 -> listener?.onUploadFromCamera()
            1 -> listener?.onUploadFromGallery()
        }
    }

    interface Listener {
        fun onUploadFromCamera()
        fun onUploadFromGallery()
    }

    companion object {
        private const val TAG = "TAG.upload_image_dialog"
        /**
         * A new instance is created on every call. The fixed TAG lets the FragmentManager find it
         * later.
         */
        fun show(fm: FragmentManager) {
            val d = UploadImageDialog()
            d.show(fm, TAG)
        }
    }
}
