package unnamed

import org.apache.commons.lang3.Strings
import org.apache.commons.lang3.function.ToBooleanBiFunction

/** commons-lang3's Strings.contains as a ToBooleanBiFunction, R8 merged into CallbackDispatcher2; split by role, a library internal that no app code constructs. */
class StringsContainsFunction(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ToBooleanBiFunction<CharSequence?, CharSequence?> {
    override fun applyAsBoolean(o: CharSequence?, o1: CharSequence?): Boolean {
        return (target as Strings).contains(o, o1)
    }
}
