package unnamed

import android.content.Context
import android.content.Intent
import android.util.DisplayMetrics
import com.fenvetix.pregbaby.ui.profile.add.pregnancy.AddPregnancyActivity

/**
 * Helpers on the user's child profiles: the phase a profile's stage day is in (read from its
 * stage key, as StageUtils does), the active child, and view sizes in dp for the web pages.
 */
object BabyProfileUtils {

    /**
     * Opens the add-pregnancy flow, telling it where it was opened from ("EXTRA.source", which
     * AddPregnancyActivity requires).
     */
    @JvmStatic
    fun newIntent(context: Context, source: EntryPoint): Intent =
        Intent(context, AddPregnancyActivity::class.java).putExtra("EXTRA.source", source)

    /** Trying to conceive: the preconception stage. */
    @JvmStatic
    fun isTtc(stage: StageDay?): Boolean = StageUtils.isTtc(stage)

    @JvmStatic
    fun isPregnancy(stage: StageDay?): Boolean = StageUtils.isPregnancy(stage)

    /** The baby's first year. */
    @JvmStatic
    fun isBaby(stage: StageDay?): Boolean = StageUtils.isBaby(stage)

    @JvmStatic
    fun isPregnancyStage(stage: StageDay?): Boolean = StageUtils.isPregnancyStage(stage)

    @JvmStatic
    fun isBabyStage(stage: StageDay?): Boolean = StageUtils.isBabyStage(stage)

    @JvmStatic
    fun isPreconceptionStage(stage: StageDay?): Boolean = StageUtils.isPreconception(stage)

    /** A stage the stage map does not cover (none, or past the baby's first year). */
    @JvmStatic
    fun isExcludedStage(stage: StageDay?): Boolean = !StageUtils.isSupportedStage(stage)

    /** A day of the pregnancy. */
    @JvmStatic
    fun isPregnancyDay(stage: StageDay?): Boolean = StageUtils.isPregnancy(stage)

    /** A day after the birth, in the baby's first year. */
    @JvmStatic
    fun isPostpartumDay(stage: StageDay?): Boolean = StageUtils.isBaby(stage)

    /** A birth can be reported (a baby added) while the profile is a pregnancy. */
    @JvmStatic
    fun canAddBaby(stage: StageDay?): Boolean = StageUtils.isPregnancyStage(stage)

    /** A pregnancy can be added from trying to conceive. */
    @JvmStatic
    fun canAddPregnancy(stage: StageDay?): Boolean = StageUtils.isPreconception(stage)

    /** The user's selected child profile (User2.currentChild), or null when none is active. */
    @JvmStatic
    fun getActiveChild(user: User2): UserChild? = user.currentChild

    /** A size in pixels as density-independent pixels of this display. */
    @JvmStatic
    fun toDp(metrics: DisplayMetrics, px: Int): Int = (px / metrics.density).toInt()
}
