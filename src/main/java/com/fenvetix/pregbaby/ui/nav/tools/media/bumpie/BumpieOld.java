/*
 * Holds a weekly bump entry (week, timestamp, photo path, note) that can be passed between
 * components as a Parcelable. Instances arise only through CREATOR, because both constructors are
 * private. Entries sort by ascending week, and equality and hashCode use only the week and the
 * note, ignoring the timestamp and photo path.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class BumpieOld implements Parcelable, Comparable<BumpieOld> {

    private int week = -1;
    private long ts = -1;
    private String flagPhotoPath;
    private String note;

    private BumpieOld() {
    }

    /**
     * Reads in the same order writeToParcel writes (int, long, string, string); changing one order
     * without the other shifts every later field.
     */
    private BumpieOld(Parcel source) {
        week = source.readInt();
        ts = source.readLong();
        flagPhotoPath = source.readString();
        note = source.readString();
    }

    @Override
    public int compareTo(BumpieOld other) {
        // Equals week minus other.week, so with week 4 against 10 the result is -6 and week 4
        // sorts first.
        return ((other.week - week) * -1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFlagPhotoPath() {
        return flagPhotoPath;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof BumpieOld)) {
            return false;
        } else {
            BumpieOld mom = (BumpieOld) o;
            // Notes count as equal when both are null or hold the same text.
            return mom.getWeek() == getWeek() &&
                    (mom.getNote() == null && getNote() == null ||
                            mom.getNote() != null && mom.getNote().equals(getNote()));
        }
    }

    @Override
    public int hashCode() {
        // Hashes only the week and the note, the same fields equals compares, so equal entries get
        // equal hash codes.
        int result = 17;
        result = result + week;
        result = 31 * result + (note == null ? 0 : note.hashCode());
        return result;
    }

    public String getNote() {
        return note;
    }

    public int getWeek() {
        return week;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(week);
        dest.writeLong(ts);
        dest.writeString(flagPhotoPath);
        dest.writeString(note);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BumpieOld> CREATOR = new Parcelable.Creator<BumpieOld>() {
        @Override
        public BumpieOld createFromParcel(Parcel source) {
            return new BumpieOld(source);
        }

        @Override
        public BumpieOld[] newArray(int size) {
            return new BumpieOld[size];
        }
    };

}
