package unnamed

import com.fenvetix.analytics.snowplow.context.ContextPregnancy
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The pregnancy (child) context entity of [child]: its id, birth date, name and gender, whether it
 * is reported as a loss ([isLoss]), and when it was created and last updated.
 */
fun buildChildContext(child: UserChild, isLoss: Boolean = false): SnowplowContext {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    return ContextPregnancy(
        child.childId.toString(),
        child.birthdate,
        child.name ?: "",
        child.gender.name,
        isLoss,
        format.format(Date(child.dateCreated)),
        format.format(Date(child.dateUpdated))
    )
}
