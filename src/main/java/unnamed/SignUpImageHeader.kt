package unnamed

import androidx.annotation.DrawableRes

/**
 * The sign-up header that shows a fixed drawable (the trying-to-conceive and baby headers), in
 * place of the fruit size page that pregnancy sign-ups get.
 */
data class SignUpImageHeader(@DrawableRes val imageRes: Int) : CircleBackground
