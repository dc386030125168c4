package unnamed

/**
 * Host of the UK address finder sheet (PafAddressBottomSheet), found as its parent fragment or its
 * context: it receives the picked address as its first line ("<building number> <street>") and town.
 */
interface PafAddressListener {
    fun onAddressPicked(addressLine: String, town: String?)
}
