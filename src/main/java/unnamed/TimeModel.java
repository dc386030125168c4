/*
 * Parcelable clock time that stores the hour from 0 to 23, plus minute, step and format. Format 1
 * shows 24-hour values, and any other format shows 12-hour values with a period. The display
 * getter and setter convert between the stored hour and the shown hour using period. setPeriod
 * shifts the hour by 12 when the period flips.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeModel implements Parcelable {
    public static final Parcelable.Creator<TimeModel> CREATOR = new ParcelCreator(27);

    public final ValueRange minutesValue;

    public final ValueRange hoursValue;
    public final int format;
    public int hour;
    public int minute;
    public int period;

    public int step;

    /**
     * Defaults to midnight with a step of 10.
     */
    public TimeModel(int format) {
        this(0, 0, 10, format);
    }

    public TimeModel(int newHour, int newMinute, int newStep, int newFormat) {
        this.hour = newHour;
        this.minute = newMinute;
        this.step = newStep;
        this.format = newFormat;
        // Period is 1 for hours 12 and up, and 0 below that.
        this.period = newHour >= 12 ? 1 : 0;
        this.minutesValue = new ValueRange(59);
        // The hour range tops out at 23 in 24-hour format and at 12 otherwise.
        this.hoursValue = new ValueRange(newFormat == 1 ? 23 : 12);
    }

    /**
     * Parses the text as an integer and formats it with the given pattern in the resources'
     * locale, returning null when the text is not an integer.
     */
    public static String parseLocalizedNumber(Resources resources, CharSequence charSequence, String str) {
        try {
            return String.format(resources.getConfiguration().locale, str, Integer.valueOf(Integer.parseInt(String.valueOf(charSequence))));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public final int getHourForDisplay() {
        int i = this.hour;
        if (this.format == 1) {
            return i % 24;
        }
        // Hours 0 and 12 both show as 12, and hour 15 with period 1 shows as 3.
        if (i % 12 == 0) {
            return 12;
        }
        return this.period == 1 ? i - 12 : i;
    }

    public final void setHourForDisplay(int newHour) {
        if (this.format == 1) {
            this.hour = newHour;
            return;
        }
        // A shown 12 first becomes 0, then period 1 adds 12, so 12 gives 12 in period 1 and 0 in
        // period 0.
        int i = newHour % 12;
        if (this.period == 1) {
            i += 12;
        }
        this.hour = i;
    }

    public final void setPeriod(int newPeriod) {
        if (newPeriod != this.period) {
            this.period = newPeriod;
            int i = this.hour;
            // Hour 9 switched to period 1 becomes 21, and hour 21 switched to period 0 becomes 9.
            if (i < 12 && newPeriod == 1) {
                this.hour = i + 12;
            } else if (i >= 12 && newPeriod == 0) {
                this.hour = i - 12;
            }
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeModel)) {
            return false;
        }
        TimeModel timeModel = (TimeModel) obj;
        // Period is not compared here, nor hashed below.
        return this.hour == timeModel.hour && this.minute == timeModel.minute && this.format == timeModel.format && this.step == timeModel.step;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.format), Integer.valueOf(this.hour), Integer.valueOf(this.minute), Integer.valueOf(this.step)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes hour, minute, step, then format, and period is not written.
        parcel.writeInt(this.hour);
        parcel.writeInt(this.minute);
        parcel.writeInt(this.step);
        parcel.writeInt(this.format);
    }
}
