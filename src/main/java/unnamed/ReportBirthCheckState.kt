package unnamed

/** The prompt that asks whether the baby has been born, picked once a pregnancy is 14 days past its date. */
object ReportBirthCheckState : RaterState {
    override fun toString(): String = "ReportBirthCheck"
}
