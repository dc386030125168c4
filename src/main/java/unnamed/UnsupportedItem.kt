package unnamed

/** A list item of a kind this version cannot show; ViewHolderFactory2's kind 28 takes it and throws. */
class UnsupportedItem
