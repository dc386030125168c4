package com.fenvetix.pregbaby.ui.nav.calendar

import com.fenvetix.stagemapper.stageutil.dto.StageDay

/**
 * The content stage (csw) of a calendar card opened from a deep link: the stage that the card's
 * stage mapping id falls in for the child's birth date, by its stage map name ("preg24" ...), the
 * value the ad targeting reads its week and trimester from (AdUtils.cswTrimester). Empty when no
 * stage day was found.
 */
object StageContentMapper {

    fun toContent(stageDay: StageDay?): String = stageDay?.stageName.orEmpty()
}
