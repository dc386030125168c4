/*
 * A stateless singleton date-picker action that applies an offset to an UltrasoundState. It is
 * parcelled as a single int marker, so unparcelling always returns INSTANCE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class UltrasoundAction implements DatePickerAction {
   public static final UltrasoundAction INSTANCE = new UltrasoundAction();
   @NotNull
   public static final Parcelable.Creator<UltrasoundAction> CREATOR = new Parcelable.Creator<UltrasoundAction>() {
      /** The single instance: its parcel holds only the marker written by writeToParcel. */
      @Override
      public UltrasoundAction createFromParcel(Parcel parcel) {
         parcel.readInt();
         return INSTANCE;
      }

      @Override
      public UltrasoundAction[] newArray(int size) {
         return new UltrasoundAction[size];
      }
   };

   @Override
   public final PeriodRecord applyTo(long offset, PeriodRecord state) {
      if (state instanceof UltrasoundState) {
         // Only an UltrasoundState takes the offset; any other state logs a warning and yields
         // null.
         return UltrasoundState.copyWith((UltrasoundState)state, offset, 0, 0, 6);
      } else {
         Logger2.warn("DueDateCalculator.DatePickerAction", null, new LazyValueFactory3(3));
         return null;
      }
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      // Every UltrasoundAction is equal to every other, which fits the singleton; a fixed hash
      // code keeps hashCode consistent with that.
      if (this == other) {
         return true;
      } else if (!(other instanceof UltrasoundAction)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return -1200080185;
   }

   @Override
   public final String toString() {
      return "Ultrasound";
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // createFromParcel reads this int back, which keeps the parcel position aligned.
      parcel.writeInt(1);
   }
}
