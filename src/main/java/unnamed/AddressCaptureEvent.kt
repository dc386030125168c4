package unnamed

/**
 * A one-off event of the US address capture form ([AddressCaptureUsFragment]): a rejected field
 * ([ErrorMessage3]), the address captured ([AddressCaptured]), a failed save
 * ([AddressCapturedError2]) or required consents left unticked ([ConsentRequiredError3]).
 */
sealed interface AddressCaptureEvent
