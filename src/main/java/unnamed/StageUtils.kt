package unnamed

/**
 * Phase checks on a stage, read from its stage-map key (see stages_v2.xml): "precon00" before
 * pregnancy, "pregNN" for pregnancy week NN, "post..." for the baby's first year and "tooold"
 * from one year on.
 */
object StageUtils {

    @JvmStatic
    fun isPreconception(stage: StageDay?): Boolean = stage != null && stage.key.startsWith("precon")

    @JvmStatic
    fun isPregnancy(stage: StageDay?): Boolean = stage != null && stage.key.startsWith("preg")

    @JvmStatic
    fun isBaby(stage: StageDay?): Boolean = stage != null && stage.key.startsWith("post")

    @JvmStatic
    fun isToddler(stage: StageDay?): Boolean = stage != null && stage.key.startsWith("tooold")

    /** Trying to conceive: the preconception stage. */
    @JvmStatic
    fun isTtc(stage: StageDay?): Boolean = isPreconception(stage)

    @JvmStatic
    fun isPregnancyStage(stage: StageDay?): Boolean = isPregnancy(stage)

    @JvmStatic
    fun isBabyStage(stage: StageDay?): Boolean = isBaby(stage)

    @JvmStatic
    fun isToddlerStage(stage: StageDay?): Boolean = isToddler(stage)

    /** A stage that the stage map covers: preconception, pregnancy or the baby's first year. */
    @JvmStatic
    fun isSupportedStage(stage: StageDay?): Boolean =
        isPreconception(stage) || isPregnancy(stage) || isBaby(stage)
}
