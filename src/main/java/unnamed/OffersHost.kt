package unnamed

/**
 * The screen that hosts the offers' address capture dialog (BaseAddressCaptureDialog finds it as
 * its parent fragment or its context): the offers screen, OffersActivity, which takes the
 * captured address and goes on to the offer.
 */
interface OffersHost
