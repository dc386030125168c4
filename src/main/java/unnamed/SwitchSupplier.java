/*
 * Supplier whose kind decides what get returns. Kinds 0 and 1 delegate to Suppliers.a and
 * SystemUtils.a. Kind 2 gives a new ImmutableTable builder, kind 3 the current default TimeZone,
 * and any other kind a new WeakHashMap. Kind 2 and the default build a new object on every call.
 */
package unnamed;

import com.google.common.collect.ImmutableTable;

import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.apache.commons.lang3.SystemUtils;
import org.apache.commons.lang3.function.Suppliers;

public final class SwitchSupplier implements Supplier {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Suppliers.a();
            case 1:
                return SystemUtils.a();
            case 2:
                return new ImmutableTable.Builder<>();
            case 3:
                return TimeZone.getDefault();
            default:
                return new WeakHashMap<>();
        }
    }
}
