package unnamed

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import com.fenvetix.pregnancytracker.R

/**
 * Builds one of the lullaby player's session buttons ([LazyResources], on first use), by [kind]: 0 the
 * repeat button while one song repeats (it turns repeat-all back on), 1 the repeat button while the
 * whole playlist repeats (it switches to repeating one song), 2 to 4 the sleep timer's 20, 40 and 60
 * minute buttons. The commands are the lullaby service's custom actions
 * (com.fenvetix.lullaby.player.*, as the player services handle them); each button needs a name
 * (the session's legacy custom actions refuse an empty one and reject every controller), so the
 * repeat buttons are named by the mode they turn on.
 */
class ResourceInitializer(private val resources: LazyResources, private val kind: Int) : () -> CommandButton {

    override fun invoke(): CommandButton {
        return when (kind) {
            0 -> button(resources.context.getString(R.string.lullaby_player__repeat_all), R.drawable.ic_repeat_on, "com.fenvetix.lullaby.player.SHUFFLE_ON")
            1 -> button(resources.context.getString(R.string.lullaby_player__repeat_one), R.drawable.ic_repeat_off, "com.fenvetix.lullaby.player.REPEAT_SINGLE")
            2 -> timer(20)
            3 -> timer(40)
            else -> timer(60)
        }
    }

    /** A timer button: its minutes with the short minute unit as its name ("20m"). */
    private fun timer(minutes: Int): CommandButton =
        button(
            minutes.toString() + resources.context.getString(R.string.duration__short__minute),
            R.drawable.sleep_icon,
            "com.fenvetix.lullaby.player.PLAYBACK_DURATION_${minutes}M"
        )

    private fun button(name: String, icon: Int, action: String): CommandButton =
        CommandButton.Builder()
            .setDisplayName(name)
            .setIconResId(icon)
            .setSessionCommand(SessionCommand(action, Bundle.EMPTY))
            .build()
}
