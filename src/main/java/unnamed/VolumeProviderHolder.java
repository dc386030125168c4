/*
 * Keeps the volume settings, handler and callback for a session and builds its platform
 * VolumeProvider on first request, returning that same provider on every later call.
 */
package unnamed;

import android.media.VolumeProvider;
import android.os.Build;
import android.os.Handler;

public final class VolumeProviderHolder {
	public final int controlType;
	public final int maxVolume;
	public final Handler handler;
	public final PlayerSession callback;
	public final String sessionTag;

	public int currentVolume;

	public VolumeProvider volumeProvider;

	public VolumeProviderHolder(
			int volumeControlType, int maxVolume, int currentVolume, String sessionTag,
			Handler handler, PlayerSession callback)
	{
		this.handler = handler;
		this.callback = callback;
		this.controlType = volumeControlType;
		this.maxVolume = maxVolume;
		this.currentVolume = currentVolume;
		this.sessionTag = sessionTag;
	}

	public final VolumeProvider getVolumeProvider() {
		// Built once; the provider receives this holder and currentVolume as it stands at that
		// moment, so later changes to the field are not passed through its constructor.
		if (volumeProvider == null) {
			final VolumeProvider provider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
					// The session tag is only handed to the provider from API 30 on
					? new NamedVolumeProvider(this, controlType, maxVolume, currentVolume, sessionTag)
					: new BasicVolumeProvider(this, controlType, maxVolume, currentVolume);
			volumeProvider = provider;
		}
		return volumeProvider;
	}
}
