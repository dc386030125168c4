/*
 * Immutable snapshot of a playback position: window and period index, media item, position and
 * content position in milliseconds, and ad group and ad index, where -1 means none. toBundle and
 * fromBundle convert it to and from a Bundle keyed by short fixed strings. uid and manifest are
 * not stored in the Bundle, so a round trip returns them as null. equals and hashCode cover every
 * field, equalsExceptUidAndManifest skips those two, and copyWithFlags clears fields on request.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class PositionInfo {
	public static final String	PERIOD_INDEX_KEY;
	public static final String	POSITION_MS_KEY;
	public static final String	CONTENT_POSITION_MS_KEY;
	public static final String	AD_GROUP_INDEX_KEY;
	public static final String	AD_INDEX_KEY;
	public final int			adGroupIndex;
	public final int			adIndex;
	public final Object			uid;
	public final int			periodIndex;
	public final Object			manifest;
	public final int			windowIndex;
	public final LullabyTrack	mediaItem;
	public final long			positionMs;
	public final long			contentPositionMs;
	public static final String	WINDOW_INDEX_KEY;
	public static final String	MEDIA_ITEM_KEY;

	public PositionInfo(
			Object uid, int windowIndex, LullabyTrack item, Object manifest, int periodIndex, long positionMs, long contentPositionMs,
			int adGroupIndex, int adIndex) {
		this.uid = uid;
		this.windowIndex = windowIndex;
		mediaItem = item;
		this.manifest = manifest;
		this.periodIndex = periodIndex;
		this.positionMs = positionMs;
		this.contentPositionMs = contentPositionMs;
		this.adGroupIndex = adGroupIndex;
		this.adIndex = adIndex;
	}

	public static PositionInfo fromBundle(Bundle bundle) {
		LullabyTrack videoItem;
		Bundle mediaItem;
		// Missing keys read as 0 for indices and positions and as -1 for ad indices, the same
		// defaults toBundle relies on when it leaves values out.
		int windowIndex = bundle.getInt(WINDOW_INDEX_KEY, 0);
		mediaItem = bundle.getBundle(MEDIA_ITEM_KEY);
		if (mediaItem == null) {
			videoItem = null;
		} else {
			videoItem = LullabyTrack.fromBundle(mediaItem);
		}
		return new PositionInfo(
				null, windowIndex, videoItem, null, bundle.getInt(PERIOD_INDEX_KEY, 0), bundle.getLong(POSITION_MS_KEY, 0), bundle.getLong(CONTENT_POSITION_MS_KEY, 0),
				bundle.getInt(AD_GROUP_INDEX_KEY, -1), bundle.getInt(AD_INDEX_KEY, -1));
	}

	/** Compares all fields except uid and manifest. */
	public final boolean equalsExceptUidAndManifest(PositionInfo other) {
		// mediaItem is compared null-safely and the numeric fields by value.
		return windowIndex == other.windowIndex && periodIndex == other.periodIndex && positionMs == other.positionMs && contentPositionMs == other.contentPositionMs
				&& adGroupIndex == other.adGroupIndex && adIndex == other.adIndex && Objects.equals(mediaItem, other.mediaItem);
	}

	public final PositionInfo copyWithFlags(boolean includePosition, boolean includeContent) {
		// Keeping both field groups returns this instance itself, not a copy.
		if (includePosition && includeContent) {
			return this;
		} else {
			int windowIndex;
			LullabyTrack mediaItem;
			int periodIndex;
			long positionMs;
			long contentPositionMs;
			int adGroupIndex;
			int adIndex;
			// includeContent keeps the window and period index; includePosition keeps the media
			// item, both positions and the ad indices. Dropped fields become 0, null or -1, while
			// uid and manifest are always kept. Example: includeContent true and includePosition
			// false keep windowIndex 2 and periodIndex 1 but give positionMs 0, a null media item
			// and ad indices of -1.
			if (includeContent) {
				windowIndex = this.windowIndex;
			} else {
				windowIndex = 0;
			}
			if (includePosition) {
				mediaItem = this.mediaItem;
			} else {
				mediaItem = null;
			}
			if (includeContent) {
				periodIndex = this.periodIndex;
			} else {
				periodIndex = 0;
			}
			if (includePosition) {
				positionMs = this.positionMs;
			} else {
				positionMs = 0;
			}
			if (includePosition) {
				contentPositionMs = this.contentPositionMs;
			} else {
				contentPositionMs = 0;
			}
			if (includePosition) {
				adGroupIndex = this.adGroupIndex;
			} else {
				adGroupIndex = -1;
			}
			if (includePosition) {
				adIndex = this.adIndex;
			} else {
				adIndex = -1;
			}
			return new PositionInfo(uid, windowIndex, mediaItem, manifest, periodIndex, positionMs, contentPositionMs, adGroupIndex, adIndex);
		}
	}

	public final Bundle toBundle(int currentPosition) {
		Bundle bundle = new Bundle();
		int windowIndex;
		Bundle mediaItem;
		int periodIndex;
		long positionMs;
		long contentPositionMs;
		int adGroupIndex;
		int adIndex;
		windowIndex = this.windowIndex;
		// When currentPosition is below 3, the four index and position fields are always written.
		// From 3 up they are written only when non-zero, since fromBundle reads an absent key as
		// 0. Example: currentPosition 3 with windowIndex 0 and positionMs 500 writes the position
		// key but not the window key.
		if (currentPosition < 3 || windowIndex != 0) {
			bundle.putInt(WINDOW_INDEX_KEY, windowIndex);
		}
		LullabyTrack item = this.mediaItem;
		if (item != null) {
			// The media item is nested as its own bundle, built with toBundle(false), and only
			// when it is present.
			mediaItem = item.toBundle(false);
			bundle.putBundle(MEDIA_ITEM_KEY, mediaItem);
		}
		periodIndex = this.periodIndex;
		if (currentPosition < 3 || periodIndex != 0) {
			bundle.putInt(PERIOD_INDEX_KEY, periodIndex);
		}
		positionMs = this.positionMs;
		if (currentPosition < 3 || positionMs != 0) {
			bundle.putLong(POSITION_MS_KEY, positionMs);
		}
		contentPositionMs = this.contentPositionMs;
		if (currentPosition < 3 || contentPositionMs != 0) {
			bundle.putLong(CONTENT_POSITION_MS_KEY, contentPositionMs);
		}
		adGroupIndex = this.adGroupIndex;
		// Ad indices are written only when not -1, whatever currentPosition is, matching
		// fromBundle's default of -1.
		if (adGroupIndex != -1) {
			bundle.putInt(AD_GROUP_INDEX_KEY, adGroupIndex);
		}
		adIndex = this.adIndex;
		if (adIndex != -1) {
			bundle.putInt(AD_INDEX_KEY, adIndex);
		}
		return bundle;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null || PositionInfo.class != obj.getClass()) {
			return false;
		} else {
			PositionInfo other = (PositionInfo) obj;
			// The field checks run before uid and manifest are compared.
			if (!equalsExceptUidAndManifest(other)) {
				return false;
			} else if (!Objects.equals(uid, other.uid)) {
				return false;
			} else {
				return Objects.equals(manifest, other.manifest);
			}
		}
	}

	@Override
	public final int hashCode() {
		// Hashes every field that equals compares, so equal objects hash alike.
		return Objects.hash(
				uid, Integer.valueOf(windowIndex), mediaItem, manifest, Integer.valueOf(periodIndex), Long.valueOf(positionMs), Long.valueOf(contentPositionMs),
				Integer.valueOf(adGroupIndex), Integer.valueOf(adIndex));
	}

	@Override
	public final String toString() {
		// The window index is printed under the label "mediaItem"; content position and ad indices
		// are added only when adGroupIndex is not -1.
		String str = "mediaItem=" + windowIndex + ", period=" + periodIndex + ", pos=" + positionMs;
		if (adGroupIndex == -1) { return str; }
		return str + ", contentPos=" + contentPositionMs + ", adGroup=" + adGroupIndex + ", ad=" + adIndex;
	}

	static {
		String resolverValue = ContentTypeResolver.value;
		// Integer.toString(n, 36) gives the single-character keys "0" to "6" for these small
		// values.
		WINDOW_INDEX_KEY = Integer.toString(0, 36);
		MEDIA_ITEM_KEY = Integer.toString(1, 36);
		PERIOD_INDEX_KEY = Integer.toString(2, 36);
		POSITION_MS_KEY = Integer.toString(3, 36);
		CONTENT_POSITION_MS_KEY = Integer.toString(4, 36);
		AD_GROUP_INDEX_KEY = Integer.toString(5, 36);
		AD_INDEX_KEY = Integer.toString(6, 36);
	}
}
