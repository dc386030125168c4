package unnamed

/** A step of the add-pregnancy flow; AddPregnancyActivity shows the fragment of each step it accepts. */
sealed interface AddPregnancyStep

/** The congratulations screen the flow starts on. */
data object AddPregnancyCongratulationsStep : AddPregnancyStep

/** The due-date screen, which slides in over the congratulations screen. */
data object AddPregnancyDueDateStep : AddPregnancyStep
