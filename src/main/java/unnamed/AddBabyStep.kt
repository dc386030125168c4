package unnamed

/** A step of the add-baby flow; AddBabyActivity shows the fragment of each step it accepts. */
sealed interface AddBabyStep

/** The first screen of the flow. */
data object AddBabyStartStep : AddBabyStep

/** The baby's details form, which slides in over the start screen. */
data object AddBabyFormStep : AddBabyStep
