/*
 * Routes system broadcasts, by type, to shared status holders. Types 1, 2 and 3 each read the HDMI
 * audio plug state and write it to their own holder: DetectionStatusHolder,
 * HdmiDetectionStatusHolder or StatusHolder. Type 4 updates ScreenStateTracker on screen off and
 * on, and every other type updates ScreenStateMonitor the same way. The receiver keeps no state
 * beyond its type.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The ad measurement SDKs' broadcast receivers, split out of MultiActionReceiver, whose type R8
 * merged them into: types 1 to 3 keep each SDK's HDMI audio plug detection status, 4 and any other
 * type report screen on/off to the SDK's screen state tracker or monitor. Library code: only the
 * MeasurementActivation copy registers them.
 */
class MeasurementBroadcastReceiver(val type: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            1 -> {
                // A null intent throws here; an intent with another action is ignored.
                if (intent!!.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    // -1 is used when the extra is missing. 0 (unplugged) maps to NOT_DETECTED and
                    // 1 (plugged) maps to UNKNOWN. Any other value, including -1, keeps the
                    // previous status.
                    val state =
                        intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    when (state) {
                        0 -> {
                            DetectionStatusHolder.status = DetectionStatus.NOT_DETECTED
                        }

                        1 -> {
                            DetectionStatusHolder.status = DetectionStatus.UNKNOWN
                        }

                        else -> {

                        }
                    }
                }
            }
            2 -> {
                // Same mapping as type 1, written to HdmiDetectionStatusHolder.
                if (intent!!.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state =
                        intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    when (state) {
                        0 -> {
                            HdmiDetectionStatusHolder.status = HdmiDetectionStatus.NOT_DETECTED
                        }

                        1 -> {
                            HdmiDetectionStatusHolder.status = HdmiDetectionStatus.UNKNOWN
                        }

                        else -> {
                        }
                    }
                }
            }
            3 -> {
                // Same mapping as type 1, written to StatusHolder.
                if (intent!!.action == "android.media.action.HDMI_AUDIO_PLUG") {
                    val state =
                        intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    when (state) {
                        0 -> {
                            StatusHolder.status = PlugDetectionStatus.NOT_DETECTED
                        }

                        1 -> {
                            StatusHolder.status = PlugDetectionStatus.UNKNOWN
                        }

                        else -> {
                        }
                    }
                }
            }
            4 -> {
                ScreenStateTracker.instance.let {
                    // The tracker is notified before isScreenOff is updated, so during
                    // onScreenStateChanged the flag still holds the earlier state. Other actions
                    // change nothing.
                    if (intent!!.action == Intent.ACTION_SCREEN_OFF) {
                        it.onScreenStateChanged(true, it.currentState)
                        it.isScreenOff = true
                    } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                        it.onScreenStateChanged(false, it.currentState)
                        it.isScreenOff = false
                    }
                }
            }
            else -> {
                // Reached by every type other than 1 to 4, such as the 5 used at registration. It
                // follows the same order as type 4.
                ScreenStateMonitor.instance.let { it ->
                    if (intent!!.action == Intent.ACTION_SCREEN_OFF) {
                        it.onScreenStateChanged(true, it.currentState)
                        it.isScreenOff = true
                    } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                        it.onScreenStateChanged(false, it.currentState)
                        it.isScreenOff = false
                    }
                }
            }
        }
    }
}
