package unnamed

/**
 * Hands out one of the screen states (kinds 16-20 of the lambda group IndexedStringProvider, split
 * out by role).
 */
class ScreenStateProvider(val index: Int) : () -> Any {

  public override fun invoke(): Any =
      when (index) {
        16 -> ScreenIdle
        17 -> ScreenLoading
        18 -> ScreenEmpty
        19 -> ScreenError
        else -> ScreenDone
      }
}
