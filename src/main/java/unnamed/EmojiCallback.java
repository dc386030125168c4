package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the photo editor's emoji list calls with the emoji the user picked.
 */
public interface EmojiCallback extends Function1<String, Unit> {
}
