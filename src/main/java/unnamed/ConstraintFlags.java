/*
 * A Rating with two flags: the no-argument constructor makes an unrated instance with strict
 * false, and the one-argument one makes a rated instance carrying strict. toBundle stores type 0
 * and both flags, and equals and hashCode compare both.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ConstraintFlags extends Rating {
	
	static {
		String deviceInfo = MediaUtil.DEVICE_INFO;
	}
	
	public final boolean enabled;
	public final boolean strict;
	
	public ConstraintFlags() {
		enabled = false;
		strict = false;
	}
	
	public ConstraintFlags(boolean strict) {
		this.enabled = true;
		this.strict = strict;
	}
	
	@Override
	public final boolean isRated() {
		return this.enabled;
	}
	
	@Override
	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt(Rating.typeKey, 0);
		bundle.putBoolean(KEY_RATED, this.enabled);
		bundle.putBoolean(KEY_VALUE, this.strict);
		return bundle;
	}
	
	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof ConstraintFlags) {
			ConstraintFlags that = (ConstraintFlags) obj;
			return this.strict == that.strict && this.enabled == that.enabled;
		} else return false;
	}
	
	@Override
    public final int hashCode() {
        return Objects.hash(this.enabled, this.strict);
    }
	
	/**
	 * Integer.toString in radix 36 turns 1 and 2 into the keys "1" and "2".
	 */
	public final static String KEY_RATED = Integer.toString(1, 36);
	public final static String KEY_VALUE = Integer.toString(2, 36);
}
