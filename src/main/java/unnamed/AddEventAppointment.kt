/*
 * A Parcelable calendar-event action for adding an appointment. writeToParcel flattens its five
 * fields, and CREATOR is the static field Android's Parcel looks up to rebuild it.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class AddEventAppointment(
  val appointmentType: String? = null,
  override val note: String? = null,
  override val date: Calendar? = null,
  override val firebaseSource: String = "Homefeed",
  override val sourceContextFormPage: String = "other"
) : CalendarEventCta {

  companion object {
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val CREATOR: Parcelable.Creator<AddEventAppointment> = ParcelableFactory(9) as Parcelable.Creator<AddEventAppointment>
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The reader behind CREATOR must read these five values in this exact order, or later fields
   * shift. date goes through Java serialization and may be null.
   */
  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(appointmentType)
    parcel.writeString(note)
    parcel.writeSerializable(date)
    parcel.writeString(firebaseSource)
    parcel.writeString(sourceContextFormPage)
  }
}
