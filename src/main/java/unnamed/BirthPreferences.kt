package unnamed

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Three people default to a fresh Person, so each gets its own id. Other supporters and both
 * sections default to null. The labor section is serialized under "laborPreferences".
 */
data class BirthPreferences(
    @JsonName("user")
    val user: Person? = Person(),
    @JsonName("doctorOrMidwife")
    val doctorOrMidwife: Person? = Person(),
    @JsonName("supportPerson")
    val supportPerson: Person? = Person(),
    @JsonName("otherSupporters")
    val otherSupporters: List<Person>? = null,
    @JsonName("laborPreferences")
    val labor: Labor? = null,
    @JsonName("afterDelivery")
    val afterDelivery: AfterDelivery? = null,

    ) {
    /**
     * Every answer is nullable and defaults to null, so a partly filled plan can still be built.
     */
    data class AfterDelivery(
        @JsonName("holdBaby")
        val holdBaby: HoldBabyTiming? = null,
        @JsonName("delayProcedures")
        val delayProcedures: Boolean? = null,
        @JsonName("explainProcedures")
        val explainProcedures: Boolean? = null,
        @JsonName("babyEvaluatedAtMyPresence")
        val babyEvaluatedAtMyPresence: Boolean? = null,
        @JsonName("partnerPresence")
        val partnerPresence: Boolean? = null,
        @JsonName("cordStopPulsating")
        val cordStopPulsating: Boolean? = null,
        @JsonName("cordPartnerCut")
        val cordPartnerCut: Boolean? = null,
        @JsonName("cordBloodBanking")
        val cordBloodBankingPlan: CordBloodBankingPlan? = null,
        @JsonName("feedingPlan")
        val feedingPlan: FeedingPlan? = null,
        @JsonName("lactationConsultant")
        val lactationConsultant: Boolean? = null,
        @JsonName("consultBeforePacifierBottle")
        val consultBeforePacifierBottle: Boolean? = null,
        @JsonName("circumcision")
        val circumcision: Boolean? = null,
        @JsonName("notes")
        val notes: Note? = null,
    ) {
        /**
         * The JsonName strings are the stored values. Renaming a constant keeps old data readable
         * only if its annotation is left unchanged.
         */
        enum class HoldBabyTiming {
            @JsonName("Immediately")
            Immediately,
            @JsonName("AfterDriedOff")
            AfterDriedOff,
        }

        enum class CordBloodBankingPlan {
            @JsonName("Donate")
            Donate,
            @JsonName("Store")
            Store,
            @JsonName("NoPlan")
            NoPlan,
        }

        enum class FeedingPlan {
            @JsonName("Breastfeed")
            Breastfeed,
            @JsonName("Formula")
            Formula,
            @JsonName("NoPlan")
            NoPlan,
        }
    }

    data class Labor(
        @JsonName("photographed")
        val photographed: Boolean? = null,
        @JsonName("moveFreely")
        val moveFreely: Boolean? = null,
        @JsonName("fetalMonitoring")
        val fetalMonitoring: Boolean? = null,
        @JsonName("iv")
        val iv: Boolean? = null,
        @JsonName("waterBreakNaturally")
        val waterBreakNaturally: Boolean? = null,
        @JsonName("additionalProps")
        val additionalProps: Boolean? = null,
        @JsonName("propsNote")
        val propsNote: Note? = null,
        @JsonName("painRelief")
        val painRelief: PainRelief? = null,
        @JsonName("push")
        val push: PushType? = null,
        @JsonName("choosePosition")
        val choosePosition: Boolean? = null,
        @JsonName("useMirror")
        val useMirror: Boolean? = null,
        @JsonName("touchBabyHead")
        val touchBabyHead: Boolean? = null,
        @JsonName("cSectionDrapeLowered")
        val cSectionDrapeLowered: Boolean? = null,
        @JsonName("notes")
        val notes: Note? = null,
    ) {
        enum class PainRelief {
            @JsonName("AsSoonAsPossible")
            AsSoonAsPossible,
            @JsonName("DecideLater")
            DecideLater,
            @JsonName("Natural")
            Natural,
        }

        enum class PushType {
            @JsonName("OnMyOwn")
            OnMyOwn,
            @JsonName("Coached")
            Coached,
        }
    }

    data class Note(
        @JsonName("text")
        val text: String?,
    )

    /**
     * The id default is evaluated on each construction without an explicit id, so two such Persons
     * never share a default call's result.
     */
    data class Person(
        @JsonName("id")
        val id: String = StringFormatter.newId(),
        @JsonName("name")
        val name: String? = null
    ) {
        /**
         * Passes the current id through. Building a Person without it would give the renamed
         * person a different id.
         */
        fun withName(name: String?) =
            Person(
                id = this.id, name = name
            )
    }
}
