/*
 * Supplies a debug message lazily from a list, with the message picked by kind, so the text is
 * built only when invoke is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import okhttp3.Handshake;

public final class DebugMessageSupplier implements Function0 {
    public final int kind;
    public final List items;

    public DebugMessageSupplier(List list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        List list = this.items;
        // Kinds 2 and 3 report only the list size with a prefix and an empty suffix, and kind 4
        // prints the whole list; kinds 0 and 1 and every other kind throw.
        switch (i) {
            case 2:
                return FormatUtils.wrapInt(list.size(), "loadContentInternal: dbCards - ", "");
            case 3:
                return FormatUtils.wrapInt(list.size(), "loadContentInternal: final cards - ", "");
            case 4:
                return "suggestions: " + list;
            default:
                throw new IllegalStateException("DebugMessageSupplier: no kind " + i);
        }
    }
}
