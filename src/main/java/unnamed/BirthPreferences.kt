/*
 * Holds a birth plan as nested Kotlin data classes that Gson maps to and from JSON by the keys in
 * each SerializedName annotation. The root holds three named people, a list of other supporters, a
 * labor section and an after-delivery section. Each section pairs yes/no answers with enum choices
 * and free-text notes. People carry an id next to their name.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The three single-person slots start as Person objects holding only an id. The supporter list and
 * both sections start as null, so a new instance has people to fill in but no answers yet.
 */
data class BirthPreferences(
    @SerializedName("user")
    val user: Person? = Person(),
    @SerializedName("doctorOrMidwife")
    val doctorOrMidwife: Person? = Person(),
    @SerializedName("supportPerson")
    val supportPerson: Person? = Person(),
    @SerializedName("otherSupporters")
    val otherSupporters: List<Person>? = null,
    @SerializedName("laborPreferences")
    val labor: Labor? = null,
    @SerializedName("afterDelivery")
    val afterDelivery: AfterDelivery? = null,

    ) {
    /**
     * Every answer is a nullable Boolean or enum, so null (no answer given) stays distinct from
     * false or from an explicit choice.
     */
    data class AfterDelivery(
        @SerializedName("holdBaby")
        val holdBaby: HoldBabyTiming? = null,
        @SerializedName("delayProcedures")
        val delayProcedures: Boolean? = null,
        @SerializedName("explainProcedures")
        val explainProcedures: Boolean? = null,
        @SerializedName("babyEvaluatedAtMyPresence")
        val babyEvaluatedAtMyPresence: Boolean? = null,
        @SerializedName("partnerPresence")
        val partnerPresence: Boolean? = null,
        @SerializedName("cordStopPulsating")
        val cordStopPulsating: Boolean? = null,
        @SerializedName("cordPartnerCut")
        val cordPartnerCut: Boolean? = null,
        @SerializedName("cordBloodBanking")
        val cordBloodBankingPlan: CordBloodBankingPlan? = null,
        @SerializedName("feedingPlan")
        val feedingPlan: FeedingPlan? = null,
        @SerializedName("lactationConsultant")
        val lactationConsultant: Boolean? = null,
        @SerializedName("consultBeforePacifierBottle")
        val consultBeforePacifierBottle: Boolean? = null,
        @SerializedName("circumcision")
        val circumcision: Boolean? = null,
        @SerializedName("notes")
        val notes: Note? = null,
    ) {
        /**
         * The SerializedName strings are the stored values. Renaming a constant keeps old data readable
         * only if its annotation is left unchanged.
         */
        enum class HoldBabyTiming {
            @SerializedName("Immediately")
            Immediately,
            @SerializedName("AfterDriedOff")
            AfterDriedOff,
        }

        /**
         * NoPlan records a deliberate answer, unlike a null cordBloodBankingPlan, which means the
         * question was not answered.
         */
        enum class CordBloodBankingPlan {
            @SerializedName("Donate")
            Donate,
            @SerializedName("Store")
            Store,
            @SerializedName("NoPlan")
            NoPlan,
        }

        /**
         * As with cord blood banking, NoPlan is a recorded choice, while a null feedingPlan means
         * no choice was made.
         */
        enum class FeedingPlan {
            @SerializedName("Breastfeed")
            Breastfeed,
            @SerializedName("Formula")
            Formula,
            @SerializedName("NoPlan")
            NoPlan,
        }
    }

    /**
     * The parent stores this section under the JSON key "laborPreferences", not under the property
     * name labor.
     */
    data class Labor(
        @SerializedName("photographed")
        val photographed: Boolean? = null,
        @SerializedName("moveFreely")
        val moveFreely: Boolean? = null,
        @SerializedName("fetalMonitoring")
        val fetalMonitoring: Boolean? = null,
        @SerializedName("iv")
        val iv: Boolean? = null,
        @SerializedName("waterBreakNaturally")
        val waterBreakNaturally: Boolean? = null,
        @SerializedName("additionalProps")
        val additionalProps: Boolean? = null,
        @SerializedName("propsNote")
        val propsNote: Note? = null,
        @SerializedName("painRelief")
        val painRelief: PainRelief? = null,
        @SerializedName("push")
        val push: PushType? = null,
        @SerializedName("choosePosition")
        val choosePosition: Boolean? = null,
        @SerializedName("useMirror")
        val useMirror: Boolean? = null,
        @SerializedName("touchBabyHead")
        val touchBabyHead: Boolean? = null,
        @SerializedName("cSectionDrapeLowered")
        val cSectionDrapeLowered: Boolean? = null,
        @SerializedName("notes")
        val notes: Note? = null,
    ) {
        /**
         * A null painRelief means no answer, which differs from DecideLater, a stated plan to
         * choose during labor.
         */
        enum class PainRelief {
            @SerializedName("AsSoonAsPossible")
            AsSoonAsPossible,
            @SerializedName("DecideLater")
            DecideLater,
            @SerializedName("Natural")
            Natural,
        }

        enum class PushType {
            @SerializedName("OnMyOwn")
            OnMyOwn,
            @SerializedName("Coached")
            Coached,
        }
    }

    /**
     * Text has no default value, so every caller must pass it explicitly, even when it is null.
     */
    data class Note(
        @SerializedName("text")
        val text: String?,
    )

    /**
     * When no id is passed, the default calls StringFormatter.newId() on each construction,
     * including for the three default people in the root.
     */
    data class Person(
        @SerializedName("id")
        val id: String = StringFormatter.newId(),
        @SerializedName("name")
        val name: String? = null
    ) {
        /**
         * The result reuses this id and takes the given name, so a renamed person still matches
         * the original by id.
         */
        fun withName(name: String?) =
            Person(
                id = this.id, name = name
            )
    }
}
