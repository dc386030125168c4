/*
 * Pairs a byte value with a type bit mask. toString checks bits 1, 2, 4 and 8 in that order, names
 * the type after the first one set, and decodes the value as UTF-8. Type 6 prints "scheme", since
 * bit 2 is tested before bit 4.
 */
package unnamed;

import kotlin.text.Charsets;

public final class UriPart {
	public final byte[]		value;
	public final byte		type;

	public UriPart(byte[] value, byte type) {
		// getClass throws NullPointerException on a null value.
		value.getClass();
		this.type = type;
		this.value = value;
	}

	@Override
	public final String toString() {
		String str;
		byte b = this.type;
		if ((b & 1) != 0) {
			str = "root";
		} else if ((b & 2) != 0) {
			str = "scheme";
		} else if ((b & 4) != 0) {
			str = "host";
		} else if ((b & 8) != 0) {
			str = "path_segment";
		} else {
			str = "unknown";
		}
		return StringUtils.concat("Type: ", str, ", Value: ", new String(this.value, Charsets.UTF_8));
	}
}
