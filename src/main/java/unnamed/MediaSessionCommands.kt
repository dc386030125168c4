/*
 * Stateless helpers for media3 session state. One helper builds a state from target, taking source
 * values only where flags and commands allow. Another loads a session playlist into a Player, with
 * or without command 20. A third compares two track entries field by field, MergeCursor keeps the
 * entries of one set that another reports present, and the last estimates a current playback
 * position.
 */
package unnamed

import android.os.SystemClock
import android.util.SparseBooleanArray
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession

/** media3 session internals R8 merged into CommonUtils (command overrides, playlist state, track formats, cached playback position); split by role, a library internal that no app code calls. */
object MediaSessionCommands {
    @JvmStatic
    fun applyCommandOverrides(source: kd7, target: kd7, positionCheck: id7, commands: lc7): kd7 {
        // Each source value is applied only when both its flag in positionCheck and the matching
        // command (17, then 30) allow it; otherwise the previous result passes through unchanged.
        val playlist = if (positionCheck.a && commands.a(17)) {
            target.l(source.j)
        } else {
            target
        }
        return if (positionCheck.b && commands.a(30)) {
            playlist.b(source.D)
        } else {
            playlist
        }
    }

    @JvmStatic
    fun applyPlaylistState(player: Player, state: MediaSession.MediaItemsWithStartPosition) {
        val startIndex = state.startIndex
        val startPositionMs = state.startPositionMs
        val mediaList = state.mediaItems
        // A start index of -1 sets the items with a position reset. Without command 20 only the
        // first item is set, and an empty list sets nothing.
        if (startIndex == -1) {
            if (player.isCommandAvailable(20)) {
                player.setMediaItems(mediaList, true)
            } else if (!mediaList.isEmpty()) {
                player.setMediaItem(mediaList[0] as MediaItem, true)
            }
        } else {
            if (player.isCommandAvailable(20)) {
                player.setMediaItems(mediaList, startIndex, startPositionMs)
            } else if (!mediaList.isEmpty()) {
                player.setMediaItem(mediaList[0] as MediaItem, startPositionMs)
            }
        }
    }

    @JvmStatic
    fun isSameTrackFormat(a: al8, b: al8): Boolean {
        val idA = a.a
        val idB = b.a
        return if (idA.b == idB.b
                   && idA.e == idB.e) {
            idA.h == idB.h
                && idA.i == idB.i
        } else {
            false
        }
    }

    @JvmStatic
    fun MergeCursor(onboardingOverrides: lc7?, positionData: lc7?): lc7 {
        // If either argument is null, the result is lc7.b rather than a partial merge.
        if (onboardingOverrides != null && positionData != null) {
            val onboardingFlags = onboardingOverrides.a
            val builder = SparseBooleanArray()

            for (i in 0 until onboardingFlags.a.size()) {
                if (positionData.a(onboardingFlags.b(i))) {
                    nv5.m(!false)
                    builder.append(onboardingFlags.b(i), true)
                }
            }

            nv5.m(!false)
            return lc7(vw3(builder))
        }
        return lc7.b
    }

    @JvmStatic
    fun getPlaybackPosition(state: kd7, position: Long, positionDurationMs: Long, realtimeElapsedMs: Long): Long {
        val positionInfo = state.c
        val outdated = positionInfo == al8.l || positionDurationMs < positionInfo.c
        if (!state.v) {
            if (outdated || position == -9223372036854775807L) {
                return positionInfo.a.f
            }
        } else if (outdated || position == -9223372036854775807L) {
            // Extrapolate from the last known position using the elapsed time and playback speed.
            val elapsed = if (realtimeElapsedMs == -9223372036854775807L) {
                SystemClock.elapsedRealtime() - positionInfo.c
            } else {
                realtimeElapsedMs
            }
            // With a last position of 10000, 2000 elapsed and a speed factor of 1.5, the estimate
            // is 13000, capped at the duration when one is set.
            val estimatedPosition = positionInfo.a.f + (elapsed * state.g.a).toLong()
            val durationMs = positionInfo.d
            if (durationMs != -9223372036854775807L) {
                return minOf(estimatedPosition, durationMs)
            }
            return estimatedPosition
        }
        // A position that is neither the unset value nor outdated is returned exactly as given.
        return position
    }

}
