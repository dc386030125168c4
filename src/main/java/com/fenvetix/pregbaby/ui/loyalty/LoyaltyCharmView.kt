/*
 * Builds the loyalty program charm as a ConstraintLayout whose inner layout is chosen once, at
 * construction, from a Remote Config value. The init block fetches the app's remote config first.
 * It then reads the lazy charm type, inflates the matching layout into itself and fills the
 * indicator text for the two text styles. Last, it sets a rounded selectable background.
 */
package com.fenvetix.pregbaby.ui.loyalty

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.abtests.entity.fromDescription
import com.fenvetix.abtests.entity.textResId
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R

/**
 * A custom view for the Loyalty Program charm, available in five different styles:
 * 1. Control
 * 2. Arrow
 * 3. ArrowAndAnimation
 * 4. ArrowAndText (with text)
 * 5. ArrowAndTextAndAnimation (with text)
 *
 * The layout that gets inflated is chosen by [loyaltyCharmType].
 */
class LoyaltyCharmView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * Parses the remote config string once, on first access. Any exception, such as an
     * unrecognised description or a read before remoteConfig is set, yields Control.
     */
    val loyaltyCharmType: LoyaltyCharmType by lazy {
        // default to Control type if any issue occurs while retrieving charm config from Remote Config
        try {
            LoyaltyCharmType.fromDescription(remoteConfig.loyaltyCharmRefresh)
        } catch (e: Exception) {
            LoyaltyCharmType.Control
        }
    }
    /**
     * The type's own text resource is read only when looking up loyalty_misnomer throws, so the
     * text styles normally show that shared string.
     */
    val loyaltyCharmText: String by lazy {
        try {
            context.getString(R.string.loyalty_misnomer)
        } catch (e: Exception) {
            context.getString(loyaltyCharmType.textResId)
        }
    }

    lateinit var remoteConfig: BcRemoteConfig

    init {
        // This must run before loyaltyCharmType is first read. Otherwise the lazy block would hit
        // the unset lateinit, catch the exception and lock in Control for this view.
        remoteConfig = PregBabyApplication.getInstance().remoteConfig
        when (loyaltyCharmType) {
            LoyaltyCharmType.Control -> inflate(context, R.layout.view_loyalty_program_charm_control, this)
            LoyaltyCharmType.Arrow -> inflate(context, R.layout.view_loyalty_program_charm_arrow, this)
            LoyaltyCharmType.ArrowAndAnimation -> inflate(context, R.layout.view_loyalty_program_charm_arrow_and_animation, this)
            LoyaltyCharmType.ArrowAndText -> {
                inflate(context, R.layout.view_loyalty_program_charm_text, this)
                // The text is set only in the two text styles; the other three layouts are never
                // searched for this id.
                findViewById<TextView>(R.id.loyaltyProgramIndicatorText).text = loyaltyCharmText
            }
            LoyaltyCharmType.ArrowAndTextAndAnimation -> {
                inflate(context, R.layout.view_loyalty_program_charm_text_and_animation, this)
                findViewById<TextView>(R.id.loyaltyProgramIndicatorText).text = loyaltyCharmText
            }
        }
        // Applied to this container after inflation, so every style gets the same background.
        setBackgroundResource(R.drawable.selectable_item_background_round_corners)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
