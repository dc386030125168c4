/*
 * Holds compression settings copied once from an OptionsBuilder, casting its format to
 * Bitmap.CompressFormat.
 */
package unnamed;

import android.graphics.Bitmap;

public final class CompressOptions {
	public final boolean				enabled;
	public final Bitmap.CompressFormat	format;
	public final int					quality;

	public CompressOptions(OptionsBuilder builder) {
		enabled = builder.enabled;
		format = (Bitmap.CompressFormat) builder.format;
		quality = builder.quality;
	}
}
