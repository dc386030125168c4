/*
 * Gives a 4000 ms timeout on the main thread, otherwise effectively unlimited.
 */
package unnamed

class OperationTimeout {

  companion object {
    private const val OPERATION_TIMEOUT: Long = 4000
  }

  val timeout: Long
    get() = if (UiThreadRunner.isMainThread()) OPERATION_TIMEOUT else Long.MAX_VALUE
}
