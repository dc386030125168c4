/*
 * A no-argument function that builds a DialogWithActions from the held config on each call, sized
 * to the captured width and height.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function0

class ClientProviderLambda(
  val `$adConfig`: ClientConfig,
  val `$width`: Int,
  val `$height`: Int,
) : Function0<DialogWithActions> {
  public override fun invoke(): DialogWithActions {
    val context = AppLifecycleTracker.contextHolder.get() as Context
    return DialogWithActions(context, this.`$adConfig`).apply {
      width = this@ClientProviderLambda.`$width`
      height = this@ClientProviderLambda.`$height`
    }
  }
}
