package com.fenvetix.pregbaby.ui.nav.newSignup

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The sign-up screen's remote switches: the continue-button texts per flow (empty when the remote
 * value is empty, so the screen falls back to its bundled strings) and the look variants, each off
 * unless the remote config turns it on. Every value is read once, on first use.
 */
object SignUpFlags {
    private val remoteConfig: BcRemoteConfig
        get() = PregBabyApplication.getInstance().remoteConfig

    private val colorPregnancyImage by lazy { remoteConfig.property("signup_color_pregnancy_image", false).value }
    private val sparkleEnabled by lazy { remoteConfig.property("signup_sparkle_enabled", false).value }
    private val heroImageEnabled by lazy { remoteConfig.property("signup_hero_image_enabled", false).value }
    private val largeHeaderText by lazy { remoteConfig.property("signup_large_header_text", false).value }
    private val roundedForm by lazy { remoteConfig.property("signup_rounded_form", false).value }
    private val materialTextFields by lazy { remoteConfig.property("signup_material_text_fields", false).value }

    fun getTtcContinueText(): String = remoteConfig.ttcContinueText()

    fun getPregContinueText(): String = remoteConfig.pregnancyContinueText()

    fun getBabyContinueText(): String = remoteConfig.babyContinueText()

    fun isColorPregnancyImage(): Boolean = colorPregnancyImage

    fun isSparkleEnabled(): Boolean = sparkleEnabled

    fun isHeroImageEnabled(): Boolean = heroImageEnabled

    fun isLargeHeaderText(): Boolean = largeHeaderText

    fun isRoundedForm(): Boolean = roundedForm

    fun isMaterialTextFields(): Boolean = materialTextFields
}
