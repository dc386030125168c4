package unnamed

/**
 * A receiver of picker results, registered by the fragments that implement it: the same type as
 * [DialogResultListener].
 */
typealias ConsentListener = DialogResultListener
