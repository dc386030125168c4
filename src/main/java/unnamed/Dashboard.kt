package unnamed

/**
 * The home feed's dashboard module, one of: the aged-out dashboard ([EmptyCardState]), a card for a
 * baby or a TTC stage ([BabyTtc]) or the pregnancy dashboard ([PregnancyModuleState]).
 */
sealed interface Dashboard

/** The child is past the stages the app covers: the dashboard shows the aged-out layout, with no data. */
data object EmptyCardState : Dashboard
