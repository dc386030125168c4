/*
 * Immutable float coordinate pair, range-checked on construction, with equality on both fields and
 * a hash built from them.
 */
package unnamed;

import com.google.common.primitives.Floats;

public final class LatLng implements Coordinate {

	public final float latitude;

	public final float longitude;

	public LatLng(float latitude, float longitude) {
		// Both bounds are inclusive, so 90 and -180 pass. A NaN fails every comparison and is
		// rejected.
		AppUtils4.checkArgumentMessage("Invalid latitude or longitude", latitude >= -90 && latitude <= 90 &&
				longitude >= -180 && longitude <= 180);
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;

		if (o == null || getClass() != o.getClass()) return false;

		LatLng latLng = (LatLng) o;

		return latitude == latLng.latitude && longitude == latLng.longitude;
	}

	@Override
	public int hashCode() {
		// Combines the two fields' hashes with the usual 31 multiplier, starting from 17.
		int result = 17;
		result = 31 * result + Floats.hashCode(latitude);
		result = 31 * result + Floats.hashCode(longitude);
		return result;
	}

	@Override
	public String toString() {
		return "xyz: latitude=" + latitude + ", " +
				"longitude=" + longitude;
	}
}
