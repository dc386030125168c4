package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable value for one bumpie photo, ordered by week in pregnancy and equal on week plus note.
 */
public class Bumpie implements Parcelable, Comparable<Bumpie> {

    private int week = -1;
    private String note;
    private long ts = -1;
    private String flagPhotoPath;
    private String thumbPhotoPath;

    public String getFlagPhotoPath() {
        return flagPhotoPath;
    }

    /**
     * Compare this bumpie with another. Order by week in
     * pregnancy
     *
     * @param another the bumpie to compare with
     * @return negative if this bumpie belongs before the other bumpie, positive if
     * this bumpie belongs after the other bumpie, and 0 if they are the same week
     * in pregnancy.
     */
    @Override
    public int compareTo(Bumpie another) {
        // Same as week - another.week, so bumpies sort ascending by week; week 10 against week 12
        // gives -2.
        return -1 * ((another.week - week));
    }

    /**
     * This method treats two bumpies equal if they have the same note and week.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Bumpie)) {
            return false;
        }
        Bumpie bumpie = (Bumpie) o;
        return (bumpie.getWeek() == this.getWeek()
                && ((bumpie.getNote() == null && this.getNote() == null)
                || (bumpie.getNote() != null && bumpie.getNote().
                equals(this.getNote()))));
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Hashes only week and note, the same fields equals compares, so equal bumpies get equal
        // hashes.
        hash = hash + this.week;
        hash = hash * 31 + (this.note == null ? 0 : this.note.hashCode());
        return hash;
    }

    public String getThumbPhotoPath() {
        return thumbPhotoPath;
    }

    public String getNote() {
        return note;
    }

    public int getWeek() {
        return week;
    }

    public static final Parcelable.Creator<Bumpie> CREATOR = new Parcelable.Creator<Bumpie>() {
        public Bumpie createFromParcel(Parcel in) {
            return new Bumpie(in);
        }

        public Bumpie[] newArray(int size) {
            return new Bumpie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in Bumpie(Parcel): week, ts, flagPhotoPath,
        // note, thumbPhotoPath.
        out.writeInt(week);
        out.writeLong(ts);
        out.writeString(flagPhotoPath);
        out.writeString(note);
        out.writeString(thumbPhotoPath);
    }

    private Bumpie() {
    }

    /**
     * A bumpie just made for [week]: its finished photo ([flagPhotoPath], the photo with stickers
     * and week flag), its thumbnail and its note, stamped with the current time.
     */
    public Bumpie(String flagPhotoPath, String thumbPhotoPath, int week, String note) {
        this.flagPhotoPath = flagPhotoPath;
        this.thumbPhotoPath = thumbPhotoPath;
        this.week = week;
        this.note = note;
        this.ts = System.currentTimeMillis();
    }

    private Bumpie(Parcel in) {
        week = in.readInt();
        ts = in.readLong();
        flagPhotoPath = in.readString();
        note = in.readString();
        thumbPhotoPath = in.readString();
    }

}
