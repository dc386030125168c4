/*
 * Builds the analytics custom-dimension map, keyed 0 to 8, from the signed-in member, the primary
 * child and app resources. getPhase turns the stage key from an injected StageGenerator into a
 * display label for slot 0. The generator is fetched once, when the object is first used, through
 * a holder that injects itself via the Dagger component. That component must therefore already
 * exist by then.
 */
package com.fenvetix.pregbaby.analytics

import android.content.Context
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import java.util.Date
import java.util.Locale
import javax.inject.Inject

object CustomDimensionUtil {

    private val stageGenerator = StageGeneratorHolder().stageGenerator

    @JvmStatic
    fun getPhase(memberViewModel: MemberViewModel?): String {
        if (memberViewModel == null) {
            return "Logged out"
        }

        val babyModel = memberViewModel.primaryChild ?: return "No child"

        val today = BCDateTimeFormatUtil.getStorageDateString(Date())
        // The stage comes from today's date in storage format and the child's birth date. Any key
        // not matched below, null included, maps to "N/A".
        val stage = stageGenerator.getBabyPhase(today, babyModel.birthDate)

        return when (stage) {
            "precon" -> "Precon"
            "preg" -> "Pregnancy"
            "baby" -> "Baby"
            "toddler" -> "Toddler"
            "preschooler" -> "Preschooler"
            "bigkid" -> "Big kid"
            "yourfamily" -> "Aged out"
            else -> "N/A"
        }
    }

    @JvmStatic
    fun getCustomDimensions(
        context: Context,
        member: MemberViewModel?,
        firstUserStage: String?
    ): Map<Int, String> {

        val activeChild = member?.primaryChild
        val activeStage = activeChild?.baseUserStage

        return mutableMapOf<Int, String>().apply {
            put(0, getPhase(member))
            put(
                1,
                if (activeStage.isNullOrEmpty()) "N/A" else activeStage
            )
            // When no first stage is given, slot 2 is left out of the map entirely rather than set
            // to "N/A".
            if (!firstUserStage.isNullOrEmpty())
                put(2, firstUserStage)
            put(3, context.getString(R.string.content_locale_name))
            // The birth date is reported only for a non-precon member with a primary child. A null
            // member also falls to "N/A", because activeChild is then null.
            put(
                4,
                if (member?.isPrecon != true && activeChild != null) activeChild.birthDate else "N/A"
            )
            put(
                5,
                member?.childCountText ?: "0"
            )
            put(
                6,
                member?.bcMemberId?.toString() ?: "N/A"
            )
            put(7, Locale.getDefault().toString())
            // The preg_phase_only resource flag overrides the child's phase name with "Pregnancy".
            put(
                8,
                if (context.resources.getBoolean(R.bool.preg_phase_only)) "Pregnancy"
                else member?.primaryChild?.fullPhaseNameWithCapital
                    ?: "N/A"
            )
        }
    }

    class StageGeneratorHolder {
        @Inject
        lateinit var stageGenerator: StageGenerator

        init {
            PregBabyApplication.getDaggerComponent().inject(this)
        }
    }
}
