package unnamed

import androidx.annotation.DrawableRes
import com.fenvetix.pregnancytracker.R

/**
 * The avatar shown for a child without a photo: the pregnancy avatar while it is a pregnancy, the
 * baby avatar once born (as the profile's child rows pick them).
 */
@DrawableRes
fun UserChild.defaultAvatarRes(): Int =
    if (isPregnancy) R.drawable.img_default_preg_avatar else R.drawable.img_default_baby_avatar
