/*
 * Supplies one value from a LogSymptomsInfoDialog's arguments on each call, chosen by the index
 * fixed at construction.
 */
package unnamed

class ScreenArgsProvider(
  private val owner: LogSymptomsInfoDialog,
  private val index: Int
) : Function0<Any?> {
  /**
   * Index 0 gives the event argument and 1 the initiator screen. Any other index gives the source
   * context tactic string.
   */
  override fun invoke() = when (index) {
    0 -> owner.getEventArg()
    // The stored name is matched back to an InitiatorScreen entry. A missing argument or an
    // unknown name yields null.
    1 -> owner.arguments?.getString(ARG_INITIATOR_SCREEN)?.let { screenName ->
      InitiatorScreen.entries.find { it.name == screenName }
    }

    else -> owner.arguments?.getString(ARGS_SOURCE_CONTEXT_TACTIC)
  }
}

private const val ARG_INITIATOR_SCREEN = "args.initiatorScreen"
private const val ARGS_SOURCE_CONTEXT_TACTIC = "args.sourceContextTactic"
