package com.fenvetix.pregnancytracker.app.model;

/**
 * Represents the image and descriptive detail for a single fetal development hotspot
 * for a given week of development.
 */
public class FetalDevHotspot {
    /**
     * An immutable x/y pair. Its private constructor means only the enclosing hotspot creates one.
     */
    public class Coord {
    	public final double x;
    	public final double y;
    	private Coord(double x, double y) {
    	    this.x = x;
    	    this.y = y;
    	}
    }
    private final Coord mCoord;       // coordinates of the hotspot, in the image space
    private final int mDrawableResId; // drawable resource id for hotspot detail image for this week
    private final int mDescResId;     // text resource for hotspot caption string
    private final int mTitleResId;     // text resource for hotspot Title

	/**
	 * The hotspot's position within its week's list, assigned in file order by FetalDevData.
	 */
	private int mIndex;
    
    public FetalDevHotspot(double x, double y, int idx,
            int drawableResId, int descResId, int titleResId) {
        mCoord = new Coord(x,y);
        mIndex = idx;
        mDrawableResId = drawableResId;
        mDescResId = descResId;
        mTitleResId = titleResId;
    }

    public int getDrawableResId() {
        return mDrawableResId;
    }

    public int getmDescResId() {
        return mDescResId;
    }
    public int getmTitleResId() { return mTitleResId; }

	public int getIndex() {
		return mIndex;
	}

	public Coord getCoord() { return mCoord; }
}
