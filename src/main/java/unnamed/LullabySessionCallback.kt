package unnamed

import android.os.Bundle
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * The lullaby player's media session callback (androidx media3): controllers may use the custom
 * layout's buttons (the repeat buttons and the three sleep-timer buttons of the service's
 * playlists), and their commands do what the lullaby screen's own buttons do: the repeat button
 * switches between repeat-all and repeat-one, a timer button steps to the next timer duration.
 */
class LullabySessionCallback(private val service: LullabyPlayerService) : MediaSession.Callback {

    private fun buttons(): List<CommandButton> {
        val playlists = service.playlistsLazy.value as LazyResources
        return listOf(playlists.prefsLazy, playlists.dbLazy, playlists.networkLazy, playlists.cacheLazy, playlists.fileLazy)
            .map { it.value as CommandButton }
    }

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon()
        for (button in buttons()) {
            button.sessionCommand?.let { commands.add(it) }
        }
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(commands.build())
            .build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Order as buttons(): the two repeat buttons, then the 20, 40 and 60 minute timers.
        val index = buttons().indexOfFirst { it.sessionCommand == customCommand }
        when (index) {
            0, 1 -> {
                val player = service.player
                player.repeatMode = if (player.repeatMode == Player.REPEAT_MODE_ALL) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_ALL
            }
            2, 3, 4 -> {
                val durations = DurationMinutes.values()
                service.setTimerDuration(durations[(service.timerDuration.ordinal + 1) % durations.size])
            }
            else -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
        }
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }
}
