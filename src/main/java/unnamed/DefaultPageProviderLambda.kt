/*
 * A zero-argument function object that builds a new WeekPage from WeekPageDefaults.DEFAULT and 2
 * on every invoke call.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object DefaultPageProviderLambda : Lambda<WeekPage>(0), Function0<WeekPage> {
    override fun invoke(): WeekPage {
        return WeekPage(WeekPageDefaults.DEFAULT, 2)
    }

}
