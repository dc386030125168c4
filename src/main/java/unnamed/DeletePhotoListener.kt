package unnamed

/** Receives the confirmation of a [DeletePhotoDialogFragment]. */
interface DeletePhotoListener {
    fun onDeleteConfirmed()
}
