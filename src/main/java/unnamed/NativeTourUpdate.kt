/*
 * Carries native tour data as one kind of TourUpdate.
 */
package unnamed

data class NativeTourUpdate(
    val data: NativeTourData
) : TourUpdate
