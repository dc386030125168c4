package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The lullaby player's songs (DefaultValueFactory kind 27, LullabyPlayerService.sharedValue).
 * List order fixes each lullaby's index, 0 to 6. Each entry pairs an asset path with its title
 * string resource.
 */
fun lullabyList(): List<Lullaby> =
    listOf(
      Lullaby(
        "tools/sleep_guide/lullabies/brahms_lullaby.mp3",
        R.string.sleeping_guide__lullabies__song__brahms_lullaby
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/rock_a_bye_baby.mp3",
        R.string.sleeping_guide__lullabies__song__rock_a_bye_baby
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/twinkle_twinkle_little_star.mp3",
        R.string.sleeping_guide__lullabies__song__twinkle_twinkle
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/hush_little_baby.mp3",
        R.string.sleeping_guide__lullabies__song__hush_little_baby
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/all_through_the_night.mp3",
        R.string.sleeping_guide__lullabies__song__all_through_the_night
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/pretty_horses.mp3",
        R.string.sleeping_guide__lullabies__song__all_the_pretty_horses
      ),
      Lullaby(
        "tools/sleep_guide/lullabies/lavenders_blue.mp3",
        R.string.sleeping_guide__lullabies__song__lavenders_blue
      )
    )
