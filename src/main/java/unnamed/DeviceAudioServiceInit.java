package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Looks up the device's audio service on the thread it runs on and hands it to
 * PlatformApiHelper.getAudioManager, which waits on the gate (R8 had merged this runnable into
 * DispatchRunnable, kind 5).
 */
public final class DeviceAudioServiceInit implements Runnable {
    public final Context context;
    public final ConditionGate conditionGate;

    public DeviceAudioServiceInit(Context context, ConditionGate conditionGate) {
        this.context = context;
        this.conditionGate = conditionGate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cache the audio service in the static field first, then open the gate so waiters
        // see it set.
        PlatformApiHelper.audioManager = (AudioManager) context.getSystemService("audio");
        conditionGate.open();
    }
}
