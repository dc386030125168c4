package unnamed

/**
 * The UK address form's state: whether the editable address fields show (isLoading), the address
 * picked from a postcode lookup (data), whether the user's address is being saved, and whether a
 * postcode lookup is running.
 */
data class DownloadState(
    val isLoading: Boolean,
    val data: AddressData?,
    val isUserAddressSaved: Boolean,
    val isResolving: Boolean,
) {
    companion object {
        /** copy with a mask of the arguments to leave as they are in state (bit 0 = isLoading ...). */
        @JvmStatic
        fun copyWith(
            state: DownloadState,
            isLoading: Boolean,
            data: AddressData?,
            isUserAddressSaved: Boolean,
            isResolving: Boolean,
            mask: Int,
        ): DownloadState = state.copy(
            isLoading = if (mask and 1 != 0) state.isLoading else isLoading,
            data = if (mask and 2 != 0) state.data else data,
            isUserAddressSaved = if (mask and 4 != 0) state.isUserAddressSaved else isUserAddressSaved,
            isResolving = if (mask and 8 != 0) state.isResolving else isResolving,
        )
    }
}
