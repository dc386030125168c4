/*
 * Records one weekly bump photo entry: its week, timestamp, note, and the file paths of a square
 * photo and its thumbnail. Bitmaps are decoded from those paths on request. Instances come either
 * from Factory, which takes the paths from a BumpiePhotoPathHelper, or from a Parcel, whose fields
 * are read in the order writeToParcel writes them. Equality and hashing use only week and note,
 * and the natural ordering puts later weeks first.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class Bumpie implements Parcelable, Comparable<Bumpie> {
    // Static config/constants
    public static final int START_WEEK = 4;
    public static final int END_WEEK = 42;

    // Required minimum dimension and required thumb max dimension 
    public static final int MIN_ORIG_DIM = 960;
    public static final int MAX_THUMB_DIM = 200;

    // TODO: KEEP ORIGINAL AS WELL?
    
    // Content/Data
    private transient Bitmap squarePhoto;
    private transient Bitmap thumbPhoto;
    private int week = -1;
    private long ts = -1;
    /**
     * The paths and note default to empty strings, but the note can still become null through
     * Factory or a Parcel.
     */
    private String squarePhotoPath = new String();
    private String thumbPhotoPath = new String();
    private String note = new String();
    

    // Accessors
    
    public String getSquarePhotoPath() { return squarePhotoPath; }
    public Bitmap getSquarePhoto() {
        return getBitmapFromPath(getSquarePhotoPath());
    }

    public String getThumbPhotoPath() { return thumbPhotoPath; }
    public Bitmap getThumbPhoto() {
        return getBitmapFromPath(getThumbPhotoPath());
    }

    /**
     * Decodes a fresh bitmap on each call in RGB_565, which uses two bytes per pixel; returns null
     * when the file is absent or cannot be decoded.
     */
    private Bitmap getBitmapFromPath(String filePath) {
        Bitmap bitmap = null;
        if (new File(filePath).exists()) {
            final BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
            bmpOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeFile(filePath, bmpOpts); 
        }
        return bitmap;
    }         

    public String getNote() { return note; }
    public void setNote(String text) { 
        // Null becomes an empty string, so a note set through this method is never null.
        this.note = text != null ? text : new String(); 
    }

    public void setTs(long ts) { this.ts = ts; }
    public long getTs() { return this.ts; }

    public int getWeek() { return week; }

    // Methods
    private Bumpie() { }  // Used by the Factory
    
    /** Recycle our bitmaps to reclaim their memory. */
    public void recycleBitmaps() {
        // TODO: Ensure that the 'recycle' call below is backed by a synchronized setMutable
        if ((this.squarePhoto != null) && (! this.squarePhoto.isRecycled())) {
            this.squarePhoto.recycle();
            this.squarePhoto = null;
        }
        if ((this.thumbPhoto != null) && (! this.thumbPhoto.isRecycled())) {
            this.thumbPhoto.recycle();
            this.thumbPhoto = null;
        }
    }
    
    /**
     * Removes whichever of the two image files exist.
     */
    public void deletePhotos() {
        File f = new File(getSquarePhotoPath());
        if (f.exists()) { f.delete(); }
        f = new File(getThumbPhotoPath());
        if (f.exists()) { f.delete(); }
    }

    public static Bumpie factory(int week, BumpiePhotoPathHelper photoPathHelper) {
        return new Factory(week, photoPathHelper).create();
    }
    
    public static class Factory {
        private int mWeek;
        private String mNote;
        private BumpiePhotoPathHelper mPathHelper;
        
        public Factory(int week, BumpiePhotoPathHelper photoPathHelper) { 
            this.mWeek =  week; 
            this.mPathHelper = photoPathHelper;
        }
        public Factory setNote(String note) { this.mNote = note; return this; }

        /**
         * The note stays null unless setNote was called, since mNote has no default, and ts keeps
         * its -1 default until setTs.
         */
        public Bumpie create() {
            Bumpie bumpie = new Bumpie();
            bumpie.thumbPhotoPath = mPathHelper.getThumbFile().getAbsolutePath();
            bumpie.squarePhotoPath = mPathHelper.getSquareFile().getAbsolutePath();
            bumpie.week = this.mWeek;
            bumpie.note = this.mNote;
            return bumpie;
        }
    }
    // Parcelable code ================
    public static final Parcelable.Creator<Bumpie> CREATOR = new Parcelable.Creator<Bumpie>() { 
        public Bumpie createFromParcel(Parcel in) {
            return new Bumpie(in); 
        }   
        public Bumpie[] newArray(int size) {
            return new Bumpie[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: week, ts, square path, thumb path, note;
     * changing one side requires the same change on the other.
     */
    private Bumpie(Parcel in) {
        this.week = in.readInt();
        this.ts = in.readLong();
        this.squarePhotoPath = in.readString();
        this.thumbPhotoPath = in.readString();
        this.note = in.readString();
    }

    @Override
    public int describeContents() { return 0; }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.week);
        out.writeLong(this.ts);
        out.writeString(this.squarePhotoPath);
        out.writeString(this.thumbPhotoPath);
        out.writeString(this.note); 
        // NOTE: Bitmaps are recreated on-demand from the File paths.
    }

    // Interface methods ===============
    @Override
    public boolean equals(Object other) {
        boolean isEqual = true;
        
        if ((other==null) || (! (other instanceof Bumpie))) {
            isEqual = false;
        } else {
            Bumpie cmpBumpie = (Bumpie)other;
            // Weeks must match, and the notes must either both be null or be equal strings; ts and
            // the photo paths play no part.
            if (   (cmpBumpie.getWeek() != this.getWeek())
                || (((cmpBumpie.getNote() != null) || (this.getNote() != null)) 
                        && ((cmpBumpie.getNote() == null) || 
                            ! cmpBumpie.getNote().equals(this.getNote()))) ) { 
                isEqual = false;
            }
        }    
        return isEqual;            
    }
    
    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal instances hash alike; e.g. week 5 with a
        // null note gives (5+17)*31 = 682.
        return (week + 17) * 31 + (note == null ? 0 : note.hashCode());
    }

    /** 
     * A natural ordering of Bumpies is week descending, so latest pregnancy weeks 
     * are listed first. 
     */
    @Override 
    public int compareTo(Bumpie another) {
        // Returns another.week minus this.week, so for this week 20 against week 10 the result is
        // -10 and week 20 sorts first.
        return another.week - this.week;
    }
    
}
