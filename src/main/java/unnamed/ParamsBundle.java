package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Null checks on the text and callback run before the super call; the color and size may be null.
 */
public final class ParamsBundle extends CallbackClickableSpan {
    public ParamsBundle(String str, Integer num, Float f, Function2 function2) {
        super(str, num, f, function2);
        str.getClass();
        function2.getClass();
    }

    // Bits 2 and 4 of the mask mark the color and the size as left out.
    public ParamsBundle(String str, Integer num, Float f, Function2 function2, int i) {
        this(str, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : f, function2);
    }
}
